/*
 * Binds the activity's three view fields from the given root and sends clicks on the back and
 * share views to onViewClicked through DebouncingOnClickListener. unbind reverses both steps and
 * may run only once.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class WatchStyleCustomActivity_ViewBinding implements Unbinder {
  private WatchStyleCustomActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090114;

  private View view7f090468;

  public WatchStyleCustomActivity_ViewBinding(WatchStyleCustomActivity target) {
    // With no root given, the window's decor view is used to find the views.
    this(target, target.getWindow().getDecorView());
  }

  public WatchStyleCustomActivity_ViewBinding(final WatchStyleCustomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
    target.iv_icon_custom = Utils.findRequiredViewAsType(source, R.id.iv_icon_custom, "field 'iv_icon_custom'", AppCompatImageView.class);
    target.ioc_picimg = Utils.findRequiredViewAsType(source, R.id.ioc_picimg, "field 'ioc_picimg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WatchStyleCustomActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWatchStyle = null;
    target.iv_icon_custom = null;
    target.ioc_picimg = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
  }
}
