// Stands in for zyyoona7's WheelView (com.zyyoona7.wheel.WheelView), including the label members
// (Setlebel, setHavalebel, setLebeltextsize, setMleblePaintstart, setTmleblePaintcolor) of the
// modified copy this app was built with: a vertical picker wheel that draws its items around the
// selected one, scrolls and flings under a finger, snaps to an item and reports the choice.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private int selectedItemPosition;
    /** Item nearest the middle while scrolling. */
    private int currentPosition;
    /** Distance scrolled from item 0: at rest, the selected position times the item height. */
    private int scrollOffsetY;
    private float lastTouchY;
    private int visibleItems = 5;
    private float lineSpacing;
    private int dividerHeight;
    private boolean drawSelectedRect;
    private boolean curved;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean boldSelected;
    private final float textSize;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private boolean soundEffect;
    private SoundPool soundPool;
    private int soundId;
    private String label;
    private boolean haveLabel;
    private float labelTextSize;
    private float labelStart;
    private int labelColor = Color.BLACK;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        labelTextSize = textSize;
    }

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Keeps the selected position, moved to the last item when the new data is shorter. */
    public void setData(List<T> data) {
        this.data = data;
        scroller.forceFinished(true);
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, data.size() - 1));
        currentPosition = selectedItemPosition;
        scrollOffsetY = selectedItemPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /** With isSmoothScroll the wheel scrolls there and then reports the selection as a user's. */
    public void setSelectedItemPosition(int position, boolean isSmoothScroll) {
        int target = position * itemHeight();
        scroller.forceFinished(true);
        if (isSmoothScroll && target != scrollOffsetY) {
            scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY);
            setScrollState(SCROLL_STATE_SCROLLING);
        } else {
            selectedItemPosition = currentPosition = position;
            scrollOffsetY = target;
        }
        invalidate();
    }

    /** Ends a running fling or snap at once, at the item where it would have stopped. */
    public void abortFinishScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollOffsetY = scroller.getFinalY();
            settle();
        }
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        scrollOffsetY = selectedItemPosition * itemHeight();
        requestLayout();
    }

    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = (int) dividerHeight;
        invalidate();
    }

    public void setDrawSelectedRect(boolean drawSelectedRect) {
        this.drawSelectedRect = drawSelectedRect;
        invalidate();
    }

    /** Bends the items round a drum, so they shrink towards the top and bottom. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setTypeface(Typeface typeface, boolean isBoldForSelectedItem) {
        this.typeface = typeface;
        boldSelected = isBoldForSelectedItem;
        scrollOffsetY = selectedItemPosition * itemHeight();
        requestLayout();
    }

    public void setSoundEffect(boolean isSoundEffect) {
        soundEffect = isSoundEffect;
    }

    /** The sound played as each item passes the middle. */
    public void setSoundEffectResource(int rawResId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().build();
        }
        soundId = soundPool.load(getContext(), rawResId, 1);
    }

    public void Setlebel(String label) {
        this.label = label;
        invalidate();
    }

    public void setHavalebel(boolean haveLabel) {
        this.haveLabel = haveLabel;
        invalidate();
    }

    /** In pixels. */
    public void setLebeltextsize(int size) {
        labelTextSize = size;
        invalidate();
    }

    /** Gap in pixels between the selected item's text and the label. */
    public void setMleblePaintstart(int start) {
        labelStart = start;
        invalidate();
    }

    public void setTmleblePaintcolor(int color) {
        labelColor = color;
        invalidate();
    }

    private int itemHeight() {
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return (int) (paint.getFontSpacing() + lineSpacing);
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        paint.setTypeface(boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
        float width = 0;
        for (T item : data) {
            width = Math.max(width, paint.measureText(String.valueOf(item)));
        }
        if (haveLabel && label != null) {
            paint.setTextSize(labelTextSize);
            width += 2 * (labelStart + paint.measureText(label));
        }
        int height = visibleItems * itemHeight();
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        if (data.isEmpty() || itemHeight <= 0) {
            return;
        }
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float halfItem = itemHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (drawSelectedRect) {
            paint.setColor(0x10000000);
            canvas.drawRect(getPaddingLeft(), centerY - halfItem, getWidth() - getPaddingRight(), centerY + halfItem, paint);
        }
        // In this stub a divider is drawn whenever its height is positive, always in light gray.
        // The library's WheelView draws dividers only when showing them is switched on, and uses
        // its set divider color.
        if (dividerHeight > 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(getPaddingLeft(), centerY - halfItem - dividerHeight, getWidth() - getPaddingRight(), centerY - halfItem, paint);
            canvas.drawRect(getPaddingLeft(), centerY + halfItem, getWidth() - getPaddingRight(), centerY + halfItem + dividerHeight, paint);
        }

        float radius = visibleItems * itemHeight / (float) Math.PI;
        int middle = Math.round(scrollOffsetY / (float) itemHeight);
        int half = visibleItems / 2 + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        for (int i = Math.max(0, middle - half); i <= Math.min(data.size() - 1, middle + half); i++) {
            float distance = i * itemHeight - scrollOffsetY;
            float y = centerY + distance;
            float scale = 1;
            // This stub only squashes each item vertically by the cosine of its angle and moves it
            // along the drum. The library's WheelView instead rotates each item in 3D with a
            // Camera and Matrix to draw the curved wheel.
            if (curved) {
                double angle = distance / radius;
                if (Math.abs(angle) >= Math.PI / 2) continue;
                y = centerY + (float) (radius * Math.sin(angle));
                scale = (float) Math.cos(angle);
            }
            boolean selected = i == middle;
            paint.setColor(selected ? selectedTextColor : textColor);
            paint.setTypeface(selected && boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
            float baseline = y - (paint.ascent() + paint.descent()) / 2;
            canvas.save();
            canvas.scale(1, scale, centerX, y);
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, paint);
            canvas.restore();
        }

        if (haveLabel && label != null && middle >= 0 && middle < data.size()) {
            paint.setTypeface(boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
            float textRight = centerX + paint.measureText(String.valueOf(data.get(middle))) / 2;
            float baseline = centerY - (paint.ascent() + paint.descent()) / 2;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(labelTextSize);
            paint.setTypeface(typeface);
            paint.setColor(labelColor);
            canvas.drawText(label, textRight + labelStart, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(scrollOffsetY + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int itemHeight = itemHeight();
                int velocity = -(int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, 0, maxOffset());
                    int snapped = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(0, Math.min(snapped, maxOffset())));
                } else {
                    int snapped = Math.round(scrollOffsetY / (float) itemHeight) * itemHeight;
                    scroller.startScroll(0, scrollOffsetY, 0, snapped - scrollOffsetY);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                setScrollState(SCROLL_STATE_SCROLLING);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
        }
        if (scroller.isFinished()) {
            settle();
        } else {
            postInvalidateOnAnimation();
        }
    }

    private void moveTo(int offset) {
        scrollOffsetY = Math.max(0, Math.min(offset, maxOffset()));
        if (listener != null) listener.onWheelScroll(scrollOffsetY);
        int position = Math.round(scrollOffsetY / (float) itemHeight());
        if (position != currentPosition) {
            if (listener != null) listener.onWheelItemChanged(currentPosition, position);
            currentPosition = position;
            if (soundEffect && soundPool != null) {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
            }
        }
        invalidate();
    }

    /** The scroll has stopped: the item in the middle becomes the selected one. */
    private void settle() {
        selectedItemPosition = currentPosition = Math.round(scrollOffsetY / (float) itemHeight());
        setScrollState(SCROLL_STATE_IDLE);
        if (listener != null) listener.onWheelSelected(selectedItemPosition);
        invalidate();
    }

    private void setScrollState(int state) {
        if (listener != null) listener.onWheelScrollStateChanged(state);
    }
}
