/*
 * Looks up the six views of the intro screen by id and stores them in the matching fields of a
 * NewIntroduce. unbind sets those same fields back to null. Utils.findRequiredViewAsType fails
 * when a view is missing or has another type, so the layout must hold every id. A binding serves
 * one target and can be unbound only once.
 */
package com.brilalin.bizplay.collabo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;

/** Binds the splash's backgrounds, logos and progress bar (intro.xml). */
public class NewIntroduce_ViewBinding implements Unbinder {
  private NewIntroduce target;

  @UiThread
  public NewIntroduce_ViewBinding(NewIntroduce target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIntroduce_ViewBinding(NewIntroduce target, View source) {
    this.target = target;

    target.fl_intro = Utils.findRequiredViewAsType(source, R.id.fl_intro, "field 'fl_intro'", FrameLayout.class);
    target.fl_KTFlow = Utils.findRequiredViewAsType(source, R.id.fl_KTFlow, "field 'fl_KTFlow'", FrameLayout.class);
    target.cl_enter_splash = Utils.findRequiredViewAsType(source, R.id.cl_enter_splash, "field 'cl_enter_splash'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivLogoFlow = Utils.findRequiredViewAsType(source, R.id.ivLogoFlow, "field 'ivLogoFlow'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomMaterialProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIntroduce target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind reaches the
    // exception above.
    this.target = null;

    target.fl_intro = null;
    target.fl_KTFlow = null;
    target.cl_enter_splash = null;
    target.ivLogo = null;
    target.ivLogoFlow = null;
    target.progressBar = null;
  }
}
