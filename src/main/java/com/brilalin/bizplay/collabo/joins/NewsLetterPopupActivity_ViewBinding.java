/*
 * Binds a NewsLetterPopupActivity's layout to its fields and sends taps on four image views to the
 * activity's navigation methods. The constructor finds the web view and the previous, next,
 * refresh and close images under the given root view. It keeps each clickable view so unbind can
 * later detach its listener, and wraps each handler in a debouncing click listener. unbind may run
 * only once: it clears the activity fields and listeners, and a second call throws.
 */
package com.brilalin.bizplay.collabo.joins;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class NewsLetterPopupActivity_ViewBinding implements Unbinder {
  private NewsLetterPopupActivity target;

  private View ivPrevView;

  private View ivNextView;

  private View ivRefreshView;

  private View ivCloseView;

  @UiThread
  public NewsLetterPopupActivity_ViewBinding(NewsLetterPopupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsLetterPopupActivity_ViewBinding(final NewsLetterPopupActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The description string is used only in the error raised when the view is missing; the same
    // view is both cast into the activity field and kept in ivPrevView for unbind.
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'backNewsLetter'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    ivPrevView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls backNewsLetter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backNewsLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'forwardNewsLetter'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forwardNewsLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshNewsLetter'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshNewsLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeNewsLetter'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeNewsLetter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLetterPopupActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.ivRefresh = null;
    target.ivClose = null;

    // Listeners are removed through the stored views rather than the activity fields nulled above,
    // so this step does not depend on those fields.
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
