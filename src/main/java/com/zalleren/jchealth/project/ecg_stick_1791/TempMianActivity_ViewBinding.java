/*
 * Binds TempMianActivity's title button and radio group from a root view, and sends clicks on the
 * back view through a debouncing listener to the activity's onViewClicked. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class TempMianActivity_ViewBinding implements Unbinder {
    private TempMianActivity target;

    /**
     * Held only so unbind can remove the listener it set.
     */
    private View backView;

    public TempMianActivity_ViewBinding(TempMianActivity activity) {
        // With only the activity given, ids are searched in its whole window content.
        this(activity, activity.getWindow().getDecorView());
    }

    public TempMianActivity_ViewBinding(final TempMianActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.rg_mains = Utils.findRequiredViewAsType(source, R.id.rg_mains, "field 'rg_mains'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TempMianActivity target = this.target;
        // Throws on a repeat call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rg_mains = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
