/*
 * Requests a chat room's picture messages once, turns every picture into a ProjectFileData of type
 * "2" in reverse order, and shows them in a grid. The same pictures list is passed to the adapter
 * and stored with getCollabo().setProjectFileList, and onResume stores it again. Failures in
 * building the request or parsing the response are only logged, and the grid keeps what it showed
 * before.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.gallery.adapter.ProjectGalleryAdapter;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * A chat room's pictures (ChatActivity's gallery menu; the room in the Extra_Chat bundle): a grid of the
 * pictures of the room's messages, newest first (COLABO2_CHAT_MSG_R001, MSG_GB "I"). A tap opens the
 * picture viewer over the same list (Collabo's project file list).
 */
public class ProjectGallery extends BaseActivity {

    /**
     * The list object passed to the adapter and to getCollabo(); show clears and refills it in
     * place.
     */
    private final ArrayList<ProjectFileData> pictures = new ArrayList<>();
    private ProjectGalleryAdapter adapter;
    /**
     * Unlike ProjectFileList, this screen sends the request even when the room number is empty.
     */
    private String roomSrno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_gallery);
        roomSrno = new Extra_Chat(this, getIntent()).params.getRoomSrno();
        findViewById(R.id.iv_GalleryBack).setOnClickListener(v -> finish());
        // Both flags default to false when the intent lacks them.
        adapter = new ProjectGalleryAdapter(this, pictures, getIntent().getBooleanExtra("IS_CHATTING", false),
                getIntent().getBooleanExtra("IS_COLLECT_MENU", false));
        ((GridView) findViewById(R.id.gv_Gallery)).setAdapter(adapter);
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores the list again each time this screen comes back to the front, so getCollabo()
        // holds these pictures once more even if another list was stored in the meantime.
        getCollabo().setProjectFileList(pictures);
    }

    private void request() {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(roomSrno);
            // "I" asks for picture messages, where ProjectFileList asks for "F".
            req.setMsgGb("I");
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object rec) {
                    show(rec);
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Walks the message cursor and each message's picture cursor, advancing both with moveNext.
     * Inserting at index 0 reverses the order: messages m1 (p, q) then m2 (r) give r, q, p.
     */
    private void show(Object rec) {
        try {
            TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(this, rec, "COLABO2_CHAT_MSG_R001");
            TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msg = res.getMsgRec();
            // Cleared first so a repeated response does not duplicate pictures.
            pictures.clear();
            for (int i = 0; i < msg.getLength(); i++) {
                TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC img = msg.getImgRec();
                for (int j = 0; j < img.getLength(); j++) {
                    ProjectFileData p = new ProjectFileData();
                    // Type "2" marks a picture entry, where ProjectFileList uses "1".
                    p.setType("2");
                    p.setAtchSrno(img.getAtchSrno());
                    p.setOrcpFileNm(img.getOrcpFileNm());
                    p.setFileStrgPath(img.getFileStrgPath());
                    p.setThumImgPath(img.getThumImgPath());
                    p.setAtchUrl(img.getAtchUrl());
                    // The expiry flag and the other attachment fields are copied as the server
                    // sends them.
                    p.setExpryYn(img.getExpryYn());
                    p.setFileSize(img.getFileSize());
                    // Each picture records the chat serial of the message it came from.
                    p.setRoomChatSrno(msg.getRoomChatSrno());
                    pictures.add(0, p);
                    img.moveNext();
                }
                msg.moveNext();
            }
            // The list is stored before the adapter is updated, and the empty text is shown only
            // when no picture arrived.
            getCollabo().setProjectFileList(pictures);
            adapter.setItems(pictures);
            ((TextView) findViewById(R.id.tv_GalleryEmpty)).setVisibility(pictures.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
