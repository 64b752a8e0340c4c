/*
 * Binds MyAddressActivity's title, list and empty-state fields and attaches debouncing listeners
 * to back and add_addresser. Both listeners call onViewClicked, which switches on the view id. The
 * clicked views are kept only so unbind can remove their listeners after clearing the fields;
 * unbind works once and throws IllegalStateException after that.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View view7f090114;

  private View view7f0900d5;

  /**
   * Looks up views from the activity window's decor view.
   */
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.myaddress_Recy = Utils.findRequiredViewAsType(source, R.id.myaddress_Recy, "field 'myaddress_Recy'", RecyclerView.class);
    target.not_dataRt = Utils.findRequiredViewAsType(source, R.id.not_dataRt, "field 'not_dataRt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, on
    // top of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_addresser, "method 'onViewClicked'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes the check above fail on a second
    // call.
    this.target = null;

    target.title = null;
    target.myaddress_Recy = null;
    target.not_dataRt = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
