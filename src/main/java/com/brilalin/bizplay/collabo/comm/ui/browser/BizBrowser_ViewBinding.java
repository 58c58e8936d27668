/*
 * Binds BizBrowser's views from a root view and routes their clicks to the activity. The
 * constructor looks up each view and stores it in the activity's fields, then gives five of them a
 * debounced click handler. unbind undoes both and may be called only once. ivDownload and ivBack
 * are bound but get no click handler here.
 */
package com.brilalin.bizplay.collabo.comm.ui.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** BizBrowser's @BindView fields and its @OnClick onViewClick (home, refresh, back, forward, close). */
public class BizBrowser_ViewBinding implements Unbinder {
    private BizBrowser target;
    private View[] clickable;

    @UiThread
    public BizBrowser_ViewBinding(BizBrowser target) {
        // The activity form binds from the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BizBrowser_ViewBinding(final BizBrowser target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing or the view has another type, naming
        // the field in the message, so a layout change fails at bind time.
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llBottomeWebBar = Utils.findRequiredViewAsType(source, R.id.llBottomeWebBar, "field 'llBottomeWebBar'", LinearLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
        // unbind clears listeners through this same array, so a view added here is also cleared
        // there.
        clickable = new View[]{target.ivHome, target.ivRefresh, target.ivPrev, target.ivNext, target.ivClose};
        for (View v : clickable) {
            // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
            // clicking, so a double tap calls onViewClick once.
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
        BizBrowser target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Listeners are cleared first, while the array still holds the views.
        for (View v : clickable) v.setOnClickListener(null);
        clickable = null;
        target.ivHome = null;
        target.ivPrev = null;
        target.ivNext = null;
        target.ivRefresh = null;
        target.ivClose = null;
        target.ivDownload = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llBottomeWebBar = null;
        target.rlTitleBar = null;
    }
}
