/*
 * Requests a chat room's file messages once and flattens every file of every message into files,
 * in reverse order. The list shows each file's name, uploader and size. A tap either downloads the
 * file or, in upload mode, toggles it in picked, which the Done button returns as FILE_LIST. files
 * and picked are read directly by the inner adapter, so any change to them must be followed by
 * notifyDataSetChanged.
 */
package com.brilalin.bizplay.collabo.content.file;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * The files of a chat room's messages (the room in the Extra_Chat bundle), newest first
 * (COLABO2_CHAT_MSG_R001, MSG_GB "F"). Opened to look (a tap downloads and opens the file) or with
 * IS_UPLOAD to pick files to share: the picked ones go back as FILE_LIST (ProjectFileData); FILE_COUNT
 * files are already attached, so at most 10 - FILE_COUNT more may be picked.
 */
public class ProjectFileList extends BaseActivity {

    /**
     * The cap covers both the files already attached (FILE_COUNT) and the ones picked here.
     */
    static final int MAX_FILES = 10;

    /**
     * Filled only by show; the click listener and the adapter both index into it by row position.
     */
    private final ArrayList<ProjectFileData> files = new ArrayList<>();
    /**
     * Kept in tap order; contains and remove use ProjectFileData's equals to find a pick.
     */
    private final ArrayList<ProjectFileData> picked = new ArrayList<>();
    private boolean uploadMode;
    private FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_file_list);
        uploadMode = getIntent().getBooleanExtra("IS_UPLOAD", false);
        findViewById(R.id.iv_FileListBack).setOnClickListener(v -> finish());
        TextView done = findViewById(R.id.tv_FileListDone);
        // The Done button exists only in upload mode, so in viewing mode the screen closes without
        // a result.
        done.setVisibility(uploadMode ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> {
            // Returns RESULT_OK even when nothing was picked, with an empty FILE_LIST. Leaving by
            // the back icon sets no result.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("FILE_LIST", picked));
            finish();
        });
        adapter = new FileAdapter();
        ListView list = findViewById(R.id.lv_FileList);
        list.setAdapter(adapter);
        // The position maps straight onto files because the list has no header rows.
        list.setOnItemClickListener((parent, view, position, id) -> onFile(files.get(position)));
        String roomSrno = new Extra_Chat(this, getIntent()).params.getRoomSrno();
        // Without a room number no request is made, and the empty text shows at once.
        if (TextUtils.isEmpty(roomSrno)) showEmpty();
        else request(roomSrno);
    }

    private void onFile(ProjectFileData file) {
        if (!uploadMode) {
            try {
                // In viewing mode the entry is turned into an attachment and downloaded; any
                // failure shows an error dialog instead of propagating.
                AttachFileItem attach = CommonUtil.projectFileToAttach(file);
                attach.setDownloadPath(file.getFilePath());
                new FileDownloadManager().download(this, attach);
            } catch (Exception e) {
                ErrorUtils.showError(this, "오류가 발생하였습니다", e);
            }
            return;
        }
        // A second tap on a picked file removes it. A new pick is ignored once picked reaches 10
        // minus FILE_COUNT: with FILE_COUNT 7 only 3 may be picked, and with 10 or more none.
        if (picked.contains(file)) picked.remove(file);
        else if (picked.size() < MAX_FILES - getIntent().getIntExtra("FILE_COUNT", 0)) picked.add(file);
        // Redraws the rows so the pick tint in getView follows the change.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for the room's messages with MSG_GB "F"; any failure while building or sending the
     * request is only logged.
     */
    private void request(String roomSrno) {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(roomSrno);
            req.setMsgGb("F");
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
     * Walks the response's message cursor and, for each message, that message's file cursor;
     * moveNext advances each cursor. Inserting every file at index 0 reverses the server's order:
     * messages m1 (files a, b) then m2 (file c) give c, b, a. A parse failure is only logged and
     * may leave a partly filled list.
     */
    private void show(Object rec) {
        try {
            TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msg = new TX_COLABO2_CHAT_MSG_R001_RES(this, rec, "COLABO2_CHAT_MSG_R001").getMsgRec();
            // Cleared first so a repeated response does not duplicate rows.
            files.clear();
            for (int i = 0; i < msg.getLength(); i++) {
                TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC f = msg.getFileRec();
                for (int j = 0; j < f.getLength(); j++) {
                    ProjectFileData d = new ProjectFileData();
                    // Type "1" marks a file entry; ProjectGallery builds its pictures with type
                    // "2".
                    d.setType("1");
                    d.setOrcpFileNm(f.getFileName());
                    d.setFileSize(f.getFileSize());
                    d.setFileStrgPath(f.getFilePath());
                    d.setThumImgPath(f.getFileThumbnail());
                    d.setRgsrNm(f.getFileOwner());
                    d.setRgsnDttm(f.getFileDate());
                    // Each file records the chat serial of the message it came from.
                    d.setRoomChatSrno(msg.getRoomChatSrno());
                    files.add(0, d);
                    f.moveNext();
                }
                msg.moveNext();
            }
            adapter.notifyDataSetChanged();
            // Shows the empty text when the response held no files and hides it otherwise.
            showEmpty();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void showEmpty() {
        findViewById(R.id.tv_FileListEmpty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the outer files and picked lists directly rather than keeping its own copy.
     */
    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered, otherwise inflates a new one.
            View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.project_file_list_item, parent, false);
            ProjectFileData f = files.get(position);
            ((TextView) v.findViewById(R.id.tv_FileName)).setText(f.getOrcpFileNm());
            ((TextView) v.findViewById(R.id.tv_FileInfo)).setText(f.getRgsrNm() + " " + f.getFileSize());
            // Picked rows get a light tint and all other rows are white; reused rows are reset
            // either way.
            v.setBackgroundColor(picked.contains(f) ? Color.parseColor("#E3ECFD") : Color.WHITE);
            return v;
        }
    }
}
