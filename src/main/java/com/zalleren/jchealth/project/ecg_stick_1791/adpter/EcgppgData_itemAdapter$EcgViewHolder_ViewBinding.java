/*
 * Fills the thirteen view fields of one EcgViewHolder row and clears them again on unbind. The
 * fields are text views for the time range, stress, fatigue, excitement, variability and average,
 * minimum and maximum heart rate, plus four image buttons and the row layout. One binding is
 * created per holder, so each row owns its own binding.
 */
package com.zalleren.jchealth.project.ecg_stick_1791.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class EcgppgData_itemAdapter$EcgViewHolder_ViewBinding implements Unbinder {
    private EcgppgData_itemAdapter.EcgViewHolder target;

    /**
     * Each lookup needs the id to be present in the row layout with the given type; the quoted
     * text names the field in the error ButterKnife throws otherwise.
     */
    public EcgppgData_itemAdapter$EcgViewHolder_ViewBinding(EcgppgData_itemAdapter.EcgViewHolder target, View source) {
        this.target = target;

        target.measuring_time_value = Utils.findRequiredViewAsType(source, R.id.measuring_time_value, "field 'measuring_time_value'", TextView.class);
        target.mental_pressure_value = Utils.findRequiredViewAsType(source, R.id.mental_pressure_value, "field 'mental_pressure_value'", TextView.class);
        target.physical_fatigue_value = Utils.findRequiredViewAsType(source, R.id.physical_fatigue_value, "field 'physical_fatigue_value'", TextView.class);
        target.excited_index_value = Utils.findRequiredViewAsType(source, R.id.excited_index_value, "field 'excited_index_value'", TextView.class);
        target.heartrate_variability_value = Utils.findRequiredViewAsType(source, R.id.heartrate_variability_value, "field 'heartrate_variability_value'", TextView.class);
        target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", TextView.class);
        target.heart_max_value = Utils.findRequiredViewAsType(source, R.id.heart_max_value, "field 'heart_max_value'", TextView.class);
        target.heart_min_value = Utils.findRequiredViewAsType(source, R.id.heart_min_value, "field 'heart_min_value'", TextView.class);
        // The four images are only bound here as fields; the adapter, not this binding, attaches
        // their click handlers.
        target.ecg_back = Utils.findRequiredViewAsType(source, R.id.ecg_back, "field 'ecg_back'", ImageView.class);
        target.ppg_back = Utils.findRequiredViewAsType(source, R.id.ppg_back, "field 'ppg_back'", ImageView.class);
        target.ecg_down = Utils.findRequiredViewAsType(source, R.id.ecg_down, "field 'ecg_down'", ImageView.class);
        target.ppg_down = Utils.findRequiredViewAsType(source, R.id.ppg_down, "field 'ppg_down'", ImageView.class);
        target.item_mian = Utils.findRequiredViewAsType(source, R.id.item_mian, "field 'item_mian'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EcgppgData_itemAdapter.EcgViewHolder target = this.target;
        // A second call fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared; this binding sets no listeners, so there is nothing else to
        // detach.
        target.measuring_time_value = null;
        target.mental_pressure_value = null;
        target.physical_fatigue_value = null;
        target.excited_index_value = null;
        target.heartrate_variability_value = null;
        target.heart_value = null;
        target.heart_max_value = null;
        target.heart_min_value = null;
        target.ecg_back = null;
        target.ppg_back = null;
        target.ecg_down = null;
        target.ppg_down = null;
        target.item_mian = null;
    }
}
