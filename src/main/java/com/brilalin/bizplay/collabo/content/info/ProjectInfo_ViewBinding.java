/*
 * Looks up 27 views of the project_info layout, by default from the window's decor view, and
 * stores them in ProjectInfo's fields. It then gives 18 rows a debounced listener that passes the
 * tapped view to target.onClick. Some views, such as ll_MenuTodo and ll_ProjectExit, are both
 * fields and click targets. unbind clears the target reference, every bound field and every
 * listener, and can run only once.
 */
package com.brilalin.bizplay.collabo.content.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ProjectInfo's @BindView fields in project_info and routes its @OnClick rows to onClick. */
public class ProjectInfo_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null here marks the bindings as already cleared.
   */
  private ProjectInfo target;

  /**
   * Its size must match the 18 ids below; an extra id without a bigger array throws
   * ArrayIndexOutOfBoundsException in the constructor.
   */
  private final View[] clickViews = new View[18];

  public ProjectInfo_ViewBinding(ProjectInfo target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All fields are bound first, then the click rows. A missing id in either step throws
   * IllegalStateException from the lookup, naming the field or the onClick method.
   */
  public ProjectInfo_ViewBinding(final ProjectInfo target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another type.
    target.tb_project_info = Utils.findRequiredViewAsType(source, R.id.tb_project_info, "field 'tb_project_info'", Toolbar.class);
    target.tv_ProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_ProjectTitle, "field 'tv_ProjectTitle'", TextView.class);
    target.tv_ProjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInfo, "field 'tv_ProjectInfo'", TextView.class);
    target.iv_InfoImage = Utils.findRequiredViewAsType(source, R.id.iv_InfoImage, "field 'iv_InfoImage'", ImageView.class);
    target.tv_ProjectParticipantCount = Utils.findRequiredViewAsType(source, R.id.tv_ProjectParticipantCount, "field 'tv_ProjectParticipantCount'", TextView.class);
    target.ll_ProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_ProjectContent, "field 'll_ProjectContent'", LinearLayout.class);
    target.tv_ProjectContent = Utils.findRequiredViewAsType(source, R.id.tv_ProjectContent, "field 'tv_ProjectContent'", TextView.class);
    target.ll_admin_menu = Utils.findRequiredViewAsType(source, R.id.ll_admin_menu, "field 'll_admin_menu'", LinearLayout.class);
    target.ll_MenuTodo = Utils.findRequiredViewAsType(source, R.id.ll_MenuTodo, "field 'll_MenuTodo'", LinearLayout.class);
    target.ll_MenuProjectVideoMeeting = Utils.findRequiredViewAsType(source, R.id.ll_MenuProjectVideoMeeting, "field 'll_MenuProjectVideoMeeting'", LinearLayout.class);
    target.tv_AlarmListYn = Utils.findRequiredViewAsType(source, R.id.tv_AlarmListYn, "field 'tv_AlarmListYn'", TextView.class);
    target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    target.ll_JoinParticipant = Utils.findRequiredViewAsType(source, R.id.ll_JoinParticipant, "field 'll_JoinParticipant'", LinearLayout.class);
    target.tv_WaitJoin = Utils.findRequiredViewAsType(source, R.id.tv_WaitJoin, "field 'tv_WaitJoin'", TextView.class);
    target.ll_ManagerSetting = Utils.findRequiredViewAsType(source, R.id.ll_ManagerSetting, "field 'll_ManagerSetting'", LinearLayout.class);
    target.ll_ProjectAuthorSetting = Utils.findRequiredViewAsType(source, R.id.ll_ProjectAuthorSetting, "field 'll_ProjectAuthorSetting'", LinearLayout.class);
    target.tv_ProjectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ProjectAuthor, "field 'tv_ProjectAuthor'", TextView.class);
    target.ll_ProjectInviteSetting = Utils.findRequiredViewAsType(source, R.id.ll_ProjectInviteSetting, "field 'll_ProjectInviteSetting'", LinearLayout.class);
    target.tv_ProjectInviteApprovalYn = Utils.findRequiredViewAsType(source, R.id.tv_ProjectInviteApprovalYn, "field 'tv_ProjectInviteApprovalYn'", TextView.class);
    target.ll_viewModeSetting = Utils.findRequiredViewAsType(source, R.id.ll_viewModeSetting, "field 'll_viewModeSetting'", LinearLayout.class);
    target.ll_ReplyWriteAuthorSetting = Utils.findRequiredViewAsType(source, R.id.ll_ReplyWriteAuthorSetting, "field 'll_ReplyWriteAuthorSetting'", LinearLayout.class);
    target.iv_ReplyWriteAuthorSettingLine = Utils.findRequiredViewAsType(source, R.id.iv_ReplyWriteAuthorSettingLine, "field 'iv_ReplyWriteAuthorSettingLine'", ImageView.class);
    target.tv_PostWriteAuthor = Utils.findRequiredViewAsType(source, R.id.tv_PostWriteAuthor, "field 'tv_PostWriteAuthor'", TextView.class);
    target.tv_ReplyWriteAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ReplyWriteAuthor, "field 'tv_ReplyWriteAuthor'", TextView.class);
    target.tv_PostReadAuthor = Utils.findRequiredViewAsType(source, R.id.tv_PostReadAuthor, "field 'tv_PostReadAuthor'", TextView.class);
    target.tv_ProjectHideYn = Utils.findRequiredViewAsType(source, R.id.tv_ProjectHideYn, "field 'tv_ProjectHideYn'", TextView.class);
    target.ll_ProjectExit = Utils.findRequiredViewAsType(source, R.id.ll_ProjectExit, "field 'll_ProjectExit'", LinearLayout.class);
    // onClick receives the tapped view itself, so it tells rows apart by the view, not by the
    // position in this array.
    int[] ids = {R.id.ll_ProjectEdit, R.id.ll_PushSetting, R.id.ll_AlarmListSetting, R.id.ll_MenuProjectChatting, R.id.ll_MenuProjectVideoMeeting, R.id.ll_PostReadAuthorSetting, R.id.ll_ProjectAuthorSetting, R.id.ll_ProjectInviteSetting, R.id.ll_ReplyWriteAuthorSetting, R.id.ll_PostWriteAuthorSetting, R.id.ll_ProjectExit, R.id.ll_ProjectDelete, R.id.ll_ProjectHide, R.id.ll_MenuTodo, R.id.ll_JoinParticipant, R.id.ll_MenuCategorySetting, R.id.ll_ProjectParticipant, R.id.ll_viewModeSetting};
    for (int i = 0; i < ids.length; i++) {
      // A view already stored in a field, such as ll_ProjectExit, is found again here and gets the
      // same listener.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops a click that arrives before the main thread has
      // handled the previous one, so a double tap calls onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  /**
   * Runs once after a successful bind; it nulls the target first so a second call throws at the
   * check above.
   */
  @Override
  public void unbind() {
    ProjectInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulls all 27 fields in the order they were bound, so the activity no longer refers to its
    // layout's views.
    target.tb_project_info = null;
    target.tv_ProjectTitle = null;
    target.tv_ProjectInfo = null;
    target.iv_InfoImage = null;
    target.tv_ProjectParticipantCount = null;
    target.ll_ProjectContent = null;
    target.tv_ProjectContent = null;
    target.ll_admin_menu = null;
    target.ll_MenuTodo = null;
    target.ll_MenuProjectVideoMeeting = null;
    target.tv_AlarmListYn = null;
    target.iv_line = null;
    target.ll_JoinParticipant = null;
    target.tv_WaitJoin = null;
    target.ll_ManagerSetting = null;
    target.ll_ProjectAuthorSetting = null;
    target.tv_ProjectAuthor = null;
    target.ll_ProjectInviteSetting = null;
    target.tv_ProjectInviteApprovalYn = null;
    target.ll_viewModeSetting = null;
    target.ll_ReplyWriteAuthorSetting = null;
    target.iv_ReplyWriteAuthorSettingLine = null;
    target.tv_PostWriteAuthor = null;
    target.tv_ReplyWriteAuthor = null;
    target.tv_PostReadAuthor = null;
    target.tv_ProjectHideYn = null;
    target.ll_ProjectExit = null;
    // Empty slots are skipped; every filled slot has its listener removed.
    for (View v : clickViews) if (v != null) v.setOnClickListener(null);
  }
}
