/*
 * Wires ReviewListActivity's three view fields to views found under a root view, which defaults to
 * the window's decor view. Clicks on the write button go to onViewClick through a listener that
 * drops rapid repeat clicks, and unbind reverses all of this.
 */
package com.brilalin.bizplay.collabo.review;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;
  private View sourceView;

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.tbReview = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tbReview'", Toolbar.class);
    target.lvReviewList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.reviewList, "field 'lvReviewList'", ListView.class);
    View view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.btnWriteReview, "field 'btnWriteReview' and method 'onViewClick'");
    target.btnWriteReview = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.btnWriteReview, "field 'btnWriteReview'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    sourceView = view;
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
    ReviewListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbReview = null;
    target.lvReviewList = null;
    target.btnWriteReview = null;

    // Removing the listener drops its reference to the activity.
    this.sourceView.setOnClickListener(null);
    this.sourceView = null;
  }
}
