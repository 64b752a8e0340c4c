/*
 * Draws a scrolling heart-rate trace over a grid. On the first onDraw with a nonzero height, the
 * view takes the screen width and its own height, then calls init, which paints the grid bitmap
 * and starts the wave and scroll bitmaps from it. Each drawWave call draws one segment onto the
 * wave bitmap, wipes a strip ahead of the pen by copying that strip back from the scroll bitmap,
 * and requests a redraw. onDraw then shows the wave bitmap with a dot at the pen. Calls to
 * drawWave made before that first layout return without drawing.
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

public class RealTimeHeartWaveView extends View {
    private static final int backColor = Color.WHITE;

    /**
     * 一些常量
     */
    private static final int lineColor = Color.parseColor("#da4d4e");//心率线条颜色
    private static final int minlineColor = Color.parseColor("#f9e1e2");//最小刻度线条颜色
    private static final int maxlineColor = Color.parseColor("#80E2EBEB");
    private static final int maxlineColor2 = Color.parseColor("#A0E2EBEB");
    /**
     * Null until init runs; drawWave and clearView test it to tell whether the view has been sized
     * yet.
     */
    private Paint wavePaint;//当前轨迹画笔
    Bitmap waveBitmap;          //波形图层
    Bitmap gridBitmap;          //网格背景

    Canvas waveCanvas = null;
    Canvas scrollCanvas = null;//另一个画布
    Canvas gridCanvas = null;//网格背景画布

    private final Paint cicle = new Paint();
    private final Paint scrollPaint = new Paint();

    /**
     * Pen X in pixels: it grows by n_step per sample, and drawScrollSegment sets it back to 0 once
     * it passes bx.
     */
    private float waveX;     //轨迹X坐标赋值
    /**
     * Y of the last drawn point: the next segment starts here and onDraw puts the dot here.
     */
    private float lastY;     //上次Y位置
    private int width;       //屏幕宽度
    private int height;       //视图高度
    Bitmap scrollBitmap;        //用于擦除前方波形的底图

    /**
     * Horizontal pixels per sample, set by init so that 36 samples span one grid cell of height/8.
     */
    public float n_step = 0;//每次移动多少
    boolean isinview = false;
    private Context context;
    float currentY;
    Bitmap backbitmap;

    /**
     * Copied from width and height in init; the grid lines and the wrap check use these values.
     */
    public int bx, by;//bitmap宽高

    public RealTimeHeartWaveView(Context context) {

        super(context);
        this.context = context;
    }

    public RealTimeHeartWaveView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;

        isinview = false;
    }

    public RealTimeHeartWaveView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * 初始化画笔颜色、宽度，画布，画笔形状等
     */
    public void init(int type) {
        // Precondition: width and height must already be set, as onDraw does, because
        // Bitmap.createBitmap rejects a zero size.
        bx = width;//bitmap宽
        by = height;//bitmap高
        buildGridBitmap(type); //条纹线,背景
        //初始化画布和画笔
        waveBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, width, height);
        scrollBitmap = Bitmap.createBitmap(gridBitmap, 0, 0, width, height);
        waveCanvas = new Canvas();
        waveCanvas.setBitmap(waveBitmap);
        wavePaint = new Paint(Paint.DITHER_FLAG);
        wavePaint.setColor(lineColor);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1_5));
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStrokeJoin(Paint.Join.ROUND);      //设置波形链接处的圆滑
        wavePaint.setStrokeCap(Paint.Cap.ROUND);        //设置波形开始处的圆滑
        scrollCanvas = new Canvas();
        scrollCanvas.setBitmap(scrollBitmap);
        // The pen starts at the left edge, a fifth of the way down.
        lastY = height / 5.0f;
        waveX = 0;
        // Example: height 400 gives 50 px cells and a step of 50/36 ≈ 1.39 px, so a 1080 px wide
        // screen holds about 778 samples before wrapping.
        n_step = (height / 8.0f) / 36.0f;
    }

    /**
     * Paints white, then the background image scaled to screen width × height, then grid lines
     * height/8 apart both ways, with every fourth line counted from 0 thicker and in
     * maxlineColor2.
     */
    private void buildGridBitmap(int type) {
        //条纹线
        gridBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//bitmap背景
        this.gridCanvas = new Canvas();
        this.gridCanvas.setBitmap(gridBitmap);
        Paint paint = new Paint();
        paint.setColor(backColor);//bitmap颜色
        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);      //设置波形链接处的圆滑
        gridCanvas.drawRect(0, 0, bx, by, paint);
        //继续添加网格线   背景 bg_heatrate
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maxlineColor);
        //小刻度画笔

        Paint minPaint = new Paint();
        minPaint.reset();
        minPaint.setStyle(Paint.Style.STROKE); //把画笔设定为描边
        minPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4)); //笔宽
        minPaint.setColor(minlineColor);

        minPaint.setAntiAlias(true);
        Bitmap background = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.bg_heatrate)));
        //背景图缩放到屏幕宽度
        backbitmap = Bitmap.createScaledBitmap(background, ScreenUtils.getScreenWidth(context), height, false);

        gridCanvas.drawBitmap(backbitmap, 0, 0, null);
        // With by 400, vertical lines fall every 50 px, and those at 0, 200, 400 … take the thick
        // style.
        for (float d = 0; d < bx; d += by / 8.0f) {
            //设置小刻度颜色,粗线和细线
            if (Math.round(d / (by / 8.0f)) % 4 == 0) {
                paint.setColor(maxlineColor2);
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8)); //笔宽
            } else {
                paint.setColor(maxlineColor);
                paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4)); //笔宽
            }

            gridCanvas.drawLine(d, 0, d, by, paint);

        }

        for (float d = 0; d <= by; d += by / 8.0f) {
            // The line at the top edge is skipped.
            if (d != 0 && d != by - 1) {
                if (Math.round(d / (by / 8.0f)) % 4 == 0) {
                    paint.setColor(maxlineColor2);
                    paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_8)); //笔宽
                } else {
                    paint.setColor(maxlineColor);
                    paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp_0_4)); //笔宽
                }
                gridCanvas.drawLine(0, d, bx, d, paint);
            }
        }


    }


    /**
     * 画波形
     *
     * @param newData 新增的数据
     */
    public void drawWave(float newData) {
        // A zero sample is dropped entirely: the pen neither draws nor moves.
        if (0f == newData) {
            return;
        }
        if (wavePaint == null || waveCanvas == null) {
            return;
        }
        //将历史数据转为坐标数据
        currentY = newvalue(newData) * (height / 200.0f);

        //计算Y轴相对位置   200最大值   算出比例
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        //绘制线条
        waveCanvas.drawLine(waveX, lastY, waveX + n_step, currentY, wavePaint);

        waveX += n_step;
        // The wipe runs after the pen advances, so the cleared strip lies ahead of the new pen
        // position.
        drawScrollSegment();
        postInvalidate();
        // postInvalidate only queues a redraw, so the later onDraw sees this new lastY.
        lastY = currentY;
    }

    /**
     * 擦除当前位置前方的一段波形，超出右边界后回到起点
     */
    private void drawScrollSegment() {
        Rect src, dest;
        scrollPaint.setAntiAlias(true);
        scrollPaint.setDither(true);

        // On wrap the pen returns to 0 and the first dp_30 pixels are restored from the grid copy,
        // clearing room for the new pass.
        if (waveX > bx) {
            waveX = 0;
            src = new Rect(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_30), height * 2);
            dest = src;
            waveCanvas.drawBitmap(scrollBitmap, src, dest, scrollPaint);
        } else {
            // Otherwise it restores the band from dp_10 to dp_30 past the next pen position, which
            // keeps a blank gap moving ahead of the trace. With waveX 100, a step of 1.39, dp_10 =
            // 30 px and dp_30 = 90 px, that band is x 131 to 191.
            src = new Rect((int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_10)), 0, (int) (waveX + n_step + context.getResources().getDimensionPixelSize(R.dimen.dp_30)), height * 2);
            dest = src;
            waveCanvas.drawBitmap(scrollBitmap, src, dest, scrollPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for every paint drawn through this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (!isinview) {
            // Sizes are read only once, and the width comes from the screen, not from the view.
            if (getHeight() > 0) {
                isinview = true;
                //第一次进来进来的
                width = ScreenUtils.getScreenWidth(context);//设置view宽
                height = getHeight();//设置view高
                init(0);//初始化
                canvas.drawBitmap(backbitmap, 0, 0, null);   //需要的条纹值 底部展示图

            } else {
                isinview = false;
            }

        }
        if (getHeight() > 0) {
            //绘制bitmap
            canvas.drawBitmap(waveBitmap, 0, 0, scrollPaint);
            //绘制圆点
            cicle.setColor(Color.parseColor("#DC5859"));
            // No dot is drawn until the first sample has moved the pen off 0.
            if (0 == waveX || lastY == 0) {
                return;
            }
            cicle.setMaskFilter(new BlurMaskFilter(getResources().getDimension(R.dimen.dp_1), BlurMaskFilter.Blur.INNER));
            canvas.drawCircle(waveX, lastY, getResources().getDimension(R.dimen.dp_3), cicle);
        }

    }

    /**
     * 清除画面
     */
    public void clearView() {
        if (null != wavePaint) {
            // Rebuilds every bitmap and resets the pen, which wipes the trace; before the first
            // layout it does nothing.
            init(1);
            postInvalidate();                                    //刷新UI
        }
    }

    /**
     * Clamps to the range 0 to 200: for example, 250 becomes 200 and −5 becomes 0.
     */
    private float newvalue(float value) {
        if (value > 200) {
            value = 200;
        } else if (value <= 0) {
            value = 0;
        }

        return value;
    }
}
