package com.zalleren.jchealth.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;
import com.zalleren.jchealth.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The photo step of the avatar and watch-face screens: an album photo, cropped in uCrop's own
 * screen. uCrop's crop geometry needs real matrices: tests using it run in native graphics mode.
 */
public final class PhotoSupport {
    private PhotoSupport() {
    }

    /**
     * With the screen's photo dialog (DialogMian.UserIoc) showing: taps "album" and hands back a
     * 600x400 photo; in the uCrop screen the screen then started, taps the crop action once the
     * photo shows, and hands uCrop's result back to the screen. Returns the cropped picture's Uri.
     */
    public static Uri cropAlbumPhoto(Activity screen) throws IOException {
        File photo = new File(screen.getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.chose_pic).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropping = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        UCropView view = cropping.findViewById(com.yalantis.ucrop.R.id.ucrop);
        for (int i = 0; i < 100 && view.getCropImageView().getDrawable() == null; i++) pause(); // loaded off the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out again with the photo
        ShadowActivity shadow = shadowOf(cropping);
        shadow.clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        for (int i = 0; i < 100 && !cropping.isFinishing(); i++) pause(); // cropped and saved off the main thread
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(screen).receiveResult(crop, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return UCrop.getOutput(shadow.getResultIntent());
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
