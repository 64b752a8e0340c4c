/*
 * Finds the required Getname button in a relationship row and stores it in the holder. unbind()
 * clears that reference and the binding's target, so a second unbind() on the same binding throws
 * IllegalStateException.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class RelationshipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelationshipAdapter.ViewHolder target;

  public RelationshipAdapter$ViewHolder_ViewBinding(RelationshipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.Getname = Utils.findRequiredViewAsType(source, R.id.Getname, "field 'Getname'", Button.class);
  }

  @Override
  public void unbind() {
    RelationshipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Getname = null;
  }
}
