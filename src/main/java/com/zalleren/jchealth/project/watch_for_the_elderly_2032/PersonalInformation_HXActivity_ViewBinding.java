/*
 * Connects PersonalInformation_HXActivity to its layout. The constructor looks up the title button
 * and five value TextViews by id and stores them in the activity's fields. It wraps each of the
 * eight clickable rows in a DebouncingOnClickListener that forwards to onViewClicked, and it loads
 * the usersex string array. unbind clears those fields and listeners and may run only once per
 * instance. The activity creates this binding in init through ButterKnife.bind and releases it in
 * onDestroy.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class PersonalInformation_HXActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private PersonalInformation_HXActivity target;

  /**
   * Clickable rows kept so unbind can detach their listeners.
   */
  private View backView;
  private View saveView;
  private View dataHeartRtView;
  private View birthRtView;
  private View weightRtView;
  private View heightRtView;
  private View userImgRtView;
  private View nameRtView;

  public PersonalInformation_HXActivity_ViewBinding(PersonalInformation_HXActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformation_HXActivity_ViewBinding(final PersonalInformation_HXActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message. A layout change that drops one of these views therefore fails here, at
    // bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.sex_value = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'sex_value'", TextView.class);
    target.birth_value = Utils.findRequiredViewAsType(source, R.id.birth_value, "field 'birth_value'", TextView.class);
    target.name_value = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'name_value'", TextView.class);
    target.height_value = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'height_value'", TextView.class);
    target.weight_value = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weight_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs, on top of
    // the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_heart_Rt, "method 'onViewClicked'");
    dataHeartRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_Rt, "method 'onViewClicked'");
    birthRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_Rt, "method 'onViewClicked'");
    weightRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_Rt, "method 'onViewClicked'");
    heightRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Userimg_Rt, "method 'onViewClicked'");
    userImgRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_Rt, "method 'onViewClicked'");
    nameRtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array is read from the source view's resources, so it follows the current resource
    // configuration such as locale.
    target.usersex = source.getContext().getResources().getStringArray(R.array.usersex);
  }

  @Override
  public void unbind() {
    PersonalInformation_HXActivity target = this.target;
    // A second call throws, which is why the activity sets its unbinder to null after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sex_value = null;
    target.birth_value = null;
    target.name_value = null;
    target.height_value = null;
    target.weight_value = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    dataHeartRtView.setOnClickListener(null);
    dataHeartRtView = null;
    birthRtView.setOnClickListener(null);
    birthRtView = null;
    weightRtView.setOnClickListener(null);
    weightRtView = null;
    heightRtView.setOnClickListener(null);
    heightRtView = null;
    userImgRtView.setOnClickListener(null);
    userImgRtView = null;
    nameRtView.setOnClickListener(null);
    nameRtView = null;
  }
}
