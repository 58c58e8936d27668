/*
 * Links InviteDifferentFragment's view fields to views found under a source root and sends clicks
 * on the project and employee rows to the fragment's onClick. The constructor must run after the
 * view exists. unbind undoes the links once, clearing the fields and removing both listeners so
 * the views no longer reach the fragment.
 */
package com.brilalin.bizplay.collabo.participant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/** Binds InviteDifferentFragment's @BindView fields and its @OnClick(rlProject, rlEmployee). */
public class InviteDifferentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private InviteDifferentFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View rlProjectView;

  private View rlEmployeeView;

  @UiThread
  public InviteDifferentFragment_ViewBinding(final InviteDifferentFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in the error.
    target.ll_inviteLayout = Utils.findRequiredViewAsType(source, R.id.ll_inviteLayout, "field 'll_inviteLayout'", LinearLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollView.class);
    // One lookup serves both the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.rlProject, "field 'rlProject' and method 'onClick'");
    target.rlProject = Utils.castView(view, R.id.rlProject, "field 'rlProject'", RelativeLayout.class);
    rlProjectView = view;
    // The debouncing listener drops a repeated click that arrives before the current click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmployee, "field 'rlEmployee' and method 'onClick'");
    target.rlEmployee = Utils.castView(view, R.id.rlEmployee, "field 'rlEmployee'", RelativeLayout.class);
    rlEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tvInviteTitle, "field 'tvInviteTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDifferentFragment target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_inviteLayout = null;
    target.scrollLayout = null;
    target.rlProject = null;
    target.rlEmployee = null;
    target.tvInviteTitle = null;

    // Removing the listeners stops the views from calling into a fragment that is gone.
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
    rlEmployeeView.setOnClickListener(null);
    rlEmployeeView = null;
  }
}
