/*
 * Binds MemberHealthActivity's title button and sends clicks on the back view to its onViewClicked
 * through a debouncing listener. unbind clears the field and detaches the listener, and it throws
 * IllegalStateException if the binding was already cleared.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class MemberHealthActivity_ViewBinding implements Unbinder {
  private MemberHealthActivity target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View view7f090114;

  public MemberHealthActivity_ViewBinding(MemberHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberHealthActivity_ViewBinding(final MemberHealthActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.title = null;

    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
