/*
 * Plots two live traces, one from heart-rate values and one from breathing values, onto an
 * offscreen bitmap that starts from a grid drawn over a background image, and onDraw shows that
 * bitmap. The first onDraw with a nonzero height sizes the view from the screen width and the view
 * height, then calls init; drawHeartWave drops samples until that has happened. Each sample draws
 * one segment per trace from the previous point and moves the shared x position by n_step. It then
 * repaints a strip just ahead of the pen from scrollBitmap, so older trace is wiped before new
 * trace reaches it. Once x passes the width it wraps back to zero.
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

public class HeartBreatheWaveView extends View {
    private final static int backColor = 0xffffffff; //背景颜色

    private final static int lineColor = Color.parseColor("#0AA4B3");//实时波形颜色

    private final static int lineColor2 = Color.parseColor("#E33F40");//实时波形颜色

    private final static int minlineColor = Color.parseColor("#f9e1e2");//细线颜色

    private final static int maxlineColor = Color.parseColor("#80E2EBEB");//网格线颜色

    private final static int maxlineColor2 = Color.parseColor("#A0E2EBEB");//加粗网格线颜色

    /**
     * Draws the heart trace. It is set up in init, and the null checks in drawHeartWave and
     * clearView use it to tell whether init has run.
     */
    private Paint wavePaint;
    private Paint redPaint;
    /**
     * Set from the screen width in onDraw, not from the view's own width, and used as the width of
     * every bitmap.
     */
    private int viewWidth;//绘制范围宽度
    private int viewHeight;//绘制范围高度
    /**
     * waveBitmap collects the traces and is what later frames show. scrollBitmap supplies clean
     * grid for erasing. backbitmap is shown alone on the first frame.
     */
    Bitmap waveBitmap, scrollBitmap, gridBitmap, backbitmap;//波形图，滚动，网格，背景图
    Canvas waveCanvas = null, scrollCanvas = null, gridCanvas = null;
    /**
     * Shared x position of both traces. Each sample moves it by n_step, and drawScrollSegment
     * resets it to 0 once it passes bx.
     */
    private float lastX1;// //上个点x轴的值
    private float lastY1;//上个点y轴的值

    private float lastX2;// //上个点x轴的值
    private float lastY2;//上个点y轴的值

    private final Paint cicle = new Paint();
    private final Paint bitmapPaint = new Paint();

    /**
     * Horizontal pixels per sample, set by init from the view height.
     */
    public float n_step = 0;//时间间距

    float y1Value;
    float y2Value;

    public int bx, by;//画布定义宽高

    /**
     * Becomes true on the first onDraw with a nonzero height, so onDraw runs init only once.
     */
    boolean isinview = false;

    private Context context;

    public HeartBreatheWaveView(Context context) {
        super(context);
        this.context = context;
    }

    public HeartBreatheWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isinview = false;
    }

    public HeartBreatheWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 初始化画布
     */
    public void init(int mode) {
        // bx and by must be set before drawGrid, which sizes its fill rectangle and its line loops
        // from them.
        bx = viewWidth;
        by = viewHeight;


        // drawGrid must come first, because both bitmaps below are cut from the whole gridBitmap.
        // One receives the traces and the other supplies clean grid for erasing.
        drawGrid(mode);//绘制网格
        //波形填充颜色
        waveBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);
        //滚动条填充颜色
        scrollBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, viewWidth, viewHeight);

        waveCanvas = new Canvas();
        waveCanvas.setBitmap(waveBitmap);
        wavePaint = new Paint(Paint.DITHER_FLAG);
        wavePaint.setColor(lineColor);//画笔颜色
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);

        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        redPaint.setColor(lineColor2);//画笔颜色
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPaint.setStrokeCap(Paint.Cap.ROUND);

        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);

        // Starting height of the heart trace, so the first segment runs from a fifth of the height
        // to the first sample.
        lastY1 = viewHeight / 5f;
        lastX1 = 0;
        lastX2 = 0;

        // A grid cell is viewHeight / 8, so each sample advances a fifth of a cell. With a height
        // of 400 px a cell is 50 px and a step is 10 px.
        n_step = viewHeight / 8f / 5;//每条线之间的距离
    }

    /**
     * 画表格
     */
    private void drawGrid(int mode) {
        // Layers go white fill, then the background image scaled to screen width by view height,
        // then grid lines on top.
        gridBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        gridCanvas = new Canvas();
        gridCanvas.setBitmap(gridBitmap);
        Paint gridpaint = new Paint();

        gridpaint.setColor(backColor);//背景颜色
        gridpaint.setStyle(Paint.Style.FILL);
        gridpaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
        gridpaint.setAntiAlias(true);
        gridpaint.setDither(true);
        gridpaint.setStrokeJoin(Paint.Join.ROUND);

        gridCanvas.drawRect(0f, 0f, bx, by, gridpaint);
        gridpaint.setStyle(Paint.Style.STROKE);
        gridpaint.setColor(maxlineColor);

        Paint circlepaint = new Paint();
        circlepaint.reset();
        circlepaint.setStyle(Paint.Style.STROKE);//不填充
        circlepaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));  //线的宽度
        circlepaint.setColor(minlineColor);  //线的颜色
        circlepaint.setAntiAlias(true);

        backbitmap = Bitmap.createScaledBitmap(Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.bg_breathe))), ScreenUtils.getScreenWidth(context), viewHeight, false);
        gridCanvas.drawBitmap(backbitmap, 0, 0, null);
        //竖框
        for (float i = 0; i < bx; i = i + by / 8f) {
            // Every fourth line, counted by index, is bold.
            if (Math.round(i / (by / 8f)) % 4 == 0) {//加粗
                gridpaint.setColor(maxlineColor2);
                gridpaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
            } else {
                gridpaint.setColor(maxlineColor);
                gridpaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
            }
            // Vertical lines start at x = 0, which is index 0 and so bold, and repeat every by / 8
            // pixels while x stays below bx.
            gridCanvas.drawLine(i, 0, i, by, gridpaint);
        }
        //横框
        for (float i = 0; i <= by; i = i + by / 8f) {
            // The line at i = 0 is skipped. With by = 400 the lines fall at 50 through 400, and
            // index 4 (y = 200) and index 8 come out bold.
            if (i != 0 && i != by - 1) {
                if (Math.round(i / (by / 8f)) % 4 == 0) {//加粗
                    gridpaint.setColor(maxlineColor2);
                    gridpaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
                } else {
                    gridpaint.setColor(maxlineColor);
                    gridpaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4));
                }
                gridCanvas.drawLine(0, i, bx, i, gridpaint);
            }
        }
    }

    /**
     * 刷新波形
     *
     * @param heartrate   心跳数据
     * @param breathvalue 呼吸数据
     */
    public void drawHeartWave(float heartrate, float breathvalue) {
        // A heart rate of exactly 0 counts as no data, and the breath value is then ignored as
        // well.
        if (0 == heartrate) {//数据没来，不画
            return;
        }
        // Both are null until init runs. The heart rate is clamped to 45..125 and scaled so 125
        // lands at y = viewHeight; a rate of 80 at height 400 gives y = 256.
        if (wavePaint != null && waveCanvas != null) {

            //实时数据转为对应的y值
            y1Value = newvalue(heartrate) * (viewHeight / 125f);

            // Clamped to 8..30 and scaled so 30 lands at y = viewHeight; a value of 15 at height
            // 300 gives y = 150.
            y2Value = newValueForBreathe(breathvalue) * (viewHeight / 30f);

            wavePaint.setAntiAlias(true);
            wavePaint.setDither(true);
            wavePaint.setColor(lineColor);
            redPaint.setAntiAlias(true);
            redPaint.setDither(true);
            redPaint.setColor(lineColor2);
            // Both segments span the same x range, lastX1 to lastX1 + n_step, and each starts at
            // its own trace's previous y.
            waveCanvas.drawLine(lastX1, lastY1, lastX1 + n_step, y1Value, wavePaint);
            waveCanvas.drawLine(lastX1, lastY2, lastX1 + n_step, y2Value, redPaint);

            lastX1 += n_step;// //上个点x轴的值
            // Erasing happens after x advances, so the cleared band is measured from the point
            // just drawn.
            drawScrollSegment();
            postInvalidate();
            // The ends are stored so the next sample's segments join onto them.
            lastY1 = y1Value;
            lastY2 = y2Value;
        }
    }

    /*
     * 滚动条
     */
    private void drawScrollSegment() {

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        // Past the width, x restarts at 0 and the band from 0 to dp_30 is restored from clean
        // grid. The next segment still starts at the old y values.
        if (lastX1 > bx) {//  这里做填充  30--10  ---30               30--10
            lastX1 = 0;
            Rect rect = new Rect(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_30), viewHeight * 2);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        } else {//下一个点的x轴坐标小于行宽 10
            // Otherwise the band from lastX1 + n_step + dp_10 to lastX1 + n_step + dp_30 is
            // repainted in place. With lastX1 = 100 and n_step = 10 it spans 110 + dp_10 to 110 +
            // dp_30, which leaves the next segment's span untouched.
            Rect rect = new Rect((int) (lastX1 + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0, (int) (lastX1 + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)), viewHeight * 2);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The filter adds anti-aliasing and bitmap filtering to everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // On the first sized frame nothing has been plotted yet, so only the background is shown.
        if (!isinview && getHeight() > 0) {
            isinview = true;
            viewWidth = ScreenUtils.getScreenWidth(context);
            viewHeight = getHeight();
            init(0);
            canvas.drawBitmap(backbitmap, 0, 0, null);
        } else {
            //画波形view
            if (getHeight() > 0) {
                // Later frames show the accumulated traces, then a blurred dot at the current end
                // of each trace.
                canvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);
                //画圆圈

                cicle.setColor(Color.parseColor("#DC5859"));
                // No dots are drawn at x = 0, which includes just after a wrap, or when the heart
                // trace's last y is 0.
                if (0 != lastX1 && lastY1 != 0) { //心跳波形
                    cicle.setMaskFilter(new BlurMaskFilter(this.getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER));
                    cicle.setColor(lineColor);//实时波形颜色
                    canvas.drawCircle(lastX1, lastY1, getResources().getDimension(R.dimen.dp_3), cicle);
                    cicle.setColor(lineColor2);//实时波形颜色
                    canvas.drawCircle(lastX1, lastY2, getResources().getDimension(R.dimen.dp_3), cicle);
                }
            }
        }
    }

    /**
     * 重新画背景
     */
    public void clearView() {
        // Runs only after init has run once. init rebuilds the grid and bitmaps and resets x to 0,
        // so all plotted traces are discarded.
        if (wavePaint != null) {
            init(1);
            wavePaint.setShader(null);
            postInvalidate();
        }
    }

    //呼吸值处理
    private float newValueForBreathe(float breathvalue) {
        // Values above 30 become 30 and values at or below 8 become 8; for example, 5 gives 8 and
        // 40 gives 30.
        if (breathvalue > 30) {
            breathvalue = 30;
        } else if (breathvalue <= 8) {
            breathvalue = 8;
        }
        return breathvalue;
    }

    /**
     * 心跳值处理
     */
    private float newvalue(float heartrate) {
        // Rates above 125 become 125 and rates at or below 45 become 45; for example, 30 gives 45
        // and 140 gives 125.
        if (heartrate > 125) {
            heartrate = 125;
        } else if (heartrate <= 45) {
            heartrate = 45;
        }
        return heartrate;
    }


}
