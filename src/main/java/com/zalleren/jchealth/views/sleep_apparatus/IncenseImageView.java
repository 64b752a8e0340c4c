/*
 * Draws the incense icon shifted down by the view height times incenseProgress, so a larger
 * progress shows less of the stick. It then fills a top band, (1 - progress) of the canvas height
 * tall, with a transparent paint. Setting the progress triggers a redraw.
 */
package com.zalleren.jchealth.views.sleep_apparatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalleren.jchealth.R;

public class IncenseImageView extends AppCompatImageView {
    /**
     * Fraction that drives both the icon offset and the top band; 0.5 starts the icon halfway
     * down.
     */
    float incenseProgress = 0.5f;
    private int mHeight = 0;
    private int mWidth = 0;
    private BitmapDrawable mBitmap;
    Paint paint;

    public float getIncenseProgress() {
        return incenseProgress;
    }
    public void setIncenseProgress(float incenseProgress) {
        this.incenseProgress = incenseProgress;
        this.invalidate();
    }

    public IncenseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap(context);
    }

    public IncenseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmap(context);
    }

    public IncenseImageView(Context context) {
        super(context);
        initBitmap(context);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.mHeight = h;
        this.mWidth = w;
    }

    private void initBitmap(Context context) {
        // The cast requires this resource to be a bitmap drawable.
        mBitmap = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.icon_incense);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The offset uses the height saved in onSizeChanged; with height 200 and progress 0.25 the
        // icon's top sits at y = 50.
        canvas.drawBitmap(mBitmap.getBitmap(),0, mHeight * incenseProgress ,null);

        Rect rect =  new Rect(0,0,width,height);
        // The band uses the canvas height instead; with height 200 and progress 0.25 it is 150 px
        // tall.
        int currentHeight =(int)(height*(1.0f-incenseProgress));
        Rect dstRect = new Rect(0,0,width,currentHeight);
        canvas.drawRect(dstRect,paint);
    }
}
