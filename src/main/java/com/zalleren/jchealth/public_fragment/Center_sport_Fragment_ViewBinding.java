/*
 * Looks up each view Center_sport_Fragment needs in the inflated layout and stores it in the
 * fragment's fields, routes four clicks to one shared handler, then fills the two name arrays from
 * resources. The constructor must run on the fragment's inflated root. unbind undoes this once: it
 * nulls the view fields and detaches the listeners through views it kept aside, because the
 * fragment's own fields are already gone by then.
 */
package com.zalleren.jchealth.public_fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.recyclerview.DiscreteScrollView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

/**
 * Binds the sport carousel, the totals and the record list of Center_sport_Fragment, loads its
 * indoor/outdoor sport name arrays and sends the refresh, settings, see-more and totals clicks to onViewClicked.
 */
public class Center_sport_Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private Center_sport_Fragment target;

  /**
   * The See_more view, kept here so unbind can still detach its listener after the fragment's
   * field is nulled.
   */
  private View view7f09009c;

  /**
   * The sport_avg_refash view, kept for the same reason.
   */
  private View view7f090270;

  /**
   * The sport_center_round_setting view; it has no field in the fragment, so this is the only
   * reference unbind can use.
   */
  private View view7f090273;

  /**
   * The all_value_rt view, which likewise has no fragment field.
   */
  private View view7f0900b5;

  public Center_sport_Fragment_ViewBinding(final Center_sport_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.sport_rt = Utils.findRequiredViewAsType(source, R.id.sport_rt, "field 'sport_rt'", RelativeLayout.class);
    target.clipViewPager = Utils.findRequiredViewAsType(source, R.id.sport_ClipViewPager, "field 'clipViewPager'", DiscreteScrollView.class);
    target.Exercise_record_RecyclerView = Utils.findRequiredViewAsType(source, R.id.Exercise_record_RecyclerView, "field 'Exercise_record_RecyclerView'", RecyclerView.class);
    target.all_value_tips = Utils.findRequiredViewAsType(source, R.id.all_value_tips, "field 'all_value_tips'", MultiplTextView.class);
    target.all_value = Utils.findRequiredViewAsType(source, R.id.all_value, "field 'all_value'", MultiplTextView.class);
    target.all_value_text = Utils.findRequiredViewAsType(source, R.id.all_value_text, "field 'all_value_text'", MultiplTextView.class);
    target.not_history_rt = Utils.findRequiredViewAsType(source, R.id.not_history_rt, "field 'not_history_rt'", RelativeLayout.class);
    // Views that both fill a field and take a click are looked up untyped first, so the same View
    // can be cast into the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.See_more, "field 'See_more' and method 'onViewClicked'");
    target.See_more = Utils.castView(view, R.id.See_more, "field 'See_more'", RelativeLayout.class);
    view7f09009c = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the fragment tells the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_avg_refash, "field 'sport_avg_refash' and method 'onViewClicked'");
    target.sport_avg_refash = Utils.castView(view, R.id.sport_avg_refash, "field 'sport_avg_refash'", ImageView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gps_img = Utils.findRequiredViewAsType(source, R.id.gps_img, "field 'gps_img'", AppCompatImageView.class);
    target.gps_text = Utils.findRequiredViewAsType(source, R.id.gps, "field 'gps_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sport_center_round_setting, "method 'onViewClicked'");
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_value_rt, "method 'onViewClicked'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources are read once, at bind time; unbind leaves them in place.
    Resources res = source.getContext().getResources();
    // Read on each bind, so a rebuilt view gets both arrays from the resources of the current
    // configuration.
    target.Shinei = res.getStringArray(R.array.Shinei);
    target.Shiwai = res.getStringArray(R.array.Shiwai);
  }

  @Override
  public void unbind() {
    Center_sport_Fragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment must not touch these fields until it is bound again, or it gets
    // null.
    target.sport_rt = null;
    target.clipViewPager = null;
    target.Exercise_record_RecyclerView = null;
    target.all_value_tips = null;
    target.all_value = null;
    target.all_value_text = null;
    target.not_history_rt = null;
    target.See_more = null;
    target.sport_avg_refash = null;
    target.gps_img = null;
    target.gps_text = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
  }
}
