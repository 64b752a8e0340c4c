/*
 * Connects WatchFaceStyle1963Activity to its layout. It stores the recyclerView_watchStyle view in
 * the activity field and routes clicks on back and iv_share to onViewClicked through
 * DebouncingOnClickListener. Both clicked views are kept so unbind can drop their listeners.
 * unbind clears the field and the listeners once; calling it again throws IllegalStateException.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class WatchFaceStyle1963Activity_ViewBinding implements Unbinder {
  private WatchFaceStyle1963Activity target;

  private View view7f090114;

  private View view7f090468;

  public WatchFaceStyle1963Activity_ViewBinding(WatchFaceStyle1963Activity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WatchFaceStyle1963Activity_ViewBinding(final WatchFaceStyle1963Activity target,
      View source) {
    this.target = target;

    View view;
    // Fails if recyclerView_watchStyle is missing from the layout or is not a RecyclerView.
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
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
    WatchFaceStyle1963Activity target = this.target;
    // Clearing target right after this check makes any later unbind call throw instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewWatchStyle = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
  }
}
