/*
 * Draws a sweeping trace of samples over a grid: each drawWave call adds one line segment to an
 * off-screen bitmap, and the view shows that bitmap with a dot at the pen. Nothing is drawn until
 * the first onDraw with a non-zero height sets the size and runs init, which builds the grid
 * bitmap and two copies of it, one drawn on and one left untouched. scrollWave copies strips from
 * the untouched copy to wipe the trace just ahead of the pen, and at the left edge when the pen
 * wraps, so new samples overwrite the oldest ones in place. clearView reruns init to start again
 * on a fresh grid.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.Objects;

public class TempWaveView extends View {

    /**
     * Copies of viewWidth and viewHeight, set in init and used for the grid and for the wrap test.
     */
    public int bx, by;
    private float waveY;
    private int viewWidth;
    private int viewHeight;
    private float waveX;

    private Paint wavePaint;
    private float lastWaveY;

    Bitmap waveBitmap, scrollBitmap, gridBitmap, backbitmap;
    Canvas waveCanvas = null;
    Canvas scrollCanvas = null;
    Canvas gridCanvas = null;
    private final Paint cicle = new Paint();
    private final Paint bitmapPaint = new Paint();

    /**
     * Pixels the pen moves right per sample.
     */
    public float n_step = 0;

    private static final int backColor = 0xFFFFFFFF;
    private static final int lineColor = Color.parseColor("#016EBA");
    private static final int minlineColor = Color.parseColor("#f9e1e2");
    private static final int maxlineColor = Color.parseColor("#80E2EBEB");
    private static final int maxlineColor2 = Color.parseColor("#A0E2EBEB");
    private Context context;
    /**
     * Guards init so it runs only on the first onDraw with a non-zero height.
     */
    boolean isinview = false;

    /**
     * Needs viewWidth and viewHeight set first, as onDraw does, and the context, which every
     * constructor stores. Puts the pen back at the left edge.
     */
    public void init(int t) {

        bx = viewWidth;
        by = viewHeight;

        drawGrid(t);
        // waveBitmap takes the trace; scrollBitmap is never drawn on, so it stays a clean grid for
        // wiping.
        waveBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        scrollBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        waveCanvas = new Canvas();
        waveCanvas.setBitmap(waveBitmap);

        wavePaint = new Paint(Paint.DITHER_FLAG);
        wavePaint.setColor(lineColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);

        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);

        // One fifth of the height, where a value of 14 would be drawn on the 0 to 70 scale.
        lastWaveY = viewHeight / 5f;
        waveX = 0;

        // One fortieth of the height; with a height of 400 that is 10 px, five samples per 50 px
        // grid cell.
        n_step = ((float) viewHeight / 8f / 5f);

    }

    private void drawGrid(int t) {
        gridBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        gridCanvas = new Canvas();
        gridCanvas.setBitmap(gridBitmap);
        Paint paint = new Paint();
        paint.setColor(backColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        gridCanvas.drawRect(0, 0, bx, by, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maxlineColor);
        Paint paint2 = new Paint();
        paint2.reset();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
        paint2.setColor(minlineColor);
        paint2.setAntiAlias(true);
        // Scaled to screen width by view height and drawn over the white fill, under the grid
        // lines.
        backbitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.bg_heatrate))), ScreenUtils.getScreenWidth(context), viewHeight, false);
        gridCanvas.drawBitmap(backbitmap, 0, 0, null);
        // Vertical lines every by / 8 px; every fourth line, counted by index, takes the heavier
        // style.
        for (float i = 0; i < bx; i += by / 8f) {

            if (Math.round(i / (by / 8f)) % 4 == 0) {
                paint.setColor(maxlineColor2);
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
            } else {
                paint.setColor(maxlineColor);
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
            }
            gridCanvas.drawLine(i, 0, i, by, paint);


        }


        // Horizontal lines every by / 8, skipping the one at the top.
        for (float i = 0; i <= by; i += by / 8f) {
            if (i != 0 && i != by - 1) {
                if (Math.round(i / (by / 8f)) % 4 == 0) {
                    paint.setColor(maxlineColor2);
                    paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
                } else {
                    paint.setColor(maxlineColor);
                    paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
                }
                gridCanvas.drawLine(0, i, bx, i, paint);

            }

        }
    }

    public TempWaveView(Context context) {
        super(context);
        this.context = context;
    }

    public TempWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isinview = false;

    }

    public TempWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * A sample of exactly 0 is dropped, as are all samples before init has run.
     */
    public void drawWave(float y) {
        if (0 == y) {
            return;
        }
        if (wavePaint == null) {
            return;
        }
        if (waveCanvas == null) {
            return;
        }
        // Clamps to 0..70 and scales so 70 is at the bottom; with a height of 350, a value of 35
        // lands at y 175.
        waveY = newvalue(y) * (viewHeight / 70f);
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        // Joins the last point to this one, so the trace stays connected.
        waveCanvas.drawLine(waveX, lastWaveY, waveX + n_step, waveY, wavePaint);
        waveX += n_step;
        scrollWave();
        postInvalidate();
        lastWaveY = waveY;

    }

    private void scrollWave() {

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        // Once the pen passes the right edge it goes back to x 0 and the left dp_30 strip is
        // wiped; lastWaveY is kept, so the next segment starts at the old height.
        if (waveX > bx) {
            waveX = 0;
            Rect rect = new Rect(0, 0,//这里规定好 bitmap的截屏范围
                    context.getResources().getDimensionPixelSize(R.dimen.dp_30),
                    viewHeight * 2);
            //这里规定好 bitmap的截屏范围你也可以设定成固定值
            //剪切bitmap
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);

        } else {
            // Wipes a strip from dp_10 to dp_30 past the next pen position, leaving a gap between
            // new and old trace.
            Rect rect = new Rect((int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0,//这里规定好 bitmap的截屏范围
                    (int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)), viewHeight * 2);
            //这里规定好 bitmap的截屏范围你也可以设定成固定值
            //剪切bitmap
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);


        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas and
        // turns nothing off.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Bitmaps use the screen width, not the view's width, with the view's current height.
        if (!isinview && getHeight() > 0) {
            isinview = true;
            viewWidth = ScreenUtils.getScreenWidth(context);
            viewHeight = getHeight();
            init(0);
            canvas.drawBitmap(backbitmap, 0, 0, null);
        } else {
            if (getHeight() > 0) {
                canvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);
                cicle.setColor(Color.parseColor("#DC5859"));
                // Draws the red dot only after the pen has moved off x 0.
                if (0 != waveX && lastWaveY != 0) {
                    cicle.setMaskFilter(new BlurMaskFilter(getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER));
                    canvas.drawCircle(waveX, lastWaveY, getResources().getDimension(R.dimen.dp_3), cicle);
                }
            }

        }


    }

    /**
     * Does nothing before the first init, since wavePaint is still null then.
     */
    public void clearView() {
        if (wavePaint != null) {
            init(1);
            wavePaint.setShader(null);
            postInvalidate();
        }

    }

    /**
     * Limits values to 0..70, the range drawWave scales across the height.
     */
    private float newvalue(float data) {
        if (data > 70) {
            data = 70;
        } else if (data <= 0) {
            data = 0;
        }
        return data;
    }
}
