/*
 * Connects a LoginAuthenticationActivity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It also attaches a text watcher
 * to the number field and debounced click listeners to the resend row and the confirm button, then
 * copies six string resources into activity fields. unbind reverses this by clearing those fields
 * and detaching the listeners through the view references this object keeps. unbind may run only
 * once, because the first call nulls target and a second call throws.
 */
package com.brilalin.bizplay.collabo.login;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class LoginAuthenticationActivity_ViewBinding implements Unbinder {
  private LoginAuthenticationActivity target;

  /**
   * Views that carry listeners are also kept here, not only in the activity, so unbind can still
   * detach their listeners after it has nulled the activity's fields.
   */
  private View etNumberView;
  private TextWatcher numberWatcher;
  private View llReSendView;
  private View tvConfirmView;

  @UiThread
  public LoginAuthenticationActivity_ViewBinding(LoginAuthenticationActivity target) {
    // Searches from the window's decor view, so the layout must already be set. A missing id makes
    // the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAuthenticationActivity_ViewBinding(final LoginAuthenticationActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the team.flow.ktflow R class and the other ids from the collabo R
    // class. Both must resolve to views in the same hierarchy.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etNumber, "field 'etNumber' and method 'onConfirmTextChanged'");
    target.etNumber = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etNumber, "field 'etNumber'", EditText.class);
    etNumberView = view;
    // Only afterTextChanged forwards the event. It runs after each edit, so onConfirmTextChanged
    // sees the new text through target.etNumber.
    numberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onConfirmTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(numberWatcher);
    target.tvTime = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvError, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.llReSend, "field 'llReSend' and method 'onViewClick'");
    target.llReSend = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.llReSend, "field 'llReSend'", LinearLayout.class);
    llReSendView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The resend row and the confirm button both route to the same handler, which must tell
        // them apart by clickedView.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });

    // These strings are resolved once, here, from the source view's context and then held as plain
    // fields.
    Resources res = source.getContext().getResources();
    target.phoneTitle = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_055);
    target.phoneContent = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_056);
    target.phoneColorContent = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_057);
    target.mailTitle = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_058);
    target.mailContent = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_059);
    target.mailColorContent = res.getString(com.brilalin.bizplay.collabo.R.string.LOGIN_A_060);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAuthenticationActivity target = this.target;
    // A second unbind call throws rather than silently succeeding, because the first call sets
    // target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity fields are cleared first. The listener removal below uses this object's own
    // view references, not these now-null fields.
    target.toolbar = null;
    target.tvDescription = null;
    target.etNumber = null;
    target.tvTime = null;
    target.tvError = null;
    target.llReSend = null;
    target.tvConfirm = null;

    ((TextView) etNumberView).removeTextChangedListener(numberWatcher);
    numberWatcher = null;
    etNumberView = null;
    // Setting the listener to null releases the anonymous listener, which holds a reference to the
    // activity.
    llReSendView.setOnClickListener(null);
    llReSendView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
