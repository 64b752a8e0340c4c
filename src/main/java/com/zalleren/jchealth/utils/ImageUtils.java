/*
 * Builds bitmaps from views and drawables, writes them as image files, loads the signed-in user's
 * avatar with Glide, and turns a spinner on one ImageView. The spinner's state sits in two static
 * fields. startAnimation records the view and raises isInAnimation, and stopAnimation clears both.
 * View snapshots all go through drawView, which paints white before the view draws itself.
 * saveShotPic then writes the bitmap as PNG or JPEG, chosen by the file name.
 */
package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures: view shots and their files, the avatar, drawable sizes and the sync spinner.
 */
public class ImageUtils {
    /** Folder of the ECG/PPG reports. */
    public static final String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalleren.jchealth/pdf/";
    /** True while the sync spinner turns. */
    public static boolean isInAnimation = false;
    /**
     * Only one spinner is tracked: a later startAnimation replaces this reference, and
     * stopAnimation then stops only the newer view.
     */
    private static ImageView animationView;

    /**
     * Pivots at the view's centre (0.5 of its own width and height) and makes one full turn per
     * 1000 ms at even speed. It repeats until clearAnimation is called.
     */
    public static void startAnimation(ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
        animationView = imageView;
        isInAnimation = true;
    }

    /**
     * The null check lets this run when nothing spins; the flag is reset either way.
     */
    public static void stopAnimation() {
        if (animationView != null) {
            animationView.clearAnimation();
            animationView = null;
        }
        isInAnimation = false;
    }

    /**
     * Posts to the main looper, so it can be called from any thread. After delayMillis it stops
     * whichever view is tracked at that moment, not necessarily the one spinning now.
     */
    public static void stopAnimation(int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(ImageUtils::stopAnimation, delayMillis);
    }

    /**
     * The signed-in user's avatar, cut round.
     */
    public static void SettingRoundImg(Activity activity, ImageView imageView, int type) {
        // With no stored user row, null is passed as the model instead of throwing. The load is
        // bound to the activity's lifecycle.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        Glide.with(activity)
                .load(userInfo == null ? null : userInfo.getIconPath())
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Changes the current LayoutParams in place and sets them back, which requests a new layout.
     * The view must already have LayoutParams, or the first line fails.
     */
    public static void SettingImageViewHW(ImageView imageView, int width, int height) {
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        imageView.setLayoutParams(imageView.getLayoutParams());
    }

    /**
     * The checkbox's button drawable at the given size.
     */
    public static void SettingCheckbox(Activity activity, CheckBox checkBox, int drawableId, int width, int height) {
        // setCompoundDrawables uses the bounds exactly as set, so setBounds must come first.
        // Clearing the button drawable removes the default box, so only this left drawable shows.
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId);
        drawable.setBounds(0, 0, width, height);
        checkBox.setCompoundDrawables(drawable, null, null, null);
        checkBox.setButtonDrawable(null);
    }

    /**
     * The drawable scaled to width x height.
     */
    public static Drawable zoomImage(Activity activity, int drawableId, int width, int height) {
        // Draws the drawable stretched into a new width x height bitmap, so a 24x24 icon asked at
        // 48x48 becomes 48x48. Both sizes must be positive, or createBitmap throws.
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * Before layout, width and height are 0, and drawView then returns a 1x1 white bitmap.
     */
    public static Bitmap loadBitmapFromView(RelativeLayout view) {
        return drawView(view, view.getWidth(), view.getHeight());
    }

    /**
     * The whole content of the scroll view, also the part scrolled out of sight.
     */
    public static Bitmap getViewBp(NestedScrollView scrollView, Activity activity) {
        // The children's heights give the full content height, larger than the scroll view's
        // visible height once the content scrolls.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return drawView(scrollView, scrollView.getWidth(), height);
    }

    /**
     * Math.max keeps both sizes at least 1, because createBitmap throws on 0. The white fill shows
     * through wherever the view leaves pixels transparent.
     */
    private static Bitmap drawView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture in the app's picture folder.
     *
     * @return the file's path, null when it could not be written
     */
    public static String saveShotPic(Activity activity, Bitmap bitmap, String name) {
        // Writing the same name again overwrites the earlier file.
        return save(new File(activity.getExternalFilesDir(null), "pictures"), bitmap, name);
    }

    /**
     * Saves the picture in the user's own picture folder.
     */
    public static String saveShotPic(Activity activity, Bitmap bitmap, String name, String userId) {
        // The userId becomes a subfolder, so each user's shots stay apart.
        return save(new File(activity.getExternalFilesDir(null), "pictures/" + userId), bitmap, name);
    }

    private static String save(File dir, Bitmap bitmap, String name) {
        // The result of mkdirs is ignored; if the folder is missing, opening the stream throws and
        // the method returns null.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only names ending in lower-case ".png" give PNG, where the quality of 90 has no
            // effect; any other name, ".PNG" included, gives JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
