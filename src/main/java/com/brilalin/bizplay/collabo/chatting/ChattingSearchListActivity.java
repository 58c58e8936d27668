package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_LIST_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001;
import com.brilalin.sws.comm.debug.PrintLog;
import com.google.gson.Gson;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Searches the user's chat rooms by name (COLABO2_CHAT_LIST_R001 with SRCH_WORD): the first rooms
 * found are shown, "more" shows them all, and a tap opens the room. The people part of the screen
 * stays hidden here.
 */
public class ChattingSearchListActivity extends BaseActivity {
    private static final int PREVIEW_COUNT = 3;

    Toolbar toolbar;
    EditText etSearch;
    ImageView ivClear;
    RecyclerView rv_ChattingRoomList;
    RecyclerView rv_UserList;
    FrameLayout fl_EmptyView;
    LinearLayout ll_ChattingRoomList;
    LinearLayout ll_UserList;
    FrameLayout fl_selectUser;
    View v_UnderAll;
    TextView tv_ChattingMoreView;
    TextView tv_UserMoreView;

    private ChattingListAdapter roomAdapter;
    private final ArrayList<CHAT_LIST_ITEM> rooms = new ArrayList<>();
    private boolean showAllRooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_search_list_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        roomAdapter = new ChattingListAdapter(this, null, true);
        rv_ChattingRoomList.setLayoutManager(new LinearLayoutManager(this));
        rv_ChattingRoomList.setAdapter(roomAdapter);
        GestureDetector tap = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        rv_ChattingRoomList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && tap.onTouchEvent(e)) {
                    openRoom(roomAdapter.getDataList().get(rv.getChildAdapterPosition(child)));
                    return true;
                }
                return false;
            }
        });
        ll_UserList.setVisibility(View.GONE);
        fl_selectUser.setVisibility(View.GONE);
        showResult();
    }

    public boolean onEditorAction(EditText view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            search(view.getText().toString().trim());
            return true;
        }
        return false;
    }

    public void onTextChanged(Editable text) {
        ivClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClear) {
            etSearch.setText("");
            rooms.clear();
            showResult();
        } else if (id == R.id.tv_ChattingMoreView) {
            showAllRooms = true;
            showResult();
        }
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) return;
        showAllRooms = false;
        FlowApiUtils.requestFlowApi(this, new REQUEST_COLABO2_CHAT_LIST_R001(BizPref.Config.getUserId(this),
                BizPref.Config.getRgsnDttm(this), "", word, "100", "1"), new FlowListener() {
            @Override
            public void onSuccess(Object requestTag, Object responseData) {
                RESPONSE_COLABO2_CHAT_LIST_R001 res = new Gson().fromJson(responseData.toString(), RESPONSE_COLABO2_CHAT_LIST_R001.class);
                rooms.clear();
                if (res != null && res.getLIST_REC() != null) rooms.addAll(res.getLIST_REC());
                showResult();
            }

            @Override
            public void onError(Object requestTag, String errorMessage) {
                PrintLog.printSingleLog("chat", "room search failed: " + errorMessage);
            }
        });
    }

    private void showResult() {
        boolean more = !showAllRooms && rooms.size() > PREVIEW_COUNT;
        roomAdapter.setItemList(more ? new ArrayList<>(rooms.subList(0, PREVIEW_COUNT)) : rooms);
        ll_ChattingRoomList.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
        tv_ChattingMoreView.setVisibility(more ? View.VISIBLE : View.GONE);
        fl_EmptyView.setVisibility(rooms.isEmpty() && !TextUtils.isEmpty(etSearch.getText()) ? View.VISIBLE : View.GONE);
    }

    private void openRoom(CHAT_LIST_ITEM room) {
        Extra_Chat extra = new Extra_Chat(this);
        extra.params.setRoomSrno(room.getROOM_SRNO());
        extra.params.setRoomNm(room.getROOM_NM());
        extra.params.setRoomGb(room.getROOM_GB());
        extra.params.setRoomKind(room.getROOM_KIND());
        extra.params.setRoomPushYn(room.getPUSH_ALAM_YN());
        extra.params.setParticipantCnt(room.getSENDIENCE_CNT());
        startActivity(new Intent(this, ChatActivity.class).putExtras(extra.getBundle()));
    }
}
