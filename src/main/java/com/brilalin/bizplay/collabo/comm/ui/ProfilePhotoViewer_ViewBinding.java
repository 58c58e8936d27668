/*
 * Binds ProfilePhotoViewer's views and its close-button click by resource id, in the _ViewBinding
 * class form that ButterKnife.bind uses, and undoes this in unbind. The one-argument constructor
 * searches the activity's decor view. The two-argument one fills the three view fields and then
 * sends btnClose clicks to viewOnClick.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.custom.library.ui.SwipeBack.SwipeBackLayout;
import com.brilalin.bizplay.collabo.R;

public class ProfilePhotoViewer_ViewBinding implements Unbinder {
    private ProfilePhotoViewer target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View btnCloseView;

    @UiThread
    public ProfilePhotoViewer_ViewBinding(ProfilePhotoViewer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfilePhotoViewer_ViewBinding(final ProfilePhotoViewer target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or its view has another type, so a
        // layout change shows up at bind time.
        target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
        target.topMenuBar = Utils.findRequiredViewAsType(source, R.id.topMenuBar, "field 'topMenuBar'", RelativeLayout.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'viewOnClick'");
        btnCloseView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
        // double tap calls viewOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfilePhotoViewer target = this.target;
        // Because the first call clears target, a second call to unbind is detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserPhoto = null;
        target.topMenuBar = null;
        target.swipeBackLayout = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
