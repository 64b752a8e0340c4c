/*
 * Extends the indoor binding with the outdoor page's distance, distance hint and pace text views.
 * The constructor lets the parent bind the title, timer, pause button and both click handlers
 * before adding its own three fields. unbind clears its own fields first and then hands on to the
 * parent, which clears the rest.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of GodeSportActivity; unbind() undoes it once.
 */
public class GodeSportActivity_ViewBinding extends SportIndoorActivity_ViewBinding {
  private GodeSportActivity target;

  public GodeSportActivity_ViewBinding(GodeSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GodeSportActivity_ViewBinding(GodeSportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.sport_distance = Utils.findRequiredViewAsType(source, R.id.sport_distance, "field 'sport_distance'", TextView.class);
    target.sport_distance_tips = Utils.findRequiredViewAsType(source, R.id.sport_distance_tips, "field 'sport_distance_tips'", TextView.class);
    target.sport_pace = Utils.findRequiredViewAsType(source, R.id.sport_pace, "field 'sport_pace'", TextView.class);
  }

  @Override
  public void unbind() {
    GodeSportActivity target = this.target;
    // This check runs before the parent's, so a repeated unbind throws without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sport_distance = null;
    target.sport_distance_tips = null;
    target.sport_pace = null;

    super.unbind();
  }
}
