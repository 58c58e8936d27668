/*
 * Builds an AlertDialog around a single-line name field and, when offered, a for-all-members check
 * box. OK trims the text; if the text is non-empty and differs from the current title, rename
 * builds the request and sends it through ComTran. The reply callback passes the name and the
 * all-members choice captured at the tap to whatever listener is set by then. A failure while
 * building or sending is only logged, and the listener hears nothing.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Renames a chat room: the new name is sent as COLABO2_CHAT_U001 and, once the server has it,
 * the listener gets the reply, the name and whether every member should see it (otherwise only
 * the user's own list shows it). An empty or unchanged name is not sent.
 */
public class ChatRoomTilteEditDialog {

    /** The rename reached the server. */
    public interface OnTrRecvListener {
        void onTrRecv(String strTrNo, Object object, String newRoomTitle, boolean notifyRoom);
    }

    private final Activity activity;
    private final String roomSrno;
    private final String roomTitle;
    private final boolean offerAllMembers;
    private OnTrRecvListener listener;

    /**
     * option is the room's chat-feature flag or type; "N" (features off) hides the
     * "for all members" choice.
     */
    public ChatRoomTilteEditDialog(Activity activity, String roomSrno, String roomTitle, String option) {
        this.activity = activity;
        this.roomSrno = roomSrno;
        // Null becomes empty so show() can put it in the field and place the cursor at its length
        // without a check.
        this.roomTitle = roomTitle == null ? "" : roomTitle;
        // Any option other than "N", null included, offers the choice.
        this.offerAllMembers = !"N".equals(option);
    }

    public void setOnTrRecvListener(OnTrRecvListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels for the sides; the top gets half of it and the bottom none.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad / 2, pad, 0);
        EditText etName = new EditText(activity);
        etName.setSingleLine(true);
        etName.setHint(R.string.chat_room_name_hint);
        etName.setText(roomTitle);
        etName.setSelection(roomTitle.length());
        body.addView(etName);
        CheckBox cbAll = new CheckBox(activity);
        cbAll.setText(R.string.chat_room_name_all);
        // The box is created in every case so the OK handler can read it, but it is placed in the
        // dialog only when offered.
        if (offerAllMembers) body.addView(cbAll);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.chat_room_rename)
                .setView(body)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String name = etName.getText().toString().trim();
                    // The stored title is not trimmed, so a title " Sales " against the trimmed
                    // text "Sales" counts as changed and is sent. The check box is ANDed with
                    // offerAllMembers, so an unplaced box cannot set the flag.
                    if (!TextUtils.isEmpty(name) && !name.equals(roomTitle)) rename(name, offerAllMembers && cbAll.isChecked());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void rename(final String name, final boolean allMembers) {
        try {
            TX_COLABO2_CHAT_U001_REQ req = new TX_COLABO2_CHAT_U001_REQ(activity, "COLABO2_CHAT_U001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setRoomSrno(roomSrno);
            req.setRoomNm(name);
            new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object obj) {
                    // The listener field is read when the reply comes, not when the request is
                    // sent.
                    if (listener != null) listener.onTrRecv(tranCd, obj, name, allMembers);
                }
            }).requestWithCommonUrl("COLABO2_CHAT_U001", req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(ChatRoomTilteEditDialog.class.getCanonicalName(), e);
        }
    }
}
