/*
 * Connects MydataActivity's eleven value TextViews and its title Button to its fields. It also
 * sends clicks on back and on the eleven data rows to target.onViewClicked, passing the clicked
 * view. The constructor looks each view up in the given source view, and each clicked view is also
 * kept in a field so that unbind can later clear its listener. unbind nulls the target's view
 * fields and those listeners and may run only once.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the value views of MydataActivity and routes the back click and the clicks on every data
 * row to onViewClicked.
 */
public class MydataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as cleared.
   */
  private MydataActivity target;

  /**
   * Each of these view fields holds one clicked view from the constructor and is kept only so that
   * unbind can remove its listener.
   */
  private View view7f0900c5;

  private View view7f090103;

  private View view7f090102;

  private View view7f0900fc;

  private View view7f0900fb;

  private View view7f0900fe;

  private View view7f090104;

  private View view7f090105;

  private View view7f09010d;

  private View view7f090106;

  private View view7f0900ff;

  private View view7f0900fd;

  public MydataActivity_ViewBinding(MydataActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is where every view is looked up; the target's fields are only written here, never
   * read.
   */
  public MydataActivity_ViewBinding(final MydataActivity target, View source) {
    this.target = target;

    // A temporary holder, reused for each clicked view before that view is stored in its own
    // field.
    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // Each value view must be a TextView; title alone is bound as a Button.
    target.step_value = Utils.findRequiredViewAsType(source, R.id.step_value, "field 'step_value'", TextView.class);
    target.kaluli_value = Utils.findRequiredViewAsType(source, R.id.kaluli_value, "field 'kaluli_value'", TextView.class);
    target.sleep_value = Utils.findRequiredViewAsType(source, R.id.sleep_value, "field 'sleep_value'", TextView.class);
    target.heartrate_value = Utils.findRequiredViewAsType(source, R.id.heartrate_value, "field 'heartrate_value'", TextView.class);
    target.distance_value = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distance_value'", TextView.class);
    target.niaosuan_value = Utils.findRequiredViewAsType(source, R.id.niaosuan_value, "field 'niaosuan_value'", TextView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TextView.class);
    target.xietang_value = Utils.findRequiredViewAsType(source, R.id.xietang_value, "field 'xietang_value'", TextView.class);
    target.taixin_value = Utils.findRequiredViewAsType(source, R.id.taixin_value, "field 'taixin_value'", TextView.class);
    target.xiezhi_value = Utils.findRequiredViewAsType(source, R.id.xiezhi_value, "field 'xiezhi_value'", TextView.class);
    target.oxy_value = Utils.findRequiredViewAsType(source, R.id.oxy_value, "field 'oxy_value'", TextView.class);
    // The description string names the method, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c5 = view;
    // DebouncingOnClickListener drops a click that comes in the same frame as an accepted one, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method; the clicked view p0 is its only way to tell
        // the back button from a row.
        target.onViewClicked(p0);
      }
    });
    // Rows are bound one after another; if a lookup throws, the bindings made before it stay set
    // on the target.
    view = Utils.findRequiredView(source, R.id.data_step_Rt, "method 'onViewClicked'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_sleep_Rt, "method 'onViewClicked'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_heart_Rt, "method 'onViewClicked'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_distance_Rt, "method 'onViewClicked'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_niaosuan_Rt, "method 'onViewClicked'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_temp_Rt, "method 'onViewClicked'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_xietang_Rt, "method 'onViewClicked'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddata_taixin_Rt, "method 'onViewClicked'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_xiezhi_Rt, "method 'onViewClicked'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_oxy_Rt, "method 'onViewClicked'");
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_kaluli_Rt, "method 'onViewClicked'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be nulled first while the rest of the method still
    // reaches the activity.
    MydataActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding no longer holds the activity.
    this.target = null;

    // Only the activity's fields are nulled; the views themselves stay in the layout.
    target.title = null;
    target.step_value = null;
    target.kaluli_value = null;
    target.sleep_value = null;
    target.heartrate_value = null;
    target.distance_value = null;
    target.niaosuan_value = null;
    target.temp_value = null;
    target.xietang_value = null;
    target.taixin_value = null;
    target.xiezhi_value = null;
    // After this the target's value views are null, so code that runs after unbind must not touch
    // them.
    target.oxy_value = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f0900c5.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so the binding keeps no view
    // either.
    view7f0900c5 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900fd.setOnClickListener(null);
    // Ends with every stored field null; nothing restores them, so binding again needs a new
    // binding object.
    view7f0900fd = null;
  }
}
