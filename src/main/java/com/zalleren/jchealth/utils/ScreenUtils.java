/*
 * Reads display sizes and a paint's line height, and shares a scroll view's whole content as a
 * PNG. A map snapshot can be stacked on top of that content. drawScrollView renders the full
 * content height on white. share writes the bitmap to the app's external cache and sends a
 * FileProvider content URI to a chooser, with read access granted.
 */
package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen sizes, and sharing a whole scroll view as a picture.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Height of one line of text drawn with the paint.
     */
    public static int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height. For example, ascent
        // -28.2 and descent 7.4 give 35.6, rounded up to 36.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Shares the full content of the scroll view as a picture.
     */
    public static void shareFile(Activity activity, NestedScrollView scrollView) {
        // The millisecond prefix gives each share its own file.
        share(activity, drawScrollView(scrollView), System.currentTimeMillis() + "share.png");
    }

    /**
     * Shares the map snapshot above the content of the scroll view (a map view draws nothing into
     * a canvas, so its snapshot is taken apart).
     */
    public static void shareMapFile(Activity activity, Bitmap mapBitmap, NestedScrollView scrollView, String date) {
        Bitmap content = drawScrollView(scrollView);
        // The result is as wide as the content and as tall as both parts together. A 1080-wide
        // content and a 1000-wide map place the map at x = 40; a wider map gets a negative x and
        // is cut on both sides.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), mapBitmap.getHeight() + content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mapBitmap, (content.getWidth() - mapBitmap.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(content, 0, mapBitmap.getHeight(), null);
        // The regex keeps only ASCII letters and digits, so dashes, spaces and colons in the date
        // drop out of the file name.
        share(activity, bitmap, ("sport" + date).replaceAll("[^0-9A-Za-z]", "") + ".png");
    }

    private static Bitmap drawScrollView(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    private static void share(Activity activity, Bitmap bitmap, String name) {
        File file = new File(activity.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write ends here, and nothing is shared.
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.zalleren.jchealth.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser with the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
