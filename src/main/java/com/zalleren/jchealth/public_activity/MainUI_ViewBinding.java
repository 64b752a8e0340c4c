/*
 * Connects a MainUI activity's fields to views in its layout and sends clicks on the centen_more
 * view to MainUI.onViewClicked through a debouncing listener. The constructor fills the fields and
 * keeps the clicked view so that unbind can later detach its listener. unbind clears every field
 * and may run only once per binding, throwing if it is called again.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;

public class MainUI_ViewBinding implements Unbinder {
  private MainUI target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View view7f0901e7;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MainUI_ViewBinding(MainUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainUI_ViewBinding(final MainUI target, View source) {
    this.target = target;

    View view;
    // The field names differ from the layout ids, and the id decides which view lands in each
    // field; for example, rb_health gets the view with id rb_SPORT. Each lookup throws if the view
    // is missing or is of another type.
    target.rb_health = Utils.findRequiredViewAsType(source, R.id.rb_SPORT, "field 'rb_health'", RadioButton.class);
    target.rb_devices = Utils.findRequiredViewAsType(source, R.id.rb_ECG, "field 'rb_devices'", RadioButton.class);
    target.rb_find = Utils.findRequiredViewAsType(source, R.id.rb_INFO, "field 'rb_find'", RadioButton.class);
    target.rb_my = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_my'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", RelativeLayout.class);
    target.main_framelayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'main_framelayout'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.centen_more, "method 'onViewClicked'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_health = null;
    target.rb_devices = null;
    target.rb_find = null;
    target.rb_my = null;
    target.rgMain = null;
    target.ll_title = null;
    target.main_framelayout = null;

    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}
