/*
 * Connects HelpActivity's title and help list fields, and its back-button click, to views under a
 * source view. unbind clears them and the listener.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here rather than leaving the field null.
    target.help_edit_Recy = Utils.findRequiredViewAsType(source, R.id.help_edit_Recy, "field 'help_edit_Recy'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.view = view;
    // Taps that pass the debounce go to HelpActivity.onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_edit_Recy = null;
    target.title = null;

    view.setOnClickListener(null);
    view = null;
  }
}
