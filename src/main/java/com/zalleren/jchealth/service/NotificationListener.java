/*
 * Forwards chat-app notifications to a connected wearable over BLE. Each posted notification is
 * matched by package name to a device type code and a settings index, and its title and text are
 * pulled from the notification extras or ticker text. sendNotify checks the per-app enable flag
 * stored for that index, encodes a SET_NOTIFIER command and writes it through the BleManager
 * singleton. The `time` field is the only state shared between calls: it records the last send,
 * and onNotificationPosted drops anything that arrives within 1000 ms of it.
 */
package com.zalleren.jchealth.service;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.model.publicmode.NotifyData;

public class NotificationListener extends NotificationListenerService {
	private final String spName = "zallelin_userinfo";
	private final String DEVICE_TYPE = "device_type";

	private static final String TAG = "NotificationListener";
    /**
     * Matched against the posting package in the switch below; as static final String literals
     * they are compile-time constants, which switch case labels require.
     */
    private static final String PackageName_Facebook="com.facebook.katana";
    private static final String PackageName_Facebook_orca="com.facebook.orca";
	private static final String PackageName_Twitter="com.twitter.android";
	private static final String PackageName_Line="jp.naver.line.android";
	private static final String PackageName_QQ="com.tencent.mobileqq";
    private static final String PackageName_Ins="com.instagram.android";
    private static final String PackageName_Vk="com.vkontakte.android";
    private static final String PackageName_WeChat="com.tencent.mm";
    private static final String PackageName_Tel="org.telegram.messenger";
    private static final String PackageName_WhatsApp="com.whatsapp";
    private static final String PackageName_Skype="com.skype.raider";
    private static final String PackageName_Email="com.google.android.gm";//gmail
	private String[] notifyArray;

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		String packgename = sbn.getPackageName();
        Notification notification = sbn.getNotification();
		notifyArray = getApplicationContext().getResources().getStringArray(R.array.notify_array_listener);
		// Notifications posted within 1000 ms of `time`, when the last one was sent to the device,
		// are ignored.
		if (System.currentTimeMillis()-time<1000){
			return;
		}
		// A fresh Notifier is built for every notification, so no title or text carries over from
		// an earlier one.
		Notifier notifier=new Notifier();

		ZallelinDevice device = MyApplication.getZallelinDevice();
		// With no current device the notifier type is left at whatever default Notifier has.
		if (device!=null){
			var notifierType=device.getNotifierType();
			notifier.setNotifierType(notifierType);
		}

			Bundle bundle = notification.extras;
			// Title and text extras are checked for null before toString, so a missing extra
			// yields a null String rather than an exception.
			String title = bundle.getCharSequence(Notification.EXTRA_TITLE) != null ? bundle.getCharSequence(Notification.EXTRA_TITLE).toString() : null;
			String content = bundle.getCharSequence(Notification.EXTRA_TEXT) != null ? bundle.getCharSequence(Notification.EXTRA_TEXT).toString() : null;
			// A missing ticker becomes an empty string, so tickerText is never
			// null below.
			String tickerText = notification.tickerText != null ? notification.tickerText.toString() : "";

			String info = "";
			String content_title = "";
			// notify_type -1 marks an unsupported package; notify_name is the index used to look
			// up the per-app NotifyData setting.
			int notify_type = -1;
			int notify_name=-1;

				switch (packgename)
                    {

                        case PackageName_Facebook:
							// tickerText is never null here, so String.valueOf just returns it
							// unchanged.
							info = String.valueOf(tickerText);
							notify_type = 3;
							notify_name=1;

							break;
                        case PackageName_Facebook_orca:
                            // Joins every inbox-style text line, then bigText, after the title and
                            // a colon; e.g. title "Ann", lines ["hi","there"] and no bigText give
                            // "Ann:hithere". Below KITKAT info stays "" but is still sent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            {
                                String title_ = title != null ? title : "";
                                CharSequence sequence[] = notification.extras.getCharSequenceArray("android.textLines");
                                String lastContent_ = notification.extras.getCharSequence("android.bigText") != null ? notification.extras.getCharSequence("android.bigText").toString() : null;

                                String msg = "";
                                // textLines is absent for single-message notifications, so the
                                // null check keeps msg as "" and only bigText is used.
                                if (sequence != null) {
                                    for (int j = 0; j < sequence.length; j++) {
                                        msg = msg + sequence[j].toString();
                                    }
                                }

                                if (!TextUtils.isEmpty(lastContent_)) {
                                    msg = msg + lastContent_;
                                }
                                info = title_ + ":" + msg;
                            }
                            notify_type = 3;
							notify_name=1;
                            break;
						case PackageName_Twitter:
							info = String.valueOf(tickerText);
							notify_type = 7;
							notify_name=2;

