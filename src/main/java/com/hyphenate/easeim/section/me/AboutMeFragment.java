/*
 * Backs the "me" screen, where each row click either opens another activity or shows one of three
 * full-screen dialogs. ButterKnife attaches the click listeners in initArgument and removes them
 * in onDestroyView, so clicks reach onViewClicked only between those two calls. Each dialog is
 * held in a static field shared by every instance of the fragment. Each show method checks its
 * field so it does not stack a second dialog while one with a live owner activity is still held.
 * The dialog's dismiss listener clears the field again.
 */
package com.hyphenate.easeim.section.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hyphenate.easeim.section.base.BaseInitFragment;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.More_Setting_2032Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.PersonalInformation_HXActivity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.Power_saving_period_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.WifiSetting_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.history.Sleep_hostory_Activity;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.history.Steps_hostory_Activity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.Objects;

public class AboutMeFragment extends BaseInitFragment {
    /**
     * Handle returned by ButterKnife.bind; it stays null until initArgument runs, which is why
     * onDestroyView checks it before unbinding.
     */
    Unbinder unbinder;
    /**
     * Static, so one reference is shared across fragment instances and outlives any single view;
     * it is non-null only from creation until its dismiss listener runs.
     */
    protected static Dialog RemoteShutdown;
    protected static Dialog UnbandDevices;
    protected static Dialog findPhone;
    @Override
    protected int getLayoutId() {

        // Layout whose views are bound in initArgument; it must contain every id named in the
        // @OnClick annotation, because the binding looks each one up as required.
        return R.layout.demo_fragment_about_me;
    }

    @Override
    protected void initArgument(View view, Bundle savedInstanceState) {
        super.initArgument(view,savedInstanceState);

        // Must run after the view exists: the binding looks up each listed row in this view and
        // attaches listeners that call onViewClicked.
        unbinder = ButterKnife.bind(this,view);

    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @OnClick({R.id.userinfo_rt, R.id.steps_rt, R.id.sleep_rt, R.id.alarm_clock_rt, R.id.contact_rt,R.id.call_records_rt, R.id.wifi_for_watches_rt,R.id.power_saving_period_rt,R.id.me_remote_shutdown_rt,R.id.findphone_rt,R.id.delete_watch_rt,R.id.watch_charges_rt,R.id.me_more_setting_rt})
    public void onViewClicked(View view) {
        // Drops the click whenever Utils.isFastClick returns true for this view id, before any
        // activity or dialog is started.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.userinfo_rt:
                Intent intent = new Intent(requireActivity(), PersonalInformation_HXActivity.class);
                // The extra key and the value 0 must match what PersonalInformation_HXActivity
                // reads; renaming the key on either side silently loses the value.
                intent.putExtra("zallelin_jchealthapp_new1TYPE",0);
                startActivity(intent);
                break;
            case R.id.steps_rt:
                startActivity(new Intent(requireActivity(), Steps_hostory_Activity.class));
                break;
            case R.id.sleep_rt:
                startActivity(new Intent(requireActivity(), Sleep_hostory_Activity.class));
                break;

            case R.id.power_saving_period_rt://省电模式
                startActivity(new Intent(requireActivity(), Power_saving_period_Activity.class));
                break;
            case  R.id.me_more_setting_rt://更多设置
                startActivity(new Intent(requireActivity(), More_Setting_2032Activity.class));
                break;

            case R.id.wifi_for_watches_rt:
                startActivity(new Intent(requireActivity(), WifiSetting_Activity.class));
                break;

            case R.id.me_remote_shutdown_rt:
                // requireActivity throws if the fragment is detached; clicks arrive only while the
                // view is bound, so an attached activity is expected here.
                RemoteShutdown(requireActivity());
                break;
            case R.id.delete_watch_rt://解绑设备
                UnbandDevices(requireActivity());
                break;
            case R.id.findphone_rt:
                findPhone(requireActivity());
                break;
        }
    }

