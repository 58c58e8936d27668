/*
 * Binds the views of a ChattingSearchListActivity layout into the activity's fields and routes
 * their events to the activity's handler methods. It uses ButterKnife's Utils lookups, which throw
 * if a required view is missing or has the wrong type. The two-argument constructor does all the
 * work, and the one-argument form binds against the activity window's decor view. The views that
 * carry listeners are also kept in this object, so unbind can detach those listeners after
 * clearing the activity's fields. unbind may be called only once.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class ChattingSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private ChattingSearchListActivity target;

  /**
   * Search field kept as a plain View so unbind can clear its editor-action listener and remove
   * the text watcher.
   */
  private View viewEtSearch;

  /**
   * Held so the same watcher instance can be passed to removeTextChangedListener; a different
   * instance would not match and the original would stay attached.
   */
  private TextWatcher viewEtSearchTextWatcher;

  /**
   * These click-target views are kept only so unbind can clear their click listeners.
   */
  private View viewIvClear;

  private View viewTvChattingMoreView;

  private View viewTvUserMoreView;

  @UiThread
  public ChattingSearchListActivity_ViewBinding(ChattingSearchListActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content can be
    // found; the content must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingSearchListActivity_ViewBinding(final ChattingSearchListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves the field and both listeners; the description string is what the exception
    // reports if the view is absent.
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etSearch, "field 'etSearch', method 'onEditorAction', and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etSearch, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's return value is passed back, so returning true there marks the editor
        // action as handled; castParam checks that the TextView is an EditText.
        return target.onEditorAction(Utils.castParam(textView, "onEditorAction", 0, "onEditorAction", 0, EditText.class), actionId, event);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks stay empty, and castParam
    // throws if the text is not an Editable.
    viewEtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSearchTextWatcher);
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener ignores further clicks briefly after one is handled, so a fast
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ivClear, tv_ChattingMoreView and tv_UserMoreView all call onViewClick, which must tell
        // them apart by the view passed in.
        target.onViewClick(v);
      }
    });
    target.rv_ChattingRoomList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_ChattingRoomList, "field 'rv_ChattingRoomList'", RecyclerView.class);
    target.rv_UserList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.rv_UserList, "field 'rv_UserList'", RecyclerView.class);
    target.fl_EmptyView = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_EmptyView, "field 'fl_EmptyView'", FrameLayout.class);
    target.ll_ChattingRoomList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_ChattingRoomList, "field 'll_ChattingRoomList'", LinearLayout.class);
    target.ll_UserList = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.ll_UserList, "field 'll_UserList'", LinearLayout.class);
    target.fl_selectUser = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.fl_selectUser, "field 'fl_selectUser'", FrameLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    target.v_UnderAll = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.v_UnderAll, "field 'v_UnderAll'");
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView, "field 'tv_ChattingMoreView' and method 'onViewClick'");
    target.tv_ChattingMoreView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tv_ChattingMoreView, "field 'tv_ChattingMoreView'", TextView.class);
    viewTvChattingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.tv_UserMoreView, "field 'tv_UserMoreView' and method 'onViewClick'");
    target.tv_UserMoreView = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.tv_UserMoreView, "field 'tv_UserMoreView'", TextView.class);
    viewTvUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation so the listeners are still
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a repeat call fails fast
    // with IllegalStateException instead of touching released views.
    ChattingSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rv_ChattingRoomList = null;
    target.rv_UserList = null;
    target.fl_EmptyView = null;
    target.ll_ChattingRoomList = null;
    target.ll_UserList = null;
    target.fl_selectUser = null;
    target.v_UnderAll = null;
    target.tv_ChattingMoreView = null;
    target.tv_UserMoreView = null;

    ((TextView) viewEtSearch).setOnEditorActionListener(null);
    ((TextView) viewEtSearch).removeTextChangedListener(viewEtSearchTextWatcher);
    // Listeners are detached through the saved view references because the activity's fields were
    // nulled above.
    viewEtSearchTextWatcher = null;
    viewEtSearch = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvChattingMoreView.setOnClickListener(null);
    viewTvChattingMoreView = null;
    viewTvUserMoreView.setOnClickListener(null);
    viewTvUserMoreView = null;
  }
}
