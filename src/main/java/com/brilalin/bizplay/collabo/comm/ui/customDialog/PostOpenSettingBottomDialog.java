/*
 * Lets the user pick a post's visibility range in a bottom sheet and pushes the choice to the
 * screen writing the post. show marks the current range and wires both rows. A tap stores the code
 * on the post item, forwards it to the activity or to its schedule or to-do fragments, and then
 * closes the sheet.
 */
package com.brilalin.bizplay.collabo.comm.ui.customDialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteScheduleFragment;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet of a post's open range: all participants ("A") or managers only ("M"). The choice
 * is set on the post and passed to the writing screen's setPostType.
 */
public class PostOpenSettingBottomDialog extends BottomSheetDialog {

    private final Activity activity;

    public PostOpenSettingBottomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The layout is set once here, so the findViewById calls in show find the two rows.
        setContentView(R.layout.post_open_setting_bottom_dialog);
    }

    public void show(final PostViewItem postItem) {
        TextView all = findViewById(R.id.tv_OpenAll);
        TextView managers = findViewById(R.id.tv_OpenManager);
        all.setText(R.string.WPOST_A_002);
        managers.setText(R.string.WPOST_A_003);
        // Any range other than "M", null included, marks the all-participants row as selected.
        boolean managersOnly = "M".equals(postItem.getRangeType());
        all.setSelected(!managersOnly);
        managers.setSelected(managersOnly);
        // The listeners are replaced on each show, so they act on the post item passed most
        // recently.
        all.setOnClickListener(v -> select(postItem, "A"));
        managers.setOnClickListener(v -> select(postItem, "M"));
        show();
    }

    private void select(PostViewItem postItem, String type) {
        postItem.setRangeType(type);
        // ModifyPost and EditPostActivity are checked first; fragments are searched only when the
        // activity is neither.
        if (activity instanceof ModifyPost) {
            ((ModifyPost) activity).setPostType(type);
        } else if (activity instanceof EditPostActivity) {
            ((EditPostActivity) activity).setPostType(type);
        } else if (activity instanceof FragmentActivity) {
            // Every attached fragment of either writing type is told, not just the first one
            // found.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WriteScheduleFragment) ((WriteScheduleFragment) fragment).setPostType(type);
                else if (fragment instanceof WriteToDoFragment) ((WriteToDoFragment) fragment).setPostType(type);
            }
        }
        dismiss();
    }
}
