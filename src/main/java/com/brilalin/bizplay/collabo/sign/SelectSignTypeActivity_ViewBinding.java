/*
 * Binds the views of SelectSignTypeActivity to its fields by id and clears them again on unbind,
 * in the form ButterKnife uses. Each lookup requires the view to exist with the given type. A
 * missing or mismatched id therefore fails while this object is being constructed, not later when
 * the field is used.
 */
package com.brilalin.bizplay.collabo.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class SelectSignTypeActivity_ViewBinding implements Unbinder {
  private SelectSignTypeActivity target;

  @UiThread
  public SelectSignTypeActivity_ViewBinding(SelectSignTypeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each id only names the field in the error raised when that view is
   * missing or has another type.
   */
  @UiThread
  public SelectSignTypeActivity_ViewBinding(SelectSignTypeActivity target, View source) {
    this.target = target;

    // This id comes from team.flow.ktflow.R while the others come from
    // com.brilalin.bizplay.collabo.R. Changing either import changes which id is looked up.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Every id listed here must exist in the layout the activity has set by the time binding runs,
    // or construction throws.
    target.ll_TeamJoinCheck = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_TeamJoinCheck, "field 'll_TeamJoinCheck'", LinearLayout.class);
    target.iv_TeamLogo = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.iv_TeamLogo, "field 'iv_TeamLogo'", ImageView.class);
    target.tv_TeamName = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_TeamName, "field 'tv_TeamName'", TextView.class);
    target.tv_TeamDomain = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_TeamDomain, "field 'tv_TeamDomain'", TextView.class);
    target.btn_TeamCheckNext = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.btn_TeamCheckNext, "field 'btn_TeamCheckNext'", Button.class);
    target.tv_RetryCheck = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tv_RetryCheck, "field 'tv_RetryCheck'", TextView.class);
    target.fl_howtoknow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_howtoknow, "field 'fl_howtoknow'", FrameLayout.class);
    target.et_Howtoknow = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.et_Howtoknow, "field 'et_Howtoknow'", EditText.class);
    target.select_sign_type_activity = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.select_sign_type_activity, "field 'select_sign_type_activity'", RelativeLayout.class);
  }

  /**
   * unbind works only once: target is cleared first, so a second call throws IllegalStateException
   * instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectSignTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, and any code that
    // reads these fields after unbind sees null.
    target.toolbar = null;
    target.ll_TeamJoinCheck = null;
    target.iv_TeamLogo = null;
    target.tv_TeamName = null;
    target.tv_TeamDomain = null;
    target.btn_TeamCheckNext = null;
    target.tv_RetryCheck = null;
    target.fl_howtoknow = null;
    target.et_Howtoknow = null;
    target.select_sign_type_activity = null;
  }
}
