/*
 * Binds ProvicyActivity's privacy text view and attaches debounced click listeners on the agree
 * button, disagree button and title. All three forward the clicked view to onViewClicked, which
 * tells them apart by id. unbind clears the text field and the three listeners, and throws on a
 * second call.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class ProvicyActivity_ViewBinding implements Unbinder {
  private ProvicyActivity target;

  private View view7f090175;

  private View view7f090187;

  private View view7f090988;

  public ProvicyActivity_ViewBinding(ProvicyActivity target) {
    // Without a root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProvicyActivity_ViewBinding(final ProvicyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent or not a TextView.
    target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_agree, "method 'onViewClicked'");
    // Listener views are kept only so unbind can detach them.
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unagree, "method 'onViewClicked'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view7f090988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProvicyActivity target = this.target;
    // Nulling target first is what turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProivcy = null;

    // Detaching each listener releases the activity held by the anonymous classes.
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090988.setOnClickListener(null);
    view7f090988 = null;
  }
}
