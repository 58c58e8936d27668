/*
 * Connects a title row holder's single count text view to its layout, and clears it on unbind.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchOpenProjectAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private SearchOpenProjectAdapter.TitleViewHolder target;

  @UiThread
  public SearchOpenProjectAdapter$TitleViewHolder_ViewBinding(SearchOpenProjectAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row layout has no TextView with this id.
    target.tv_TitlteCount = Utils.findRequiredViewAsType(source, R.id.tv_TitlteCount, "field 'tv_TitlteCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOpenProjectAdapter.TitleViewHolder target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_TitlteCount = null;
  }
}
