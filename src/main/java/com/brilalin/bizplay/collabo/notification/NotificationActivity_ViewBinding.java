/*
 * Binds the views of a NotificationActivity's layout into the activity's fields and routes taps on
 * the back row to the activity's onViewClick. The constructor must run after the activity's
 * content view exists, because every lookup is a required one. unbind reverses the work once: it
 * clears every bound field and detaches the click listener. Calling unbind a second time throws.
 */
package com.brilalin.bizplay.collabo.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;

public class NotificationActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as cleared, which is
     * what unbind checks first.
     */
    private NotificationActivity activity;
    /**
     * Kept separately so unbind can still reach the back row and detach its listener after the
     * activity field has been nulled.
     */
    private View rlBackView;

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity activity)
    {
        // Searches the whole window from the decor view, so any id in the activity's content can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NotificationActivity_ViewBinding(final NotificationActivity activity, View source)
    {
        this.activity = activity;

        this.activity.ll_TitleBar = Utils.findRequiredViewAsType(source, R.id.ll_TitleBar, "field 'll_TitleBar'", LinearLayout.class);

        // A single lookup serves both the field and the click handler, so the error text names
        // both if the id is missing.
        View rl_BackSource = Utils.findRequiredView(source, R.id.rl_Back, "field 'rl_Back' and method 'onViewClick'");
        this.activity.rl_Back = Utils.castView(rl_BackSource, R.id.rl_Back, "field 'rl_Back'", RelativeLayout.class);
        rlBackView = rl_BackSource;
        // The debouncing listener drops rapid repeat taps, so onViewClick is not run twice for one
        // quick double tap.
        rl_BackSource.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                activity.onViewClick(clickedView);
            }
        });

        this.activity.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        this.activity.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        this.activity.btnAllRead = Utils.findRequiredViewAsType(source, R.id.btn_AllRead, "field 'btnAllRead'", TextView.class);
        this.activity.notificationTab = Utils.findRequiredViewAsType(source, R.id.tl_notification, "field 'notificationTab'", TabLayout.class);
        this.activity.notificationPager = Utils.findRequiredViewAsType(source, R.id.vp_notification, "field 'notificationPager'", ViewPager.class);
        this.activity.bottomMenuBar = Utils.findRequiredViewAsType(source, R.id.bottomMenuBar, "field 'bottomMenuBar'", BottomMenuBar.class);
    }


    @CallSuper
    @Override
    public void unbind()
    {
        NotificationActivity activity = this.activity;
        // A second unbind fails loudly instead of silently clearing fields that may already belong
        // to a new binding.
        if(activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.ll_TitleBar = null;
        activity.rl_Back = null;
        activity.iv_Back = null;
        activity.tv_Title = null;
        activity.btnAllRead = null;
        activity.notificationTab = null;
        activity.notificationPager = null;
        activity.bottomMenuBar = null;

        // Removing the listener drops the anonymous class, which captures the activity, so the
        // view no longer references it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }

}
