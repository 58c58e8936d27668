/*
 * Hosts the chat invite screen: it loads the layout, themes the title bar and places the invite
 * fragment in its container. It also holds the list of selected items, which is changed through
 * addSelectedItem and removeSelectedItem. Each change to that list notifies the registered
 * listener. returnSelectedItems hands the whole list back to the caller as the activity result and
 * closes the screen. Back navigation asks for confirmation only while at least one item is
 * selected.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

public class ChattingInviteActivity extends BaseActivity{
    @BindView(R.id.ll_titleBar)
    LinearLayout ll_titleBar;

    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    private ArrayList<CnplListItem> selectedItems = new ArrayList<>();
    private ChattingInviteInterface listener;

    /**
     * Adds the item only when indexOf finds no equal entry, so repeated adds keep a single copy.
     * The listener is notified even when nothing was added, so a listener refreshes on every call.
     */
    public void addSelectedItem(CnplListItem item) {
        if (this.selectedItems.indexOf(item) == -1) {
            this.selectedItems.add(item);
        }

        if (this.listener != null) {
            this.listener.onSelectionChanged();
        }
    }

    /**
     * Returns the live list itself, so a caller that changes it directly skips the listener
     * notification.
     */
    public ArrayList<CnplListItem> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Stores the selection under the activity's simple class name as the extra key, so the caller
     * must read it back with that same key. If nothing is selected, an empty list is still
     * returned with RESULT_OK.
     */
    public void returnSelectedItems() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName(), this.selectedItems);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Like addSelectedItem, this relies on CnplListItem equality to find the entry, and the
     * listener fires whether or not the item was present.
     */
    public void removeSelectedItem(CnplListItem item) {
        if (this.selectedItems.indexOf(item) > -1) {
            this.selectedItems.remove(item);
        }

        if (this.listener != null) {
            this.listener.onSelectionChanged();
        }
    }

    /**
     * replace removes whatever fragment is already in the container, so the container holds a
     * single invite fragment; the TAG lets the fragment manager find it later.
     */
    public void showInviteFragment() {
        ChattingInviteFragment fragment = new ChattingInviteFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment, ChattingInviteFragment.TAG);
        ft.commit();
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; the fragment registers
     * itself here in onViewCreated.
     */
    public void setInviteListener(ChattingInviteInterface listener) {
        this.listener = listener;
    }

    /**
     * The title-bar back area goes through onBackPressed, so it gets the same confirmation as the
     * system back button.
     */
    @OnClick({R.id.rl_Back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_Back:
                onBackPressed();
                break;
        }
    }

    /**
     * With one or more selections, shows a two-button dialog. The positive button finishes without
     * calling setResult, which discards the selection; the negative button only closes the dialog.
     * With no selection, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (this.selectedItems.size() > 0) {
            new MaterialDialog.Builder(this)
                    .content(R.string.PRJATTENDEE_A_028)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can be bound only after setContentView, and the theme calls below need those bound
        // views.
        setContentView(R.layout.chatting_invite_activity);
        ButterKnife.bind(this);

        setThemeTitlebar(ll_titleBar);
        setThemeBackIconView(iv_Back);
        applyThemeToTextView(tv_Title);

        this.showInviteFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Callback through which the fragment learns that the activity's selection changed.
     */
    public interface ChattingInviteInterface {
        /**
         * 리스트에서 아이템이 선택되거나 해제 되었을 때 호출된다.
         */
        void onSelectionChanged();
    }
}
