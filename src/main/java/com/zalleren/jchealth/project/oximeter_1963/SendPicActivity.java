/*
 * Loads the picture named by the KEY_PIC_PATH extra, scales it to the bound device's face side,
 * shows it as a preview and, if the device is connected, hands the frames from picFrames to
 * BleManager in order. picFrames turns the pixels into one byte stream and slices it, and frame
 * adds the header and checksum to each slice. An RxBus subscription, open from init until
 * onDestroy, waits for the watch's reply and then marks the send done.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Sends the cropped photo of WatchStyleCustomActivity (KEY_PIC_PATH) to the watch as the
 * background of its custom face. The photo is scaled to the watch's square screen
 * (getWatchStyleHeight pixels a side) and sent as RGB565, two bytes a pixel, high byte first:
 * a start frame with the side and the byte count, data frames of at most 190 bytes with their
 * number, and an end frame. Each frame is CMD_PIC, its kind, the fields and a checksum byte.
 * The face is set once the watch answers the end frame (CMD_PIC, PIC_END).
 */
public class SendPicActivity extends BaseActivity {
    /**
     * CMD_PIC is the first byte of every frame and of the awaited reply; the PIC_* kinds go in the
     * second byte.
     */
    static final byte CMD_PIC = (byte) 0x4D;
    static final int PIC_START = 1, PIC_DATA = 2, PIC_END = 3;
    /**
     * For a side of 240 there are 115200 pixel bytes, giving 607 data frames: 606 full ones of 195
     * bytes each (3 + 2 + 190) and a last one carrying 60 bytes.
     */
    static final int DATA_SIZE = 190;
    Button title;
    AppCompatImageView send_pic_img;
    TextView send_pic_status;
    private Disposable subscription;

    @Override
    public int layoutId() {
        return R.layout.activity_send_pic;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        send_pic_img = findViewById(R.id.send_pic_img);
        send_pic_status = findViewById(R.id.send_pic_status);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
        // The address extra selects the bound device, and that device's watch style height becomes
        // the square side.
        String Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        ZallelinDevice zallelinDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();
        int side = zallelinDevice.getWatchStyleHeight();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(getIntent().getStringExtra("KEY_PIC_PATH")));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.Please_set_the_picture));
            finish();
            return;
        }
        // Both edges are forced to side, so a photo that is not square is stretched rather than
        // cropped.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, side, side, true);
        send_pic_img.setImageBitmap(scaled);
        // When the device is not connected, the preview stays up but no subscription is made,
        // which is why onDestroy checks for null.
        if (!Bleutils.Bleisconted(Address)) {
            send_pic_status.setText(getString(R.string.Bluetooth_Disconnected));
            return;
        }
        send_pic_status.setText(getString(R.string.send_pic_sending));
        // The subscription is made before any frame is written so the end reply cannot arrive
        // unheard; it observes on the main thread because it updates a TextView.
        subscription = RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    byte[] value = data.getValue();
                    if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(data.getAction())
                            && value != null && value.length > 1 && value[0] == CMD_PIC && value[1] == PIC_END) {
                        send_pic_status.setText(getString(R.string.send_pic_done));
                    }
                });
        // Frames are offered in list order (start, numbered data, end), and writeValue() is called
        // once after all of them.
        for (byte[] frame : picFrames(scaled)) {
            BleManager.getInstance().offerValue(frame);
        }
        BleManager.getInstance().writeValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * All frames for a square bitmap, in the order they are written.
     */
    static java.util.List<byte[]> picFrames(Bitmap bitmap) {
        // Only the width is read, so the bitmap must be square, as init's scaling ensures.
        int side = bitmap.getWidth();
        byte[] pixels = new byte[side * side * 2];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int c = bitmap.getPixel(x, y);
                // This keeps the top 5 bits of red, the top 6 of green and the top 5 of blue from
                // the ARGB int: opaque red 0xFFFF0000 gives 0xF800, and white gives 0xFFFF.
                int rgb565 = ((c >> 19) & 0x1F) << 11 | ((c >> 10) & 0x3F) << 5 | ((c >> 3) & 0x1F);
                int i = (y * side + x) * 2;
                pixels[i] = (byte) (rgb565 >> 8);
                pixels[i + 1] = (byte) rgb565;
            }
        }
        java.util.List<byte[]> frames = new java.util.ArrayList<>();
        // Both the side and the byte count are sent high byte first: side 240 becomes 00 F0, and
        // 115200 becomes 00 01 C2 00.
        frames.add(frame(PIC_START, new byte[]{(byte) (side >> 8), (byte) side,
                (byte) (pixels.length >> 24), (byte) (pixels.length >> 16), (byte) (pixels.length >> 8), (byte) pixels.length}));
        for (int n = 0; n * DATA_SIZE < pixels.length; n++) {
            int length = Math.min(DATA_SIZE, pixels.length - n * DATA_SIZE);
            byte[] fields = new byte[2 + length];
            // Only the low 16 bits of the frame number are sent.
            fields[0] = (byte) (n >> 8);
            fields[1] = (byte) n;
            System.arraycopy(pixels, n * DATA_SIZE, fields, 2, length);
            frames.add(frame(PIC_DATA, fields));
        }
        frames.add(frame(PIC_END, new byte[0]));
        return frames;
    }

    static byte[] frame(int kind, byte[] fields) {
        // The frame is the payload plus three extra bytes: command, kind and checksum.
        byte[] value = new byte[3 + fields.length];
        value[0] = CMD_PIC;
        value[1] = (byte) kind;
        System.arraycopy(fields, 0, value, 2, fields.length);
        int crc = 0;
        // The checksum adds up every byte but the last as signed values and keeps only the low 8
        // bits, which matches an unsigned sum modulo 256; an end frame, for example, is 4D 03 50.
        for (int i = 0; i < value.length - 1; i++) {
            crc += value[i];
        }
        value[value.length - 1] = (byte) (crc & 0xFF);
        return value;
    }
}
