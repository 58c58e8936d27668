/*
 * Builds a long-press menu for a reply, whose entries (modify, delete and copy) depend on flags
 * set beforehand and on Conf.IS_SECURE_MODE, and shows it as an AlertDialog list. Owner mode uses
 * one set of string labels and non-owner mode uses another. A selection is matched back by its
 * label text. Modify and delete are reported to the listener as MENU_MODIFY or MENU_DELETE. Copy
 * is handled here: the reply text goes to the clipboard and a toast confirms it.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class ReplyLongClickPopupMenu {
    public enum MenuKind {
        MENU_MODIFY,
        MENU_DELETE
    }

    public interface onPopuMenuListener {
        void onMenuItemSelected(MenuKind kind);
    }

    /**
     * Before any set call, only copy is shown, in owner mode.
     */
    private boolean modifyEnabled = false;
    private boolean deleteEnabled = false;
    private boolean copyEnabled = true;
    private boolean ownerMode = true;
    private onPopuMenuListener listener = null;

    private Activity activity = null;
    private SpannableStringBuilder text = null;

    public ReplyLongClickPopupMenu(Activity activity, SpannableStringBuilder sTxt, onPopuMenuListener listener){
        this.activity = activity;
        text = sTxt;
        this.listener = listener;
    }

    /**
     * This shorthand always switches to non-owner mode, so callers that want the owner labels must
     * call setMenuFlagsWithOwner.
     */
    public void setMenuFlags(boolean modify, boolean delete, boolean copy){
        setMenuFlagsWithOwner(modify, delete, copy, false);
    }

    public void setMenuFlagsWithOwner(boolean modify, boolean delete, boolean copy, boolean owner){
        modifyEnabled = modify;
        deleteEnabled = delete;
        copyEnabled = copy;
        ownerMode = owner;
    }

    public void showPopupMenu() {
        ArrayList<String> itemList = new ArrayList<>();

        if(ownerMode) {
            if(modifyEnabled) itemList.add(activity.getString(R.string.POSTDETAIL_A_021));
            if(deleteEnabled) itemList.add(activity.getString(R.string.POSTDETAIL_A_022));
            // Copy is hidden whenever Conf.IS_SECURE_MODE is set, whatever copyEnabled says.
            if(copyEnabled && !Conf.IS_SECURE_MODE) itemList.add(activity.getString(R.string.POSTDETAIL_A_024));
        } else {
            if(modifyEnabled) itemList.add(activity.getString(R.string.POSTDETAIL_A_095));
            if(deleteEnabled) itemList.add(activity.getString(R.string.POSTDETAIL_A_096));
            if(copyEnabled && !Conf.IS_SECURE_MODE) itemList.add(activity.getString(R.string.POSTDETAIL_A_097));
        }

        final CharSequence[] items = itemList.toArray(new CharSequence[]{});

        // When no entry is enabled, or only copy while secure mode is on, there is nothing to show
        // and no dialog is built.
        if(items.length == 0) return;

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle("");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This equals which. The chosen label is then compared with each resource string
                // because indices shift with the flags: owner mode with modify off and delete and
                // copy on gives [delete, copy], so which 1 resolves to the copy label.
                int what = which + items.length - items.length;

                if(activity.getString(R.string.POSTDETAIL_A_021).equals(items[what])
                        || activity.getString(R.string.POSTDETAIL_A_095).equals(items[what])){
                    listener.onMenuItemSelected(MenuKind.MENU_MODIFY);
                } else if(activity.getString(R.string.POSTDETAIL_A_022).equals(items[what])
                        || activity.getString(R.string.POSTDETAIL_A_096).equals(items[what])){
                    listener.onMenuItemSelected(MenuKind.MENU_DELETE);
                } else if(activity.getString(R.string.POSTDETAIL_A_024).equals(items[what])
                        || activity.getString(R.string.POSTDETAIL_A_097).equals(items[what])){
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the styled text as it was given, since ClipboardManager.setText takes
                    // a CharSequence.
                    clipboard.setText(text);

                    // Only the copy branch dismisses the dialog itself; for the other items, the
                    // list dialog closes on its own when an item is picked.
                    dialog.dismiss();
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_075), Toast.LENGTH_SHORT).show();
                }
            }
        });

        AlertDialog chooseDialog = dialogBuilder.show();
        // Tapping outside closes the dialog without calling the listener.
        chooseDialog.setCanceledOnTouchOutside(true);
    }
}
