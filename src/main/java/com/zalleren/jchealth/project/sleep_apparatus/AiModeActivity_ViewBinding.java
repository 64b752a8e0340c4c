/*
 * Connects AiModeActivity's annotated fields and back-arrow handler to the views of its layout.
 * The constructor looks up each required view by id in the source view, which defaults to the
 * window's decor view. It casts each view to the field's type and stores it on the activity. The
 * back arrow also gets a debounced click listener that calls onViewClicked. unbind reverses all of
 * this: it clears every bound field and the listener, and it can run only once.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class AiModeActivity_ViewBinding implements Unbinder {
    private AiModeActivity target;

    private View ivBackView;

    public AiModeActivity_ViewBinding(AiModeActivity target) {
        // The activity's whole window is searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public AiModeActivity_ViewBinding(final AiModeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a failed lookup reports what
        // the binding needed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        // Kept so that unbind can remove the click listener later.
        ivBackView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        target.radioAiSleepMode = Utils.findRequiredViewAsType(source, R.id.radio_aiSleepMode, "field 'radioAiSleepMode'", RadioButton.class);
        target.radioAiPhyMode = Utils.findRequiredViewAsType(source, R.id.radio_aiPhyMode, "field 'radioAiPhyMode'", RadioButton.class);
        target.FrameLayoutAIMode = Utils.findRequiredViewAsType(source, R.id.FrameLayout_AIMode, "field 'FrameLayoutAIMode'", FrameLayout.class);
        target.radioGroupAiMode = Utils.findRequiredViewAsType(source, R.id.radioGroup_aiMode, "field 'radioGroupAiMode'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AiModeActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.title = null;
        target.radioAiSleepMode = null;
        target.radioAiPhyMode = null;
        target.FrameLayoutAIMode = null;
        target.radioGroupAiMode = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
