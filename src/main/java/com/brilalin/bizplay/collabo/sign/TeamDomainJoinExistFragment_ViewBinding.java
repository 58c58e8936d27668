/*
 * Connects the six view fields of TeamDomainJoinExistFragment to the layout by id. Clicks on the
 * existing-id row and on the create-new link are routed to the fragment's onClick. unbind clears
 * the fields and detaches both click listeners, and it may be called only once.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class TeamDomainJoinExistFragment_ViewBinding implements Unbinder {
  private TeamDomainJoinExistFragment target;

  /**
   * Views that received click listeners are kept here, so unbind can still detach the listeners
   * after the target fields have been nulled.
   */
  private View llStartExistIdView;

  private View tvCreateNewAccountView;

  @UiThread
  public TeamDomainJoinExistFragment_ViewBinding(TeamDomainJoinExistFragment target, View source) {
    this.target = target;

    target.tv_MakeAccount = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccount, "field 'tv_MakeAccount'", TextView.class);
    target.tv_MakeAccountComment = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccountComment, "field 'tv_MakeAccountComment'", TextView.class);
    View view;
    // Uses findRequiredView followed by castView, because the untyped view is also needed for the
    // stored reference and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_StartExistId, "field 'll_StartExistId' and method 'onClick'");
    target.ll_StartExistId = Utils.castView(view, R.id.ll_StartExistId, "field 'll_StartExistId'", LinearLayout.class);
    llStartExistIdView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same onClick, which tells the two choices apart by view id.
        target.onClick(clickedView);
      }
    });
    target.tv_ExistId = Utils.findRequiredViewAsType(source, R.id.tv_ExistId, "field 'tv_ExistId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_CreateNewAccount, "field 'tv_CreateNewAccount' and method 'onClick'");
    target.tv_CreateNewAccount = Utils.castView(view, R.id.tv_CreateNewAccount, "field 'tv_CreateNewAccount'", TextView.class);
    tvCreateNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_MakeAccountNotice = Utils.findRequiredViewAsType(source, R.id.tv_MakeAccountNotice, "field 'tv_MakeAccountNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDomainJoinExistFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_MakeAccount = null;
    target.tv_MakeAccountComment = null;
    target.ll_StartExistId = null;
    target.tv_ExistId = null;
    target.tv_CreateNewAccount = null;
    target.tv_MakeAccountNotice = null;

    // The anonymous listeners capture the fragment, so removing them keeps the held views from
    // reaching it after unbind.
    llStartExistIdView.setOnClickListener(null);
    llStartExistIdView = null;
    tvCreateNewAccountView.setOnClickListener(null);
    tvCreateNewAccountView = null;
  }
}
