/*
 * Builds a list of post-list actions from option flags, shows them in an AlertDialog, and reports
 * the chosen one to the listener as a MenuKind. setOptions must run before showMenu for the flags
 * to apply. Item positions shift with the flags, so a tap is mapped back by comparing the item's
 * text with each string resource rather than by index. Hide and open also show a toast after
 * notifying the listener.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class PostListPopupMenu {

    private Activity activity;
    /**
     * Must be non-null by the time an item is tapped, or onMenuSelected throws
     * NullPointerException.
     */
    private onPopupListMenuListener listener = null;//event listener
    private SpannableStringBuilder title;

    private boolean showExit = false;
    /**
     * True adds the HOME_A_029 item, reported as MENU_HIDE; false adds HOME_A_030, reported as
     * MENU_OPEN. Exactly one of the two is always present.
     */
    private boolean hidden = false;
    private boolean showCategory = true;
    private boolean showAlarmList = true;
    private boolean showPushAlarm = true;

    public PostListPopupMenu(Activity activity, onPopupListMenuListener listener ) {

        this.activity = activity;
        this.listener = listener;
    }

    public void setListener(onPopupListMenuListener listener) {
        this.listener = listener;
    }

    public void setOptions(boolean showExit, boolean hidden, boolean showCategory, boolean showAlarmList, boolean showPushAlarm) {
        this.showExit = showExit;
        this.hidden = hidden;
        this.showCategory = showCategory;
        this.showAlarmList = showAlarmList;
        this.showPushAlarm = showPushAlarm;
    }

    public void showMenu(){

        ArrayList<String> itemsArray = new ArrayList<>();

        // Order is fixed: category, alarm list, push alarm, hide or open, exit. With the defaults
        // the list has four items: HOME_A_026, HOME_A_027, HOME_A_028 and HOME_A_030.
        if (showCategory) itemsArray.add(activity.getString(R.string.HOME_A_026));
        if (showAlarmList) itemsArray.add(activity.getString(R.string.HOME_A_027));
        if (showPushAlarm) itemsArray.add(activity.getString(R.string.HOME_A_028));
        if (hidden)
            itemsArray.add(activity.getString(R.string.HOME_A_029));
        else
            itemsArray.add(activity.getString(R.string.HOME_A_030));
        if (showExit)
            itemsArray.add(activity.getString(R.string.HOME_A_031));

        // Final array so the click listener can read it.
        final CharSequence items[] = itemsArray.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Adding and subtracting items.length cancels out, so which equals the tapped
                // index, e.g. item 2 of 4 gives 2. The checks below compare that item's text to
                // each resource in turn, so if two resources shared the same text the earlier
                // branch would win.
                int which = items.length + item - items.length;

                // 방 나가기
                if (activity.getString(R.string.HOME_A_031).equals(items[which]))
                    listener.onMenuSelected(MenuKind.MENU_EXIT);
                    // 숨김
                else if (activity.getString(R.string.HOME_A_029).equals(items[which])) {
                    listener.onMenuSelected(MenuKind.MENU_HIDE);
                    UIUtils.CollaboToast.makeText(activity, R.string.HOME_A_095, Toast.LENGTH_SHORT).show();
                }
                // 열기
                else if (activity.getString(R.string.HOME_A_030).equals(items[which])) {
                    listener.onMenuSelected(MenuKind.MENU_OPEN);
                    UIUtils.CollaboToast.makeText(activity, R.string.HOME_A_096, Toast.LENGTH_SHORT).show();
                }
                // 방 분류
                else if (activity.getString(R.string.HOME_A_026).equals(items[which]))
                    listener.onMenuSelected(MenuKind.MENU_CATEGORY);
                // 나의 알람 목록
                else if (activity.getString(R.string.HOME_A_027).equals(items[which]))
                    listener.onMenuSelected(MenuKind.MENU_ALAM_LIST);
                // 내폰 푸쉬 설정
                else if (activity.getString(R.string.HOME_A_028).equals(items[which]))
                    listener.onMenuSelected(MenuKind.MENU_PUSH_ALAM);
            }
        });

        AlertDialog alert = builder.show();
        // Outside touches dismiss the dialog without calling the listener.
        alert.setCanceledOnTouchOutside(true);
    }

    /**
     * Called once per tap, on the UI thread from the dialog's click handler.
     */
    public interface onPopupListMenuListener {
        void onMenuSelected(MenuKind menuKind);
    }

    /**
     * One value per action; MENU_EXIT can come only when showExit is set, and exactly one of
     * MENU_HIDE or MENU_OPEN is offered.
     */
    public enum MenuKind {
        MENU_EXIT,
        MENU_HIDE,
        MENU_OPEN,
        MENU_CATEGORY,
        MENU_ALAM_LIST,
        MENU_PUSH_ALAM
    }
}
