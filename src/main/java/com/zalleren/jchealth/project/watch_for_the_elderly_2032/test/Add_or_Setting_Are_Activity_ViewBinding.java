/*
 * Binds the views of an Add_or_Setting_Are_Activity window to that activity's fields, sends clicks
 * on seven views to its onViewClicked method, and undoes both in unbind. The constructor looks up
 * each view by id and fails if a view is missing or has the wrong class. It keeps the seven
 * click-target views in private fields so unbind can detach their listeners later. Sixteen target
 * fields are assigned. iv_share, button_delete and area_type_value_rt are both fields and click
 * targets, while back, maparea_remove_rt, maparea_add_rt and seach_Rec are click targets only.
 * unbind may run once, and a second call throws.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class Add_or_Setting_Are_Activity_ViewBinding implements Unbinder {

  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which marks the
   * bindings as released.
   */
  private Add_or_Setting_Are_Activity target;

  /**
   * Each viewNNN field holds one click-target view so unbind can remove its listener; for back,
   * maparea_remove_rt, maparea_add_rt and seach_Rec this is the only reference kept.
   */
  private View view1240;

  private View view308;

  private View view2387;

  private View view1866;

  private View view1864;

  private View view1879;

  private View view1501;

  public Add_or_Setting_Are_Activity_ViewBinding(Add_or_Setting_Are_Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // the window or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public Add_or_Setting_Are_Activity_ViewBinding(final Add_or_Setting_Are_Activity target, View source) {
    this.target = target;

    View view;
    // Two map views of different classes are required, the Google Maps MapView and the com.amap
    // one, so the layout must contain both ids.
    target.google_mapview = Utils.findRequiredViewAsType(source, R.id.google_mapview, "field 'google_mapview'", MapView.class);
    target.gaode_mapview = Utils.findRequiredViewAsType(source, R.id.gaode_mapview, "field 'gaode_mapview'", com.amap.api.maps.MapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.more_text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'more_text'", AppCompatTextView.class);
    // The description string goes into the exception message if the view is missing; it names both
    // the field and the method because this view fills a field and also takes clicks.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    // castView checks the class of the view already found, so the lookup and the type check happen
    // in two steps here.
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    view1240 = view;
    // The debouncing listener drops clicks that follow too closely on one another; every listener
    // passes the clicked view on, so onViewClicked must tell the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.area_seekbar = Utils.findRequiredViewAsType(source, R.id.area_seekbar, "field 'area_seekbar'", SeekBar.class);
    target.distance_rt = Utils.findRequiredViewAsType(source, R.id.distance_rt, "field 'distance_rt'", RelativeLayout.class);
    target.area_title = Utils.findRequiredViewAsType(source, R.id.area_title, "field 'area_title'", TextView.class);
    target.area_title_tips = Utils.findRequiredViewAsType(source, R.id.area_title_tips, "field 'area_title_tips'", TextView.class);
    target.et_sefa_area_name = Utils.findRequiredViewAsType(source, R.id.et_sefa_area_name, "field 'et_sefa_area_name'", EditTextWithDelete.class);
    // The field mi_area is filled from the view with id km_area, so renaming either one must keep
    // this pairing.
    target.mi_area = Utils.findRequiredViewAsType(source, R.id.km_area, "field 'mi_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'button_delete' and method 'onViewClicked'");
    target.button_delete = Utils.castView(view, R.id.button_delete, "field 'button_delete'", Button.class);
    view308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sefa_area_in = Utils.findRequiredViewAsType(source, R.id.sefa_area_in, "field 'sefa_area_in'", CheckBox.class);
    target.sefa_area_out = Utils.findRequiredViewAsType(source, R.id.sefa_area_out, "field 'sefa_area_out'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.area_type_value_rt, "field 'area_type_value_rt' and method 'onViewClicked'");
    target.area_type_value_rt = Utils.castView(view, R.id.area_type_value_rt, "field 'area_type_value_rt'", RelativeLayout.class);
    view2387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.area_type_value = Utils.findRequiredViewAsType(source, R.id.area_type_value, "field 'area_type_value'", TextView.class);
    // Click target only: the activity gets no field for it, and only view1866 keeps the reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view1866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.maparea_remove_rt, "method 'onViewClicked'");
    view1864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.maparea_add_rt, "method 'onViewClicked'");
    view1879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_Rec, "method 'onViewClicked'");
    view1501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Add_or_Setting_Are_Activity target = this.target;
    // Guards against a second unbind, because the view fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.google_mapview = null;
    target.gaode_mapview = null;
    target.title = null;
    target.more_text = null;
    target.iv_share = null;
    target.area_seekbar = null;
    target.distance_rt = null;
    target.area_title = null;
    target.area_title_tips = null;
    target.et_sefa_area_name = null;
    target.mi_area = null;
    target.button_delete = null;
    target.sefa_area_in = null;
    target.sefa_area_out = null;
    target.area_type_value_rt = null;
    target.area_type_value = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners, which
    // reference the activity.
    view1240.setOnClickListener(null);
    view1240 = null;
    view308.setOnClickListener(null);
    view308 = null;
    view2387.setOnClickListener(null);
    view2387 = null;
    view1866.setOnClickListener(null);
    view1866 = null;
    view1864.setOnClickListener(null);
    view1864 = null;
    view1879.setOnClickListener(null);
    view1879 = null;
    view1501.setOnClickListener(null);
    view1501 = null;
  }
}
