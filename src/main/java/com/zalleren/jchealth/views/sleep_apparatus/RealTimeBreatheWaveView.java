/*
 * Plots one live trace onto an offscreen bitmap that starts from a grid drawn over a background
 * image, and onDraw shows that bitmap. The first onDraw with a nonzero height sizes the view from
 * the screen width and the view height, then calls init; drawWave drops samples until then. Each
 * sample draws one segment from the previous point, moves x by n_step and repaints a strip ahead
 * of the pen from scrollBitmap, so old trace is wiped. Once x passes the width it wraps to zero.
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

public class RealTimeBreatheWaveView extends View {
    private final static int backColor = 0xffffffff; //背景颜色

    private final static int lineColor = Color.parseColor("#0AA4B3");//实时波形颜色

    private final static int minlineColor = Color.parseColor("#f9e1e2");//细线颜色

    private final static int maxlineColor = Color.parseColor("#80E2EBEB");//网格线颜色

    private final static int maxlineColor2 = Color.parseColor("#A0E2EBEB");//加粗网格线颜色
    /**
     * Set from the screen width in onDraw, not from the view's own width, and used as the width of
     * every bitmap.
     */
    private int viewWidth;
    private int viewHeight;
    Canvas waveCanvas = null, scrollCanvas = null, gridCanvas = null;
    Bitmap waveBitmap, scrollBitmap, gridBitmap, backbitmap;//波形图，滚动，网格，背景图
    /**
     * Current x of the trace. It moves by n_step per sample and drawScrollSegment wraps it to 0.
     */
    private float lastX;// //上个点x轴的值
    private float lastY;//上个点y轴的值

    private final Paint cicle = new Paint();
    private final Paint bitmapPaint = new Paint();

    /**
     * Horizontal pixels per sample, set by init.
     */
    public float n_step = 0;//时间间距


    float yValue;

    public int bx, by;//画布定义宽高

    /**
     * Gates the one-time setup in onDraw.
     */
    boolean isinview = false;

    private Context context;

    private Paint wavePaint;

    public RealTimeBreatheWaveView(Context context) {
        super(context);
        this.context = context;
    }

    public RealTimeBreatheWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isinview = false;
    }

    public RealTimeBreatheWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void init(int mode) {
        // bx and by must be set before drawGrid, which reads them for its fill rectangle and line
        // loops.
        bx = viewWidth;
        by = viewHeight;


        drawGrid(mode);
        // Both bitmaps are cut from the whole grid. This one receives the trace, and scrollBitmap
        // supplies clean grid for erasing.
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

        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);

        // The first segment starts at a fifth of the height.
        lastY = viewHeight / 5f;
        lastX = 0;

        // A grid cell is viewHeight / 8, so 36 samples fill one cell. A 400 px view gives a 50 px
        // cell and a step of about 1.39 px.
        n_step = viewHeight / 8f / 36;//每条线之间的距离
    }

    /**
     * 画表格
     */
    private void drawGrid(int mode) {
        // Layers go white fill, then the background image at screen width by view height, then
        // grid lines.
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
            // Vertical lines repeat every by / 8 pixels from x = 0 while x stays below bx; index 0
            // is bold.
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
     * 更新值
     *
     * @param value 实时数据
     */
    public void drawWave(float  value) {
        // Exactly 0 counts as no data. Negative values are still plotted, clamped to 0.
        if (0 == value) {//数据没来，不画
            return;
        }
        // Null until init runs. The value is clamped to 0..200 and scaled so 200 lands at y =
        // viewHeight; 100 at height 400 gives y = 200.
        if (wavePaint != null && waveCanvas != null) {
            //实时数据转为对应的y值
            yValue = newvalue(value) * (viewHeight / 200f);
            wavePaint.setAntiAlias(true);
            wavePaint.setDither(true);
            waveCanvas.drawLine(lastX, lastY, lastX + n_step, yValue, wavePaint);

            // x advances before erasing, so the cleared band is measured from the point just
            // drawn.
            lastX += n_step;// //上个点x轴的值
            drawScrollSegment();
            postInvalidate();
            // Stored so the next segment joins onto this end.
            lastY = yValue;
        }
    }

    /*
     * 滚动条
     */
    private void drawScrollSegment() {

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        if (lastX > bx) {//  这里做填充  30--10  ---30               30--10
            lastX = 0;
            // Past the width, x restarts at 0 and the band from 0 to dp_30 is restored from clean
            // grid. The next segment still starts at the old lastY.
            Rect rect = new Rect(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_30), viewHeight * 2000);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        } else {//下一个点的x轴坐标小于行宽 10
            // Otherwise the band from lastX + n_step + dp_10 to lastX + n_step + dp_30 is
            // repainted in place. With lastX = 200 and a step near 1.39 it begins near 201.39 +
            // dp_10, so the pen meets cleared grid before reaching older trace.
            Rect rect = new Rect((int) (lastX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0, (int) (lastX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)), viewHeight * 2000);
            waveCanvas.drawBitmap(scrollBitmap, rect, rect, bitmapPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The filter adds anti-aliasing and bitmap filtering to everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // On the first sized frame the bitmaps are built and only the background is shown, since
        // nothing has been plotted yet.
        if (!isinview && getHeight() > 0) {
            isinview = true;

            viewWidth = ScreenUtils.getScreenWidth(context);
            viewHeight = getHeight();
            init(0);
            canvas.drawBitmap(backbitmap, 0, 0, null);
        } else {
            if (getHeight() > 0) {
                // Later frames show the accumulated trace, then a blurred dot at its current end.
                canvas.drawBitmap(waveBitmap, 0, 0, bitmapPaint);

                cicle.setColor(Color.parseColor("#DC5859"));
                // No dot is drawn at x = 0, which includes just after a wrap, or when the last y
                // is 0.
                if (0 != lastX && lastY != 0) { //当前点
                    cicle.setMaskFilter(new BlurMaskFilter(this.getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER));
                    canvas.drawCircle(lastX, lastY, getResources().getDimension(R.dimen.dp_3), cicle);
                }
            }
        }
    }

    /**
     * 重新画背景
     */
    public void clearView() {
        // Runs only after init has run once. init rebuilds the grid and bitmaps and resets x to 0,
        // discarding the plotted trace.
        if (wavePaint != null) {
            init(1);
            wavePaint.setShader(null);
            postInvalidate();
        }
    }

    /**
     * 数值处理
     */
    private float newvalue(float heartrate) {
        // Values above 200 become 200 and values at or below 0 become 0; for example, 250 gives
        // 200 and -5 gives 0.
        if (heartrate > 200) {
            heartrate = 200;
        } else if (heartrate <= 0) {
            heartrate = 0;
        }
        return heartrate;
    }


}
