/*
 * Shows the current user's name, avatar and a QR code built from the user id, and offers scanning
 * and sharing. Scan asks for camera permission and opens CaptureActivity2. Share asks for storage
 * permission, hides the two action rows, captures qrcode_mian as a bitmap, saves it through an
 * Observable, then passes the file path to Utils.sharePic. onActivityResult shows the rows again
 * and deletes the saved file. The path field carries the file from the save step to sharing and
 * deletion.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class QRcodeActivity extends BaseActivity {
    protected Unbinder unbinder;
    /**
     * Set by the save step; null until the first share, and reused by onActivityResult for
     * deletion.
     */
    String path;

    @BindView(R.id.share_rt)
    RelativeLayout share_rt;

    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.scan_rt)
    RelativeLayout scan_rt;
    @BindView(R.id.qrcode_mian)
    RelativeLayout qrcode_mian;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.user_name)
    TextView user_name;
    /**
     * Request code handed to Utils.sharePic with the saved image.
     */
    private static final int requsert = 0x00;
    @Override
    public int layoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.QR_code));

        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // When no user is stored for the id, the name, avatar and QR code keep their layout
        // defaults.
        if (userInfo != null) {
            // An empty or null name falls back to the generic name string.
            user_name.setText(TextUtils.isEmpty(userInfo.getName()) ? getString(R.string.name) : userInfo.getName());
            ImageUtils.SettingRoundImg(this, user_img, 1);
            // Width and height both come from the same dimen, so the code is square.
            Utils.createImage(qrcode, NetWorkUtil.getUserId(), getResources().getDimensionPixelSize(R.dimen.dp_200), getResources().getDimensionPixelSize(R.dimen.dp_200), null, 0);
        }
    }

    @OnClick({R.id.scan_rt, R.id.back, R.id.share_rt})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.scan_rt:
                PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        startActivity(CaptureActivity2.class);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share_rt:
                // Sharing is gated on the storage permission callback.
                PermissionsUtils.getPermission_STORAGE(this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // The rows are hidden before capture so they are left out of the shared
                        // image.
                        share_rt.setVisibility(View.GONE);
                        scan_rt.setVisibility(View.GONE);
                        Bitmap bitmap = ImageUtils.loadBitmapFromView(qrcode_mian);
                        // The save runs inside the Observable body, on the schedulers
                        // SchedulersTransformer.applySchedulers applies.
                        Observable.create(emitter -> {
                            // The file name is the current time in milliseconds plus
                            // "shareimg.jpg", e.g. 12345shareimg.jpg.
                            path = ImageUtils.saveShotPic(QRcodeActivity.this, bitmap, System.currentTimeMillis() + "shareimg.jpg");
                            // No item is emitted; only completion or an error reaches the
                            // observer.
                            emitter.onComplete();
                        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the rows come back and the toast shows the message,
                                // or the exception's toString when the message is empty.
                                share_rt.setVisibility(View.VISIBLE);
                                scan_rt.setVisibility(View.VISIBLE);
                                showToast(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                // The rows stay hidden until onActivityResult shows them again.
                                Utils.sharePic(QRcodeActivity.this, path, requsert);
                            }
                        });
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code; the rows are restored and the file removed whatever the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
        // new File(path) throws when path is null, e.g. a result arriving before any share, and
        // the catch absorbs it.
        try {
            share_rt.setVisibility(View.VISIBLE);
            scan_rt.setVisibility(View.VISIBLE);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
