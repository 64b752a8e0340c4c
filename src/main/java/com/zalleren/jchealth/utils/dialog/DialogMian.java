/*
 * Static helpers that build and show the app's full-screen dialogs: heart-rate and temperature
 * alerts, the find-phone alarm, a disconnect alert, exit and logout confirmations, profile
 * editors, and a prompt that opens notification or location settings. Every dialog is built the
 * same way: create it with the fullscreen_dialog style, show it, inflate and set a layout, make it
 * cancelable, theme its window through StatusBarUtil, then wire click listeners. Three static
 * fields hold the alert, find-phone and disconnect dialogs so that only one of each is open at a
 * time. The other dialogs are created fresh on every call and report back by writing a TextView,
 * updating the stored UserInfo, or calling a DialogListener.
 */
package com.zalleren.jchealth.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeim.DemoHelper;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.public_activity.LoginActivity;
import com.zalleren.jchealth.public_dialog.MyProgressDialog;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.ImgUtil;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DialogMian {
    /**
     * Single-instance slots for the warning, find-phone and disconnect dialogs. Each is non-null
     * only while its dialog is open, which is how the show methods skip a second copy. The dismiss
     * listeners, GetBleErrorFindphone and GetBleErrorConted set them back to null. Being static,
     * they outlive any one activity.
     */
    protected static Dialog dialog, dialogWARING, dialogble;
    /**
     * Time in milliseconds of the last alert that isFastShow let through. It starts at 0, so the
     * first call is always allowed.
     */
    private static long lastClickTime;
    /**
     * Vibration timing for the disconnect alert. Vibrator.vibrate reads it as alternating off/on
     * durations in milliseconds, starting with an off delay: no delay, then three 1000 ms buzzes
     * with 1000 ms gaps, about six seconds in all.
     */
    private static final long[] pattern = {
            0,   // OFF时长
            1000,// ON时长
            1000,// OFF
            1000,// ON
            1000,// OFF
            1000,// ON
            1000 // OFF
    };

    /**
     * 警告
     * 0：心率
     * 1：体温
     */
    public static void HeartRate_and_TemperatureWarning(Activity context, int type) {
        // One rate limit is shared by both warning types. Once an alert has passed, any heart-rate
        // or temperature call within the next 60 seconds returns here, even if the earlier dialog
        // was already closed. The check runs before the destroyed and null tests, so a call that
        // passes it uses up the window even when no dialog ends up shown.
        if (isFastShow()) {
            return;
        }
        // A destroyed activity can't host a window, so nothing is shown then. An existing
        // dialogWARING also blocks a second one.
        if (!context.isDestroyed())
            if (dialogWARING == null) {
                dialogWARING = new Dialog(context, R.style.fullscreen_dialog);
                dialogWARING.show();
                // Frees the slot however the dialog closes, including the back key and a touch
                // outside, so the next allowed warning can build a fresh dialog.
                dialogWARING.setOnDismissListener(dialog -> {
                    if (dialogWARING != null) {
                        dialogWARING = null;
                    }
                });
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_heartrate_or_temperature_warning, null);
                dialogWARING.setContentView(view);
                dialogWARING.setCancelable(true);
                dialogWARING.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogWARING.getWindow()), 0);
                // Both the full-screen container and the confirm button only dismiss; the warning
                // offers no other action.
                dialogWARING.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogWARING.dismiss());
                dialogWARING.findViewById(R.id.button_confim).setOnClickListener(v -> dialogWARING.dismiss());
                TextView bt_title = dialogWARING.findViewById(R.id.bt_title);
                AppCompatImageView not_find_img = dialogWARING.findViewById(R.id.not_find_img);
                // type 0 selects the heart-rate title and image. Any other value, not only 1,
                // falls to the temperature branch. Each branch sizes the image view from its own
                // pair of dimension resources before setting the picture.
                if (type == 0) {
                    bt_title.setText(context.getString(R.string.Heartratewarning));
                    ImageUtils.SettingImageViewHW(not_find_img, context.getResources().getDimensionPixelSize(R.dimen.dp_127), context.getResources().getDimensionPixelSize(R.dimen.dp_101));
                    not_find_img.setBackgroundResource(R.mipmap.heartrate_waring);
                } else {
                    bt_title.setText(context.getString(R.string.temperaturewarning));
                    ImageUtils.SettingImageViewHW(not_find_img, context.getResources().getDimensionPixelSize(R.dimen.dp_55), context.getResources().getDimensionPixelSize(R.dimen.dp_119));
                    not_find_img.setBackgroundResource(R.mipmap.temp_waring);
                }
            }
    }

    /**
     * Returns true when less than 60 000 ms have passed since the last accepted call, and updates
     * the stamp only when it returns false. Example: after a call accepted at 100 000, a call at
     * 130 000 sees 30 000 < 60 000 and is refused. A call at 170 000 sees 70 000, is accepted, and
     * becomes the new stamp. synchronized keeps the read, compare and write of lastClickTime
     * together across threads.
     */
    public static synchronized boolean isFastShow() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 60_000) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    /**
     * 查找手机对话框
     */
    public static void Findphone(Activity mcontext) {
        // Brings the app to the front first when it is not in the foreground, so the alarm dialog
        // can be seen.
        if (!Utils.isRunningForeground(mcontext)) {
            Utils.setTopApp(mcontext);
        }
        if (!mcontext.isDestroyed())
            if (dialog == null) {
                dialog = new Dialog(mcontext, R.style.fullscreen_dialog);
                dialog.show();

                // Plays the default ringtone sound on the music stream rather than the ring
                // stream, then raises the music stream to its maximum. currentVolume is read
                // before the change so the dismiss listener can put it back. For example, with a
                // maximum of 15 and a user level of 6, the alarm rings at 15 and the level returns
                // to 6 once the dialog is dismissed.
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                AudioManager audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Ringtone r = RingtoneManager.getRingtone(mcontext, notification);
                r.setStreamType(AudioManager.STREAM_MUSIC);
                r.setVolume(maxVolume);
                r.setLooping(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume
                        , AudioManager.FLAG_PLAY_SOUND);
                Vibrator oVibrator = (Vibrator) mcontext.getSystemService(Context.VIBRATOR_SERVICE);
                // Repeat index 0 loops the whole pattern (200 ms off, 300 ms on, 300 ms off) until
                // cancel() in the dismiss listener stops it.
                oVibrator.vibrate(new long[]{200, 300, 300,}, 0);
                r.play();
                // Every way of closing the alarm goes through here. It restores the saved music
                // volume, stops the looping ringtone and vibration, and clears the slot. Then it
                // writes the value from SingleDealData.getHome() to the device through BleManager.
                dialog.setOnDismissListener(dialog -> {
                    r.setVolume(currentVolume);
                    r.stop();
                    oVibrator.cancel();
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume
                            , AudioManager.FLAG_PLAY_SOUND);
                    if (DialogMian.dialog != null) {
                        DialogMian.dialog = null;
                    }
                    BleManager.getInstance().writeValue(SingleDealData.getHome());
                });
                View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_findphone, null);
                dialog.setContentView(view);
                // The back key and a touch outside also stop the alarm, since both dismiss and so
                // reach the listener above.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialog.getWindow()), 0);
                dialog.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialog.dismiss());
                dialog.findViewById(R.id.button_confim).setOnClickListener(v -> dialog.dismiss());
            }
    }

    public static void GetBleErrorFindphone() {
        // Closes the find-phone alarm from outside the dialog. dismiss() still fires its listener,
        // so the volume is restored, sound and vibration stop, and the getHome value is written.
        // The field is also nulled here directly, so a following Findphone call can create a new
        // dialog. With nothing open this does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void GetBleErrorConted() {
        // Same for the disconnect dialog: dismissing runs its listener, which cancels the
        // vibration, and the field is nulled at once. It does nothing when no disconnect dialog is
        // open.
        if (dialogble != null) {
            dialogble.dismiss();
            dialogble = null;
        }
    }

    /**
     * 断开连接对话框
     */
    public static void BleErrorConted(Activity mcontext) {
        // Like Findphone, moves the app to the front first so the alert is seen.
        if (!Utils.isRunningForeground(mcontext)) {
            Utils.setTopApp(mcontext);
        }
        if (!mcontext.isDestroyed())
            if (dialogble == null) {
                dialogble = new Dialog(mcontext, R.style.fullscreen_dialog);
                dialogble.show();
                Vibrator oVibrator = (Vibrator) mcontext.getSystemService(Context.VIBRATOR_SERVICE);
                // Plays the fixed pattern once (repeat -1) and no sound. The dismiss listener
                // still cancels it in case the dialog is closed before the six seconds are over.
                oVibrator.vibrate(pattern, -1);
                dialogble.setOnDismissListener(dialog -> {
                    oVibrator.cancel();
                    if (DialogMian.dialogble != null) {
                        DialogMian.dialogble = null;
                    }
                });
                View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_ble_errorconted, null);
                dialogble.setContentView(view);
                dialogble.setCancelable(true);
                dialogble.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogble.getWindow()), 0);
                dialogble.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogble.dismiss());
                dialogble.findViewById(R.id.button_confim).setOnClickListener(v -> dialogble.dismiss());
            }
    }

    /**
     * 退出运动对话框
     */

    public static void ExitSport(Activity context, DialogListener dialogListener) {
        // Creates a new dialog on each call. The caller learns the choice only through
        // dialogListener, which may be null.
        MyProgressDialog dialogbt = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            if (!dialogbt.isShowing()) {
                dialogbt.show();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_sport, null);
                dialogbt.setContentView(view);
                // The back key dismisses without calling either listener method, since no cancel
                // or dismiss listener is set on this dialog.
                dialogbt.setCancelable(true);
                dialogbt.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogbt.getWindow()), 1);
                //click area other than dialog to back
                dialogbt.findViewById(R.id.llrestore_mian).setOnClickListener(v -> {
                    // Tapping the full-screen area counts as cancel, the same as the cancel
                    // button. Each path dismisses before calling back, so the listener runs with
                    // the dialog already closed.
                    dialogbt.dismiss();
                    if (dialogListener != null) {
                        dialogListener.cancel();
                    }
                });
                //取消
                dialogbt.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                    dialogbt.dismiss();
                    if (dialogListener != null) {
                        dialogListener.cancel();

                    }
                });
                //确定
                dialogbt.findViewById(R.id.button_confim).setOnClickListener(v -> {
                    // Only this button leads to ok().
                    dialogbt.dismiss();
                    if (dialogListener != null) {
                        dialogListener.ok();
                    }
                });
            }
        }
    }

    /**
     * 设置名字对话框
     */
    public static void setName(Activity context, TextView textView) {
        // Edits the current user's name. The field is prefilled from the stored UserInfo. On
        // confirm the new name is shown in textView, saved, announced on EventBus, and followed by
        // Utils.saveZallelinInfo.
        Dialog dialogbt = new Dialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            if (!dialogbt.isShowing()) {
                dialogbt.show();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
                dialogbt.setContentView(view);
                dialogbt.setCancelable(true);
                dialogbt.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogbt.getWindow()), 0);
                EditTextWithDelete et_login_email = dialogbt.findViewById(R.id.et_login_phonenumber);
                // Spaces are blocked, and the length is capped at 6 characters when
                // Utils.isZh(context) is true, otherwise at 12.
                Utils.setEditTextInhibitInputSpace(et_login_email);
                if (Utils.isZh(context)) {
                    et_login_email.setMaxLength(et_login_email, 6);
                } else {
                    et_login_email.setMaxLength(et_login_email, 12);
                }
                // A null or empty stored name becomes an empty field. The user is looked up by
                // NetWorkUtil.getUserId() twice, once for the test and once for the value.
                et_login_email.setText(TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName()) ? "" : UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
                //点击对话框以外的区域返回
                dialogbt.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogbt.dismiss());
                //确定
                dialogbt.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                    dialogbt.dismiss();
                    Utils.showKeyboard(context, et_login_email);
                    if (!TextUtils.isEmpty(Objects.requireNonNull(et_login_email.getText()).toString())) {
                        textView.setText(et_login_email.getText().toString());
                        // Reloads the user at click time, sets and persists the name, and posts
                        // EventBusCode.updta_user to subscribers before Utils.saveZallelinInfo
                        // runs.
                        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                        userInfo.setName(et_login_email.getText().toString());
                        UserInfoDaoManager.updateUser(userInfo);
                        EventBus.getDefault().post(new EventMsg(EventBusCode.updta_user));
                        Utils.saveZallelinInfo();
                    }

                });
            }
        }
    }

    /**
     * 设置名字对话框HX page
     */
    public static void setNameHX(Activity context, TextView textViewBluetoothcardName) {
        // Same rename dialog as setName, but nothing is prefilled or stored. The entered text only
        // goes into the given TextView.
        Dialog dialogbt = new Dialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            if (!dialogbt.isShowing()) {
                dialogbt.show();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
                dialogbt.setContentView(view);
                dialogbt.setCancelable(true);
                dialogbt.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogbt.getWindow()), 0);
                EditTextWithDelete et_phonenumber = dialogbt.findViewById(R.id.et_login_phonenumber);
                Utils.setEditTextInhibitInputSpace(et_phonenumber);
                if (Utils.isZh(context)) {
                    et_phonenumber.setMaxLength(et_phonenumber, 6);
                } else {
                    et_phonenumber.setMaxLength(et_phonenumber, 12);
                }
                //点击对话框以外的区域返回
                dialogbt.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogbt.dismiss());
                //确定
                dialogbt.findViewById(R.id.button_cancel).setOnClickListener(v -> {

                    dialogbt.dismiss();
                    Utils.showKeyboard(context, et_phonenumber);
                    // Empty input leaves the TextView as it was.
                    if (!TextUtils.isEmpty(Objects.requireNonNull(et_phonenumber.getText()).toString())) {
                        textViewBluetoothcardName.setText(et_phonenumber.getText().toString());
                    }

                });
            }
        }
    }
    /**
     * 设置短号对话框
     */
    public static void setDuanhao(Activity context, TextView textViewBluetoothcardName) {
        // Short-number variant with its own layout. Spaces are blocked and up to 11 characters are
        // allowed whatever the language. As with setNameHX, a non-empty entry is only written to
        // the TextView.
        Dialog dialogbt = new Dialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            if (!dialogbt.isShowing()) {
                dialogbt.show();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_dunhao, null);
                dialogbt.setContentView(view);
                dialogbt.setCancelable(true);
                dialogbt.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogbt.getWindow()), 0);
                EditTextWithDelete et_phonenumber = dialogbt.findViewById(R.id.et_login_phonenumber);
                Utils.setEditTextInhibitInputSpace(et_phonenumber);
                 et_phonenumber.setMaxLength(et_phonenumber, 11);

                //点击对话框以外的区域返回
                dialogbt.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogbt.dismiss());
                //确定
                dialogbt.findViewById(R.id.button_cancel).setOnClickListener(v -> {

                    dialogbt.dismiss();
                    Utils.showKeyboard(context, et_phonenumber);
                    if (!TextUtils.isEmpty(Objects.requireNonNull(et_phonenumber.getText()).toString())) {
                        textViewBluetoothcardName.setText(et_phonenumber.getText().toString());
                    }

                });
            }
        }
    }
    /**
     * 退出dialog
     */
    public static void Exit(BaseActivity context) {
        // Logout confirmation. Confirming with no network only shows a toast. Otherwise DemoHelper
        // logs out, and on success Exitlogin tears down the local session.
        Dialog dialogTishi = new Dialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            if (!dialogTishi.isShowing()) {
                dialogTishi.show();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
                dialogTishi.setContentView(view);
                dialogTishi.setCancelable(true);
                dialogTishi.setCanceledOnTouchOutside(true);
                StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogTishi.getWindow()), 0);
                //点击对话框以外的区域返回
                dialogTishi.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogTishi.dismiss());
                //取消退出
                dialogTishi.findViewById(R.id.button_cancel).setOnClickListener(v -> dialogTishi.dismiss());
                // Android's setOnClickListener marks a view clickable even with a null listener.
                // Taps on it are therefore consumed here instead of reaching any enclosing
                // clickable view.
                dialogTishi.findViewById(R.id.title_rt).setOnClickListener(null);
                //确定退出
                dialogTishi.findViewById(R.id.button_confim).setOnClickListener(v -> {
                    dialogTishi.dismiss();
                    // The network check comes first because logout goes through DemoHelper. With
                    // no network the dialog is already closed and nothing else happens.
                    if (!NetWorkUtil.checkNetWork(context)) {
                        context.showToast(context.getString(R.string.Network_not_availa));
                    } else {
                        // The callback results are moved onto the UI thread with runOnUiThread
                        // before they touch the activity or show a toast, because Exitlogin
                        // finishes and starts activities.
                        DemoHelper.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                context.runOnUiThread(() -> {
                                    Exitlogin(context);
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                // On failure the message from the callback is shown and Exitlogin
                                // is not called, so the local login state is kept.
                                context.runOnUiThread(() -> {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Ends the session locally, in this order: finish this activity, call finishOtherActivities,
     * clear the logged-in flag in shared preferences, disconnect the BLE device, and open
     * LoginActivity. startActivity still works after finish() because the activity object stays
     * usable until it is destroyed.
     */
    public static void Exitlogin(BaseActivity context) {
        context.finish();
        context.finishOtherActivities();
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", false);
        // The disconnect is attempted only while BleManager.isBleEnable() is true.
        if (BleManager.getInstance().isBleEnable()) {
            BleManager.getInstance().disConnectedDevice();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置用户头像
     *
     */
    public static void UserIoc(Activity mcontext) {
        // Avatar chooser. Each choice closes the dialog first and then hands off to ImgUtil to
        // open the album or the camera from mcontext. Cancel and the outer area only close it.
        MyProgressDialog dialogalog = new MyProgressDialog(mcontext, R.style.fullscreen_dialog);
        if (!mcontext.isDestroyed()) {
            dialogalog.show();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_userioc, null);
            dialogalog.setContentView(view);
            dialogalog.setCancelable(true);
            dialogalog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogalog.getWindow()), 1);
            dialogalog.findViewById(R.id.time_rtmian).setOnClickListener(v -> dialogalog.dismiss());
            dialogalog.findViewById(R.id.cancle).setOnClickListener(v -> dialogalog.dismiss());
            dialogalog.findViewById(R.id.chose_pic).setOnClickListener(v -> {
                dialogalog.dismiss();
                ImgUtil.openAlbum(mcontext);
            });
            dialogalog.findViewById(R.id.take_pic).setOnClickListener(v -> {
                dialogalog.dismiss();
                ImgUtil.openCamera(mcontext);

            });
        }
    }

    /**
     * 设置性别、身高、体重
     *
     */
    public static void SetSex_height_withHX(BaseActivity mcontext, List<String> data, TextView textView, int type) {
        // Picker for sex (type 0), height (1) or weight (2) that only updates the given TextView;
        // nothing is saved. The caller supplies the wheel items in data, and this method
        // preselects no item. Any other type leaves the title and unit unset and turns confirm
        // into a plain dismiss.
        Dialog dialogalog = new Dialog(mcontext, R.style.fullscreen_dialog);
        if (!mcontext.isDestroyed()) {
            dialogalog.show();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_sex, null);
            dialogalog.setContentView(view);
            dialogalog.setCancelable(true);
            dialogalog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogalog.getWindow()), 1);
            switch (type) {
                case 0:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.sex));
                    break;
                case 1:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.height));

                    break;
                case 2:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.weight));

                    break;
            }

            WheelView wheel_hour = dialogalog.findViewById(R.id.minute_PickerScrollView);
            // The selected position read on confirm indexes into this same caller list.
            wheel_hour.setData(data);
            wheel_hour.setDrawSelectedRect(true);
            // Two visible rows for the sex list, five for the numeric lists.
            wheel_hour.setVisibleItems(type == 0 ? 2 : 5);
            wheel_hour.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            wheel_hour.setSoundEffect(true);
            wheel_hour.setHavalebel(true);
            wheel_hour.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            // Unit label beside the wheel: none for sex, the cm or kg string otherwise. The same
            // string is appended to the text on confirm.
            switch (type) {
                case 0:
                    wheel_hour.Setlebel("");
                    break;
                case 1:
                    wheel_hour.Setlebel(mcontext.getString(R.string.cm));
                    break;
                case 2:
                    wheel_hour.Setlebel(mcontext.getString(R.string.kg));
                    break;
            }
            wheel_hour.setSoundEffectResource(R.raw.snap_finger);
            wheel_hour.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));

            dialogalog.findViewById(R.id.time_cancel).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_rtmian).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_ok).setOnClickListener(v -> {
                dialogalog.dismiss();
                // Stops any scroll still in progress before reading the selection, so the chosen
                // index matches where the wheel comes to rest.
                wheel_hour.abortFinishScroll();
                switch (type) {
                    case 0:
                        // Shows the raw item for sex, or the item plus its unit. For example, item
                        // "170" with type 1 shows "170" followed by the cm string.
                        textView.setText(data.get(wheel_hour.getSelectedItemPosition()));
                        break;
                    case 1:
                        textView.setText(data.get(wheel_hour.getSelectedItemPosition()) + mcontext.getString(R.string.cm));
                        break;
                    case 2:
                        textView.setText(data.get(wheel_hour.getSelectedItemPosition()) + mcontext.getString(R.string.kg));
                        break;

                }

            });
        }
    }

    /**
     * 设置性别、身高、体重
     *
     */
    public static void SetSex_height_with(BaseActivity mcontext, List<String> dataSex, TextView textView, int type) {
        // Same picker as SetSex_height_withHX, but it preselects the stored value. On confirm it
        // writes the choice into the current UserInfo and saves it before updating the TextView.
        Dialog dialogalog = new Dialog(mcontext, R.style.fullscreen_dialog);
        if (!mcontext.isDestroyed()) {
            dialogalog.show();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_sex, null);
            // Loaded once when the dialog opens. The confirm handler changes and saves this same
            // object.
            UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
            dialogalog.setContentView(view);
            dialogalog.setCancelable(true);
            dialogalog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogalog.getWindow()), 1);
            switch (type) {
                case 0:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.sex));
                    break;
                case 1:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.height));

                    break;
                case 2:
                    ((TextView) dialogalog.findViewById(R.id.time_warning_title)).setText(mcontext.getString(R.string.weight));

                    break;
            }

            WheelView wheel_hour = dialogalog.findViewById(R.id.minute_PickerScrollView);
            wheel_hour.setData(dataSex);
            wheel_hour.setDrawSelectedRect(true);
            wheel_hour.setVisibleItems(type == 0 ? 2 : 5);
            wheel_hour.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            wheel_hour.setSoundEffect(true);
            wheel_hour.setHavalebel(true);
            wheel_hour.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            switch (type) {
                case 0:
                    // The stored gender is used directly as the wheel index, so gender values must
                    // line up with the order of dataSex (0 is the first entry).
                    wheel_hour.setSelectedItemPosition(userInfo.getGender());
                    wheel_hour.Setlebel("");
                    break;
                case 1:
                    wheel_hour.Setlebel(mcontext.getString(R.string.cm));
                    // Height and weight are turned into a position by DateUtils.getStingIndex,
                    // which looks up the stored number in the wheel data.
                    wheel_hour.setSelectedItemPosition(DateUtils.getStingIndex(wheel_hour.getData(), userInfo.getHeight()));
                    break;
                case 2:
                    wheel_hour.setSelectedItemPosition(DateUtils.getStingIndex(wheel_hour.getData(), userInfo.getWeight()));
                    wheel_hour.Setlebel(mcontext.getString(R.string.kg));
                    break;
            }
            wheel_hour.setSoundEffectResource(R.raw.snap_finger);
            wheel_hour.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));

            dialogalog.findViewById(R.id.time_cancel).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_rtmian).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_ok).setOnClickListener(v -> {
                dialogalog.dismiss();
                wheel_hour.abortFinishScroll();
                switch (type) {
                    case 0:
                        // For sex the index itself is stored, matching how it was preselected.
                        userInfo.setGender(wheel_hour.getSelectedItemPosition());
                        UserInfoDaoManager.updateUser(userInfo);
                        textView.setText(dataSex.get(wheel_hour.getSelectedItemPosition()));
                        break;
                    case 1:
                        // Height and weight are parsed back from the selected string, so these
                        // lists must hold plain integers. With items "150" to "200" and index 20
                        // selected, height becomes 170 and the text reads "170" plus the cm
                        // string. A non-numeric item throws NumberFormatException here, after the
                        // dialog is already gone.
                        userInfo.setHeight(Integer.parseInt(dataSex.get(wheel_hour.getSelectedItemPosition())));
                        UserInfoDaoManager.updateUser(userInfo);
                        textView.setText(dataSex.get(wheel_hour.getSelectedItemPosition()) + mcontext.getString(R.string.cm));
                        break;
                    case 2:
                        userInfo.setWeight(Integer.parseInt(dataSex.get(wheel_hour.getSelectedItemPosition())));
                        UserInfoDaoManager.updateUser(userInfo);
                        textView.setText(dataSex.get(wheel_hour.getSelectedItemPosition()) + mcontext.getString(R.string.kg));
                        break;

                }

            });
        }
    }

    /**
     * 设置年月日的生日
     *
     *
     */
    public static void Setbirthday(BaseActivity mcontext, List<String> data_year, List<String> data_month, List<String> data_day, TextView textView) {
        // Three-wheel birthday editor for the current user. The wheels start at the stored
        // birthday, and the year and month listeners keep the month and day lists from passing
        // today in the last year. Confirm saves the birthday and an age, then shows the date in
        // textView.
        MyProgressDialog dialogalog = new MyProgressDialog(mcontext, R.style.fullscreen_dialog);
        if (!mcontext.isDestroyed()) {
            dialogalog.show();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_birthday, null);
            UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
            // The stored birthday must split on '-' into at least three numeric parts, year first.
            // Fewer parts, or parts that are not numbers, throw below when the wheels are
            // positioned.
            String[] split = userInfo.getBirthday().split("-");
            dialogalog.setContentView(view);
            dialogalog.setCancelable(true);
            dialogalog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogalog.getWindow()), 1);
            WheelView year = dialogalog.findViewById(R.id.year);
            WheelView month = dialogalog.findViewById(R.id.month);
            WheelView day_time = dialogalog.findViewById(R.id.day);
            year.setData(data_year);
            year.setDrawSelectedRect(true);
            year.setVisibleItems(5);
            year.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            year.setSoundEffect(true);
            year.setHavalebel(true);
            year.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            year.setSelectedItemPosition(DateUtils.getStingIndex(year.getData(), Integer.parseInt(split[0])));
            year.Setlebel(mcontext.getString(R.string.year_tips));
            year.setSoundEffectResource(R.raw.snap_finger);
            year.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            // Attached after the year wheel was positioned, so that first positioning does not
            // trigger it. From then on it re-filters the month and day wheels whenever a year is
            // picked.
            year.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelItemChanged(int position, int itemIndex) {

                }

                @Override
                public void onWheelScroll(int scrollOffsetY) {

                }

                @Override
                public void onWheelSelected(int position) {
                    year.abortFinishScroll();
                    // The last entry of data_year is the one limited by the current date.
                    // Calendar.MONTH is zero-based, so MONTH + 1 is the current month number.
                    // MONTH + 2 is passed to DialogUtils.getListData as the upper argument, one
                    // past it, the same way the day list passes a day count plus one. Any earlier
                    // year gets the full data_month.
                    if (year.getSelectedItemPosition() == data_year.size() - 1) {
                        month.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.MONTH) + 2));
                    } else {
                        month.setData(data_month);
                    }
                    // If the selected month is at or past the current month, the month wheel moves
                    // to the current month and the day list is cut off at today's date. Otherwise
                    // the day list covers the whole selected month through
                    // DateUtils.getCalendarAllday. Example: with current month number 4 and month
                    // value 7 selected in the last year, the wheel jumps to the index of 4 in
                    // data_month and the days end at today.
                    if (year.getSelectedItemPosition() == data_year.size() - 1 && Calendar.getInstance().get(Calendar.MONTH) + 1 <= Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) {
                        month.setSelectedItemPosition(DateUtils.getStingIndex(data_month, Calendar.getInstance().get(Calendar.MONTH) + 1), true);
                        day_time.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.DATE) + 1));
                    } else {
                        day_time.setData(DialogUtils.getListData(1, DateUtils.getCalendarAllday(Integer.parseInt(data_year.get(year.getSelectedItemPosition())), Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) + 1));
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            // The caller's lists are the opening month and day data, set before either wheel is
            // positioned.
            month.setData(data_month);
            day_time.setData(data_day);
            month.setDrawSelectedRect(true);
            month.setVisibleItems(5);
            month.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            month.setSoundEffect(true);
            month.setHavalebel(true);
            month.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            // Positioned on the stored month, and below on the stored day, by looking up the
            // numbers in the wheels' data with DateUtils.getStingIndex. Both happen before the
            // month listener exists, so neither triggers it.
            month.setSelectedItemPosition(DateUtils.getStingIndex(month.getData(), Integer.parseInt(split[1])));
            month.Setlebel(mcontext.getString(R.string.month_tips));
            month.setSoundEffectResource(R.raw.snap_finger);
            month.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            month.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelItemChanged(int position, int itemIndex) {

                }

                @Override
                public void onWheelScroll(int scrollOffsetY) {

                }

                @Override
                public void onWheelSelected(int position) {
                    // Runs the same today check as the year listener but leaves the month list
                    // alone. In the last year, a month at or after the current one is pulled back
                    // to the current month with days up to today. Any other choice gets that
                    // month's full day count.
                    if (year.getSelectedItemPosition() == data_year.size() - 1 && Calendar.getInstance().get(Calendar.MONTH) + 1 <= Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) {
                        month.setSelectedItemPosition(DateUtils.getStingIndex(data_month, Calendar.getInstance().get(Calendar.MONTH) + 1), true);
                        day_time.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.DATE) + 1));
                    } else {
                        day_time.setData(DialogUtils.getListData(1, DateUtils.getCalendarAllday(Integer.parseInt(data_year.get(year.getSelectedItemPosition())), Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) + 1));
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            day_time.setDrawSelectedRect(true);
            day_time.setVisibleItems(5);
            day_time.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            day_time.setSoundEffect(true);
            day_time.setHavalebel(true);
            day_time.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            day_time.setSelectedItemPosition(DateUtils.getStingIndex(day_time.getData(), Integer.parseInt(split[2])));
            day_time.Setlebel(mcontext.getString(R.string.day_tips));
            day_time.setSoundEffectResource(R.raw.snap_finger);
            day_time.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));

            dialogalog.findViewById(R.id.time_cancel).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_rtmian).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_ok).setOnClickListener(v -> {
                // Only the day wheel has its scroll stopped before the three selections are read.
                day_time.abortFinishScroll();
                dialogalog.dismiss();
                // The birthday is joined from each wheel's current data, so it reflects any month
                // or day lists the listeners swapped in.
                String newbirthday = year.getData().get(year.getSelectedItemPosition()) + "-" + month.getData().get(month.getSelectedItemPosition()) + "-" + day_time.getData().get(day_time.getSelectedItemPosition());
                userInfo.setBirthday(newbirthday);
                // Age is the current year minus the selected year, without regard to month or day,
                // so a birthday later this year counts as already passed. The same UserInfo loaded
                // at open is updated and saved.
                int age = Integer.parseInt((String) year.getData().get(year.getSelectedItemPosition()));
                int newage = Calendar.getInstance().get(Calendar.YEAR) - age;
                userInfo.setAge(newage);
                UserInfoDaoManager.updateUser(userInfo);
                // The joined string is parsed with the pattern yyyy-MM-dd by
                // DateUtils.getDatefomat. Its result goes through Long.valueOf and then
                // DateUtils.getdayDate with the dates_day format to produce the text shown.
                textView.setText(DateUtils.getdayDate(Long.valueOf(DateUtils.getDatefomat(newbirthday, "yyyy-MM-dd")), mcontext.getString(R.string.dates_day)));
            });
        }
    }

    /**
     * 设置年月日的生日HX page
     *
     *
     */
    public static void SetbirthdayHX(BaseActivity mcontext, List<String> data_year, List<String> data_month, List<String> data_day, TextView textView) {
        // Same birthday wheels as Setbirthday but without the stored user. No wheel is positioned
        // from a saved date, nothing is saved, and confirm only writes the formatted date into
        // textView.
        MyProgressDialog dialogalog = new MyProgressDialog(mcontext, R.style.fullscreen_dialog);
        if (!mcontext.isDestroyed()) {
            dialogalog.show();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_birthday, null);
            dialogalog.setContentView(view);
            dialogalog.setCancelable(true);
            dialogalog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(mcontext, Objects.requireNonNull(dialogalog.getWindow()), 1);
            WheelView year = dialogalog.findViewById(R.id.year);
            WheelView month = dialogalog.findViewById(R.id.month);
            WheelView day_time = dialogalog.findViewById(R.id.day);
            year.setData(data_year);
            year.setDrawSelectedRect(true);
            year.setVisibleItems(5);
            year.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            year.setSoundEffect(true);
            year.setHavalebel(true);
            year.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            year.Setlebel(mcontext.getString(R.string.year_tips));
            year.setSoundEffectResource(R.raw.snap_finger);
            year.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            // Same year rule as Setbirthday: for the last entry of data_year, the month and day
            // lists stop at the current month and date.
            year.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelItemChanged(int position, int itemIndex) {

                }

                @Override
                public void onWheelScroll(int scrollOffsetY) {

                }

                @Override
                public void onWheelSelected(int position) {
                    year.abortFinishScroll();
                    if (year.getSelectedItemPosition() == data_year.size() - 1) {
                        month.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.MONTH) + 2));
                    } else {
                        month.setData(data_month);
                    }
                    if (year.getSelectedItemPosition() == data_year.size() - 1 && Calendar.getInstance().get(Calendar.MONTH) + 1 <= Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) {
                        month.setSelectedItemPosition(DateUtils.getStingIndex(data_month, Calendar.getInstance().get(Calendar.MONTH) + 1), true);
                        day_time.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.DATE) + 1));
                    } else {
                        day_time.setData(DialogUtils.getListData(1, DateUtils.getCalendarAllday(Integer.parseInt(data_year.get(year.getSelectedItemPosition())), Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) + 1));
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            month.setData(data_month);
            day_time.setData(data_day);
            month.setDrawSelectedRect(true);
            month.setVisibleItems(5);
            month.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            month.setSoundEffect(true);
            month.setHavalebel(true);
            month.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            month.Setlebel(mcontext.getString(R.string.month_tips));
            month.setSoundEffectResource(R.raw.snap_finger);
            month.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
            month.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelItemChanged(int position, int itemIndex) {

                }

                @Override
                public void onWheelScroll(int scrollOffsetY) {

                }

                @Override
                public void onWheelSelected(int position) {
                    // Same month rule as Setbirthday.
                    if (year.getSelectedItemPosition() == data_year.size() - 1 && Calendar.getInstance().get(Calendar.MONTH) + 1 <= Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) {
                        month.setSelectedItemPosition(DateUtils.getStingIndex(data_month, Calendar.getInstance().get(Calendar.MONTH) + 1), true);
                        day_time.setData(DialogUtils.getListData(1, Calendar.getInstance().get(Calendar.DATE) + 1));
                    } else {
                        day_time.setData(DialogUtils.getListData(1, DateUtils.getCalendarAllday(Integer.parseInt(data_year.get(year.getSelectedItemPosition())), Integer.parseInt(data_month.get(month.getSelectedItemPosition()))) + 1));
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
            day_time.setDrawSelectedRect(true);
            day_time.setVisibleItems(5);
            day_time.setLineSpacing(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_30));// 条目间距
            day_time.setSoundEffect(true);
            day_time.setHavalebel(true);
            day_time.setLebeltextsize(mcontext.getResources().getDimensionPixelSize(R.dimen.sp_12));
            day_time.Setlebel(mcontext.getString(R.string.day_tips));
            day_time.setSoundEffectResource(R.raw.snap_finger);
            day_time.setDividerHeight(mcontext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));

            dialogalog.findViewById(R.id.time_cancel).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_rtmian).setOnClickListener(v -> {

                dialogalog.dismiss();
            });
            dialogalog.findViewById(R.id.time_ok).setOnClickListener(v -> {
                // Reads the three selections after stopping the day wheel and builds the date
                // string that is formatted into textView.
                day_time.abortFinishScroll();
                dialogalog.dismiss();
                String newbirthday = year.getData().get(year.getSelectedItemPosition()) + "-" + month.getData().get(month.getSelectedItemPosition()) + "-" + day_time.getData().get(day_time.getSelectedItemPosition());

                int age = Integer.parseInt((String) year.getData().get(year.getSelectedItemPosition()));
                int newage = Calendar.getInstance().get(Calendar.YEAR) - age;
                textView.setText(DateUtils.getdayDate(Long.valueOf(DateUtils.getDatefomat(newbirthday, "yyyy-MM-dd")), mcontext.getString(R.string.dates_day)));
            });
        }
    }

    /**
     * Callback for ExitSport: ok() for confirm, and cancel() for the cancel button or the outer
     * area. Each is called after the dialog is dismissed.
     */
    public interface DialogListener {
        void ok();

        void cancel();
    }

    /**
     * 展示一个提示通知设置的对话框
     */
    public static void showNotificationDialog(Activity context, int exit) {
        // Reuses the exit layout with a new title, text and button labels. exit picks the target
        // on confirm: 0 goes to Utils.GoOpenNotifiction, and any other value opens the system
        // location source settings.
        Dialog dialogbt = new Dialog(context, R.style.fullscreen_dialog);
        if (!context.isDestroyed()) {
            dialogbt.show();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
            dialogbt.setContentView(view);
            dialogbt.setCancelable(true);
            dialogbt.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogbt.getWindow()), 0);
            ((TextView) dialogbt.findViewById(R.id.bt_title)).setText(context.getString(R.string.enable_notify_title));
            ((TextView) dialogbt.findViewById(R.id.tv_content)).setText(context.getString(R.string.enable_notifcation_tips));
            ((TextView) dialogbt.findViewById(R.id.button_cancel)).setText(context.getString(R.string.cancel));
            ((TextView) dialogbt.findViewById(R.id.button_confim)).setText(context.getString(R.string.ok));
            //点击对话框以外的区域返回
            dialogbt.findViewById(R.id.llrestore_mian).setOnClickListener(v -> dialogbt.dismiss());
            //取消
            dialogbt.findViewById(R.id.button_cancel).setOnClickListener(v -> dialogbt.dismiss());
            //确定，打开通知或定位设置
            dialogbt.findViewById(R.id.button_confim).setOnClickListener(v -> {
                dialogbt.dismiss();
                if (exit == 0) {
                    Utils.GoOpenNotifiction(context);
                } else {

                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started for a result with request code 0, so any result comes back to this
                    // activity's onActivityResult under code 0.
                    context.startActivityForResult(intent, 0);
                }
            });
        }
    }
}
