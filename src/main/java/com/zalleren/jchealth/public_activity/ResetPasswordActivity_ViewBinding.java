/*
 * Connects the view fields of ResetPasswordActivity to the views in its layout and routes clicks
 * on four views to its onClick. The constructor looks up each view by id in the given root, casts
 * it to the field's type, and fails if a required view is missing. Clicks go through
 * DebouncingOnClickListener. unbind reverses this: it sets the activity's fields to null, removes
 * the click listeners and refuses a second call.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * References to the four clickable views are kept only so that unbind can remove their
   * listeners.
   */
  private View view7f090178;

  private View view7f09017a;

  private View view7f090179;

  private View view7f09024b;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The country-code button is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode' and method 'onClick'");
    target.btFindpasswordCountrycode = Utils.castView(view, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode'", Button.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
    target.etFindpasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_Verification_Code, "field 'etFindpasswordVerificationCode'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onClick'");
    target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.RadioGroup_loginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroup_loginAccount'", RadioGroup.class);
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    // The submit button and the create_account view get only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.bt_findpassword_findpassword, "method 'onClick'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "method 'onClick'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFindpasswordCountrycode = null;
    target.etFindpasswordPhonenumber = null;
    target.etFindpasswordVerificationCode = null;
    target.btFindpasswordGetVerificationCode = null;
    target.RadioGroup_loginAccount = null;
    target.help_edit_Recy = null;
    target.search_linear = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
