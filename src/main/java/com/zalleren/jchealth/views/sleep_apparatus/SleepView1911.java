/*
 * Draws a sleep-stage chart as a custom Android View and lets the user drag an indicator across
 * it. setDataSource stores groups of segments and starts a 0-to-1 animation whose value scales the
 * per-unit width on each onDraw, so the bars grow from the left. onDraw derives the row height and
 * the pixels per count unit. drawData then computes each segment's rectangle, stores it back into
 * the segment, and draws labels, connector lines, the selected-segment highlight and the bars,
 * while drawIndicator puts the drag handle under the current indicator x. onTouchEvent moves that
 * x during horizontal drags, finds the segment whose stored rectangle contains it and reports it
 * through a listener field shared by all instances.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.sleep_1911.SleepForData1911;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SleepView1911 extends View {

    private static final String TAG = "SleepView";

    /**
     * Receives the segment under the indicator, or null when a drag lands in a margin or gap that
     * no segment covers.
     */
    public interface Xylistener {
        void ReadEcgData(SleepForData1911 segment);
    }

    /**
     * The outer list holds groups drawn left to right, each preceded by a startx gap, and the
     * segments inside a group sit end to end. drawData writes pixel coordinates into these objects
     * and touch handling and highlighting read them back, so the coordinates mean nothing until
     * one draw has run.
     */
    List<List<SleepForData1911>> ALLdata = new ArrayList<>();
    /**
     * Written into each segment's id during layout; nothing in this class changes it from 0.
     */
    int myndex = 0;
    ObjectAnimator objectAnimator = null;
    /**
     * Static, so all instances share one listener and the latest setDataSource call wins;
     * ownListener keeps this view's own listener so attach and detach can restore or clear the
     * shared one.
     */
    public static Xylistener Xylistener;
    private Xylistener ownListener;
    /**
     * Set when the grow animation ends; while getbitmapleftbg is still 0, it makes the next
     * drawData place the indicator in the middle of the first segment.
     */
    boolean isend = false;
    boolean isbaohan = false;
    float yuliu;
    float getbitmapleft;
    /**
     * Indicator x in view pixels, read by drawSelected, drawIndicator and touch handling; 0 means
     * not yet placed, and setDataSource resets it to 0. A drag never leaves it at 0 because x is
     * clamped to at least dp_15.
     */
    float getbitmapleftbg;
    float mapleft;
    private Paint backPaint;
    private Paint backimgline;
    private Paint backimgshowdow;
    private Context context;
    private final int white = Color.parseColor("#768E96");
    private final int red = Color.RED;

    /**
     * Chains through the three-argument constructor, which runs init.
     */
    public SleepView1911(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }
    public SleepView1911(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public SleepView1911(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * context must be assigned before init, which reads dimensions through it; the four-argument
     * constructor keeps the same order.
     */
    public SleepView1911(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the shared listener on reattach only when no other view has claimed it in the
        // meantime.
        if (Xylistener == null && ownListener != null) {
            Xylistener = ownListener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only if it still belongs to this view, so detaching one chart
        // does not silence another chart that set its listener later.
        if (Xylistener == ownListener) {
            Xylistener = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Total count units spanning the chart: when it equals the sum of getCount over all segments,
     * the last segment ends exactly startx from the right edge. It is a divisor in onDraw, so a
     * non-zero value is expected.
     */
    int duration;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    Bitmap Backmap;

    float linewith;
    float getViewheight;
    float startx;
    /**
     * Horizontal pixels per count unit, recomputed in every onDraw and multiplied by the animation
     * progress.
     */
    float avgtime;
    float downX;
    float downY;
    //0 离床  1 深睡 2 浅睡 3 rem 4 清醒
    int[] lineColor = {red, deepSleepColor, lightSleepColor, remColor, wakeColor};
    private final int textGrayColor = Color.parseColor("#768E96");
    private final int bottomColor = Color.parseColor("#FFFFFF");
    private final int backgrondColor = Color.parseColor("#003c5b");
    private Paint linePaint;//画线的画笔

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height of one of the five stage rows: the view height minus the top offset and the label
        // and bottom reserves, split five ways; drawData adds a further dp_10 spacing between
        // rows.
        getViewheight = (getHeight() -
                (context.getResources().getDimension(R.dimen.dp_17_5) +
                        yuliu + yuliustart_endtime) - context.getResources().getDimension(R.dimen.dp_30))
                / 5;
        // Left margin before the first group, and also the gap inserted before each later group.
        startx = context.getResources().getDimension(R.dimen.dp_20);
        drawBackground(canvas);
        if (ALLdata == null || ALLdata.size() == 0) {
            drawNoData(canvas);
        } else {
            int size = ALLdata.size();
            // The width left after both outer margins and the size - 1 inner gaps is shared across
            // duration units. Example: a width of 1000 px, startx 20, two groups and duration 470
            // give (1000 - 40 - 20) / 470 = 2 px per unit.
            if (size == 1) {
                avgtime = (getWidth() - startx * 2) / duration;
            } else {
                int sum = (int) (startx * (size - 1));
                avgtime = (getWidth() - startx * 2 - sum) / duration;
            }
            // getAnimateValue runs from 0 to 1 during the animator and is 0 before its first
            // frame, so the bars start at zero width and grow to full length.
            avgtime = avgtime * getAnimateValue;
            drawData(canvas);
            drawIndicator(canvas);
        }
    }

    private static final int wakeColor = Color.parseColor("#F3C200");
    private static final int remColor = Color.parseColor("#FC7B3A");
    private static final int lightSleepColor = Color.parseColor("#CD47EE");
    private static final int deepSleepColor = Color.parseColor("#9031EF");

    float entop;
    float enbottom;

    float endx;
    /**
     * Vertical offset of the top row, leaving room above the bars for the time labels and the
     * P_INDEX text.
     */
    float yuliustart_endtime;

    boolean isMove = false;

    private void drawData(Canvas canvas) {

        float mystart = 0;
        // The first pass lays out every segment and stores its rectangle; mystart carries the
        // previous right edge, so segments inside a group chain without gaps.
        for (int i = 0; i < ALLdata.size(); i++) {
            List<SleepForData1911> mylist = ALLdata.get(i);
            int size = mylist.size();
            for (int j = 0; j < size; j++) {
                SleepForData1911 time = mylist.get(j);
                int index = time.getIndex();
                int myindex = 0;
                // Maps the stage index to a row counted from the top: 0 (out of bed) goes to row
                // 0, then 4 to row 1, 3 to 2, 2 to 3 and 1 to 4, so deep sleep sits lowest.
                // Example: index 2 gives row 3.
                if (index == 0) {
                    myindex = 0;
                } else {
                    myindex = 5 - index;
                }
                // Each row step adds one row height plus a dp_10 gap below the top offset.
                // Example: with a row height of 30 px and dp_10 of 10 px, row 3 starts at
                // yuliustart_endtime + 120.
                entop = yuliustart_endtime +
                        (myindex * getViewheight + context.getResources().getDimension(R.dimen.dp_10) * myindex);
                enbottom = entop + getViewheight;
                float startX;
                // Only a group's first segment adds startx, which gives the left margin for group
                // 0 and the gap between groups for later ones; both branches below then add
                // mystart.
                if (j == 0) {
                    startX = startx;
                } else {
                    startX = 0;
                }
                if (j == 0) {
                    startX = mystart + startX;
                } else {
                    startX = mystart + startX;
                }
                // The width is the segment's count times avgtime; for example, 15 units at 2 px
                // per unit span 30 px.
                float endX = startX + time.getCount() * avgtime;
                mystart = endX;
                time.setStartX(startX);
                time.setStartY(entop);
                time.setStopX(endX);
                time.setStopY(enbottom);
                time.setId(myndex);
            }
        }
        // The second pass draws from the coordinates just stored, so it must follow the layout
        // loop.
        for (int i = 0; i < ALLdata.size(); i++) {
            List<SleepForData1911> mylist = ALLdata.get(i);
            //动画结束后指示线默认放在第一段中间

            if (0 == getbitmapleftbg && isend) {
                // The default position is halfway across the first segment of the first group, set
                // after the animation ends; that segment is reported only if select is already
                // true.
                getbitmapleftbg = ALLdata.get(0).get(0).getStartX() +
                        ((ALLdata.get(0).get(0).getStopX()) - (ALLdata.get(0).get(0).getStartX())) / 2f;
                if (Xylistener != null && select) {
                    Xylistener.ReadEcgData(ALLdata.get(0).get(0));
                }
            }

            int size = mylist.size();
            for (int j = 0; j < size; j++) {
                SleepForData1911 time = mylist.get(j);

                if (j == 0) {
                    // A group's first segment gets the begin-time label and the sleep icon at its
                    // left end.
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sleep);
                    String begintime = time.getBegintime();
                    textPaint.setTextAlign(Paint.Align.LEFT);

                    float startx = time.getStartX();
                    float startxtext = (getTextWith(textPaint, begintime) >> 1);
                    float textstartx = context.getResources().getDimensionPixelSize(R.dimen.dp_19) >> 1;
                    // Text and icon both start at x, which is the segment start moved right by
                    // half the label width and left by half the dp_19 icon width. Example: a start
                    // of 20 px, a label 40 px wide and a 19 px icon give 20 + 20 - 9 = 31.
                    float x = startx + startxtext - textstartx;
                    drawSleepBitmap(canvas, begintime, x, x, mBitmap);
                }

                // A group's last segment gets the end-time label and the get-up icon at its right
                // end; a one-segment group gets both labels.
                if (j == size - 1) {
                    SleepForData1911 time1 = mylist.get(0);
                    SleepForData1911 time2 = mylist.get(mylist.size() - 1);

                    float textX = time2.getStopX();//终点坐标

                    String endtime = time2.getEndtime();
                    BitmapFactory.Options options = null;
                    Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.getup, options);
                    boolean nend;
                    float startx = time1.getStartX() + getTextWith(textPaint, time1.getBegintime());//起点坐标
                    // nend is true when the group spans at most twice the begin label's width
                    // (start + w >= end - w), the case where a right-aligned end label would run
                    // into the begin label.
                    if (startx >= (textX - getTextWith(textPaint, time1.getBegintime()))) {
                        nend = true;
                    } else {
                        nend = false;
                    }
                    //2 左对齐  0 右对齐
                    int gravity = 0;
                    if (nend) {
                        gravity = 2;
                    }
                    String endLabel = "";
                    // Narrow group: the end label is left-aligned, so it starts at the group's
                    // right edge instead of extending left over the begin label.
                    if (gravity == 2) {
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        endLabel = endtime;
                        float bitx = context.getResources().getDimension(R.dimen.dp_19);
                        drawSleepBitmap(canvas, endLabel, textX,
                                (textX + bitx) - getTextWith(textPaint, endLabel),
                                mBitmap);
                    } else {
                        // Wide group: the label is right-aligned so it ends at the group's right
                        // edge, and the icon starts where the label starts. This alignment
                        // survives drawSleepBitmap because initTextPaint sets only size and
                        // colour.
                        textPaint.setTextAlign(Paint.Align.RIGHT);
                        endLabel = endtime;
                        drawSleepBitmap(canvas, endLabel, textX,
                                textX - getTextWith(textPaint, endLabel),
                                mBitmap);
                    }
                }
                if (j < size - 1) {
                    SleepForData1911 time2 = ALLdata.get(i).get(j + 1);
                    int index = time.getIndex();
                    int index2 = time2.getIndex();
                    float startY = time.getStartY();
                    float stopY = time.getStopY();
                    float startY2 = time2.getStartY();
                    float stopY2 = time2.getStopY();
                    // The connector runs from the vertical centre of the higher row to the centre
                    // of the lower row, at the boundary x the two segments share.
                    float startnext = Math.min(startY, startY2) + getViewheight / 2;
                    float stopnext = Math.max(stopY, stopY2) - getViewheight / 2;
                    int max = 0;
                    // The connector is red (lineColor[0]) whenever either side is out of bed;
                    // otherwise it takes the colour of the larger stage index of the two.
                    if (index2 == 0 || index == 0) {
                        max = 0;
                    } else {
                        max = Math.max(index, index2);
                    }
                    textPaint.setColor(lineColor[max]);
                    //相邻两段之间的连接竖线
                    drawNextLine(canvas, startnext, stopnext, time.getStopX());
                }

                // The highlight is drawn before the bar, so the bar covers the top of the shadow,
                // which starts at the bar's vertical middle.
                drawSelected(canvas, time);
                drawRegion(canvas, time);
            }
        }
    }

    /**
     * Labels are larger when there is a single group. With several groups a smaller size is used,
     * one step smaller again outside Chinese locales. The colour is also reset to gray after a
     * connector has changed it.
     */
    private void initTextPaint() {
        if (ALLdata.size() == 1) {
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_10));
        } else {
            if (isZh(context)) {
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_8));
            } else {
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_7));
            }
        }
        textPaint.setColor(textGrayColor);
    }

    /**
     * Fills the segment's stored rectangle with its stage colour, widened by linewith on each side
     * so adjacent bars overlap slightly; the index must lie in 0..4 because it indexes lineColor.
     */
    private void drawRegion(Canvas canvas, SleepForData1911 time) {
        int index = time.getIndex();
        linePaint.setShader(null);
        linePaint.setColor(lineColor[index]);
        canvas.drawRoundRect(new RectF(

                        time.getStartX() - linewith, time.getStartY(), time.getStopX() + linewith,
                        time.getStopY()),
                context.getResources().getDimension(R.dimen.dp_4),
                context.getResources().getDimension(R.dimen.dp_4),
                linePaint);
        // The optional P_INDEX text is drawn at the segment's start x, with its baseline half a
        // text height above the top-row offset.
        if (time.getP_INDEX() != null) {
            p_indexPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_8));
            p_indexPaint.setColor(white);
            canvas.drawText(time.getP_INDEX(),
                    time.getStartX(), yuliustart_endtime -
                            (getTexthight(p_indexPaint, time.getP_INDEX()) / 2), p_indexPaint);
        }
    }

    /**
     * Highlights the segment whose stored x range contains the indicator; since both ends are
     * inclusive, an indicator exactly on a shared edge highlights both segments.
     */
    private void drawSelected(Canvas canvas, SleepForData1911 time) {
        if (time.getStartX() <= getbitmapleftbg &&
                time.getStopX() >= getbitmapleftbg) {
            //选中
            int val = time.getIndex();
            // The shadow colour is the stage colour at 0x70 alpha, and the line drawable matches
            // the stage; an index outside 0..4 leaves both as the previous selection set them.
            switch (val) {
                case 1:
                    backimgshowdow.setColor(BGfour);
                    lineBitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_line_deepsleep)));
                    break;
                case 2:
                    backimgshowdow.setColor(BGthere);
                    lineBitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_line_lightsleep)));
                    break;
                case 3:
                    backimgshowdow.setColor(BGtwo);
                    lineBitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_line_rem)));
                    break;
                case 4:
                    backimgshowdow.setColor(BGone);
                    lineBitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_line_awake)));
                    break;
                case 0:
                    backimgshowdow.setColor(BGzero);
                    lineBitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_line_lichuan)));
                    break;
            }
            // The shadow runs from the bar's vertical middle down to dp_10 above the view bottom,
            // inset by linewith on the left and by half of it on the right.
            float myhight = getViewheight / 2;
            canvas.drawRect(time.getStartX() + linewith,
                    time.getStopY() - myhight, time.getStopX() - (linewith / 2),
                    getHeight() - context.getResources().getDimension(R.dimen.dp_10),
                    backimgshowdow);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            // The stage line is scaled to 1 dp by 104 dp and drawn with its left edge at the
            // indicator x and its top dp_53 above the bar's bottom.
            Bitmap lineBitmapucty = Bitmap.createScaledBitmap(lineBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_1), context.getResources().getDimensionPixelSize(R.dimen.dp_104), false);
            canvas.drawBitmap(lineBitmapucty, getbitmapleftbg,
                    time.getStopY() - context.getResources().getDimension(R.dimen.dp_53), backimgline);
        } else {
            backimgshowdow.setShader(null);
            backimgline.setShader(null);
        }
    }

    Bitmap lineBitmap;

    /**
     * Paints the backdrop image scaled to the full width and to the height minus dp_10_5; both
     * bitmaps are recycled right after drawing because they are rebuilt every frame.
     */
    private void drawBackground(Canvas canvas) {
        //竖线
        backPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRect(context.getResources().getDimension(R.dimen.dp_15), 0,
                context.getResources().getDimension(R.dimen.dp_15),
                getHeight() - context.getResources().getDimensionPixelSize(R.dimen.dp_31),
                backPaint);


        Bitmap backbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context,
                R.drawable.sleep_back_1911)));
        Bitmap backbitmapucty = Bitmap.createScaledBitmap(backbitmap, getWidth(), getHeight() - getResources().getDimensionPixelSize(R.dimen.dp_10_5), false);
        canvas.drawBitmap(backbitmapucty, 0, 0, null);
        backbitmap.recycle();
        backbitmapucty.recycle();
    }

    float getAnimateValue;
    Bitmap mBitmap;

    /**
     * Draws the drag handle, 58 dp by 23 dp, centred on the indicator x by subtracting half its
     * width (dp_29) and resting on the view's bottom edge.
     */
    private void drawIndicator(Canvas canvas) {
        //底部拖动指示图标

        Bitmap barbitmap = Utils.drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(context, R.mipmap.sekbar_1911)));
        mBitmap = Bitmap.createScaledBitmap(barbitmap,
                getResources().getDimensionPixelSize(R.dimen.dp_58),
                getResources().getDimensionPixelSize(R.dimen.dp_23),
                false);
        canvas.drawBitmap(mBitmap,
                getbitmapleftbg - context.getResources().getDimension(R.dimen.dp_29),
                getHeight() - context.getResources().getDimension(R.dimen.dp_23),
                null);
        barbitmap.recycle();
        // mBitmap is recycled but the field keeps its reference; onTouchEvent only tests it for
        // null, as a sign that the handle has been drawn at least once.
        mBitmap.recycle();

    }

    private Paint p_indexPaint; // 曲线区域底色的画笔

    private Paint textPaint;//画文字的画笔

    /**
     * Creates the paints and reads the fixed dimensions, so context must already be set.
     */
    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(1f);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_9));
        textPaint.setColor(textGrayColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        backPaint = new Paint();
        backPaint.setDither(true);
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backimgshowdow = new Paint();
        backimgshowdow.setDither(true);
        backimgshowdow.setAntiAlias(true);
        backimgshowdow.setStyle(Paint.Style.FILL);

        backimgline = new Paint();
        backimgline.setDither(true);
        backimgline.setAntiAlias(true);

        p_indexPaint = new Paint();
        p_indexPaint.setDither(true);
        p_indexPaint.setAntiAlias(true);
        yuliu = context.getResources().getDimension(R.dimen.dp_25);
        getbitmapleft = getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_61);
        getbitmapleftbg = 0;
        mapleft = context.getResources().getDimension(R.dimen.dp_30_5);
        yuliustart_endtime = context.getResources().getDimension(R.dimen.dp_40_5);
        linewith = context.getResources().getDimension(R.dimen.dp_0_4);
    }

    /**
     * Returns the default display's width in pixels, not the view's width.
     */
    public static int getScreenWidth(Context context) {
        // 获取系统的窗口服务
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建一个度量对象来获取屏幕尺寸
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕的宽度和高度
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 获取屏幕宽度像素
        return outMetrics.widthPixels;
    }

    /**
     * Returns the height of the tight glyph bounds rather than the font's line height, so it
     * varies with the characters; the measureText result is discarded.
     */
    private static int getTexthight(Paint paint, String text) {

        paint.measureText(text);

        Rect bounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.height();

    }

    /**
     * Returns the width of the glyph bounds as an int; callers halve it with a shift, which rounds
     * down.
     */
    private static int getTextWith(Paint paint, String text) {

        paint.measureText(text);

        Rect bounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width();

    }

    /**
     * 画相邻两段之间的竖线
     */
    private void drawNextLine(Canvas canvas, float rawYNow, float rawYLater, Float rawXNow) {

        // Draws with textPaint, whose colour the caller has just set to the connector colour, at a
        // stroke width of linewith.
        textPaint.setStrokeWidth(linewith);
        canvas.drawLine(rawXNow, rawYNow, rawXNow, rawYLater, textPaint);// 画竖线
    }

    /**
     * True once the user has dragged the indicator; setDataSource clears it, so the default
     * placement after the animation does not report a segment before a drag.
     */
    private boolean select = false;

    private final int BGthere = Color.parseColor("#70CD47EE");

    /**
     * 读取数据源
     *
     * @param value
     */
    public void setDataSource(List<List<SleepForData1911>> value, Xylistener listener, int myduration) {
        // Each call replaces the shared listener as well as this view's own copy.
        Xylistener = listener;
        ownListener = listener;

        // Resets selection and indicator state so the new data animates in and gets the default
        // indicator placement once the animator ends.
        select = false;
        getbitmapleftbg = 0;
        isend = false;
        duration = myduration;
        if (value != null) {
            ALLdata = value;
            // 更新X轴的值
            if (null == objectAnimator) {
                // Created once per view and reused by later calls; it runs from 0 to 1 over 600
                // ms, and the update listener below feeds its value to onDraw.
                objectAnimator = ObjectAnimator.ofFloat(this, "phaseX", 0F, 1F);
                objectAnimator.setDuration(600);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Enables the default indicator placement in drawData.
                        isend = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Stores the progress and requests a redraw, which rescales avgtime.
                        getAnimateValue = (float) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });
            }
            if (objectAnimator != null) {
                if (!objectAnimator.isRunning()) {
                    objectAnimator.cancel();
                }
                // start() is called whether or not the animator was already running.
                objectAnimator.start();
            }
        }
    }

    /**
     * Drops the data so the next draw shows the no-data message; touch handling checks for null
     * before scanning. Listener, selection and indicator state are left as they are.
     */
    public void clearView() {
        ALLdata = null;
        p_indexPaint.setShader(null);
        linePaint.setShader(null);
        textPaint.setShader(null);
        backimgshowdow.setShader(null);
        backimgline.setShader(null);
        invalidate();
    }

    public static int dip2px(android.content.Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Rounds half up to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dpValue * scale + 0.5f);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {


            case MotionEvent.ACTION_MOVE:

                // A move counts as horizontal when the vertical change exceeds the horizontal
                // change by less than 5 px; the deltas are measured per event because downX and
                // downY are updated after every move.
                boolean ismove = Math.abs(downY - y) - Math.abs(downX - x) < 5;
                // Dragging is ignored until the handle has been drawn once. x is then clamped to
                // dp_15 from either edge of the screen width, not the view width.
                if (ismove && mBitmap != null) {
                    //判断时拖拽虚线
                    if (x <= context.getResources().getDimensionPixelSize(R.dimen.dp_15)) {
                        x = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
                    } else {
                        if (x >= (ScreenUtils.getScreenWidth(context) -
                                context.getResources().getDimensionPixelSize(R.dimen.dp_15))) {
                            x = ((ScreenUtils.getScreenWidth(context)) -
                                    context.getResources().getDimensionPixelSize(R.dimen.dp_15));
                        }
                    }

                    getbitmapleftbg = x;
                    isbaohan = false;
                    select = true;
                    if (ALLdata != null && ALLdata.size() > 0) {
                        // Scans for the segment whose stored range contains x and reports it;
                        // break leaves only the inner loop, so later groups are still scanned.
                        for (int i = 0; i < ALLdata.size(); i++) {
                            int size = ALLdata.get(i).size();
                            for (int j = 0; j < size; j++) {
                                if ((ALLdata.get(i).get(j).getStartX() <= getbitmapleftbg &&
                                        getbitmapleftbg <= (ALLdata.get(i).get(j).getStopX()))) {
                                    if (Xylistener != null) {
                                        Xylistener.ReadEcgData(ALLdata.get(i).get(j));
                                    }
                                    isbaohan = true;
                                    break;
                                }
                            }
                        }
                    }
                    // No segment contains x, as in a margin or a gap between groups, so the
                    // listener receives null.
                    if (!isbaohan) {
                        if (Xylistener != null) {
                            Xylistener.ReadEcgData(null);
                        }
                    }
                    postInvalidate();
                }
                //横向拖动时不让父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(ismove);

                downX = event.getX();
                downY = event.getY();
                break;
            // On down, records the start point and asks the parent not to intercept; each later
            // move then grants or withholds interception depending on the drag direction.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isMove = false;
                //让viewP不拦截触摸事件给onTouchEvent
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Centres the localized no-sleep message; save and restore undo the translation to the view
     * centre.
     */
    private void drawNoData(Canvas canvas) {
        canvas.save();
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(1f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_14));
        mTextPaint.setColor(Color.parseColor("#86878C"));
        mTextPaint.setStyle(Paint.Style.FILL);
        String text = context.getResources().getString(R.string.no_sleep);

        int textWidth = (int) mTextPaint.measureText(text);
        // 初始化动态布局, 并居中显示
        StaticLayout myStaticLayout = new StaticLayout(text, mTextPaint, textWidth, Layout.Alignment.ALIGN_CENTER
                , 1.0F, 0.0F, false);
        // 绘制动态文字居中显示
        canvas.translate(getWidth() / 2, getHeight() / 2);
        myStaticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws a time label at the top of the view and its icon just below it, starting at the given
     * x positions; initTextPaint resets size and colour but keeps the caller's alignment.
     */
    private void drawSleepBitmap(Canvas canvas, String text, float x1, float x2, Bitmap mBitmap) {
        initTextPaint();
        canvas.save();
        canvas.translate(0, 0);
        // The baseline sits at the label's glyph height, so the top of the text is near y = 0.
        canvas.drawText(text, x1, Float.valueOf(getTexthight(textPaint, text)), textPaint);
        // The icon is scaled to 19 dp by 14 dp and placed dp_3 below that baseline.
        Bitmap sleepBitmap = Bitmap.createScaledBitmap(mBitmap, context.getResources().getDimensionPixelSize(R.dimen.dp_19), context.getResources().getDimensionPixelSize(R.dimen.dp_14), false);
        canvas.drawBitmap(sleepBitmap, x2,
                (getTexthight(textPaint, text) + context.getResources().getDimensionPixelSize(R.dimen.dp_3)), null);
        // Recycles the bitmap passed in, so callers must decode a fresh one for each call, as
        // drawData does.
        mBitmap.recycle();
        sleepBitmap.recycle();
        canvas.restore();
    }

    /**
     * Renders a drawable at its intrinsic size and keeps alpha unless the drawable reports itself
     * opaque; the drawable needs a positive intrinsic width and height, because createBitmap
     * requires positive dimensions.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True when the configured locale's language ends with "zh", the language code for Chinese.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * Stage colours at 0x70 alpha, used for the selection shadow in drawSelected.
     */
    private static final int BGone = Color.parseColor("#70F3C200");
    private static final int BGtwo = Color.parseColor("#70FC7B3A");
    private static final int BGfour = Color.parseColor("#709031EF");
    private static final int BGzero = Color.parseColor("#70FF0000");
    int[] bgColors = {BGzero, BGone, BGtwo, BGthere, BGfour};


}
