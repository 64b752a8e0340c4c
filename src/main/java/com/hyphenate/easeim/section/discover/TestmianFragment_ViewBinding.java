package com.hyphenate.easeim.section.discover;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the pull-to-refresh layout of TestmianFragment and routes the clicks on the four measurement
 * rows and their "more" views to onViewClicked.
 */
public class TestmianFragment_ViewBinding implements Unbinder {
  private TestmianFragment target;

  private View view7f09038e;

  private View view7f0909fa;

  private View view7f090a00;

  private View view7f090a05;

  private View view7f090298;

  private View view7f090299;

  private View view7f09029a;

  private View view7f09029b;

  public TestmianFragment_ViewBinding(final TestmianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // 2131297166 is given by number in @OnClick; values/public.xml pins R.id.measuring_more to it.
    view = Utils.findRequiredView(source, 2131297166, "method 'onViewClicked'");
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131298810 is given by number in @OnClick; values/public.xml pins R.id.measuring_more_xieya to it.
    view = Utils.findRequiredView(source, 2131298810, "method 'onViewClicked'");
    view7f0909fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131298816 is given by number in @OnClick; values/public.xml pins R.id.measuring_more_xieyang to it.
    view = Utils.findRequiredView(source, 2131298816, "method 'onViewClicked'");
    view7f090a00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131298821 is given by number in @OnClick; values/public.xml pins R.id.measuring_more_xindian to it.
    view = Utils.findRequiredView(source, 2131298821, "method 'onViewClicked'");
    view7f090a05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_measuring_heart, "method 'onViewClicked'");
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_measuring_xieya, "method 'onViewClicked'");
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_measuring_xieyang, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_measuring_xindian, "method 'onViewClicked'");
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestmianFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f0909fa.setOnClickListener(null);
    view7f0909fa = null;
    view7f090a00.setOnClickListener(null);
    view7f090a00 = null;
    view7f090a05.setOnClickListener(null);
    view7f090a05 = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
  }
}
