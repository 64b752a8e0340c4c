/*
 * Shows a bottom-anchored dialog that cannot be cancelled by back or outside touch, with two wheel
 * pickers filled from string lists the caller supplies, and reports the chosen entries as
 * integers. A caller creates it with newInstance, passing a type code and two starting wheel
 * positions. It then supplies the lists with setData and the title with setTitle, and registers a
 * LimitValueListener before showing the dialog. onCreateDialog inflates the layout and binds the
 * views, and init, run from onCreateView, loads each wheel. Pressing OK reads both wheels, parses
 * the selected strings and passes them with the type code to the listener. Only the two lists are
 * carried across recreation, through the saved-instance bundle.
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
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SleepTimeDialog1657 extends DialogFragment {

    private static final String TAG = "SleepWarnDialog";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM_LowValue = "ARG_PARAM_LowValue";
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";
    /**
     * Keys for saving the lists, because after the system recreates the fragment it never calls
     * setData again, so this bundle is the only way the lists come back.
     */
    private static final String STATE_LOW_LIST = "STATE_LOW_LIST";
    private static final String STATE_HIGH_LIST = "STATE_HIGH_LIST";
    /**
     * Type codes a caller may pass as setWarnType; this class never branches on them and only
     * forwards SetWarnType unchanged to the listener.
     */
    public static final int SetWarn_HR = 676;
    public static final int SetWarn_BR = 166;
    int SetWarnType = 0;
    int lowValue = 0;
    int highValue = 0;
    Unbinder unbinder;
    Unbinder unbinder1;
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
    String title = "";
    List<String> WarnHighList;
    List<String> WarnLowList;
    /**
     * These are wheel indexes, not values: init hands them straight to setSelectedItemPosition.
     */
    private int lowSelectedPosition;
    private int highSelectedPosition;

    public SleepTimeDialog1657() {
        // Required empty public constructor
    }

    /**
     * Stores the three ints in the arguments bundle so they survive recreation; in onCreate the
     * minute argument becomes lowSelectedPosition and the hour argument becomes
     * highSelectedPosition.
     */
    public static SleepTimeDialog1657 newInstance(int setWarnType, int minute, int hour) {
        SleepTimeDialog1657 fragment = new SleepTimeDialog1657();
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
            lowSelectedPosition = getArguments().getInt(ARG_PARAM_LowValue);
            highSelectedPosition = getArguments().getInt(ARG_PARAM_HighValue);
        }
        // A recreated fragment restores its lists here; on a fresh start the bundle is null and
        // the lists from setData are kept.
        if (savedInstanceState != null) {
            WarnLowList = savedInstanceState.getStringArrayList(STATE_LOW_LIST);
            WarnHighList = savedInstanceState.getStringArrayList(STATE_HIGH_LIST);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (WarnLowList != null) {
            // putStringArrayList only takes an ArrayList, so each list is copied into one; a null
            // list is skipped and is restored as null.
            outState.putStringArrayList(STATE_LOW_LIST, new ArrayList<>(WarnLowList));
        }
        if (WarnHighList != null) {
            outState.putStringArrayList(STATE_HIGH_LIST, new ArrayList<>(WarnHighList));
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The views are bound here, and init in onCreateView relies on that, because
        // DialogFragment builds its dialog before it calls onCreateView.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_time, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must come before setContentView; Android throws if a window feature is requested
        // after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches no longer close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
        dialog.setContentView(view);
        // The height is fixed and the width is the screen width less dp_18, pinned to the bottom;
        // verticalMargin 0.02 lifts the dialog by 2% of the screen height, for example 40 px on a
        // 2000 px tall screen.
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
        // super returns null because the fragment was given no layout, so the dialog keeps the
        // content view set in onCreateDialog.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setTitle(String s) {
        this.title = s;
    }

    /**
     * Call this before the dialog is shown, because init hands these lists to the wheels. Entries
     * must be numeric strings, because limitValue parses them with Integer.valueOf.
     */
    public void setData(List WarnLowList1, List WarnHighList) {
        this.WarnLowList = WarnLowList1;
        this.WarnHighList = WarnHighList;
    }

    /**
     * Runs on each view creation. The high wheel gets WarnHighList, positioned at
     * lowSelectedPosition and labelled with time_minutetips. The low wheel gets WarnLowList,
     * positioned at highSelectedPosition and labelled with time_hour.
     */
    private void init() {
        timeWarningTitle.setText(title);
        initWheelView(limitHighWheelView, WarnHighList, lowSelectedPosition, getString(R.string.time_minutetips));
        initWheelView(limitLowWheelView, WarnLowList, highSelectedPosition, getString(R.string.time_hour));
    }

    /**
     * Shared wheel setup: five visible rows, a drawn selection rectangle, the snap_finger sound
     * while scrolling, and the unit drawn as a label. selectPosition is applied after setData, so
     * it indexes the list that was just set.
     */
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

    /**
     * OK reports the values before it dismisses; Cancel dismisses without calling the listener.
     */
    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_ok:
                limitValue();
                dismiss();
                break;
        }
    }

    /**
     * Returns without doing anything when no listener is set. Each wheel's selected index is
     * looked up in its own list and parsed, so "07" becomes 7; a non-numeric entry throws
     * NumberFormatException.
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

        // unbind clears the bound view fields and throws if it runs twice, so the reference is
        // dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Receives the type code from newInstance and the two parsed wheel values.
     */
    public interface LimitValueListener {
        void limitValueCallBack(int SetWarnType, int lowValue, int highValue);
    }
}
