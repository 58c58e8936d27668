/*
 * Both tabs share one list and one request path. showTab records the chosen category, bolds its
 * tab, empties the list and asks the server for that category. The IS_CHATTING flag decides
 * whether the chat or the post transaction is used. Every answer updates both tab counts. Only an
 * answer for the tab still chosen fills the list, because an answer for the other tab may arrive
 * after the user switches.
 */
package com.brilalin.bizplay.collabo.content;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_READ_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_READ_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * Who has read a post (Extra_ContentRead's colaboSrno/colaboCommtSrno, COLABO2_COMMT_READ_R001) or, with
 * IS_CHATTING, a chat message (roomSrno/roomChatSrno, COLABO2_CHAT_SENDIENCE_R002): two tabs, those who
 * have read it and those who have not, each with its count.
 */
public class ContentReadList extends BaseActivity {

    /**
     * Category codes sent to the server and kept in category; READ is the tab shown first.
     */
    private static final String READ = "R";
    private static final String NOT_READ = "N";

    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView readTab;
    private TextView unreadTab;
    private TextView emptyText;
    private Extra_ContentRead extra;
    private boolean chatting;
    /**
     * The tab whose names are shown; showList keeps the names from an answer only when its
     * category matches this.
     */
    private String category = READ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_read_list);
        extra = new Extra_ContentRead(this, getIntent());
        chatting = getIntent().getBooleanExtra("IS_CHATTING", false);
        readTab = findViewById(R.id.tv_ReadTab);
        unreadTab = findViewById(R.id.tv_UnreadTab);
        emptyText = findViewById(R.id.tv_ReadEmpty);
        ListView listView = findViewById(R.id.lv_ReadList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        findViewById(R.id.iv_ReadBack).setOnClickListener(v -> finish());
        readTab.setOnClickListener(v -> showTab(READ));
        unreadTab.setOnClickListener(v -> showTab(NOT_READ));
        // Both tabs show 0 until the first answer supplies the real counts.
        showCounts("0", "0");
        showTab(READ);
    }

    private void showTab(String which) {
        category = which;
        readTab.setTypeface(null, READ.equals(which) ? Typeface.BOLD : Typeface.NORMAL);
        unreadTab.setTypeface(null, NOT_READ.equals(which) ? Typeface.BOLD : Typeface.NORMAL);
        // Emptied at once, so the previous tab's names never show under the new tab while its
        // request runs.
        names.clear();
        adapter.notifyDataSetChanged();
        requestList(which);
    }

    private void requestList(String which) {
        try {
            // A user id in the extras wins; an empty or missing one falls back to the signed-in
            // user's id.
            String userId = TextUtils.isEmpty(extra.params.getUserId()) ? BizPref.Config.getUserId(this) : extra.params.getUserId();
            // Chat messages are named by room and chat serial, posts by project and post serial.
            // Both answers give the same counts and record type, so both end in showList.
            if (chatting) {
                TX_COLABO2_CHAT_SENDIENCE_R002_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R002_REQ(this, TX_COLABO2_CHAT_SENDIENCE_R002_REQ.txNo);
                req.setUserId(userId);
                req.setRegDttm(BizPref.Config.getRgsnDttm(this));
                req.setRoomSrno(extra.params.getRoomSrno());
                req.setRoomChatSrno(extra.params.getRoomChatSrno());
                req.setCategory(which);
                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object data) {
                        try {
                            TX_COLABO2_CHAT_SENDIENCE_R002_RES res = new TX_COLABO2_CHAT_SENDIENCE_R002_RES(ContentReadList.this, data, trCode);
                            showList(which, res.getReadCount(), res.getSendienceCount(), res.getSendienceRec());
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).requestWithCommonUrl(TX_COLABO2_CHAT_SENDIENCE_R002_REQ.txNo, req.getSendMessage(), true);
            } else {
                TX_COLABO2_COMMT_READ_R001_REQ req = new TX_COLABO2_COMMT_READ_R001_REQ(this, TX_COLABO2_COMMT_READ_R001_REQ.TX_CODE);
                req.setUserId(userId);
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(extra.params.getColaboSrno());
                req.setColaboCommtSrno(extra.params.getColaboCommtSrno());
                req.setCategory(which);
                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trCode, Object data) {
                        try {
                            TX_COLABO2_COMMT_READ_R001_RES res = new TX_COLABO2_COMMT_READ_R001_RES(ContentReadList.this, data, trCode);
                            showList(which, res.getReadCount(), res.getSendienceCount(), res.getSendienceRec());
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).requestWithCommonUrl(TX_COLABO2_COMMT_READ_R001_REQ.TX_CODE, req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** Fills the list if the answer is for the tab still shown; the counts are those of the answer. */
    private void showList(String which, String readCount, String allCount, TX_COLABO2_SENDIENCE_R101_RES_REC1 rec) throws Exception {
        int read = parse(readCount);
        // Unread is the total audience minus the readers, floored at 0. For example, readCount "3"
        // and allCount "10" show 3 and 7, and a total below the read count shows 0.
        showCounts(String.valueOf(read), String.valueOf(Math.max(0, parse(allCount) - read)));
        // which is the category captured when the request was made. If the user has switched tabs
        // since, only the counts above are kept.
        if (!which.equals(category)) return;
        names.clear();
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            String name = rec.getUserName();
            // The department name is used if present, otherwise the company name. A department of
            // Sales gives "<name> (Sales)", and with neither value the bare name is shown.
            String place = !TextUtils.isEmpty(rec.getDepartmentName()) ? rec.getDepartmentName() : rec.getCompanyName();
            names.add(TextUtils.isEmpty(place) ? name : name + " (" + place + ")");
        }
        adapter.notifyDataSetChanged();
        // The empty notice shows only when this tab's answer had no records.
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showCounts(String read, String unread) {
        readTab.setText(getString(R.string.posts_read_tab, read));
        unreadTab.setText(getString(R.string.posts_unread_tab, unread));
    }

    /**
     * Null, empty or non-numeric counts become 0 instead of throwing, since parseInt throws
     * NumberFormatException for all of them.
     */
    private static int parse(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
