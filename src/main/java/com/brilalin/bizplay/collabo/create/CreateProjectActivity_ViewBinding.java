/*
 * Connects CreateProjectActivity to its views in the way ButterKnife's generated bindings do. The
 * constructor looks up each view field by id in the source view and fails if one is missing or of
 * another type. It then attaches a debouncing click listener to ten views, each forwarding to
 * target.onClick. unbind must be called once: afterwards every bound field is null and every
 * listener is removed, and a second call throws.
 */
package com.brilalin.bizplay.collabo.create;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds CreateProjectActivity's @BindView fields in activity_create_project and routes its @OnClick views to onClick. */
public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private CreateProjectActivity target;

  /**
   * Holds the views that got listeners so unbind can detach them; its size matches the ten ids
   * wired in the constructor.
   */
  private final View[] clickViews = new View[10];

  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Binding to an activity searches from its window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and names the field in the message.
    target.fl_CreateProject = Utils.findRequiredViewAsType(source, R.id.fl_CreateProject, "field 'fl_CreateProject'", FrameLayout.class);
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_Back, "field 'iv_Back'", ImageView.class);
    target.tv_CreateProject = Utils.findRequiredViewAsType(source, R.id.tv_CreateProject, "field 'tv_CreateProject'", TextView.class);
    target.cl_TopLayout = Utils.findRequiredViewAsType(source, R.id.cl_TopLayout, "field 'cl_TopLayout'", ConstraintLayout.class);
    target.sw_ProjectOpen = Utils.findRequiredViewAsType(source, R.id.sw_ProjectOpen, "field 'sw_ProjectOpen'", Switch.class);
    target.ll_OpenCategory = Utils.findRequiredViewAsType(source, R.id.ll_OpenCategory, "field 'll_OpenCategory'", LinearLayout.class);
    target.fl_CategorySetting = Utils.findRequiredViewAsType(source, R.id.fl_CategorySetting, "field 'fl_CategorySetting'", FrameLayout.class);
    target.tv_CategorySetting = Utils.findRequiredViewAsType(source, R.id.tv_CategorySetting, "field 'tv_CategorySetting'", TextView.class);
    target.sw_AdminApprovalPaticipant = Utils.findRequiredViewAsType(source, R.id.sw_AdminApprovalPaticipant, "field 'sw_AdminApprovalPaticipant'", Switch.class);
    target.sw_CompanyAllPaticipant = Utils.findRequiredViewAsType(source, R.id.sw_CompanyAllPaticipant, "field 'sw_CompanyAllPaticipant'", Switch.class);
    target.et_ProjectName = Utils.findRequiredViewAsType(source, R.id.et_ProjectName, "field 'et_ProjectName'", EditText.class);
    target.iv_CoverImage = Utils.findRequiredViewAsType(source, R.id.iv_CoverImage, "field 'iv_CoverImage'", ImageView.class);
    target.tv_InputProjectExplain = Utils.findRequiredViewAsType(source, R.id.tv_InputProjectExplain, "field 'tv_InputProjectExplain'", TextView.class);
    target.tv_ProjectExplain = Utils.findRequiredViewAsType(source, R.id.tv_ProjectExplain, "field 'tv_ProjectExplain'", TextView.class);
    target.fl_Container = Utils.findRequiredViewAsType(source, R.id.fl_Container, "field 'fl_Container'", FrameLayout.class);
    target.ll_adminOption = Utils.findRequiredViewAsType(source, R.id.ll_adminOption, "field 'll_adminOption'", LinearLayout.class);
    target.ll_isOpenProject = Utils.findRequiredViewAsType(source, R.id.ll_isOpenProject, "field 'll_isOpenProject'", LinearLayout.class);
    target.ll_companyInviteOption = Utils.findRequiredViewAsType(source, R.id.ll_companyInviteOption, "field 'll_companyInviteOption'", LinearLayout.class);
    target.fl_OptionSetting = Utils.findRequiredViewAsType(source, R.id.fl_OptionSetting, "field 'fl_OptionSetting'", FrameLayout.class);
    target.tv_OptionSetting = Utils.findRequiredViewAsType(source, R.id.tv_OptionSetting, "field 'tv_OptionSetting'", TextView.class);
    target.iv_Picture = Utils.findRequiredViewAsType(source, R.id.iv_Picture, "field 'iv_Picture'", ImageView.class);
    // fl_CreateProject, tv_InputProjectExplain, tv_ProjectExplain, sw_ProjectOpen,
    // fl_CategorySetting, the two participant switches and fl_OptionSetting are both bound fields
    // and click sources; fl_imgBack and fl_Picture are click sources only.
    int[] ids = {R.id.fl_imgBack, R.id.fl_CreateProject, R.id.fl_Picture, R.id.tv_InputProjectExplain, R.id.tv_ProjectExplain, R.id.sw_ProjectOpen, R.id.fl_CategorySetting, R.id.sw_AdminApprovalPaticipant, R.id.sw_CompanyAllPaticipant, R.id.fl_OptionSetting};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener ignores clicks that arrive before its re-enable task runs on the
      // main thread, so a quick double tap on any of these views reaches onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CreateProjectActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference here, and the click listeners at the end, stops the binding from
    // keeping the activity reachable.
    this.target = null;
    target.fl_CreateProject = null;
    target.iv_Back = null;
    target.tv_CreateProject = null;
    target.cl_TopLayout = null;
    target.sw_ProjectOpen = null;
    target.ll_OpenCategory = null;
    target.fl_CategorySetting = null;
    target.tv_CategorySetting = null;
    target.sw_AdminApprovalPaticipant = null;
    target.sw_CompanyAllPaticipant = null;
    target.et_ProjectName = null;
    target.iv_CoverImage = null;
    target.tv_InputProjectExplain = null;
    target.tv_ProjectExplain = null;
    target.fl_Container = null;
    target.ll_adminOption = null;
    target.ll_isOpenProject = null;
    target.ll_companyInviteOption = null;
    target.fl_OptionSetting = null;
    target.tv_OptionSetting = null;
    target.iv_Picture = null;
    // Null slots are skipped; the listeners captured the activity, so detaching them releases it.
    for (View v : clickViews) if (v != null) v.setOnClickListener(null);
  }
}
