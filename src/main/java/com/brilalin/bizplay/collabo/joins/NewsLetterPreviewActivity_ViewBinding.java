/*
 * Binds the preview activity's web view field and puts a debounced click listener on the close
 * view that calls closeNewsLetter. The close view is not stored in the activity. unbind clears the
 * web view field and detaches the listener, and throws if it is called a second time.
 */
package com.brilalin.bizplay.collabo.joins;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class NewsLetterPreviewActivity_ViewBinding implements Unbinder {
  private NewsLetterPreviewActivity target;

  private View ivCloseView;

  @UiThread
  public NewsLetterPreviewActivity_ViewBinding(NewsLetterPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsLetterPreviewActivity_ViewBinding(final NewsLetterPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Only a click handler is bound to this view, so it is kept solely in ivCloseView so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeNewsLetter'");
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
    NewsLetterPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
