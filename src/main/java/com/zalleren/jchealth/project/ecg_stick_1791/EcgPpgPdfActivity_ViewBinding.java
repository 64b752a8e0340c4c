/*
 * Connects EcgPpgPdfActivity's WebView field and its back and report click handling to views found
 * under a root view, and disconnects them again. Both clicks call the activity's onViewClicked,
 * which tells them apart by view id. The two clicked views are kept so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class EcgPpgPdfActivity_ViewBinding implements Unbinder {
  private EcgPpgPdfActivity target;

  private View backEegrtView;

  private View reportView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public EcgPpgPdfActivity_ViewBinding(EcgPpgPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgPpgPdfActivity_ViewBinding(final EcgPpgPdfActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if history_webview is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.history_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_eegrt, "method 'onViewClicked'");
    backEegrtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EcgPpgPdfActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listeners stops the two views from keeping the activity reachable through the
    // anonymous listeners.
    backEegrtView.setOnClickListener(null);
    backEegrtView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
