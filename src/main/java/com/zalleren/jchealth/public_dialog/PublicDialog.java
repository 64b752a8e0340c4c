package com.zalleren.jchealth.public_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.List;
import java.util.Objects;

/**
 * Dialogs the device screens share: a tip with confirm (and cancel), and a picker over a list.
 */
public class PublicDialog {
    public interface OnPicked {
        void picked(String value);
    }

    /**
     * Tells the user the new device has been bound.
     */
    public static void ShowBandok(Activity mActivity) {
        ShowTips(mActivity, mActivity.getString(R.string.views_bind_ok_tips), false, null);
    }

    /**
     * Shows msg; with cancel there is a cancel button too. Confirm closes the dialog, then runs
     * onOk if given. Nothing is shown on a destroyed activity.
     */
    public static Dialog ShowTips(Activity mActivity, String msg, boolean cancel, Runnable onOk) {
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        if (!mActivity.isDestroyed()) {
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_views_tips, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()), 0);
            ((TextView) dialog.findViewById(R.id.bt_title)).setText(R.string.views_tips);
            ((TextView) dialog.findViewById(R.id.tips_msg)).setText(msg);
            dialog.findViewById(R.id.button_cancel).setVisibility(cancel ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.button_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.button_confim).setOnClickListener(v -> {
                dialog.dismiss();
                if (onOk != null) {
                    onOk.run();
                }
            });
        }
        return dialog;
    }

    /**
     * A picker over data, starting at position; confirm passes the chosen entry to onPicked.
     */
    public static void ShowPicker(Activity mActivity, String title, List<String> data, int position, OnPicked onPicked) {
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        if (!mActivity.isDestroyed()) {
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_views_picker, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()), 0);
            ((TextView) dialog.findViewById(R.id.bt_title)).setText(title);
            NumberPicker picker = dialog.findViewById(R.id.picker);
            picker.setDisplayedValues(data.toArray(new String[0]));
            picker.setMinValue(0);
            picker.setMaxValue(data.size() - 1);
            picker.setValue(Math.max(0, position));
            dialog.findViewById(R.id.button_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.button_confim).setOnClickListener(v -> {
                dialog.dismiss();
                onPicked.picked(data.get(picker.getValue()));
            });
        }
    }
}
