/*
 * Connects a QuestionFeedbackActivity to its layout. It fills the activity's view fields from a
 * root view, loads the feed_data string array from resources into the activity, and sends clicks
 * on addpic, back and send to the activity's onViewClicked(View). Views with listeners are also
 * held here so that unbind can detach the listeners and null the view fields; unbind leaves
 * feed_data in place. A second unbind throws, because the first one clears the target.
 */
package com.zalleren.jchealth.public_activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
  private QuestionFeedbackActivity target;

  private View view7f0900dc;

  private View view7f090114;

  private View view7f090743;

  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
    // The one-argument form searches from the window's decor view, so it finds views only after
    // the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.feedback_recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recyclerView, "field 'feedback_recyclerView'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditTextWithDelete.class);
    target.et_emils = Utils.findRequiredViewAsType(source, R.id.et_emils, "field 'et_emils'", EditTextWithDelete.class);
    target.et_signin_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'et_signin_phonenumber'", EditTextWithDelete.class);
    // addpic is both a field and a click target, so the same found view serves the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.addpic, "field 'addpic' and method 'onViewClicked'");
    target.addpic = Utils.castView(view, R.id.addpic, "field 'addpic'", ImageView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text_leth = Utils.findRequiredViewAsType(source, R.id.text_leth, "field 'text_leth'", TextView.class);
    // back and send have no activity fields, only listeners, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // feed_data comes from resources through the root view's context rather than from a view
    // lookup, so it is filled even though no view holds it.
    Resources res = source.getContext().getResources();
    target.feed_data = res.getStringArray(R.array.feed_data);
  }

  @Override
  public void unbind() {
    QuestionFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.feedback_recyclerView = null;
    target.et_name = null;
    target.et_emils = null;
    target.et_signin_phonenumber = null;
    target.addpic = null;
    target.text_leth = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}
