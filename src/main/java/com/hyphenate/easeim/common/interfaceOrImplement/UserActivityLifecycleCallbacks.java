/*
 * Tracks the app's activities through lifecycle callbacks. It keeps a created-order list with the
 * newest activity first, and a list of activities that are currently resumed; together these
 * report the current activity and whether the app is in the foreground. When an activity stops and
 * no resumed activity remains, it posts notification id 1, starts a looping sound and starts a
 * thread that reposts the notification. Starting any activity cancels the notification, stops the
 * sound and signals the thread to end. The lists, media player and thread field are shared by the
 * callbacks, the observer and that thread.
 */
package com.hyphenate.easeim.common.interfaceOrImplement;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class UserActivityLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks, ActivityState {

    // 存放活动Activity
    private final List<Activity> activityList = new ArrayList<>(); // 用来存放所有活动的Activity的列表
    /**
     * Activities that have resumed and not yet stopped; empty means background. Entries leave in
     * onActivityStopped's observable, not in onActivityPaused.
     */
    private final List<Activity> resumeActivity = new ArrayList<>();

    /**
     * Static so the notification built on stop can be cancelled later; id 1 is used for every
     * notify and cancel here.
     */
    protected static NotificationManager notificationManagerrung;
    protected static Notification notification;
    private MediaPlayer mediaPlayer = null;
    /**
     * Volatile because MessageThread reads thread and isStop in its loop; nulling thread or
     * setting isStop ends that loop after the current sleep.
     */
    private volatile MessageThread thread = null;
    private volatile boolean isStop = false;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // 在 Activity 被创建时添加到 activityList 中
        activityList.add(0, activity);
        // Any sound left from a background period is released, and mediaPlayer is nulled either
        // way so the next background transition creates a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // Clearing the field makes a running MessageThread fail its thread == this check and exit.
        thread = null;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        //将后台消息栏提示去掉
        if (notificationManagerrung != null) {
            // Cancels id 1, the same id posted by onComplete and MessageThread.
            notificationManagerrung.cancel(1);
        }
        //声音提示
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the repeat loop; isStop goes back to false only right before a new thread starts
        // in onComplete.
        isStop = true;
        if (thread != null) {
            thread = null;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

        //记录处于前台的Activity
        if (!this.resumeActivity.contains(activity)) {
            // Only an activity not already listed triggers the restart check, so a repeated resume
            // of a listed activity does nothing more.
            resumeActivity.add(activity);
            if (resumeActivity.size() > 0) {
                //-----------------在前台-------------------------
            }
            restartSingleInstanceActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.e("ActivityLifecycle", "onActivityPaused " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        // Removal and notification building run inside an observable scheduled by
        // SchedulersTransformer. A notification is built only when Utils.isNotificationEnabled is
        // true; otherwise the static fields keep earlier values or stay null.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            resumeActivity.remove(activity);
            if (Utils.isNotificationEnabled(activity)) {
                notificationManagerrung = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notification = Utils.myNotification(notificationManagerrung, activity, 1);
            }
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ActivityLifecycle", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Emptiness is checked again here, so if another activity resumed in the
                        // meantime nothing is posted.
                        if (resumeActivity.isEmpty()) {
                            if (notificationManagerrung != null && notification != null) {
                                Log.e("ActivityLifecycle", "在后台了");
                                notificationManagerrung.notify(1, notification);
                                // The null checks keep at most one player and one thread, so
                                // repeated stops do not stack sounds or loops.
                                if (mediaPlayer == null) {
                                    mediaPlayer = MediaPlayer.create(activity, R.raw.no_notice);
                                    mediaPlayer.setLooping(true);
                                    mediaPlayer.start();
                                }
                                if (thread == null) {
                                    // Must be reset before start, otherwise the new thread's loop
                                    // condition fails at once.
                                    isStop = false;
                                    thread = new MessageThread();
                                    thread.start();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Log.e("ActivityLifecycle", "onActivitySaveInstanceState " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.e("ActivityLifecycle", "onActivityDestroyed " + activity.getLocalClassName());
        // 在 Activity 被销毁时从 activityList 中移除
        activityList.remove(activity);
    }

    @Override
    public Activity current() {
        // Index 0 is the most recently created activity because onActivityCreated inserts at the
        // front; returns null when nothing is tracked.
        return activityList.size() > 0 ? activityList.get(0) : null;
    }

    @Override
    public List<Activity> getActivityList() {
        // Returns the live list, so a caller's changes alter the tracking.
        return activityList;
    }

    @Override
    public int count() {
        return activityList.size();
    }

    @Override
    public boolean isFront() {
        return resumeActivity.size() > 0;
    }

    /**
     * 跳转
     *
     * @param targetClass 目标Activity
     */
    public void skipToTarget(Class<?> targetClass) {
        if (activityList != null && activityList.size() > 0) {
            // The target is launched from the newest activity, then every tracked activity is
            // finished, including the one that launched it.
            current().startActivity(new Intent(current(), targetClass));
            for (final Activity activity : activityList) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭目标Activity
     *
     * @param targetClass 目标Activity
     */
    public void finishTarget(Class<?> targetClass) {
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        for (Activity activity : activityList) {
            // Exact class match, so subclasses of targetClass are not finished.
            if (activity.getClass() == targetClass) {
                activity.finish();
            }
        }
    }

    public boolean isOnForeground() {
        return resumeActivity != null && !resumeActivity.isEmpty();
    }

    private void restartSingleInstanceActivity(Activity activity) {
        // Activities started with the extra isClickByFloat set to true skip the restart.
        if (activity.getIntent().getBooleanExtra("isClickByFloat", false)) {
            return;
        }
        // Example: the list holds X, newest and in task 12, and then Y in task 9. Y becomes the
        // only resumed activity. X is not finishing and is in another task, so X's class is
        // started from Y. If Y were itself the newest, nothing happens.
        if (resumeActivity.size() == 1 && activityList.size() > 1) {
            Activity rootActivity = activityList.get(0);
            if (!rootActivity.isFinishing() && rootActivity != activity && rootActivity.getTaskId() != activity.getTaskId()) {
                Log.e("ActivityLifecycle", "启动了activity = " + rootActivity.getClass().getName());
                activity.startActivity(new Intent(activity, rootActivity.getClass()));

            }
        }
    }

    public void makeMainTaskToFront(Activity activity) {
        // Acts only when the activity is finishing, is the sole resumed one, and other activities
        // are still tracked.
        if (activity.isFinishing()) {
            if (resumeActivity.size() == 1 && resumeActivity.get(0) == activity) {
                if (activityList.size() > 1) {
                    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    // Looks at up to 20 running tasks; each one whose top activity belongs to this
                    // package is moved to the front along with home.
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
                    for (int i = 0; i < runningTaskInfos.size(); i++) {
                        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(i);
                        if (runningTaskInfo.topActivity != null) {
                            if (runningTaskInfo.topActivity.getPackageName().equals(activity.getPackageName())) {
                                // On Q and later the taskId field is read; on older versions the
                                // id field is read.
                                int taskId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? runningTaskInfo.taskId : runningTaskInfo.id;
                                Log.e("ActivityLifecycle", "执行moveTaskToFront，current activity:" + activity.getClass().getName());
                                activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reposts notification id 1 every 6000 ms while no activity is resumed.
     */
    private class MessageThread extends Thread {
        @Override
        public void run() {
            // Exits when isStop is set or when the thread field no longer refers to this instance.
            while (!isStop && thread == this) {
                try {
                    Thread.sleep(6000);
                    if (resumeActivity.isEmpty()) {
                        if (notificationManagerrung != null && notification != null) {
                            notificationManagerrung.notify(1, notification);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during sleep, sets isStop to false and
                    // the loop keeps running.
                    isStop = false;
                    e.printStackTrace();
                }
            }
        }
    }


}
