/*
 * Binds the fragment's search bar, list containers, empty views, progress bar and invite button to
 * its fields. Every text change in the search bar is forwarded to searchTextChanged, and clicks on
 * the close area and the invite button go to onViewClick. The views that received listeners are
 * kept, so unbind can detach those listeners. unbind also clears every bound field and may run
 * only once.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChattingInviteFragment_ViewBinding implements Unbinder {
    private ChattingInviteFragment target;

    /**
     * Kept only so unbind can remove the text watcher and the click listeners that were attached
     * here.
     */
    private View searchBarView;
    private TextWatcher searchBarTextWatcher;
    private View searchCloseView;
    private View inviteButtonView;

    @UiThread
    public ChattingInviteFragment_ViewBinding(final ChattingInviteFragment target, View source) {
        this.target = target;

        View view;
        // The search bar is found as a plain view first, so the same reference can be cast to
        // EditText and also given the text watcher.
        view = Utils.findRequiredView(source, R.id.et_SearchBar, "field 'et_SearchBar' and method 'searchTextChanged'");
        target.et_SearchBar = Utils.castView(view, R.id.et_SearchBar, "field 'et_SearchBar'", EditText.class);
        searchBarView = view;
        searchBarTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.searchTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchBarTextWatcher);
        view = Utils.findRequiredView(source, R.id.ll_SearchClose, "field 'll_SearchClose' and method 'onViewClick'");
        target.ll_SearchClose = Utils.castView(view, R.id.ll_SearchClose, "field 'll_SearchClose'", LinearLayout.class);
        searchCloseView = view;
        // Close clicks pass through the debouncing listener, which drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.rl_CnplList = Utils.findRequiredViewAsType(source, R.id.rl_CnplList, "field 'rl_CnplList'", RelativeLayout.class);
        // This empty view id comes from a different R class than the other ids, the same one the
        // fragment's field annotation uses.
        target.ll_EmptyView = Utils.findRequiredViewAsType(source, team.flow.ktflow.R.id.ll_EmptyView, "field 'll_EmptyView'", LinearLayout.class);
        target.rv_CnplListView = Utils.findRequiredViewAsType(source, R.id.rv_CnplListView, "field 'rv_CnplListView'", RecyclerView.class);
        target.rl_CnplSearchList = Utils.findRequiredViewAsType(source, R.id.rl_CnplSearchList, "field 'rl_CnplSearchList'", RelativeLayout.class);
        target.ll_SearchEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_SearchEmptyView, "field 'll_SearchEmptyView'", LinearLayout.class);
        target.rv_SearchCnplListView = Utils.findRequiredViewAsType(source, R.id.rv_SearchCnplListView, "field 'rv_SearchCnplListView'", RecyclerView.class);
        target.ll_ProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_ProgressBar, "field 'll_ProgressBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_InviteCnpl, "field 'btn_InviteCnpl' and method 'onViewClick'");
        target.btn_InviteCnpl = Utils.castView(view, R.id.btn_InviteCnpl, "field 'btn_InviteCnpl'", Button.class);
        inviteButtonView = view;
        // Invite clicks are debounced the same way, so a quick double tap reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChattingInviteFragment target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_SearchBar = null;
        target.ll_SearchClose = null;
        target.rl_CnplList = null;
        target.ll_EmptyView = null;
        target.rv_CnplListView = null;
        target.rl_CnplSearchList = null;
        target.ll_SearchEmptyView = null;
        target.rv_SearchCnplListView = null;
        target.ll_ProgressBar = null;
        target.btn_InviteCnpl = null;

        ((TextView) searchBarView).removeTextChangedListener(searchBarTextWatcher);
        searchBarTextWatcher = null;
        searchBarView = null;
        searchCloseView.setOnClickListener(null);
        searchCloseView = null;
        inviteButtonView.setOnClickListener(null);
        inviteButtonView = null;
    }
}
