/*
 * Shows a list of recorded workouts as RecyclerView rows, one PathRecord per row. addAll replaces
 * the whole list and stores a display mode, onCreateViewHolder inflates a row whose views
 * ViewHolder binds, and onBindViewHolder fills the row from the record. It sets the date and
 * duration first, then an icon, name, main value and third column chosen by exercise mode. The
 * stored display mode also limits the row count and decides whether the trailing line shows, and
 * tapping a row opens SportHistoryReportActivity for that record.
 */
package com.zalleren.jchealth.public_adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.public_activity.sport.SportHistoryReportActivity;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Center_Sport_Adapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds one row's views plus the localized sport names; onBindViewHolder reads the names at
     * indexes up to 7, so the array needs at least eight entries.
     */
    public static class ViewHolder extends BaseViewHolder {

        //运动类型图片
        @BindView(R.id.sport_type_img)
         ImageView sport_type_img;
        //运动类型
        @BindView(R.id.sport_type)
         TextView sport_type;
        //运动时间
        @BindView(R.id.sport_type_date)
         TextView sport_type_date;
        //运动数值
        @BindView(R.id.dictance)
         TextView dictance;
        //运动数值标签
        @BindView(R.id.dictance_tips)
         TextView dictance_tips;
        //平均用时
        @BindView(R.id.sport_avg_time)
        TextView sport_avg_time;
        //平均配速
        @BindView(R.id.sport_avg_peisu)
         TextView sport_avg_peisu;
        //main行
        @BindView(R.id.main_rt)
        RelativeLayout main_rt;
        //平均用时view
        @BindView(R.id.sport_avg_time_ll)
         LinearLayout sport_avg_time_ll;
        //平均配速view
        @BindView(R.id.sport_avg_peisu_ll)
        LinearLayout sport_avg_peisu_ll;
        //平均配速图标
        @BindView(R.id.sport_avg_peisu_img)
        ImageView sport_avg_peisu_img;
        //剩余column
        @BindView(R.id.null_line)
        View null_line;

        //种类
        @BindArray(R.array.Shiwai)
        String[] Shiwai;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields and the Shiwai array from this row's view.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Display mode set by addAll: 0 caps the list at three rows and shows each row's trailing
     * line; any other value shows all rows and hides the line.
     */
    int type=0;
    //设置item数据
    private final List<PathRecord> mList = new ArrayList<>();
    /**
     * Clears mList and copies the given records into it, so later edits to the caller's own list
     * don't change what is shown, then redraws every row. A null list throws in addAll.
     */
    public void addAll(List<PathRecord> list ,int type) {
        this.type=type;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_sport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ViewHolder instances.
        ViewHolder viewHolder = (ViewHolder) holder;
        PathRecord pathRecord = mList.get(position);
        // Logs each record at error level every time a row is bound.
        Log.e("sleepDetail", pathRecord.toString());
        Context context = viewHolder.getView().getContext();
        //文字日期
        if (!TextUtils.isEmpty(pathRecord.getMDate())) {
            // The stored date is parsed with the pattern yyyy-MM-dd HH:mm:ss and then reformatted
            // with the localized pattern from R.string.dates_sport_time. An empty date clears the
            // text so a reused row doesn't keep the old one.
            viewHolder.sport_type_date.setText(DateUtils.getFormatTimeString(DateUtils.getDatefomat(pathRecord.getMDate(), "yyyy-MM-dd HH:mm:ss"), context.getString(R.string.dates_sport_time)));
        } else {
            viewHolder.sport_type_date.setText("");
        }
        //运动时长
        if (!TextUtils.isEmpty(pathRecord.getMDuration())) {
            // The duration string must hold an integer; any other text throws
            // NumberFormatException here.
            String strDur = DateUtils.getTime(Integer.parseInt(pathRecord.getMDuration()));
            viewHolder.sport_avg_time.setText(strDur);
        } else {
            viewHolder.sport_avg_time.setText("");
        }
        //公英制单位
        boolean is_China = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
        //公英制根据app单位切换
        switch (pathRecord.getExerciseMode()) {
            // Modes 0, 1 and 9 show distance and pace, while modes 10, 3, 2, 4 and 8 show calories
            // and heart rate. is_China, which is true when the preference is unset, keeps
            // kilometres. Modes not listed leave the icon, name, value and third column as the
            // reused row last had them.
            case 0:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_peisu));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.run_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[0]);
                // The imperial path multiplies kilometres by 0.621: a stored distance of 10 gives
                // 6.21 before Utils.formatdouble formats it, and the label switches to miles.
                viewHolder.dictance.setText(Utils.formatdouble(is_China ? Double.parseDouble(pathRecord.getMDistance()) : Double.parseDouble(pathRecord.getMDistance()) * 0.621));
                viewHolder.dictance_tips.setText(is_China ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                viewHolder.sport_avg_peisu.setText(pathRecord.getMAveragespeed());

                break;
            case 1:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_peisu));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.riding_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[1]);
                viewHolder.dictance.setText(Utils.formatdouble(is_China ? Double.parseDouble(pathRecord.getMDistance()) : Double.parseDouble(pathRecord.getMDistance()) * 0.621));
                viewHolder.dictance_tips.setText(is_China ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                viewHolder.sport_avg_peisu.setText(pathRecord.getMAveragespeed());
                break;
            // Mode 10 takes the third name in Shiwai; the array order doesn't follow mode numbers,
            // so check the index when adding a mode.
            case 10:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.weightlifting_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[2]);
                // Calorie modes parse getCalString as a double; null or non-numeric text throws
                // here.
                viewHolder.dictance.setText(Utils.formatdouble( Double.parseDouble(pathRecord.getCalString())));
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                // The third column holds heart rate with a per-minute unit, which matches the
                // heart icon set above.
                viewHolder.sport_avg_peisu.setText(pathRecord.getHeart()+" "+context.getString(R.string.bpm_min));
                break;
            case 9:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_peisu));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.onfoot_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[3]);
                viewHolder.dictance.setText(Utils.formatdouble(is_China ? Double.parseDouble(pathRecord.getMDistance()) : Double.parseDouble(pathRecord.getMDistance()) * 0.621));
                viewHolder.dictance_tips.setText(is_China ? context.getString(R.string.kilometre) : context.getString(R.string.mile));
                viewHolder.sport_avg_peisu.setText(pathRecord.getMAveragespeed());
                break;
            case 3://平均配速改为心率
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.football_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[5]);
                viewHolder.dictance.setText(Utils.formatdouble( Double.parseDouble(pathRecord.getCalString())));
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(pathRecord.getHeart()+" "+context.getString(R.string.bpm_min));
                break;
            case 2:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.badminton_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[6]);
                viewHolder.dictance.setText(Utils.formatdouble( Double.parseDouble(pathRecord.getCalString())));
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(pathRecord.getHeart()+" "+context.getString(R.string.bpm_min));
                break;
            case 4:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.tennis_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[7]);
                viewHolder.dictance.setText(Utils.formatdouble( Double.parseDouble(pathRecord.getCalString())));
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(pathRecord.getHeart()+" "+context.getString(R.string.bpm_min));
                break;
            case 8:
                viewHolder.sport_avg_peisu_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.sport_avg_heart));
                viewHolder.sport_type_img.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.basketball_hui));
                viewHolder.sport_type.setText(viewHolder.Shiwai[4]);
                viewHolder.dictance.setText(Utils.formatdouble( Double.parseDouble(pathRecord.getCalString())));
                viewHolder.dictance_tips.setText(context.getString(R.string.Kcal));
                viewHolder.sport_avg_peisu.setText(pathRecord.getHeart()+" "+context.getString(R.string.bpm_min));
                break;
        }

        //根据不同的type控制行尾线的显示
        viewHolder.null_line.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        //跳转子类Activity
        viewHolder.main_rt.setOnClickListener(v -> {
            // Utils.isFastClick, keyed by the row view's id, decides whether this tap follows
            // another too quickly; if it does, nothing opens.
            if(Utils.isFastClick(v.getId()))
                return;
            // The report screen receives the exercise mode and the raw date string, both captured
            // from this row's record when it was bound.
            Intent intent=new Intent(context, SportHistoryReportActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1TYPE", pathRecord.getExerciseMode());
            intent.putExtra("zallelin_jchealthapp_new1Data", pathRecord.getMDate());
            context.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        // In mode 0 at most three rows show: with five records this returns 3, and with two it
        // returns 2.
        if (type == 0) {
            return Math.min(mList.size(), 3);
        }
        // Any other mode gives every record a row.
        return mList.size();
    }
}
