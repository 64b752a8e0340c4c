/*
 * Shows a dialog anchored to the bottom of the screen with two scroll wheels, one labelled ℃ for
 * temperature and one for time, preselected at the positions given to newInstance, and reports the
 * chosen positions through SettingValueListener. The positions travel through the fragment
 * arguments into phyTemp and phyTime in onCreate. onCreateDialog inflates the layout and binds the
 * views and arrays, then onCreateView fills the title and wheels from those fields. The title and
 * listener must be set before the dialog is shown; only OK reports back, and either button
 * dismisses.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class PhySettingDialog extends DialogFragment {

    /**
     * These are wheel positions, not readings: indexes into tempArray and timeArray, and both
     * default to 0 when there are no arguments.
     */
    int phyTime, phyTemp;
    private static final String ARG_PARAM_PhyTime = "ARG_PARAM_PhyTime";
    private static final String ARG_PARAM_PhyTemp = "ARG_PARAM_PhyTemp";

    /**
     * position carries the temperature wheel's index and positionHour carries the time wheel's
     * index.
     */
    public interface SettingValueListener {
        void settingValueCallBack(int position, int positionHour);
    }

    @BindView(R.id.time_ok)
    Button btn_ok;
    @BindView(R.id.time_cancel)
    Button btn_cancel;
    @BindView(R.id.phySettingDialog_wv_temp)
    WheelView wv_temp;
    @BindView(R.id.phySettingDialog_wv_time)
    WheelView wv_time;

    @BindArray(R.array.phySettingTemp_array)
    String[] tempArray;
    @BindArray(R.array.phySettingTime_array)
    String[] timeArray;

    @BindView(R.id.time_warning_title)
    TextView tv_title;
    SettingValueListener valueListener;
    Unbinder unbinder;
    /**
     * Copied into tv_title only when init runs, so a setTitle call after the dialog is shown does
     * not change the text.
     */
    String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parameters come in temperature-then-time order. They are kept in the arguments Bundle rather
     * than in fields so that onCreate can read them back when the fragment is recreated.
     */
    public static PhySettingDialog newInstance(int phyTemp, int phyTime) {
        PhySettingDialog dialog = new PhySettingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_PhyTemp, phyTemp);
        args.putInt(ARG_PARAM_PhyTime, phyTime);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phyTime = getArguments().getInt(ARG_PARAM_PhyTime);
            phyTemp = getArguments().getInt(ARG_PARAM_PhyTemp);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phy_setting, null);
        // Binding here, on the inflated view, fills the view and array fields before onCreateView
        // calls init, which depends on them.
        unbinder = ButterKnife.bind(this, dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog; only the two buttons dismiss it.
        setCancelable(false);
        dialog.setContentView(dialogView);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_460);
        // The width is the screen width less a margin; for example, a 1080 px screen with dp_18
        // resolving to 54 px gives a dialog 1026 px wide, while the height is fixed by dp_460.
        int width = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_18);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM;
        // This is a fraction of the container height; for example, 0.02 of a 2000 px tall window
        // leaves about 40 px below the bottom-anchored dialog.
        lp.verticalMargin = 0.02f;
        lp.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs here rather than in onCreateDialog, after the views are bound, and the dialog
        // keeps the content view set in onCreateDialog.
        init();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void init() {
        tv_title.setText(title);
        initWheelView(wv_temp, Arrays.asList(tempArray), phyTemp, "℃");
        initWheelView(wv_time, Arrays.asList(timeArray), phyTime, getString(R.string.time_minutetips));
    }


    void returnValue() {
        if (valueListener == null) {
            return;
        }
        // positionTime is read from the temperature wheel and positionHour from the time wheel;
        // only these indexes reach the listener, so the caller maps them back through the same
        // arrays.
        int positionTime = wv_temp.getSelectedItemPosition();
        int positionHour = wv_time.getSelectedItemPosition();
        String time = tempArray[positionTime];
        String hour = timeArray[positionHour];
        valueListener.settingValueCallBack(positionTime, positionHour);
    }

    @OnClick({R.id.time_ok, R.id.time_cancel})
    public void onViewClick(View v) {
        // The time_ok case has no break, so after returnValue it falls through into dismiss and
        // shares the cancel path.
        switch (v.getId()) {
            case R.id.time_ok:
                returnValue();
            case R.id.time_cancel:
                dismiss();
                break;
        }
    }

    public SettingValueListener getValueListener() {
        return valueListener;
    }

    public void setValueListener(SettingValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * selectedItemPos is an index into dataList, and labelStr is the text drawn beside the wheel,
     * ℃ for temperature or the time string.
     */
    void initWheelView(WheelView wheelView, List dataList, int selectedItemPos, String labelStr) {
        wheelView.setData(dataList);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setSelectedItemPosition(selectedItemPos);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(labelStr);
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset mean a repeated onDestroyView does not call unbind a second
        // time, which would throw.
        if (unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }
}