                            break;

                        case PackageName_Line:

                            // Prefers the notification text and falls back to the ticker when it
                            // is empty; the title is sent separately and can be null when the
                            // extra is missing.
                            if (TextUtils.isEmpty(content))
                            {
                                content = String.valueOf(tickerText);
                            }
                            info = content;
                            content_title = title;
                            notify_type = 6;
							notify_name=6;
                            break;
                        case PackageName_QQ:
                            content_title = title;
                            if (TextUtils.isEmpty(content))
                            {
                                content = String.valueOf(tickerText);
                            }
                            info = content;
                            notify_type = 10;
							notify_name=5;
                            break;
						case PackageName_Ins:
							if (TextUtils.isEmpty(content))
							{
								content = String.valueOf(tickerText);
							}
							info = content;
							content_title = title;
							notify_type = 4;
							notify_name=8;
                            break;
                        case PackageName_Vk:
                            if (TextUtils.isEmpty(content))
                            {
                                content = String.valueOf(tickerText);
                            }
                            info = content;
                            content_title = title;
                            notify_type = 8;
							notify_name=7;

                            break;
                        case PackageName_WeChat:
                            // WeChat is split at the last colon of the ticker; e.g. "Bob: hello"
                            // gives title "Bob" and info "hello", and a ticker with no colon is
                            // sent whole as info with an empty title.
                            tickerText = String.valueOf(tickerText);
                            info = tickerText;
                            // ticker text has the form "sender: message"
                            int index = tickerText.lastIndexOf(":");
                            if (index != -1)
                            {
                                content_title = tickerText.substring(0, index);
                                info = tickerText.substring(index + 1).trim();
                            }
                            notify_type = 2;
							notify_name=0;

                            break;
                        case PackageName_WhatsApp:
							// notify_name is set before the version check, so on older SDKs the
							// message is still sent with an empty info.
							notify_name=4;

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            {
                                String title_ = title != null ? title : "";
                                // Unlike Messenger, only the last text line is kept, and the title
                                // is prepended with no separator; e.g. title "Ann", lines
                                // ["a","b"] and bigText "c" give "Annbc".
                                CharSequence sequence[] = notification.extras.getCharSequenceArray("android.textLines");
                                String lastContent_ = notification.extras.getCharSequence("android.bigText") != null ? notification.extras.getCharSequence("android.bigText").toString() : null;

                                String msg = "";

                                if (sequence != null) {
                                    msg = sequence[sequence.length - 1].toString();
                                }
                                if (!TextUtils.isEmpty(lastContent_)) {
                                    msg = msg + lastContent_;
                                }
                                info = title_ + msg;
                            }

                            notify_type = 9;
                            break;
                        case PackageName_Skype:
                            info = String.valueOf(tickerText);
                            notify_type = 5;
							notify_name=3;
                            break;
                        default:
                            // Any other package falls through to -1 and is dropped below without
                            // touching the device or the throttle time.
                            notify_type = -1;
                            break;
                    }

		if(notify_type==-1){
			return;
		}


			notifier.setType(notify_type);
			notifier.setInfo(info);
			notifier.setTitle(content_title);
			// The int index widens to long for the database lookup.
			sendNotify(notifier,notify_name);

	}

	/**
	 * Removals are ignored; the device is never told to clear a notification.
	 */
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {

    }

	/**
	 * Looks up the per-app enable flag, and only when it is set stamps `time` and writes the
	 * encoded command, so a notification from a disabled app does not start the 1000 ms
	 * suppression window.
	 */
	private void sendNotify(Notifier notifier,long notify_name){

		NotifyData notifyData = getNotifyData(notify_name);

		if (!notifyData.isEnable()){
			return;
		}
		time = System.currentTimeMillis();

		byte[] data = SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier);
		BleManager.getInstance().writeValue(data);
	}

	private NotifyData getNotifyData(long notify_name){
		return NotifyDataDaoManager.getNotifyData(notify_name);
	}


	/**
	 * Milliseconds of the last successful send; it starts at 0, so the first notification always
	 * passes the 1000 ms check.
	 */
	private long time;


}
