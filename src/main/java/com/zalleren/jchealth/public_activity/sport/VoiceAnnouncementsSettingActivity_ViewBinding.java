/*
 * Binds the settings page's title button and voice SwitchButton into its fields and sends clicks
 * on the back view to onViewClicked through a debouncing listener. unbind may be called only once:
 * it clears the target, then both fields, then the back listener, and a second call throws.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

/**
 * Binds the views and click handler of VoiceAnnouncementsSettingActivity; unbind() undoes it once.
 */
public class VoiceAnnouncementsSettingActivity_ViewBinding implements Unbinder {
  private VoiceAnnouncementsSettingActivity target;

  /**
   * The back view has no field of its own; it is stored here only so unbind can remove its
   * listener.
   */
  private View backView;

  public VoiceAnnouncementsSettingActivity_ViewBinding(VoiceAnnouncementsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceAnnouncementsSettingActivity_ViewBinding(final VoiceAnnouncementsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    // The view must be the app's own SwitchButton class, or the typed lookup fails.
    target.voice_switch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'voice_switch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceAnnouncementsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.voice_switch = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
