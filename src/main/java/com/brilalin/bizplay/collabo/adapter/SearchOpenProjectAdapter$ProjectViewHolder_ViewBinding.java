/*
 * Connects a project row holder's six view fields to the views of its row layout, and clears them
 * again on unbind.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class SearchOpenProjectAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  private SearchOpenProjectAdapter.ProjectViewHolder target;

  @UiThread
  public SearchOpenProjectAdapter$ProjectViewHolder_ViewBinding(
      SearchOpenProjectAdapter.ProjectViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and checks its type; a missing or mismatched view
    // fails at once, and the quoted field name appears in that error message.
    target.ll_Item = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'll_Item'", LinearLayout.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
    target.tv_ProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInfo, "field 'tv_ProjectInfo'", TextView.class);
    target.tv_ProjectManager = Utils.findRequiredViewAsType(source, R.id.tv_ProjectManager, "field 'tv_ProjectManager'", TextView.class);
    target.tv_Invite = Utils.findRequiredViewAsType(source, R.id.tv_Invite, "field 'tv_Invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOpenProjectAdapter.ProjectViewHolder target = this.target;
    // Unbind works only once: it clears target first, so a second call throws, then nulls every
    // field so the holder no longer references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Item = null;
    target.tv_Title = null;
    target.tv_Content = null;
    target.tv_ProjectInfo = null;
    target.tv_ProjectManager = null;
    target.tv_Invite = null;
  }
}
