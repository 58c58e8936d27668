/*
 * Connects WriteScheduleFragment to its inflated view tree in two steps, which unbind undoes in
 * reverse. The constructor first looks up every field's view by id in source, casts it to the
 * field's type and stores it in the fragment. It then looks up each click id and gives that view a
 * debouncing listener that calls target.onClick with the tapped view. unbind clears the fields and
 * removes those listeners, and may run only once per binding. Ids here must match the layout: a
 * missing or wrongly typed view throws during construction, not later.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

/**
 * Binds WriteScheduleFragment's @BindView fields and sends the @OnClick views' taps to its onClick.
 */
public class WriteScheduleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private WriteScheduleFragment target;
    /**
     * Kept so unbind can remove each listener; its entries follow clickIds index for index.
     */
    private View[] clickViews;

    /**
     * Touches views, so it must run on the main thread, after the fragment's view exists: source
     * is that view's root.
     */
    @UiThread
    public WriteScheduleFragment_ViewBinding(final WriteScheduleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when source has no view with the id or the view is not of the given
        // class. A layout without any one of these ids therefore fails here.
        target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
        target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
        target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        target.tv_SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_SubTitle, "field 'tv_SubTitle'", TextView.class);
        target.et_ScheduleName = Utils.findRequiredViewAsType(source, R.id.et_ScheduleName, "field 'et_ScheduleName'", EditText.class);
        target.tv_StartDate = Utils.findRequiredViewAsType(source, R.id.tv_StartDate, "field 'tv_StartDate'", TextView.class);
        target.tv_StartTime = Utils.findRequiredViewAsType(source, R.id.tv_StartTime, "field 'tv_StartTime'", TextView.class);
        target.cl_zoomSerivceRegist = Utils.findRequiredViewAsType(source, R.id.cl_zoomSerivceRegist, "field 'cl_zoomSerivceRegist'", ConstraintLayout.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        target.tv_EndDate = Utils.findRequiredViewAsType(source, R.id.tv_EndDate, "field 'tv_EndDate'", TextView.class);
        target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_EndTime, "field 'tv_EndTime'", TextView.class);
        // iv_Close takes its id from a different R class than the other views, both here and in
        // clickIds. The layout must hold a view with that id.
        target.iv_Close = Utils.findRequiredViewAsType(source, team.flow.ktflow.R.id.iv_Close, "field 'iv_Close'", ImageView.class);
        // sw_AllDay is also a click view, so each tap reaches onClick with this switch as the
        // view.
        target.sw_AllDay = Utils.findRequiredViewAsType(source, R.id.sw_AllDay, "field 'sw_AllDay'", Switch.class);
        target.fl_GoogleMap = Utils.findRequiredViewAsType(source, R.id.fl_GoogleMap, "field 'fl_GoogleMap'", FrameLayout.class);
        target.tv_videoTitleFlow = Utils.findRequiredViewAsType(source, R.id.tv_videoTitleFlow, "field 'tv_videoTitleFlow'", TextView.class);
        target.iv_videoIcon = Utils.findRequiredViewAsType(source, R.id.iv_videoIcon, "field 'iv_videoIcon'", ImageView.class);
        target.iv_flow_videoRemove = Utils.findRequiredViewAsType(source, R.id.iv_flow_videoRemove, "field 'iv_flow_videoRemove'", ImageView.class);
        // Though it is an EditText, et_PlaceName is in clickIds too, so its taps go to onClick.
        target.et_PlaceName = Utils.findRequiredViewAsType(source, R.id.et_PlaceName, "field 'et_PlaceName'", EditText.class);
        target.et_Location = Utils.findRequiredViewAsType(source, R.id.et_Location, "field 'et_Location'", EditText.class);
        target.et_Memo = Utils.findRequiredViewAsType(source, R.id.et_Memo, "field 'et_Memo'", EditText.class);
        target.spn_Reminder = Utils.findRequiredViewAsType(source, R.id.spn_Reminder, "field 'spn_Reminder'", Spinner.class);
        target.tv_Repeat = Utils.findRequiredViewAsType(source, R.id.tv_Repeat, "field 'tv_Repeat'", TextView.class);
        target.tv_RepeatStatus = Utils.findRequiredViewAsType(source, R.id.tv_RepeatStatus, "field 'tv_RepeatStatus'", TextView.class);
        target.tv_Secret = Utils.findRequiredViewAsType(source, R.id.tv_Secret, "field 'tv_Secret'", TextView.class);
        target.tv_Promise = Utils.findRequiredViewAsType(source, R.id.tv_Promise, "field 'tv_Promise'", TextView.class);
        target.ll_AddDisplayItem = Utils.findRequiredViewAsType(source, R.id.ll_AddDisplayItem, "field 'll_AddDisplayItem'", LinearLayout.class);
        target.ll_AddAttend = Utils.findRequiredViewAsType(source, R.id.ll_AddAttend, "field 'll_AddAttend'", LinearLayout.class);
        target.tv_AddAttend = Utils.findRequiredViewAsType(source, R.id.tv_AddAttend, "field 'tv_AddAttend'", TextView.class);
        target.tv_DetailAttend = Utils.findRequiredViewAsType(source, R.id.tv_DetailAttend, "field 'tv_DetailAttend'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.ll_SupportSalse = Utils.findRequiredViewAsType(source, R.id.ll_SupportSalse, "field 'll_SupportSalse'", LinearLayout.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
        target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        target.tv_salseSet = Utils.findRequiredViewAsType(source, R.id.tv_salseSet, "field 'tv_salseSet'", TextView.class);
        target.ll_salseContent = Utils.findRequiredViewAsType(source, R.id.ll_salseContent, "field 'll_salseContent'", LinearLayout.class);
        target.tv_salseTitle = Utils.findRequiredViewAsType(source, R.id.tv_salseTitle, "field 'tv_salseTitle'", TextView.class);
        target.tv_salseGubun = Utils.findRequiredViewAsType(source, R.id.tv_salseGubun, "field 'tv_salseGubun'", TextView.class);
        target.tv_salseName = Utils.findRequiredViewAsType(source, R.id.tv_salseName, "field 'tv_salseName'", TextView.class);
        target.tv_activeContent = Utils.findRequiredViewAsType(source, R.id.tv_activeContent, "field 'tv_activeContent'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.tv_incomplete = Utils.findRequiredViewAsType(source, R.id.tv_incomplete, "field 'tv_incomplete'", TextView.class);
        target.ll_Repeat = Utils.findRequiredViewAsType(source, R.id.ll_Repeat, "field 'll_Repeat'", LinearLayout.class);
        target.ll_Secret = Utils.findRequiredViewAsType(source, R.id.ll_Secret, "field 'll_Secret'", LinearLayout.class);
        target.ll_Promise = Utils.findRequiredViewAsType(source, R.id.ll_Promise, "field 'll_Promise'", LinearLayout.class);
        target.tv_videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tv_videoTitle'", TextView.class);
        target.tv_videoRemove = Utils.findRequiredViewAsType(source, R.id.tv_videoRemove, "field 'tv_videoRemove'", TextView.class);
        target.rl_Save = Utils.findRequiredViewAsType(source, R.id.rl_Save, "field 'rl_Save'", RelativeLayout.class);
        target.btn_regist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btn_regist'", Button.class);
        target.ll_ScheduleVideo = Utils.findRequiredViewAsType(source, R.id.ll_ScheduleVideo, "field 'll_ScheduleVideo'", LinearLayout.class);
        // sw_Promise and sw_Secret are bound but have no click id, so their taps never reach
        // onClick. The same holds for every other field not listed in clickIds.
        target.sw_Promise = Utils.findRequiredViewAsType(source, R.id.sw_Promise, "field 'sw_Promise'", Switch.class);
        target.sw_Secret = Utils.findRequiredViewAsType(source, R.id.sw_Secret, "field 'sw_Secret'", Switch.class);
        target.tv_allday = Utils.findRequiredViewAsType(source, R.id.tv_allday, "field 'tv_allday'", TextView.class);
        target.ll_flow_ScheduleVideo = Utils.findRequiredViewAsType(source, R.id.ll_flow_ScheduleVideo, "field 'll_flow_ScheduleVideo'", LinearLayout.class);

        // One listener type serves all these views, so onClick must tell them apart by the view's
        // id. rl_Back is only a click view: it has no field, and the fragment reaches it only
        // through onClick.
        int[] clickIds = {R.id.tv_StartDate, R.id.tv_StartTime, R.id.tv_EndDate, R.id.tv_EndTime, R.id.iv_cancel, R.id.btn_regist, R.id.iv_flow_videoRemove, R.id.tv_videoRemove, R.id.ll_flow_ScheduleVideo, R.id.et_PlaceName, R.id.ll_Repeat, R.id.ll_ScheduleVideo, R.id.sw_AllDay, R.id.ll_AddDisplayItem, R.id.ll_AddAttend, R.id.tv_cancel, R.id.tv_help, R.id.tv_complete, R.id.tv_incomplete, R.id.tv_modify, R.id.tv_salseSet, team.flow.ktflow.R.id.iv_Close, R.id.tv_Title, R.id.rl_Save, R.id.rl_Back};
        // Sized to clickIds, so each index keeps the view whose listener unbind must clear.
        clickViews = new View[clickIds.length];
        for (int i = 0; i < clickIds.length; i++) {
            // Views that are also fields are looked up a second time here and resolve to the same
            // view. A missing id throws with "method 'onClick'" in the message.
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
            // Butter Knife's DebouncingOnClickListener drops a tap that comes before its re-enable
            // has run; that re-enable is posted to the main thread after the previous tap. A quick
            // double tap, for example on btn_regist, therefore calls onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Uses the final constructor parameter, not the field, so it still points at
                    // the fragment after unbind nulls the field. That is why unbind also removes
                    // the listeners.
                    target.onClick(view);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because the field is cleared before the fragment's fields are.
        WriteScheduleFragment target = this.target;
        // A second unbind throws, so callers must unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the destroyed view tree from the fragment. Fragment code that runs
        // after unbind sees null in every one of these fields.
        target.rl_titleBar = null;
        target.tv_upload = null;
        target.iv_Back = null;
        target.tv_Title = null;
        target.tv_SubTitle = null;
        target.et_ScheduleName = null;
        target.tv_StartDate = null;
        target.tv_StartTime = null;
        target.cl_zoomSerivceRegist = null;
        target.iv_cancel = null;
        target.tv_EndDate = null;
        target.tv_EndTime = null;
        target.iv_Close = null;
        target.sw_AllDay = null;
        target.fl_GoogleMap = null;
        target.tv_videoTitleFlow = null;
        target.iv_videoIcon = null;
        target.iv_flow_videoRemove = null;
        target.et_PlaceName = null;
        target.et_Location = null;
        target.et_Memo = null;
        target.spn_Reminder = null;
        target.tv_Repeat = null;
        target.tv_RepeatStatus = null;
        target.tv_Secret = null;
        target.tv_Promise = null;
        target.ll_AddDisplayItem = null;
        target.ll_AddAttend = null;
        target.tv_AddAttend = null;
        target.tv_DetailAttend = null;
        target.iv_arrow = null;
        target.ll_SupportSalse = null;
        target.tv_cancel = null;
        target.tv_help = null;
        target.tv_modify = null;
        target.tv_salseSet = null;
        target.ll_salseContent = null;
        target.tv_salseTitle = null;
        target.tv_salseGubun = null;
        target.tv_salseName = null;
        target.tv_activeContent = null;
        target.tv_complete = null;
        target.tv_incomplete = null;
        target.ll_Repeat = null;
        target.ll_Secret = null;
        target.ll_Promise = null;
        target.tv_videoTitle = null;
        target.tv_videoRemove = null;
        target.rl_Save = null;
        target.btn_regist = null;
        target.ll_ScheduleVideo = null;
        target.sw_Promise = null;
        target.sw_Secret = null;
        target.tv_allday = null;
        target.ll_flow_ScheduleVideo = null;

        // Without this, a view that outlives the binding could still call onClick on the fragment
        // through the captured target.
        for (View v : clickViews) v.setOnClickListener(null);
        // A second unbind stops at the check above, so the loop never meets a null array.
        clickViews = null;
    }
}
