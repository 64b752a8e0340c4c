/*
 * Shows a three-step countdown image, then hands over to StartEcgPpgActivity. init binds the views
 * and starts an RxJava interval, and each value picks a drawable by name on the main thread.
 * Completion finishes this page and starts the next one. The Disposable kept from onSubscribe lets
 * onDestroy stop the timer, and the back key is swallowed while the page is up.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/*
   心电测量前的倒计时页
 */
public class CountDownActivity extends BaseActivity {
    /**
     * The stick has started the measurement (its 0x16 reply); this page counts 3-2-1 and then
     * opens the live measurement.
     */
    @BindView(R.id.iv_count_time)
    ImageView ivCountTime;
    protected Unbinder unbinder;
    /**
     * Set in onSubscribe; onDestroy disposes it so that no pending tick or completion runs after
     * the page is gone.
     */
    private Disposable observable;

    @Override
    public int layoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_count_down;
    }

    @Override
    public void init() {
        // Binding comes first because the first tick has zero delay and already writes
        // ivCountTime.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        startCountDown();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // 0, 1, 2 one second apart show timer_3, timer_2, timer_1.
        Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The drawable id is looked up by name at runtime, so the three images
                        // have to exist under exactly these names.
                        int pos = (int) (3 - aLong);
                        ivCountTime.setImageResource(getResources().getIdentifier("timer_" + pos, "drawable", getPackageName()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // intervalRange completes after its third value; finishing here closes the
                        // countdown before the measurement page opens.
                        finish();
                        startActivity(StartEcgPpgActivity.class);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 倒计时中不能返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default back handling from seeing
            // the key; every other key takes the normal path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (observable != null && !observable.isDisposed()) {
            observable.dispose();
            observable = null;
        }
        if (unbinder != null) unbinder.unbind();
    }
}
