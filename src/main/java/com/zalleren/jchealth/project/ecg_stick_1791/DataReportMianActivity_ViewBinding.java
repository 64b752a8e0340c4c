/*
 * Connects a DataReportMianActivity's view fields and click handling to views found under a root
 * view, and later disconnects them. The constructor looks up eight views by id, casts each to the
 * field's type and stores it in the activity. It then gives the back view and the rili view click
 * listeners that both call the activity's single onViewClicked, which tells them apart by view id.
 * The binding keeps those two views so that unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.UMExpandLayout;

public class DataReportMianActivity_ViewBinding implements Unbinder {
  private DataReportMianActivity target;

  /**
   * Kept only so that unbind can remove the click listener that was set on this view.
   */
  private View ivBackRtView;

  private View riliView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set.
   */
  public DataReportMianActivity_ViewBinding(DataReportMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception if the id is missing under source or the view
   * has a different type, so binding stops at the first bad view.
   */
  public DataReportMianActivity_ViewBinding(final DataReportMianActivity target, View source) {
    this.target = target;

    View view;
    target.UME_xpandLayout = Utils.findRequiredViewAsType(source, R.id.UME_xpandLayout, "field 'UME_xpandLayout'", UMExpandLayout.class);
    target.xingqiRt = Utils.findRequiredViewAsType(source, R.id.xingqiRt, "field 'xingqiRt'", RelativeLayout.class);
    // The field name and the layout id differ here: dateText is filled from the view with id
    // qitariqi.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.qitariqi, "field 'dateText'", TextView.class);
    target.yue_ri = Utils.findRequiredViewAsType(source, R.id.yue_ri, "field 'yue_ri'", TextView.class);
    target.xingqiji = Utils.findRequiredViewAsType(source, R.id.xingqiji, "field 'xingqiji'", TextView.class);
    target.data_rcview = Utils.findRequiredViewAsType(source, R.id.data_rcview, "field 'data_rcview'", RecyclerView.class);
    target.notdta_RT = Utils.findRequiredViewAsType(source, R.id.notdta_RT, "field 'notdta_RT'", RelativeLayout.class);
    target.CalendarView_data = Utils.findRequiredViewAsType(source, R.id.CalendarView_data, "field 'CalendarView_data'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_backRt, "method 'onViewClicked'");
    ivBackRtView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rili, "method 'onViewClicked'");
    riliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataReportMianActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UME_xpandLayout = null;
    target.xingqiRt = null;
    target.dateText = null;
    target.yue_ri = null;
    target.xingqiji = null;
    target.data_rcview = null;
    target.notdta_RT = null;
    target.CalendarView_data = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    ivBackRtView.setOnClickListener(null);
    ivBackRtView = null;
    riliView.setOnClickListener(null);
    riliView = null;
  }
}
