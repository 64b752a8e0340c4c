/*
 * Lists ECG and PPG measurement records in a RecyclerView, one row per HistoryData, and wires each
 * row's buttons. Updata swaps in the list to show. onBindViewHolder writes the record's times and
 * indices into the row and sets click handlers that open EcgPpgPdfActivity, export or share data,
 * or open DataAllActivity for the whole record. Every handler first drops clicks that
 * Utils.isFastClick flags. The holders' binders go into one static field, which Unband later uses.
 */
package com.zalleren.jchealth.project.ecg_stick_1791.adpter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.project.ecg_stick_1791.DataAllActivity;
import com.zalleren.jchealth.project.ecg_stick_1791.EcgPpgPdfActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.PdfUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EcgppgData_itemAdapter extends RecyclerView.Adapter<EcgppgData_itemAdapter.EcgViewHolder> {
    List<HistoryData> datas;
    Activity mycont;
    /**
     * Static and overwritten by each new holder, so it holds only the binder of the most recently
     * created row; Unband unbinds just that one.
     */
    protected static Unbinder unbinder;
    String Address;

    public EcgppgData_itemAdapter(Activity context, String Address) {
        mycont = context;

        this.Address = Address;
        // Starts empty, so the list shows no rows until Updata is called.
        datas = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it appear after the next
     * refresh; a null list gives zero rows through getItemCount.
     */
    public void Updata(List<HistoryData>datas_h){
        datas=datas_h;
        notifyDataSetChanged();
    }



    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_ecgppgdata, parent, false);
        return new EcgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {
        // Each handler below captures this record, so it acts on the record the row held when it
        // was bound; rebinding a recycled holder replaces the listeners.
        HistoryData heart_rate_data = datas.get(position);
        // Shows start and end as a range such as 08:15:00-08:16:30, each converted with
        // DateUtils.getDateLong and formatted as HH:mm:ss.
        holder.measuring_time_value.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(heart_rate_data.getStartTime()), "HH:mm:ss") + "-" + DateUtils.getFormatTimeString(DateUtils.getDateLong(heart_rate_data.getEndTime()), "HH:mm:ss"));
        holder.mental_pressure_value.setText(heart_rate_data.getJingsheng() + "");
        holder.physical_fatigue_value.setText(heart_rate_data.getShengtipibei() + "");
        holder.excited_index_value.setText(heart_rate_data.getXingfeng() + "");
        holder.heartrate_variability_value.setText(heart_rate_data.getBianyi() + "");
        holder.heart_value.setText(heart_rate_data.getAvgHeart() + "");
        holder.heart_min_value.setText(heart_rate_data.getMinHeart() + "");
        holder.heart_max_value.setText(heart_rate_data.getMaxHeart() + "");
        holder.ecg_back.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            Intent intent = new Intent(mycont, EcgPpgPdfActivity.class);
            // TYPE 0 is sent from the ecg_back button and 1 from ppg_back; both pass the record's
            // own address and start time.
            intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
            intent.putExtra("zallelin_jchealthapp_new1devicesaddress", heart_rate_data.getAddress());
            intent.putExtra("zallelin_jchealthapp_new1EcgPpg_dta", heart_rate_data.getStartTime());
            mycont.startActivity(intent);
        });
        holder.ecg_down.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            // Passes the record and 0 to Utils.GetCsv; the activity given to the adapter must be a
            // BaseActivity, or this cast throws.
            Utils.GetCsv((BaseActivity) mycont, heart_rate_data, 0);

        });
        holder.ppg_back.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            Intent intent = new Intent(mycont, EcgPpgPdfActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1TYPE", 1);
            intent.putExtra("zallelin_jchealthapp_new1devicesaddress", heart_rate_data.getAddress());
            intent.putExtra("zallelin_jchealthapp_new1EcgPpg_dta", heart_rate_data.getStartTime());
            mycont.startActivity(intent);
        });
        holder.ppg_down.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            // The callback shares the file only when it receives a non-empty path; a null or empty
            // result does nothing.
            PdfUtils.downecgFile(str -> {
                   if(!TextUtils.isEmpty(str)){
                       Utils.sharePdfByPhone(mycont,str);
                   }
            },heart_rate_data, mycont,1);

        });
        holder.item_mian.setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            Intent intent = new Intent(mycont, DataAllActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1EcgPpg_dta", heart_rate_data.getStartTime());
            // Unlike the PDF buttons, this sends the address given to the adapter, not the
            // record's own address.
            intent.putExtra("zallelin_jchealthapp_new1devicesaddress", Address);
            mycont.startActivity(intent);

        });


    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void Unband(){
        if(unbinder!=null){
            unbinder.unbind();
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.measuring_time_value)
        TextView measuring_time_value;

        @BindView(R.id.mental_pressure_value)
        TextView mental_pressure_value;

        @BindView(R.id.physical_fatigue_value)
        TextView physical_fatigue_value;

        @BindView(R.id.excited_index_value)
        TextView excited_index_value;

        @BindView(R.id.heartrate_variability_value)
        TextView heartrate_variability_value;
        @BindView(R.id.heart_value)
        TextView heart_value;

        @BindView(R.id.heart_max_value)
        TextView heart_max_value;


        @BindView(R.id.heart_min_value)
        TextView heart_min_value;

        @BindView(R.id.ecg_back)
        ImageView ecg_back;

        @BindView(R.id.ppg_back)
        ImageView ppg_back;

        @BindView(R.id.ecg_down)
        ImageView ecg_down;


        @BindView(R.id.ppg_down)
        ImageView ppg_down;

        @BindView(R.id.item_mian)
        RelativeLayout item_mian;

        public EcgViewHolder(View view) {
            super(view);
            // Stores this holder's binder in the adapter's static field, replacing the previous
            // one.
            unbinder = ButterKnife.bind(this, view);
        }


    }
}
