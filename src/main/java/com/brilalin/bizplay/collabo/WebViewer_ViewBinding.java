/*
 * Binds WebViewer's views with ButterKnife. The constructor looks each view up under the given
 * root and stores progressbar, webView, ivPrev and ivNext in the target's fields. It also gives
 * six buttons a debounced click listener that forwards to target.onViewClick, so one method
 * handles all of them by the clicked view. Each clickable view is kept here so unbind can remove
 * its listener. unbind clears the target fields and listeners and may run only once.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewer_ViewBinding implements Unbinder {
  private WebViewer target;

  private View viewIvPrev;

  private View viewIvNext;

  private View viewIvHome;

  private View viewIvShare;

  private View viewIvRefresh;

  private View viewIvClose;

  @UiThread
  public WebViewer_ViewBinding(WebViewer target) {
    // Uses the activity window's decor view as the lookup root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewer_ViewBinding(final WebViewer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, with the
    // quoted description naming the field in the message.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'onViewClick'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    viewIvPrev = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Home, share, refresh and close have no target field; they are only held here so their
    // listeners can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onViewClick'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClick'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewer target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.webView = null;
    target.ivPrev = null;
    target.ivNext = null;

    // Removing the listeners drops the anonymous classes that reference the target, so the views
    // no longer keep the activity reachable.
    viewIvPrev.setOnClickListener(null);
    viewIvPrev = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
