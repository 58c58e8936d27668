/*
 * Fills SimpleDialog's title and content views from a source view and sends taps on the confirm
 * view to onViewClick; unbind releases them, and may run only once. The confirm view has no field
 * in the dialog, so it is kept here only so that its listener can be removed.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class SimpleDialog_ViewBinding implements Unbinder {
  private SimpleDialog target;

  private View viewConfirm;

  @UiThread
  public SimpleDialog_ViewBinding(SimpleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleDialog_ViewBinding(final SimpleDialog target, View source) {
    this.target = target;

    View view;
    // Each id is taken from the same R class that SimpleDialog's annotation names, and a missing
    // view throws instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, team.flow.ktflow.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvConfirm, "method 'onViewClick'");
    viewConfirm = view;
    // The debouncing listener lets only the first of taps in quick succession reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDialog target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
