/*
 * Runs one shared countdown of whole minutes that calls the tick action about once a second and
 * the finish action at the end; starting a new countdown cancels the running one first.
 */
package com.zalleren.jchealth.project.sleep_apparatus.utils;

import android.os.CountDownTimer;

public class MyCountDown {
   static  CountDownTimer timer ;
    /**
     * 按分钟倒计时，每秒回调一次
     * @param time 分钟数
     * @param TickRunnable 每秒执行
     * @param finishRunnable 结束时执行
     */
    public static void startTimer(int time, Runnable TickRunnable ,Runnable finishRunnable) {
          if (timer !=null) {
              cancelTimer();
          }
         // Minutes become milliseconds with a 1000 ms tick interval, so a time of 5 gives 300000
         // ms.
         timer = new CountDownTimer(1000 *60* time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TickRunnable.run();
            }
            @Override
            public void onFinish() {
                finishRunnable.run();
            }
        }.start();
    }
    public static void cancelTimer(){
        if (timer!=null) {
            timer.cancel();
        }
    }
}
