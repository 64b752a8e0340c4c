/*
 * Connects a Center_Sport_Adapter.ViewHolder to the views of one inflated row and later detaches
 * them. The constructor looks up each layout view by id in the given root, casts it to the field's
 * type and stores it on the holder, then loads the Shiwai string array from the root's resources.
 * unbind then clears the view fields, and it can run only once.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class Center_Sport_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private Center_Sport_Adapter.ViewHolder target;

  public Center_Sport_Adapter$ViewHolder_ViewBinding(Center_Sport_Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row layout
    // or the view has another type, so layout ids and field types must match.
    target.sport_type_img = Utils.findRequiredViewAsType(source, R.id.sport_type_img, "field 'sport_type_img'", ImageView.class);
    target.sport_type = Utils.findRequiredViewAsType(source, R.id.sport_type, "field 'sport_type'", TextView.class);
    target.sport_type_date = Utils.findRequiredViewAsType(source, R.id.sport_type_date, "field 'sport_type_date'", TextView.class);
    target.dictance = Utils.findRequiredViewAsType(source, R.id.dictance, "field 'dictance'", TextView.class);
    target.dictance_tips = Utils.findRequiredViewAsType(source, R.id.dictance_tips, "field 'dictance_tips'", TextView.class);
    target.sport_avg_time = Utils.findRequiredViewAsType(source, R.id.sport_avg_time, "field 'sport_avg_time'", TextView.class);
    target.sport_avg_peisu = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu, "field 'sport_avg_peisu'", TextView.class);
    target.main_rt = Utils.findRequiredViewAsType(source, R.id.main_rt, "field 'main_rt'", RelativeLayout.class);
    target.sport_avg_time_ll = Utils.findRequiredViewAsType(source, R.id.sport_avg_time_ll, "field 'sport_avg_time_ll'", LinearLayout.class);
    target.sport_avg_peisu_ll = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu_ll, "field 'sport_avg_peisu_ll'", LinearLayout.class);
    target.sport_avg_peisu_img = Utils.findRequiredViewAsType(source, R.id.sport_avg_peisu_img, "field 'sport_avg_peisu_img'", ImageView.class);
    target.null_line = Utils.findRequiredView(source, R.id.null_line, "field 'null_line'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string array comes from resources rather than from views, so unbind leaves it in place
    // on the holder.
    target.Shiwai = res.getStringArray(R.array.Shiwai);
  }

  @Override
  public void unbind() {
    Center_Sport_Adapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sport_type_img = null;
    target.sport_type = null;
    target.sport_type_date = null;
    target.dictance = null;
    target.dictance_tips = null;
    target.sport_avg_time = null;
    target.sport_avg_peisu = null;
    target.main_rt = null;
    target.sport_avg_time_ll = null;
    target.sport_avg_peisu_ll = null;
    target.sport_avg_peisu_img = null;
    target.null_line = null;
  }
}
