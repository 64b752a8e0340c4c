// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader: a
// plain text line above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A single TextView with fixed text, unlike the library's header, whose arrow, progress and text
 * follow the refresh state.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Pull down to refresh");
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
