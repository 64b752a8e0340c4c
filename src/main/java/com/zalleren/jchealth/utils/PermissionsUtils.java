/*
 * Requests Android runtime permissions. SettingAll asks for one fixed list through
 * PermissionsManager and ignores the answer. Each other method requests a fixed group through
 * RxPermissions and reports to a PermissionsUtilsListener. Below API 23, which has no runtime
 * requests, every listener method reports success at once without asking.
 */
package com.zalleren.jchealth.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.hyphenate.easeim.common.permission.PermissionsManager;
import com.hyphenate.easeim.common.permission.PermissionsResultAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionsUtils {
	
	/**
	 * Master list read by SettingAll only. It also holds normal permissions such as INTERNET and
	 * VIBRATE, which Android grants at install time.
	 */
	protected static final String[]permissions=new String[]{
			Manifest.permission.ACCESS_COARSE_LOCATION,//蓝牙
			Manifest.permission.ACCESS_FINE_LOCATION,//蓝牙
			Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,//蓝牙
			Manifest.permission.BLUETOOTH,//蓝牙
			Manifest.permission.BLUETOOTH_ADMIN,//蓝牙
			Manifest.permission.READ_EXTERNAL_STORAGE,//存储
			Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
			Manifest.permission.ACCESS_NETWORK_STATE,//上传
			Manifest.permission.FOREGROUND_SERVICE, // 前台服务
			Manifest.permission.SYSTEM_ALERT_WINDOW, //系统弹窗
			Manifest.permission.VIBRATE, //振动器
			Manifest.permission.REORDER_TASKS,
			Manifest.permission.WAKE_LOCK,

			Manifest.permission.ACCESS_BACKGROUND_LOCATION,
			Manifest.permission.RECORD_AUDIO,

			Manifest.permission.INTERNET,//上传

	};
	
	/**
	 * Both result callbacks are empty, so the caller is never told which permissions were granted
	 * or denied.
	 */
	public static void SettingAll(Activity activity){
		// Copied into an ArrayList because Arrays.asList returns a fixed-size view whose remove
		// would throw; the copy also leaves the shared array intact for later calls.
		List<String> perms = new ArrayList<>(Arrays.asList(permissions));
		// SDK_INT above Q means API 30 and newer.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			// Background location must be asked for on its own from Android 11
			perms.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		}
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, perms.toArray(new String[0]), new PermissionsResultAction() {
			@Override
			public void onGranted() {
				
			}

			@Override
			public void onDenied(String permission) {
				
			}
		});

	}
	
	/**
	 * Each request calls exactly one of these two methods, and only once the user has answered.
	 */
	public interface PermissionsUtilsListener{
		public void onSuccess();
		public void onfail();
	}
	
	/**
	 * The only method here that accepts a null listener; the others call the listener without a
	 * check.
	 */
	public static void checkNETWORK_STATE(Activity activity,PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= 23) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            // RxPermissions.request emits true only when every listed permission is granted, so
            // one denial leads to onfail. The subscription is not kept.
            rxPermissions
                    .request(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET)
                    .subscribe(granted -> {
                        if (granted) {
							if(listener!=null)listener.onSuccess();
                        } else {
							if(listener!=null)listener.onfail();
                        }
                    });

        }else{
			if(listener!=null)listener.onSuccess();
        }
	}
	
	
	/**
	 * Requests BODY_SENSORS alone.
	 */
	public static void checkBODY_SENSORS(Activity activity,final PermissionsUtilsListener listener){
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.BODY_SENSORS)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });
        } else {
            listener.onSuccess();
        }
	}
	
	
	/**
	 * Camera, storage and network permissions are requested together; any one denied gives onfail.
	 */
	public static void getPermission_CAMERA(Activity activity,final PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.INTERNET)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });

        } else {
            listener.onSuccess();
        }
	}
	
	/**
	 * Location, Bluetooth, storage and network permissions are requested as one group.
	 */
	public static void getPermission_Location(Activity activity,final PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                            Manifest.permission.BLUETOOTH,//蓝牙
    						Manifest.permission.BLUETOOTH_ADMIN,//蓝牙
                            Manifest.permission.READ_EXTERNAL_STORAGE,//存储
    						Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
    						Manifest.permission.ACCESS_NETWORK_STATE,
    						Manifest.permission.INTERNET)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });

        } else {
            listener.onSuccess();
        }
	}
	
	public static void getPermission_STORAGE(Activity activity,final PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,//存储
    						Manifest.permission.WRITE_EXTERNAL_STORAGE)//存储
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });

        } else {
            listener.onSuccess();
        }
	}
	
	/**
	 * Requests the getPermission_Location group without ACCESS_COARSE_LOCATION; WAKE_LOCK itself
	 * is not requested.
	 */
	public static void getPermission_WAKE_LOCK(Activity activity,final PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
							Manifest.permission.BLUETOOTH,//蓝牙
							Manifest.permission.BLUETOOTH_ADMIN,//蓝牙
							Manifest.permission.READ_EXTERNAL_STORAGE,//存储
							Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
							Manifest.permission.ACCESS_NETWORK_STATE,
							Manifest.permission.INTERNET)
                    .subscribe(granted -> {
                        if (granted) {
                            listener.onSuccess();
                        } else {
                            listener.onfail();
                        }
                    });

        } else {
            listener.onSuccess();
        }
	}

	/**
	 * Requests only REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, with the same listener rules as the
	 * other checks.
	 */
	public static void getPermission_BATTERY_OPTIMIZATIONS(Activity activity,final PermissionsUtilsListener listener){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			RxPermissions rxPermissions = new RxPermissions(activity);
			rxPermissions
					.request(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
					.subscribe(granted -> {
						if (granted) {
							listener.onSuccess();
						} else {
							listener.onfail();
						}
					});

		} else {
			listener.onSuccess();
		}
	}
}
