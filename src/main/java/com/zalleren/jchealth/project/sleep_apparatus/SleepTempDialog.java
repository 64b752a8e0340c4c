/*
 * Bottom-anchored dialog with a single wheel that lets the user pick one entry from a list of
 * strings supplied by the caller, drawn with a suffix label. The caller builds it with
 * newInstance, whose argument becomes the initially selected position, then sets the data, title,
 * suffix and listeners before showing it. onCreateDialog inflates and binds the layout and sizes
 * the window; onCreateView then fills the title and wheel. The OK button reports the choice as a
 * parsed integer, as a position, or both, and then closes the dialog.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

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
import com.zalleren.jchealth.utils.Utils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SleepTempDialog extends DialogFragment {
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";
    private static final String STATE_TempList = "STATE_TempList";
    private static final String TAG = "SleepWarnDialog";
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

    /**
     * Read from the arguments in onCreate and passed to initWheelView as the starting selected
     * position, so it is a list index rather than a value.
     */
    int highValue = 0;
    Unbinder unbinder;
    TempValueListener limitValueListener;
    /**
     * 获取值位置
     */
    TempValueListenerForIndex limitValueListenerForIndex;


    String suffix = "\u2103";
    String title = "";

    /**
     * The argument is used as a wheel position, so it must be an index into the list later given
     * to setData, e.g. 0 to start on the first entry.
     */
    public static SleepTempDialog newInstance(int param1) {
        SleepTempDialog fragment = new SleepTempDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_HighValue, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            highValue = getArguments().getInt(ARG_PARAM_HighValue);
        }
        // Only the list and the starting position survive recreation; title, suffix and both
        // listeners are plain fields and are back to their defaults after restore. A list set by
        // setData before this runs is kept.
        if (savedInstanceState != null && tempList == null) {
            tempList = savedInstanceState.getStringArrayList(STATE_TempList);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempList != null) {
            // putStringArrayList needs an ArrayList, so the list is copied into one.
            outState.putStringArrayList(STATE_TempList, new ArrayList<>(tempList));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are bound here rather than in onCreateView; init in onCreateView depends on
        // it, which works because DialogFragment builds the dialog while obtaining its layout
        // inflater, before onCreateView is called.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_temp, null);
        //绑定view
        unbinder = ButterKnife.bind(this, view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so only the cancel and OK buttons
        // dismiss it.
        setCancelable(false);

        dialog.setContentView(view);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_344);


        int widthPx = ScreenUtils.getScreenWidth(getContext());
        // The window spans the screen width minus the dp_18 dimension, with a fixed dp_344 height.
        int screenWidth = widthPx - getResources().getDimensionPixelSize(R.dimen.dp_18);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = screenWidth;
        attributes.height = dimensionPixelSize;
        attributes.gravity = Gravity.BOTTOM;
        // A vertical margin of 0.02 lifts the bottom-anchored window by 2% of the screen height.
        attributes.verticalMargin = 0.02f;
        attributes.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(attributes);

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // The default returns no view here, so the dialog keeps the content view set in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Raw list: when a TempValueListener is set, every entry must be a string that Integer.valueOf
     * can parse, or pressing OK throws NumberFormatException.
     */
    public void setData(List data) {
        this.tempList = data;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    List<String> tempList;

    private void init() {
        timeWarningTitle.setText(title);

        initWheelView(limitLowWheelView, tempList, highValue, suffix);

    }

    /**
     * index must lie inside list, since it becomes the selected position; label is drawn beside
     * the items as the suffix.
     */
    void initWheelView(WheelView wheelView, List list, int index, String lebel) {
        wheelView.setData(list);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);

        wheelView.setSelectedItemPosition(index);

        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);

        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(lebel);

        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));


    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_ok:
                limitValue();
                // limitValue runs before dismiss, so both callbacks fire while the dialog is still
                // attached.
                dismiss();
                break;
        }
    }

    /**
     * Reads the selected position, e.g. position 2 of ["35", "36", "37"] gives "37", sends 37 to
     * the value listener, then sends 2 to the index listener; each listener is optional and both
     * may fire.
     */
    void limitValue() {
        int position = limitLowWheelView.getSelectedItemPosition();


        if (limitValueListener != null) {
            String value = tempList.get(position);
            int lowValue = Integer.valueOf(value);
            limitValueListener.tempValueCallBack(lowValue);
        }

        if (limitValueListenerForIndex != null) {
            limitValueListenerForIndex.tempValueCallBack(position);
        }

    }


    public void setTempValueListener(TempValueListener listener) {
        this.limitValueListener = listener;
    }

    public void setLimitValueListenerForIndex(TempValueListenerForIndex listenerForIndex) {
        this.limitValueListenerForIndex = listenerForIndex;
    }


    public interface TempValueListener {
        void tempValueCallBack(int i);
    }


    public interface TempValueListenerForIndex {
        void tempValueCallBack(int index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset ensure unbind runs at most once, since a second call would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
