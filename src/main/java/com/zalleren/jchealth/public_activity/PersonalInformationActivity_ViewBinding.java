/*
 * Binds PersonalInformationActivity's title button and four value labels, and attaches a debounced
 * click listener to six rows. Every listener forwards the clicked view to onViewClicked, which
 * switches on its id. The usersex string array is read from the root view's resources. Each
 * listener view is held in its own field so unbind can detach it; unbind clears the view fields
 * and listeners and throws if run twice.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View view7f090114;

  private View view7f0906fe;

  private View view7f090258;

  private View view7f090151;

  private View view7f0909e4;

  private View view7f0903b9;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the id is absent or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.sex_value = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'sex_value'", TextView.class);
    target.birth_value = Utils.findRequiredViewAsType(source, R.id.birth_value, "field 'birth_value'", TextView.class);
    target.height_value = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'height_value'", TextView.class);
    target.weight_value = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weight_value'", TextView.class);
    // Rows bound only for clicks get no activity field; the description text is used only in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f0906fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_heart_Rt, "method 'onViewClicked'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_Rt, "method 'onViewClicked'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_Rt, "method 'onViewClicked'");
    view7f0909e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_Rt, "method 'onViewClicked'");
    view7f0903b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array is loaded through the root view's context, not looked up as a view.
    Context context = source.getContext();
    // usersex keeps its value after unbind; only views and listeners are released there.
    target.usersex = context.getResources().getStringArray(R.array.usersex);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above.
    this.target = null;

    target.title = null;
    target.sex_value = null;
    target.birth_value = null;
    target.height_value = null;
    target.weight_value = null;

    // Each listener is removed so the rows stop holding the activity through the anonymous
    // classes.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0906fe.setOnClickListener(null);
    view7f0906fe = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0909e4.setOnClickListener(null);
    view7f0909e4 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
  }
}
