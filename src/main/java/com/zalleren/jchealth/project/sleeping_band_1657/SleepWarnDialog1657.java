/*
 * Shows a bottom-anchored dialog that cannot be cancelled by back or outside touch, with two wheel
 * pickers for a lower and an upper alert limit. It is set up for breathing or for heart rate
 * depending on the type code. newInstance stores the type code and the two current limit values.
 * init, run from onCreateView after onCreateDialog has bound the views, picks titles, unit and
 * value lists for that type and moves each wheel to the entry matching the current value. Pressing
 * OK stops both wheels, parses their selected entries and passes them with the type code to the
 * LimitValueListener, then dismisses.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class SleepWarnDialog1657 extends DialogFragment {

    private static final String TAG = "SleepWarnDialog";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM_LowValue = "ARG_PARAM_LowValue";
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";
    /**
     * In init, SetWarn_BR selects the breathing strings and lists; every other value, including
     * SetWarn_HR and the default 0, selects heart rate.
     */
    public static final int SetWarn_HR = 676;
    public static final int SetWarn_BR = 166;
    int SetWarnType = 0;
    /**
     * These hold the current limits as values, not wheel indexes; init searches the lists for
     * matching text.
     */
    int lowValue = 0;
    int highValue = 0;
    Unbinder unbinder;
    LimitValueListener limitValueListener;
    @BindView(R.id.time_warning_title)
    TextView timeWarningTitle;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.tipview)
    View tipview;
    @BindView(R.id.time_cancel)
    Button timeCancel;
    @BindView(R.id.time_ok)
    Button timeOk;
    @BindView(R.id.submit_rt)
    RelativeLayout submitRt;
    @BindView(R.id.limit_low)
    WheelView limitLowWheelView;
    @BindView(R.id.limit_high)
    WheelView limitHighWheelView;
    @BindView(R.id.warn_high_title)
    TextView warnHighTitle;
    @BindView(R.id.warn_low_title)
    TextView warnLowTitle;
    String title = "";
    String limitLowTitle = "";
    String limitHighTitle = "";
    String unit = "";
    /**
     * Rebuilt by init on every view creation rather than supplied by the caller, so nothing needs
     * saving across recreation.
     */
    List<String> WarnHighList;
    List<String> WarnLowList;

    public SleepWarnDialog1657() {
        // Required empty public constructor
    }

    /**
     * The minute argument is stored as lowValue and the hour argument as highValue.
     */
    public static SleepWarnDialog1657 newInstance(int setWarnType, int minute, int hour) {
        SleepWarnDialog1657 fragment = new SleepWarnDialog1657();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, setWarnType);
        args.putInt(ARG_PARAM_LowValue, minute);
        args.putInt(ARG_PARAM_HighValue, hour);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            SetWarnType = getArguments().getInt(ARG_PARAM1);
            lowValue = getArguments().getInt(ARG_PARAM_LowValue);
            highValue = getArguments().getInt(ARG_PARAM_HighValue);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_heart_warn, null);
        // The views are bound here, before onCreateView runs init, because DialogFragment builds
        // its dialog first.
        unbinder = ButterKnife.bind(this, view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must precede setContentView; Android throws if a window feature is requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        dialog.setContentView(view);
        // The height is fixed and the width is the screen width less dp_18, anchored at the
        // bottom; verticalMargin 0.02 lifts the dialog by 2% of the screen height.
        int height = getResources().getDimensionPixelSize(R.dimen.dp_400);
        int width = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_18);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        params.verticalMargin = 0.02f;
        params.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super returns null because the fragment was given no layout, so the dialog keeps its own
        // content view.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        // The branches differ only in strings, unit and the ranges given to
        // DialogUtils.getListData; limitValue later parses the list entries with Integer.valueOf.
        if (SetWarnType == SetWarn_BR) {
            title = getString(R.string.Abnormal_breath);
            limitLowTitle = getString(R.string.Abnormal_breath_lowLimit);
            limitHighTitle = getString(R.string.Abnormal_breath_highLimit);
            WarnHighList = DialogUtils.getListData(12 + 6, 20 + 6);
            WarnLowList = DialogUtils.getListData(2 + 6, 5 + 6);
            unit = getResources().getString(R.string.sleep_history_text17);
        } else {
            title = getString(R.string.Abnormal_heart);
            limitLowTitle = getString(R.string.Abnormal_hr_lowLimit);
            limitHighTitle = getString(R.string.Abnormal_hr_highLimit);
            WarnHighList = DialogUtils.getListData(100, 100 + 26);
            WarnLowList = DialogUtils.getListData(45, 45 + 16);
            unit = "bpm";
        }

        timeWarningTitle.setText(title);
        warnLowTitle.setText(limitLowTitle);
        warnHighTitle.setText(limitHighTitle);

        int highValuePosition = 0;
        int lowValuePosition = 0;
        // The high value is matched as plain decimal text, for example 110 as "110". The low value
        // is zero-padded to two digits, for example 5 as "05" and 50 as "50". When a value has no
        // matching entry, its position stays 0, which selects the first item.
        if (WarnHighList.indexOf(highValue + "") != -1) {
            highValuePosition = WarnHighList.indexOf(highValue + "");
        }
        if (WarnLowList.indexOf(String.format("%02d", lowValue)) != -1) {
            lowValuePosition = WarnLowList.indexOf(String.format("%02d", lowValue));
        }

        // Both wheels show the same unit label.
        initWheelView(limitHighWheelView, WarnHighList, highValuePosition, unit);
        initWheelView(limitLowWheelView, WarnLowList, lowValuePosition, unit);
    }

    void initWheelView(WheelView wheelView, List dataList, int selectPosition, String unit) {

        wheelView.setData(dataList);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setSelectedItemPosition(selectPosition);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(unit);
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_ok:
                // Stops any scroll still in progress, so the positions read in limitValue are
                // where the wheels stand now.
                limitHighWheelView.abortFinishScroll();
                limitLowWheelView.abortFinishScroll();
                limitValue();
                dismiss();
                break;
        }
    }

    /**
     * Returns without doing anything when no listener is set. Parsing "05" gives 5, so a value the
     * user leaves unchanged comes back as the same int that init searched for.
     */
    void limitValue() {
        if (limitValueListener == null) {
            return;
        }
        int lowValueIndex = limitLowWheelView.getSelectedItemPosition();
        int highValueIndex = limitHighWheelView.getSelectedItemPosition();
        String lowValue = WarnLowList.get(lowValueIndex);
        String highValue = WarnHighList.get(highValueIndex);

        limitValueListener.limitValueCallBack(SetWarnType, Integer.valueOf(lowValue), Integer.valueOf(highValue));
    }

    public void setLimitValueListener(LimitValueListener limitValueListener) {
        this.limitValueListener = limitValueListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind throws if it runs twice, so the reference is dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Receives the type code from newInstance and the parsed low and high limits.
     */
    public interface LimitValueListener {
        void limitValueCallBack(int SetWarnType, int lowValue, int highValue);
    }
}
