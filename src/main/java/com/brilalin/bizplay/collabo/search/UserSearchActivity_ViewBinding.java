/*
 * Connects UserSearchActivity's fields and handlers to the views of its layout. The constructor
 * finds each required view and assigns it to the activity. It attaches a text watcher to the
 * search field and debounced click listeners to the clear, empty-state and invite views, and it
 * loads two invite strings from resources. The binding keeps its own references to the views that
 * got listeners, so unbind can detach exactly those. unbind works once; a second call throws
 * IllegalStateException because the first call clears target.
 */
package com.brilalin.bizplay.collabo.search;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class UserSearchActivity_ViewBinding implements Unbinder {
  private UserSearchActivity target;

  private View etSearchView;
  private TextWatcher textWatcher;
  private View ivClearView;
  private View emptyButtonView;
  private View inviteView;

  /**
   * Searches the whole window's decor view, so it must run after the activity has set its content
   * view.
   */
  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has a different type, so a layout change surfaces at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etSearch, "field 'etSearch', method 'onTextChanged', and method 'onAfterTextChanged'");
    target.etSearch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The watcher is kept in a field so unbind can remove this exact instance. beforeTextChanged
    // is left empty because no handler is bound to it.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The activity's handler takes an Editable, so the CharSequence is cast with castParam,
        // which fails with the quoted method name if the text is not an Editable.
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The clear, empty-state and invite views all forward to the same onViewClick(View), which
    // must tell them apart by the view passed in. Debouncing suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.userContainer = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.userContainer, "field 'userContainer'", RecyclerView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvDefault, "field 'tvDefault'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyViewDescription = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewDescription, "field 'tvEmptyViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton' and method 'onViewClick'");
    target.btnEmptyRefresh = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvEmptyViewButton, "field 'tvEmptyViewButton'", TextView.class);
    emptyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite' and method 'onViewClick'");
    target.tvInvite = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tvInvite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // Strings are read from the source view's context, so they follow that context's current
    // locale and configuration.
    Resources res = source.getContext().getResources();
    target.inviteOne = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_one);
    target.inviteThem = res.getString(com.brilalin.bizplay.collabo.R.string.text_invite_chatting_them);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then nulled first, so a repeated unbind is detected by the null check.
    UserSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.userContainer = null;
    target.tvDefault = null;
    target.emptyView = null;
    target.tvEmptyViewDescription = null;
    target.btnEmptyRefresh = null;
    target.tvInvite = null;

    ((TextView) etSearchView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
