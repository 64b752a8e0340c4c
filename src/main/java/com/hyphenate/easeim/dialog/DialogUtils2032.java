/*
 * Shows small modal dialogs over a given Activity: a dial prompt, a delete confirmation for a
 * saved address, a notice dialog and a review-wait dialog. Each method follows the same order:
 * create the dialog, skip everything if the activity is destroyed, then show it, inflate its
 * layout as the content view, set how it may be cancelled and theme its window through
 * StatusBarUtil. Most buttons only dismiss. The confirm buttons in the dial and delete dialogs act
 * on the input, and the review dialog can hand off to the dial dialog.
 */
package com.hyphenate.easeim.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils2032 {
    public static void ShowPhone(Activity mActivity, String msg){
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        // The dialog is only shown while the activity is alive, since showing a dialog on a
        // destroyed activity's window fails.
        if (!mActivity.isDestroyed()){
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_callphone, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // requireNonNull throws a NullPointerException here if the dialog has no window,
            // rather than passing null to the theming call.
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()),0);
            // phone and mes point at the same phone_msg view. A non-empty msg replaces the
            // layout's text, and the dial button reads whatever text ends up there.
            TextView phone =  dialog.findViewById(R.id.phone_msg);
            if(!TextUtils.isEmpty(msg)){
                TextView mes =  dialog.findViewById(R.id.phone_msg);
                mes.setText(msg);
            }
            // Tapping the root layout dismisses the dialog the same way a tap outside would.
            dialog.findViewById(R.id.phone_mian).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            dialog.findViewById(R.id.button_cancel).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            dialog.findViewById(R.id.button_confim).setOnClickListener((v) -> {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // If phone_msg shows 12345, the data is "tel:12345". ACTION_DIAL opens the dialer
                // with that number filled in and does not place the call.
                intent.setData(Uri.parse("tel:"+phone.getText()));
                mActivity.startActivity(intent);
            });
        }
    }

    public static void DeleteSefaArea(Activity mActivity, UserAddress eBike){
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        if (!mActivity.isDestroyed()){
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_safearea, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()),0);
            dialog.findViewById(R.id.llrestore_mian).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            dialog.findViewById(R.id.button_cancel).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            dialog.findViewById(R.id.button_confim).setOnClickListener((v) -> {
                dialog.dismiss();

                // The address is deleted first, then an update event is posted so subscribers can
                // refresh, then the calling activity is closed.
                UserAddressDaoManager.deleteByUid(eBike);
                EventBus.getDefault().post(new EventMsg(EventBusCode.updta_Aera));
                mActivity.finish();

            });
        }
    }

    public static void BandDialg(Activity mActivity){
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        if (!mActivity.isDestroyed()){
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_band, null);
            dialog.setContentView(view);
            // Back and outside taps are disabled, so the confirm button is the only way to close
            // this dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()),0);
            dialog.findViewById(R.id.button_confim).setOnClickListener((v) -> {
                dialog.dismiss();
            });
        }
    }

    public static void WaitingForReview(Activity mActivity,String msg){
        final Dialog dialog = new Dialog(mActivity, R.style.fullscreen_dialog);
        if (!mActivity.isDestroyed()){
            dialog.show();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_waiting_for_review, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            StatusBarUtil.setDialogTheme(mActivity, Objects.requireNonNull(dialog.getWindow()),0);
            dialog.findViewById(R.id.transfer_administrator).setOnClickListener((v) -> {
                dialog.dismiss();
                // This dialog is dismissed before the dial dialog opens, and msg is passed on as
                // the number to show and dial.
                ShowPhone(mActivity,msg);
            });
            dialog.findViewById(R.id.button_confim).setOnClickListener((v) -> {
                dialog.dismiss();
            });
        }
    }


}
