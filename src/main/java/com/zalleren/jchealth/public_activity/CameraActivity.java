package com.zalleren.jchealth.public_activity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.TextureView;
import android.widget.Button;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.OutputStream;

/**
 * 遥控拍照: while this screen is open the watch is in camera mode, and each shutter press on the
 * watch takes a picture of the preview into the phone's pictures. The screen tells the watch when
 * it opens and closes (CMD_CAMERA 1/0); the watch answers a press with a CMD_CAMERA frame whose
 * byte 1 is 2. The shutter button on the screen takes a picture too.
 */
public class CameraActivity extends BaseActivity {
    /**
     * Camera-mode command of the watch, both ways.
     */
    static final byte CMD_CAMERA = (byte) 0x4C;
    Button title;
    TextureView camera_preview;
    private Disposable subscription;
    private Camera camera;

    @Override
    public int layoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        title = findViewById(R.id.title);
        camera_preview = findViewById(R.id.camera_preview);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
        findViewById(R.id.camera_shutter).setOnClickListener(view -> takePicture());
        // The back camera shows in the preview while its surface lasts.
        camera_preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    camera = Camera.open();
                    camera.setPreviewTexture(surface);
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                        BleManager.getInstance().writeValue(cameraMode(1));
                    }

                    @Override
                    public void onNext(BleData data) {
                        byte[] value = data.getValue();
                        if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(data.getAction())
                                && value != null && value.length > 1 && value[0] == CMD_CAMERA && value[1] == 2) {
                            takePicture();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * mode 1 enters and 0 leaves camera mode; a 16-byte frame with the checksum in the last byte.
     */
    static byte[] cameraMode(int mode) {
        byte[] value = new byte[16];
        value[0] = CMD_CAMERA;
        value[1] = (byte) mode;
        int crc = 0;
        for (int i = 0; i < value.length - 1; i++) {
            crc += value[i];
        }
        value[15] = (byte) (crc & 0xFF);
        return value;
    }

    /**
     * Saves the preview's current frame as a JPEG into MediaStore; nothing is saved while the
     * preview has no frame.
     */
    void takePicture() {
        Bitmap bitmap = camera_preview.getBitmap();
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            showToast(getString(R.string.camera_saved));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
            BleManager.getInstance().writeValue(cameraMode(0));
        }
    }
}
