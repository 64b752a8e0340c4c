/*
 * Finds every view HealthFragment uses in the inflated layout, stores most of them in the
 * fragment's fields and gives ten of them a debounced listener that calls the fragment's one click
 * handler. Each clickable view is also kept in a field of its own. Five of them have no fragment
 * field, and unbind must detach every listener after nulling the fragment's fields. The
 * constructor needs the fragment's inflated root, and unbind may run once.
 */
package com.zalleren.jchealth.public_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zalleren.jchealth.views.public_views.TickerView;

/**
 * Binds HealthFragment's title bar, heart-rate and temperature cards and tab grid, and sends clicks on
 * the avatar, add, scan, refresh, settings, family and card views to onViewClicked.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which makes a repeat unbind throw.
   */
  private HealthFragment target;

  /**
   * user_img, kept so unbind can remove its listener.
   */
  private View view7f0902e2;

  /**
   * The add_device_health view.
   */
  private View view7f0900ac;

  /**
   * The heath_setting view.
   */
  private View view7f09015b;

  /**
   * The null_button view.
   */
  private View view7f0901c8;

  /**
   * The refresh view.
   */
  private View view7f0901f8;

  /**
   * The add_device view, which has no fragment field; this is its only reference.
   */
  private View view7f0900ab;

  /**
   * The scan view, likewise without a field.
   */
  private View view7f09020f;

  /**
   * The chenyuan_RadioButton view, without a field.
   */
  private View view7f0900f0;

  /**
   * The temp_mian view, without a field.
   */
  private View view7f0902ab;

  /**
   * The heart_mian view, without a field.
   */
  private View view7f09014b;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'user_img' and method 'onViewClicked'");
    target.user_img = Utils.castView(view, R.id.user_img, "field 'user_img'", ImageView.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked; the view passed in carries the id it
        // must switch on.
        target.onViewClicked(p0);
      }
    });
    // The field add_device is bound to R.id.add_device_health. R.id.add_device is a different
    // view, bound below with a listener only, and onViewClicked must tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.add_device_health, "field 'add_device' and method 'onViewClicked'");
    target.add_device = Utils.castView(view, R.id.add_device_health, "field 'add_device'", ImageView.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heath_setting, "field 'heath_setting' and method 'onViewClicked'");
    target.heath_setting = Utils.castView(view, R.id.heath_setting, "field 'heath_setting'", RadioButton.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed RecyclerView, so whatever its name, the view under this id must be a
    // RecyclerView.
    target.healttab_MyNestedScrollView = Utils.findRequiredViewAsType(source, R.id.healttab_MyNestedScrollView, "field 'healttab_MyNestedScrollView'", RecyclerView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TickerView.class);
    target.temp_value = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'temp_value'", TickerView.class);
    target.heart_title = Utils.findRequiredViewAsType(source, R.id.heart_title, "field 'heart_title'", TextView.class);
    target.temp_title = Utils.findRequiredViewAsType(source, R.id.temp_title, "field 'temp_title'", TextView.class);
    target.max_heart_value = Utils.findRequiredViewAsType(source, R.id.max_heart_value, "field 'max_heart_value'", TextView.class);
    target.min_heart_value = Utils.findRequiredViewAsType(source, R.id.min_heart_value, "field 'min_heart_value'", TextView.class);
    target.max_temp_value = Utils.findRequiredViewAsType(source, R.id.max_temp_value, "field 'max_temp_value'", TextView.class);
    target.min_temp_value = Utils.findRequiredViewAsType(source, R.id.min_temp_value, "field 'min_temp_value'", TextView.class);
    target.min_temp_tips = Utils.findRequiredViewAsType(source, R.id.min_temp_tips, "field 'min_temp_tips'", TextView.class);
    target.max_temp_tips = Utils.findRequiredViewAsType(source, R.id.max_temp_tips, "field 'max_temp_tips'", TextView.class);
    target.temp_tips = Utils.findRequiredViewAsType(source, R.id.temp_tips, "field 'temp_tips'", TextView.class);
    // No type is checked here: home_line takes the plain View, whatever class the layout uses.
    target.home_line = Utils.findRequiredView(source, R.id.home_line, "field 'home_line'");
    target.RadioGroup_rt = Utils.findRequiredViewAsType(source, R.id.RadioGroup_rt, "field 'RadioGroup_rt'", RelativeLayout.class);
    target.id_appbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'id_appbarlayout'", AppBarLayout.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    // null_button is both stored and clickable, so it follows the untyped lookup and then the
    // cast.
    view = Utils.findRequiredView(source, R.id.null_button, "field 'null_button' and method 'onViewClicked'");
    target.null_button = Utils.castView(view, R.id.null_button, "field 'null_button'", AppCompatButton.class);
    view7f0901c8 = view;
    // Each DebouncingOnClickListener drops clicks that arrive before the re-enable it posted to
    // the main thread has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners; no fragment field receives them, so the kept
    // fields are their only references.
    view = Utils.findRequiredView(source, R.id.add_device, "method 'onViewClicked'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chenyuan_RadioButton is bound untyped; only its clicks are handled here.
    view = Utils.findRequiredView(source, R.id.chenyuan_RadioButton, "method 'onViewClicked'");
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_mian, "method 'onViewClicked'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_mian, "method 'onViewClicked'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow the constructor once. Afterwards every fragment field bound above is null and each
   * kept view has no click listener.
   */
  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go first and listeners after; the order does not matter because the listeners are
    // reached through this class's own fields, not the fragment's.
    target.user_img = null;
    target.add_device = null;
    target.heath_setting = null;
    target.healttab_MyNestedScrollView = null;
    target.heart_value = null;
    target.temp_value = null;
    target.heart_title = null;
    target.temp_title = null;
    target.max_heart_value = null;
    target.min_heart_value = null;
    target.max_temp_value = null;
    target.min_temp_value = null;
    target.min_temp_tips = null;
    target.max_temp_tips = null;
    target.temp_tips = null;
    target.home_line = null;
    target.RadioGroup_rt = null;
    target.id_appbarlayout = null;
    target.tabRadioGroup = null;
    target.null_button = null;
    target.refresh = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    // For the five views without fragment fields, these lines are the only place their listeners
    // are removed.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
