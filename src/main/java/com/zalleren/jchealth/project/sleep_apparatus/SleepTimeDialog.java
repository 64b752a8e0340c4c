/*
 * A bottom-anchored dialog with two wheel pickers that reports the picked pair to a listener. The
 * low wheel is labelled from the time_hour string and the high wheel from time_minutetips. The
 * caller creates it with newInstance, passes the two string lists through setData before the view
 * is built, and registers a LimitValueListener. The integers given to newInstance are used
 * directly as starting wheel positions. onCreateDialog inflates and binds the layout, onCreateView
 * then fills the wheels, and confirming parses the selected strings to integers for the callback;
 * the lists survive recreation through the saved-instance bundle.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.app.Dialog;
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

/**
 * 时间设置弹窗
 */
public class SleepTimeDialog extends DialogFragment {
    private static final String TAG = "SleepWarnDialog";

    /**
     * Binding returned by ButterKnife in onCreateDialog; onDestroyView releases it and sets it to
     * null so it is never unbound twice.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Receives the confirmed pair; when null, confirming only closes the dialog.
     */
    LimitValueListener limitValueListener;

    /**
     * Passed back unchanged as the first callback argument; nothing in this class branches on it.
     */
    int SetWarnType = 0;//预警类型
    public static final int SetWarn_HR = 0X2A4;//心率预警
    public static final int SetWarn_BR = 0XA6;//呼吸预警
    /**
     * Wheel entries, set by setData or restored in onCreate; each entry must parse as an integer
     * for limitValue to report it.
     */
    List<String> WarnHighList;
    List<String> WarnLowList;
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

    int lowValue = 0;
    int highValue = 0;

    String title = "";
    /**
     * Starting wheel indexes taken straight from the newInstance arguments; they index the setData
     * lists rather than being values looked up in them.
     */
    private int lowSelectedPosition;
    private int highSelectedPosition;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM_LowValue = "ARG_PARAM_LowValue";
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";
    private static final String STATE_LOW_LIST = "STATE_LOW_LIST";
    private static final String STATE_HIGH_LIST = "STATE_HIGH_LIST";

    /**
     * Stores the type and both starting positions as arguments, which the fragment keeps across
     * recreation, unlike values set through setters.
     */
    public static SleepTimeDialog newInstance(int param, int Low, int High) {
        SleepTimeDialog fragment = new SleepTimeDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param);
        args.putInt(ARG_PARAM_LowValue, Low);
        args.putInt(ARG_PARAM_HighValue, High);
        fragment.setArguments(args);
        return fragment;
    }

    public SleepTimeDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments stay attached to the fragment, so the positions are read again each time it is
        // recreated.
        if (getArguments() != null) {
            SetWarnType = getArguments().getInt(ARG_PARAM1);
            lowSelectedPosition = getArguments().getInt(ARG_PARAM_LowValue);
            highSelectedPosition = getArguments().getInt(ARG_PARAM_HighValue);
        }
        // The lists are not part of the arguments, so after recreation they only come back from
        // the bundle written by onSaveInstanceState; without it init would receive null unless
        // setData is called again.
        if (savedInstanceState != null) {
            WarnLowList = savedInstanceState.getStringArrayList(STATE_LOW_LIST);
            WarnHighList = savedInstanceState.getStringArrayList(STATE_HIGH_LIST);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (WarnLowList != null) {
            // Copied into an ArrayList because Bundle.putStringArrayList accepts only that type.
            outState.putStringArrayList(STATE_LOW_LIST, new ArrayList<>(WarnLowList));
        }
        if (WarnHighList != null) {
            outState.putStringArrayList(STATE_HIGH_LIST, new ArrayList<>(WarnHighList));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_time, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景色透明
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        // This also blocks the back key, so the two buttons are the only way to close the dialog.
        setCancelable(false);// 设置点击dialog外部不隐藏dialog
        dialog.setContentView(view);
        int dp_400 = getResources().getDimensionPixelSize(R.dimen.dp_400);
        // The width is the screen width less the dp_18 dimension, and the height is the fixed
        // dp_400 dimension.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_18);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = screenWidth;//宽高可设置具体大小
        p.height = dp_400;
        p.gravity = Gravity.BOTTOM;//底部显示
        // With bottom gravity, this lifts the window off the bottom edge by 2% of the screen
        // height.
        p.verticalMargin = 0.02f;
        p.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(p);//设置生效
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreateDialog, which the fragment calls first to obtain its layout inflater,
        // so the bound views already exist here.
        init();
        // No layout was given to the fragment, so the base class returns no view and the dialog
        // keeps the content set in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must be called before the dialog is shown, because init reads the lists when the view is
     * created; the references are stored as given.
     */
    public void setData(List listLow, List listHigh) {

        this.WarnLowList = listLow;
        this.WarnHighList = listHigh;
    }

    /**
     * 页面初始化
     */
    private void init() {

        // The title is not saved, so after recreation it is empty unless setTitle is called again.
        timeWarningTitle.setText(title);

        initWheelView(limitHighWheelView, WarnHighList, highSelectedPosition, getString(R.string.time_minutetips));
        initWheelView(limitLowWheelView, WarnLowList, lowSelectedPosition, getString(R.string.time_hour));
    }

    /**
     * Gives one wheel its data, starting index, row spacing, tick sound and side label; sizes come
     * from dimension resources so they scale with screen density.
     */
    void initWheelView(WheelView wheelView, List list, int Position, String label) {
        wheelView.setData(list);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setSelectedItemPosition(Position);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(label);
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            // The selection is reported before dismiss, while the wheels are still bound; dismiss
            // leads to onDestroyView, which clears them.
            case R.id.time_ok:
                limitValue();
                dismiss();
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface LimitValueListener {
        void limitValueCallBack(int SetWarnType, int LowValue, int HighValue);
    }

    /**
     * The local positions hide the fields, so the wheels' current selection is used, not the
     * starting one. Each entry is parsed with Integer.valueOf, so "07" is reported as 7, and a
     * non-numeric entry throws NumberFormatException.
     */
    void limitValue() {
        if (limitValueListener == null) return;
        int lowSelectedPosition = limitLowWheelView.getSelectedItemPosition();
        int highSelectedPosition = limitHighWheelView.getSelectedItemPosition();
        // The wheel position indexes the same list that init gave that wheel.
        String wLow = WarnLowList.get(lowSelectedPosition);
        String wHigh = WarnHighList.get(highSelectedPosition);

        limitValueListener.limitValueCallBack(SetWarnType, Integer.valueOf(wLow), Integer.valueOf(wHigh));

    }

    public void setLimitValueListener(LimitValueListener limitValueListener) {
        this.limitValueListener = limitValueListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running a second time, which the binding
        // rejects with IllegalStateException.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
