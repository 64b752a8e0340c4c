/*
 * Shows a QR code image and shares a screenshot of it. init draws a code for a fixed text string
 * into qr_img at dp_150 square and shows a share icon. A share tap requests storage permission and
 * captures nestedScrollView_share as a Bitmap. It writes that Bitmap to a file inside an
 * Observable and, once the Observable completes, passes the saved path to Utils.sharePic. The path
 * field links that save to onDestroy, which deletes the file.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class QRcode_2032Activity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.qr_img)
    ImageView qr_img;
    //分享
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.end_img)
    AppCompatImageView end_img;
    protected Unbinder unbinder;
    /**
     * Path of the latest shared image. Each share overwrites it, so onDestroy removes only the
     * most recent file.
     */
    String path;
    @BindView(R.id.nestedScrollView_share)
    NestedScrollView nestedScrollView_share;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.QRcode_2032));
        iv_share.setVisibility(View.VISIBLE);
        // Sizes the share icon from dp_21 and dp_17 before its image is assigned.
        ImageUtils.SettingImageViewHW(end_img, getResources().getDimensionPixelSize(R.dimen.dp_21), getResources().getDimensionPixelSize(R.dimen.dp_17));
        end_img.setImageResource(R.mipmap.share_black);
        // The QR image is drawn at dp_150 in both dimensions.
        Utils.createImage(qr_img, "www.baidu.com", getResources().getDimensionPixelSize(R.dimen.dp_150), getResources().getDimensionPixelSize(R.dimen.dp_150), null, 0);
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing is gated on PermissionsUtils.getPermission_STORAGE. A denial only shows
                // the permission toast.
                PermissionsUtils.getPermission_STORAGE(QRcode_2032Activity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        //分享
                        final Bitmap bitmap = ImageUtils.getViewBp(nestedScrollView_share, QRcode_2032Activity.this);
                        // The Observable emits no items; it only completes once saveShotPic has
                        // returned and set path, so onComplete sees the new path. Any exception
                        // thrown by the save goes to onError instead.
                        Observable.create(emitter -> {
                            path = ImageUtils.saveShotPic(QRcode_2032Activity.this, bitmap, System.currentTimeMillis() + "shareet.jpg");
                            emitter.onComplete();
                        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object value) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // The toast shows the exception message, or its toString when the
                                // message is null or empty.
                                showToast(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                Utils.sharePic(QRcode_2032Activity.this, path);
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
    protected void onDestroy() {
        super.onDestroy();
        // Deletion is skipped when nothing was shared; failures are printed and do not stop the
        // unbinding below.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.exists()) file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.mian_qrcode;
    }
}