    /**
     * Shows the remote-shutdown dialog. While a previous one is still referenced and its activity
     * is not destroyed, the call does nothing. Every button and the root view only dismiss it.
     */
    protected static void RemoteShutdown(Activity activity) {
        // Example: after a rotation the held dialog's owner is destroyed, so a new dialog is built
        // for the new activity, while a second tap on a dialog whose owner is alive leaves it as
        // is.
        if (RemoteShutdown == null || RemoteShutdown.getOwnerActivity() == null
                || RemoteShutdown.getOwnerActivity().isDestroyed()) {
            RemoteShutdown = new Dialog(activity, R.style.fullscreen_dialog);
            RemoteShutdown.setOwnerActivity(activity);
            // Clearing the field on dismiss lets the next call build a fresh dialog; without it
            // the guard above would keep seeing a live owner and never show the dialog again.
            RemoteShutdown.setOnDismissListener(di -> RemoteShutdown = null);
            // Skips showing a window for an activity that is already destroyed, which Android
            // rejects.
            if(!activity.isDestroyed()) {
                if (!RemoteShutdown.isShowing()) {
                    // show() runs before setContentView, so the content is placed into an already
                    // visible window; the buttons are looked up only after setContentView because
                    // findViewById searches that content.
                    RemoteShutdown.show();
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_remote_shutdown, null);
                    RemoteShutdown.setContentView(view);
                    RemoteShutdown.setCancelable(true);
                    RemoteShutdown.setCanceledOnTouchOutside(true);
                    // requireNonNull makes a missing window fail right here with a
                    // NullPointerException instead of inside the theming helper.
                    StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(RemoteShutdown.getWindow()), 0);

                    RemoteShutdown.findViewById(R.id.phone_mian).setOnClickListener(v -> {
                        RemoteShutdown.dismiss();
                    });
                    RemoteShutdown.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                        RemoteShutdown.dismiss();
                    });
                    RemoteShutdown.findViewById(R.id.button_confim).setOnClickListener(v -> {
                        RemoteShutdown.dismiss();
                    });
                }
            }
        }
    }

    /**
     * Same create-once-and-show pattern as RemoteShutdown, with the unbind layout and an extra
     * transfer_administrator view; every listener set here only dismisses the dialog, which clears
     * the field.
     */
    protected static void UnbandDevices(Activity activity) {
        if (UnbandDevices == null || UnbandDevices.getOwnerActivity() == null
                || UnbandDevices.getOwnerActivity().isDestroyed()) {
            UnbandDevices = new Dialog(activity, R.style.fullscreen_dialog);
            UnbandDevices.setOwnerActivity(activity);
            UnbandDevices.setOnDismissListener(di -> UnbandDevices = null);
            if(!activity.isDestroyed()) {
                if (!UnbandDevices.isShowing()) {
                    UnbandDevices.show();
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unband_devices, null);
                    UnbandDevices.setContentView(view);
                    UnbandDevices.setCancelable(true);
                    UnbandDevices.setCanceledOnTouchOutside(true);
                    StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(UnbandDevices.getWindow()), 0);

                    UnbandDevices.findViewById(R.id.phone_mian).setOnClickListener(v -> {
                        UnbandDevices.dismiss();
                    });
                    UnbandDevices.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                        UnbandDevices.dismiss();
                    });
                    UnbandDevices.findViewById(R.id.transfer_administrator).setOnClickListener(v -> {
                        UnbandDevices.dismiss();
                    });
                    UnbandDevices.findViewById(R.id.button_confim).setOnClickListener(v -> {
                        UnbandDevices.dismiss();
                    });

                }
            }
        }
    }
    /**
     * Same pattern again, but back presses and outside touches do not cancel this dialog, so the
     * cancel button is the only view in it that closes it.
     */
    protected static void findPhone(Activity activity) {
        if (findPhone == null || findPhone.getOwnerActivity() == null
                || findPhone.getOwnerActivity().isDestroyed()) {
            findPhone = new Dialog(activity, R.style.fullscreen_dialog);
            findPhone.setOwnerActivity(activity);
            findPhone.setOnDismissListener(di -> findPhone = null);
            if(!activity.isDestroyed()) {
                if (!findPhone.isShowing()) {
                    findPhone.show();
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_findphone_2032, null);
                    findPhone.setContentView(view);
                    findPhone.setCancelable(false);
                    findPhone.setCanceledOnTouchOutside(false);
                    ImageView jiantingImg = findPhone.findViewById(R.id.jiantingimg);
                    // Glide.with(activity) ties this image request to the owning activity's
                    // lifecycle rather than to the dialog.
                    Glide.with(activity).load(R.mipmap.findphone_2032).into(jiantingImg);
                    StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(findPhone.getWindow()), 0);

                    findPhone.findViewById(R.id.button_cancel).setOnClickListener(v -> {
                        findPhone.dismiss();
                    });
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ButterKnife listeners so the destroyed view no longer calls back into this
        // fragment; unbind throws if the same binding is released a second time.
        if (unbinder != null)
            unbinder.unbind();
    }

}
