/*
 * Binds BandphoneActivity's views and clicks for ButterKnife. The constructor looks up each
 * required view in the source, assigns the activity's fields, and gives four clickable views a
 * debouncing listener that forwards to onViewClicked. unbind reverses this: it detaches the
 * activity, nulls its view fields and removes every listener it set.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class BandphoneActivity_ViewBinding implements Unbinder {
  private BandphoneActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener, including back and
   * button_ok, which have no field in the activity.
   */
  private View view7f090178;

  private View view7f09017a;

  private View view7f090114;

  private View view7f0901d4;

  public BandphoneActivity_ViewBinding(BandphoneActivity target) {
    // With no source given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BandphoneActivity_ViewBinding(final BandphoneActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing or has the wrong type; the quoted text
    // names the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_findpassword_countrycode, "field 'bt_findpassword_countrycode' and method 'onViewClicked'");
    target.bt_findpassword_countrycode = Utils.castView(view, R.id.bt_findpassword_countrycode, "field 'bt_findpassword_countrycode'", Button.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onViewClicked'");
    target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_Verification_Code, "field 'editcode'", EditTextWithDelete.class);
    // back and button_ok are looked up only to attach the click listener; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BandphoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bt_findpassword_countrycode = null;
    target.btFindpasswordGetVerificationCode = null;
    target.etFindpasswordPhonenumber = null;
    target.editcode = null;

    // Listeners are removed as well as the references dropped, so a late click cannot call into
    // the unbound activity.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
