/*
 * Attaches a Relationship_Activity to its layout: the constructor finds the recycler view and
 * title, sends back clicks to onViewClicked and loads relationship_array from the source view's
 * resources. unbind clears the view fields and the back listener. The one-argument form uses the
 * window's decor view, and unbind throws if called twice.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class Relationship_Activity_ViewBinding implements Unbinder {
  private Relationship_Activity target;

  private View backView;

  public Relationship_Activity_ViewBinding(Relationship_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Relationship_Activity_ViewBinding(final Relationship_Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relationship_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The string array is read from resources, not from a view, which is why unbind leaves
    // relationship_array set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.relationship_array = res.getStringArray(R.array.relationship_array);
  }

  @Override
  public void unbind() {
    Relationship_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    // backView is non-null here because the constructor always sets it and the target check above
    // has already passed.
    backView.setOnClickListener(null);
    backView = null;
  }
}
