/*
 * Connects the three InviteDialog rows to onViewClick and disconnects them in unbind.
 * ButterKnife.bind in the dialog's constructor creates one of these, and the constructor taking
 * only the dialog uses its window's decor view as the root for the id lookups.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  private View emplView;
  private View ewsContactsView;
  private View contactsView;

  @UiThread
  public InviteDialog_ViewBinding(InviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDialog_ViewBinding(final InviteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the target
    // method in the message.
    view = Utils.findRequiredView(source, R.id.llEmpl, "method 'onViewClick'");
    emplView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so a double tap starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEwsContacts, "method 'onViewClick'");
    ewsContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContacts, "method 'onViewClick'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared and references dropped so the views no longer call back into the
    // dialog.
    emplView.setOnClickListener(null);
    emplView = null;
    ewsContactsView.setOnClickListener(null);
    ewsContactsView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
