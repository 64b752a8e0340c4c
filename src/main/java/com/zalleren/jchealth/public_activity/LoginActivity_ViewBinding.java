/*
 * Binds LoginActivity's widgets under a source view and routes taps on eleven views to the
 * activity's single onViewClicked. Four of those views are also stored in fields, and seven are
 * click-only. Nine more views are stored as fields with no click handler. Each clickable view is
 * kept in view2 to view12, so that unbind can clear the thirteen fields and remove each listener.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * view2 through view12 hold the clickable views in the order they are bound, one per listener.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // This local is reused for every clickable view. Each one is copied into its own numbered
    // field right after lookup.
    View view;
    target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
    target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditTextWithDelete.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
    // Views that are both a field and a click target are found once, then cast with castView,
    // which throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onViewClicked'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // isshow_pass is stored as an ImageView and also forwards its taps.
    view = Utils.findRequiredView(source, R.id.isshow_pass, "field 'isshow_pass' and method 'onViewClicked'");
    target.isshow_pass = Utils.castView(view, R.id.isshow_pass, "field 'isshow_pass'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "field 'create_account' and method 'onViewClicked'");
    target.create_account = Utils.castView(view, R.id.create_account, "field 'create_account'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // carlife_scroll is a field only, cast to ConstraintLayout. Nothing listens to its clicks.
    target.carlife_scroll = Utils.findRequiredViewAsType(source, R.id.carlife_scroll, "field 'carlife_scroll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpassword, "field 'tv_login_forgetpassword' and method 'onViewClicked'");
    target.tv_login_forgetpassword = Utils.castView(view, R.id.tv_login_forgetpassword, "field 'tv_login_forgetpassword'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RadioGroup_loginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroup_loginAccount'", RadioGroup.class);
    // In this layout help_edit_Recy is a NoScrollViewPager, not a RecyclerView as in the help
    // screen.
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", NoScrollViewPager.class);
    target.search_linear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'search_linear'", LinearLayout.class);
    target.zh_mian = Utils.findRequiredViewAsType(source, R.id.zh_mian, "field 'zh_mian'", LinearLayout.class);
    target.en_mian = Utils.findRequiredViewAsType(source, R.id.en_mian, "field 'en_mian'", LinearLayout.class);
    // Click-only views from here on get no field on the activity. Only the numbered binding fields
    // keep them.
    view = Utils.findRequiredView(source, R.id.bt_login_login, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every one of these entries calls the same onViewClicked, so that method has to tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.longin_wechart, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_qq, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_aiplay, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_facebook, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_twitter, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_google, "method 'onViewClicked'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because target is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields filled during binding are set back to null, including the four that also
    // have click listeners.
    target.checkboxLogin = null;
    target.etLoginPhonenumber = null;
    target.etLoginPassword = null;
    target.btLoginGetCountryCode = null;
    target.isshow_pass = null;
    target.create_account = null;
    target.carlife_scroll = null;
    target.tv_login_forgetpassword = null;
    target.RadioGroup_loginAccount = null;
    target.help_edit_Recy = null;
    target.search_linear = null;
    target.zh_mian = null;
    target.en_mian = null;

    // Each of the eleven stored views loses its listener and its reference, so the bindings no
    // longer reach the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
  }
}
