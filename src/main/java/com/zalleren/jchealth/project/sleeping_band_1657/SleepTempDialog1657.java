/*
 * Bottom-anchored picker dialog that shows a list of strings on a wheel and reports the chosen
 * entry to whichever listeners are set. A caller creates it with newInstance, supplies the list
 * through setData, and may set the title and suffix, all before showing it. onCreateDialog
 * inflates and binds the layout and sizes the window. onCreateView then fills the title and the
 * wheel from those fields. On OK, limitValue reads the wheel position and passes the parsed entry,
 * the index, or both to the listeners.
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

import java.util.List;

public class SleepTempDialog1657 extends DialogFragment {
    private static final String TAG = "SleepWarnDialog";
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";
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
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Restored from the arguments in onCreate; it is used as the wheel's starting position, not as
     * an entry value.
     */
    int highValue = 0;
    TempValueListener limitValueListener;
    /**
     * Must be set through setData before the dialog is shown, because init and limitValue both
     * read it.
     */
    List<String> tempList;

    /**
     * Label drawn beside the wheel items; callers can replace it with setSuffix before showing.
     */
    String suffix="℃";
    TempValueListenerForIndex limitValueListenerForIndex;
    String title = "";

    public SleepTempDialog1657() {
        // Required empty public constructor
    }

    /**
     * Only the position goes into the arguments bundle; the list, title, suffix and listeners are
     * plain fields and are not restored if the fragment is recreated.
     */
    public static SleepTempDialog1657 newInstance(int highValue) {
        SleepTempDialog1657 fragment = new SleepTempDialog1657();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_HighValue, highValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            highValue = getArguments().getInt(ARG_PARAM_HighValue);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is built here rather than in onCreateView; DialogFragment calls this first,
        // so the views are already bound when init runs.
        Dialog dialog = new Dialog(getActivity());
        //绑定布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_temp, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its cancel or OK button.
        setCancelable(false);
        dialog.setContentView(view);

        int dialogHeight = getResources().getDimensionPixelSize(R.dimen.dp_344);
        // The width is the screen width minus a fixed margin, while the height is a fixed
        // dimension.
        int dialogWidth = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_18);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = dialogWidth;
        lp.height = dialogHeight;
        lp.gravity = Gravity.BOTTOM;
        // verticalMargin is a fraction of the screen height, so the dialog sits 2% above the
        // bottom edge.
        lp.verticalMargin = 0.02F;
        lp.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Fills the views bound in onCreateDialog; the default super call returns no view, so the
        // dialog keeps the content it was given there.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A raw List is accepted and stored as List<String>; because limitValue parses entries as ints
     * for TempValueListener, that path needs numeric strings.
     */
    public void setData(List datas) {
        this.tempList = datas;

    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    private void init() {

        timeWarningTitle.setText(title);

        // The starting position comes from newInstance and the entries from setData.
        initWheelView(limitLowWheelView, tempList, highValue,suffix);

    }

    void initWheelView(WheelView wheelView, List<String> datas, int currentItem,String suffix) {
        wheelView.setData(datas);
        wheelView.setDrawSelectedRect(true);//在选中item的位置下绘制一个矩形，默认圆角矩形
        wheelView.setVisibleItems(5);
        // currentItem is a position in datas, so it should lie between 0 and the list size minus
        // one.
        wheelView.setSelectedItemPosition(currentItem);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(suffix);
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));

    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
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

    /*
   保存数据
    */
    void limitValue( ) {
        // high holds the selected index, not a value; for example, with entries 35, 36, 37 and
        // position 1, the value listener gets 36 and the index listener gets 1.
        int high = limitLowWheelView.getSelectedItemPosition();
        if (limitValueListener != null) {
            String curTempValue = tempList.get(high);
           // Integer.valueOf throws NumberFormatException on a non-numeric entry, and
           // onViewClicked's dismiss would then not run.
           limitValueListener.tempValueCallBack(Integer.valueOf(curTempValue));
        }
        // This runs independently of the value listener, so both can be set and both are called.
        if (limitValueListenerForIndex!=null){
            limitValueListenerForIndex.tempValueCallBack(high);
        }



    }

    public interface TempValueListener {
        /*
        返回数值
         */
        void tempValueCallBack(int value );

    }

    public interface TempValueListenerForIndex {
        /*
        返回数值
         */
        void tempValueCallBack(int index);

    }

    public void setTempValueListener(
            TempValueListener limitValueListener) {
        this.limitValueListener = limitValueListener;
    }

    public void setLimitValueListenerForIndex(
            TempValueListenerForIndex limitValueListenerForIndex) {
        this.limitValueListenerForIndex = limitValueListenerForIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so a second onDestroyView does not call unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
