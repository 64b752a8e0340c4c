/*
 * Keeps the end compound-drawable slot in step with focus and text: the focus listener and the
 * text watcher both show the clear icon only while the field is focused and holds text. The
 * watcher also passes each new length on. A touch lifted over the icon clears the text, which in
 * turn hides the icon and reports length 0 through the watcher.
 */
package com.zalleren.jchealth.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties it.
 */
public class EditTextWithDelete extends AppCompatEditText {
    private Drawable deleteDrawable;
    private OnaddTextChangedListener onaddTextChangedListener;

    public interface OnaddTextChangedListener {
        /**
         * @param length the number of characters now in the field
         */
        void onTextChanged(int length);
    }

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The bounds are needed because setCompoundDrawablesRelative draws with the drawable's own
        // bounds, which are empty until they are set.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        setDeleteVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setDeleteVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteVisible(hasFocus() && s.length() > 0);
                if (onaddTextChangedListener != null) {
                    onaddTextChangedListener.onTextChanged(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setonaddTextChangedListener(OnaddTextChangedListener onaddTextChangedListener) {
        this.onaddTextChangedListener = onaddTextChangedListener;
    }

    /**
     * Caps how many characters editText takes.
     */
    public void setMaxLength(EditTextWithDelete editText, int maxLength) {
        // Replaces any filters already on editText with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void setDeleteVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and changes only the end slot.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? deleteDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a strip as wide as the icon, inside the end padding. For example, a
        // width of 600, end padding of 24 and an icon of 48 mean x above 528. The event still goes
        // to super, so focus and cursor handling carry on.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getPaddingEnd() - deleteDrawable.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
