/*
 * Looks up each view the list fragment needs by its resource id inside the given root view, stores
 * it in the fragment's matching field, and sends clicks on five views to the fragment's onClick.
 * The constructor does all the binding at once, so the root view must already hold every id listed
 * here. unbind later clears the same fields and removes the same listeners. It may run only once
 * per binding, because the first call drops the target reference it checks.
 */
package com.brilalin.bizplay.collabo.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds CollaboListFragment's @BindView fields in its list layout and routes the @OnClick views to onClick. */
public class CollaboListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CollaboListFragment target;

  /**
   * Holds the views given click listeners so that unbind can remove each listener again; its size
   * matches the five ids in the constructor's click list.
   */
  private final View[] clickViews = new View[5];

  public CollaboListFragment_ViewBinding(final CollaboListFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llfavorites = Utils.findRequiredViewAsType(source, R.id.llfavorites, "field 'llfavorites'", LinearLayout.class);
    target.requestCount = Utils.findRequiredViewAsType(source, R.id.requestCount, "field 'requestCount'", TextView.class);
    target.participantCount = Utils.findRequiredViewAsType(source, R.id.participantCount, "field 'participantCount'", TextView.class);
    target.favoritesCount = Utils.findRequiredViewAsType(source, R.id.favoritesCount, "field 'favoritesCount'", TextView.class);
    target.rvFavoritesList = Utils.findRequiredViewAsType(source, R.id.favoritesList, "field 'rvFavoritesList'", RecyclerView.class);
    target.llrequestjoin = Utils.findRequiredViewAsType(source, R.id.llrequestjoin, "field 'llrequestjoin'", LinearLayout.class);
    target.rvParticipantList = Utils.findRequiredViewAsType(source, R.id.participantList, "field 'rvParticipantList'", RecyclerView.class);
    target.llparticipant = Utils.findRequiredViewAsType(source, R.id.llparticipant, "field 'llparticipant'", LinearLayout.class);
    target.tv_EmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_EmptyMessage, "field 'tv_EmptyMessage'", TextView.class);
    target.ll_EmptyView = Utils.findRequiredViewAsType(source, R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
    target.more_favorites = Utils.findRequiredViewAsType(source, R.id.more_favorites, "field 'more_favorites'", LinearLayout.class);
    target.cl_ProjectIntroduceBanner = Utils.findRequiredViewAsType(source, R.id.cl_ProjectIntroduceBanner, "field 'cl_ProjectIntroduceBanner'", ConstraintLayout.class);
    target.cl_ProjectIntroduceBanner2 = Utils.findRequiredViewAsType(source, R.id.cl_ProjectIntroduceBanner2, "field 'cl_ProjectIntroduceBanner2'", ConstraintLayout.class);
    target.tv_ProjectIntroduceBannerClose = Utils.findRequiredViewAsType(source, R.id.tv_ProjectIntroduceBannerClose, "field 'tv_ProjectIntroduceBannerClose'", TextView.class);
    target.tvProjectIntroduceBannerCenter = Utils.findRequiredViewAsType(source, R.id.tv_ProjectIntroduceBannerCenter, "field 'tvProjectIntroduceBannerCenter'", TextView.class);
    // more_favorites is bound as a field and also wired for clicks, while more_requestJoin is only
    // wired for clicks and gets no field. The order here fixes each view's slot in clickViews.
    int[] ids = {R.id.cl_ProjectIntroduceBanner, R.id.cl_ProjectIntroduceBanner2, R.id.tv_ProjectIntroduceBannerClose, R.id.more_favorites, R.id.more_requestJoin};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
      // handled, so a quick double tap calls onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed on, so the fragment's onClick tells the five views apart by
          // their ids.
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the fragment's fields
    // are nulled.
    CollaboListFragment target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nestedScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.llfavorites = null;
    target.requestCount = null;
    target.participantCount = null;
    target.favoritesCount = null;
    target.rvFavoritesList = null;
    target.llrequestjoin = null;
    target.rvParticipantList = null;
    target.llparticipant = null;
    target.tv_EmptyMessage = null;
    target.ll_EmptyView = null;
    target.more_favorites = null;
    target.cl_ProjectIntroduceBanner = null;
    target.cl_ProjectIntroduceBanner2 = null;
    target.tv_ProjectIntroduceBannerClose = null;
    target.tvProjectIntroduceBannerCenter = null;
    // Removing the listeners stops clicks from reaching the fragment after its view fields have
    // been cleared.
    for (View v : clickViews) if (v != null) v.setOnClickListener(null);
  }
}
