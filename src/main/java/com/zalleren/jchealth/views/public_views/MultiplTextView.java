/*
 * Every constructor chains to the three-argument one, which applies the font.
 */
package com.zalleren.jchealth.views.public_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for the number values, drawn in the DIN condensed font from assets.
 */
public class MultiplTextView extends AppCompatTextView {
    public MultiplTextView(Context context) {
        this(context, null);
    }

    public MultiplTextView(Context context, AttributeSet attrs) {
        // Passing the default text view style keeps normal TextView styling when inflated from a
        // layout.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultiplTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each instance creates its own Typeface from the asset file.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf"));
    }
}
