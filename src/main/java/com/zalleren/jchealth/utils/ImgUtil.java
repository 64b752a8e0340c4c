package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picture picking for avatars, feedback and watch faces: camera (request 1, the picture goes to
 * imageUri), album (request 2, the picture comes back in the result), then cropping with uCrop
 * (result under UCrop.REQUEST_CROP).
 */
public class ImgUtil {
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        File file = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        imageUri = FileProvider.getUriForFile(activity, "com.zalleren.jchealth.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Square crop of the picture.
     *
     * @param type 0: avatar (up to 300 px), 1: watch face (240 px)
     */
    public static void startUCrop(Activity activity, Uri source, int type) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png"));
        int size = type == 1 ? 240 : 300;
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(size, size)
                .start(activity);
    }
}
