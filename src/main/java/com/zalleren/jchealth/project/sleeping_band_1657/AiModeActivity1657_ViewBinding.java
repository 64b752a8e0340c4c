/*
 * Holds the generated view binding for the AI-mode screen. The constructor finds each required
 * view under a root view and assigns it to the activity's fields. It also gives the back arrow a
 * debounced click that calls onViewClicked. Unbind clears those fields and the listener; it can
 * run only once.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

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

public class AiModeActivity1657_ViewBinding implements Unbinder {
  private AiModeActivity1657 target;

  private View ivBackView;

  public AiModeActivity1657_ViewBinding(AiModeActivity1657 target) {
    // With no root view given, the search runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AiModeActivity1657_ViewBinding(final AiModeActivity1657 target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and goes into the error if the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not called several times in a
    // burst.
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
    AiModeActivity1657 target = this.target;
    // Clearing target first means any later call fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.radioAiSleepMode = null;
    target.radioAiPhyMode = null;
    target.FrameLayoutAIMode = null;
    target.radioGroupAiMode = null;

    // The view is kept in its own field so its listener, which holds the activity, can be removed
    // here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
