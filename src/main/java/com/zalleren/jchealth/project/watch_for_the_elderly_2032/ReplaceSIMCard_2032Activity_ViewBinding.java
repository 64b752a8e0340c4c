/*
 * Attaches a ReplaceSIMCard_2032Activity to its layout: the constructor fills the activity's
 * title, country-code button and phone field, and sends clicks from back, OK and the country
 * picker control to the activity's single onViewClicked, which tells them apart by id. Each click
 * view is also stored here so unbind can detach its listener after clearing the activity fields.
 * The one-argument constructor uses the window's decor view as the source, and unbind throws if
 * called twice.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class ReplaceSIMCard_2032Activity_ViewBinding implements Unbinder {
  private ReplaceSIMCard_2032Activity target;

  private View backView;

  private View buttonOkView;

  private View countryCodeView;

  public ReplaceSIMCard_2032Activity_ViewBinding(ReplaceSIMCard_2032Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw when an id is absent or has the wrong type, so a layout that drops any
   * of these six ids fails at bind time.
   */
  public ReplaceSIMCard_2032Activity_ViewBinding(final ReplaceSIMCard_2032Activity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.bt_login_getCountryCode = Utils.findRequiredViewAsType(source, R.id.bt_login_getCountryCode, "field 'bt_login_getCountryCode'", Button.class);
    target.et_login_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'et_login_phonenumber'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks for the country picker come from bt_login_getCountryCodeRT, a different view from the
    // bt_login_getCountryCode button whose text shows the code.
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCodeRT, "method 'onViewClicked'");
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceSIMCard_2032Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bt_login_getCountryCode = null;
    target.et_login_phonenumber = null;

    // All three click views were set by the constructor, so each one is non-null here once the
    // target check above has passed.
    backView.setOnClickListener(null);
    backView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
  }
}
