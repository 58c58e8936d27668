/*
 * Binds eight views of the picture viewer's layout to the target's fields. Clicks on the close,
 * save and collect buttons and on the bottom bar all go to one onViewClick. unbind removes those
 * listeners, nulls every bound field and the target reference, and can run only once.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.sws.comm.picture.HackyViewPager;
import com.custom.library.ui.SwipeBack.SwipeBackLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** ProjectPictureView's @BindView fields and its @OnClick onViewClick (close, save, collect, bottom bar). */
public class ProjectPictureView_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a null here marks the bindings as already cleared.
     */
    private ProjectPictureView target;
    /**
     * The four views given a click listener, kept so unbind can remove exactly those listeners.
     */
    private View[] clickable;

    @UiThread
    public ProjectPictureView_ViewBinding(ProjectPictureView target) {
        // Searches the window's decor view, so the views must already be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectPictureView_ViewBinding(final ProjectPictureView target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HackyViewPager.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        target.mTopMenuBar = Utils.findRequiredViewAsType(source, R.id.llTopMenuBar, "field 'mTopMenuBar'", LinearLayout.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_Page, "field 'mTvPage'", TextView.class);
        target.mBottomMenuBar = Utils.findRequiredViewAsType(source, R.id.ll_BottomMenuBar, "field 'mBottomMenuBar'", LinearLayout.class);
        target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.imgBtn_Close, "field 'imgBtnClose'", ImageButton.class);
        target.imgBtnSaveToAlbum = Utils.findRequiredViewAsType(source, R.id.imgBtn_SaveToAlbum, "field 'imgBtnSaveToAlbum'", ImageButton.class);
        target.imgBtnCollect = Utils.findRequiredViewAsType(source, R.id.imgBtn_Collect, "field 'imgBtnCollect'", ImageButton.class);
        // Built after the fields are assigned, because the array reads them.
        clickable = new View[]{target.imgBtnClose, target.imgBtnSaveToAlbum, target.imgBtnCollect, target.mBottomMenuBar};
        for (View v : clickable) {
            // ButterKnife's debouncing listener drops a click that arrives before the main thread
            // has handled the previous one, so a double tap calls onViewClick once.
            v.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectPictureView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Listeners are removed before the array is dropped, since the array is the only record of
        // which views have them.
        for (View v : clickable) v.setOnClickListener(null);
        clickable = null;
        // Each field is nulled so the activity no longer refers to the viewer's views.
        target.mViewPager = null;
        target.swipeBackLayout = null;
        target.mTopMenuBar = null;
        target.mTvPage = null;
        target.mBottomMenuBar = null;
        target.imgBtnClose = null;
        target.imgBtnSaveToAlbum = null;
        target.imgBtnCollect = null;
    }
}
