/*
 * Connects ShareDialog's title view and four share rows to their views in a layout and routes taps
 * on the rows to onViewClick, and unbind undoes all of it. The constructor finds each id in the
 * source view, casts it to the field's type and keeps the row views so that unbind can later
 * remove their listeners. unbind may run only once.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewShareKakao;

  private View viewShareEmail;

  private View viewShareMessage;

  private View viewShareMore;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // With no source given, this searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field and method, if the id is missing or has
    // the wrong type, so no field is left null.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlShareKakao, "field 'rlShareKakao' and method 'onViewClick'");
    target.rlShareKakao = Utils.castView(view, R.id.rlShareKakao, "field 'rlShareKakao'", RelativeLayout.class);
    viewShareKakao = view;
    // The debouncing listener forwards only the first of taps that arrive in quick succession, so
    // a double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareEmail, "field 'rlShareEmail' and method 'onViewClick'");
    target.rlShareEmail = Utils.castView(view, R.id.rlShareEmail, "field 'rlShareEmail'", RelativeLayout.class);
    viewShareEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMessage, "field 'rlShareMessage' and method 'onViewClick'");
    target.rlShareMessage = Utils.castView(view, R.id.rlShareMessage, "field 'rlShareMessage'", RelativeLayout.class);
    viewShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShareMore, "field 'rlShareMore' and method 'onViewClick'");
    target.rlShareMore = Utils.castView(view, R.id.rlShareMore, "field 'rlShareMore'", RelativeLayout.class);
    viewShareMore = view;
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
    ShareDialog target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.rlShareKakao = null;
    target.rlShareEmail = null;
    target.rlShareMessage = null;
    target.rlShareMore = null;

    // The listeners are removed so the row views no longer reference the dialog through the
    // anonymous listener instances.
    viewShareKakao.setOnClickListener(null);
    viewShareKakao = null;
    viewShareEmail.setOnClickListener(null);
    viewShareEmail = null;
    viewShareMessage.setOnClickListener(null);
    viewShareMessage = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
  }
}
