/*
 * Binds the view fields and click handlers of AreaList_test_Activity to a view tree, and undoes
 * this on unbind. The constructor looks up each required id in source, casts it to the field's
 * type and stores it on the target. iv_share, back and add_now get a debouncing listener that
 * forwards to onViewClicked. Those three views are kept so unbind can clear their listeners before
 * it nulls every bound field; a second unbind throws IllegalStateException.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zalleren.jchealth.R;

public class AreaList_test_Activity_ViewBinding implements Unbinder {
  private AreaList_test_Activity target;

  private View viewIvShare;

  private View viewBack;

  private View viewAddNow;

  public AreaList_test_Activity_ViewBinding(AreaList_test_Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AreaList_test_Activity_ViewBinding(final AreaList_test_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is of another type.
    target.google_mapview = Utils.findRequiredViewAsType(source, R.id.google_mapview, "field 'google_mapview'", MapView.class);
    target.gaode_mapview = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'gaode_mapview'", com.amap.api.maps.MapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.more_text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'more_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    viewIvShare = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, before
    // onViewClicked applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notmap_rt = Utils.findRequiredViewAsType(source, R.id.notmap_rt, "field 'notmap_rt'", RelativeLayout.class);
    target.recyclerView_area = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerView_area'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_now, "method 'onViewClicked'");
    viewAddNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaList_test_Activity target = this.target;
    // A null target marks a binding that was already cleared, so a second call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.google_mapview = null;
    target.gaode_mapview = null;
    target.title = null;
    target.more_text = null;
    target.iv_share = null;
    target.notmap_rt = null;
    target.recyclerView_area = null;

    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddNow.setOnClickListener(null);
    viewAddNow = null;
  }
}
