/*
 * A search starts only from the keyboard's search or done key. It resets both "more" flags, asks
 * the view model for people, and sends the room request itself. Each reply replaces its own list
 * and calls showResult, which decides what each section shows. Each section shows a preview of
 * PREVIEW_COUNT items until its "more" link is tapped. The people adapter and the room adapter
 * both read the lists and flags kept here, so every change goes through showResult to reach the
 * screen. Tapping a room builds an Extra_Chat from its row and starts ChatActivity; tapping a
 * person opens a name-card popup.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingListAdapter;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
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
import com.google.gson.JsonObject;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Searches the user's chat rooms by name (COLABO2_CHAT_LIST_R001 with SRCH_WORD) and the team's
 * people (ChattingSearchListViewModel, FLOW_EMPL_R001): the first of each found are shown, "more"
 * shows them all; a tap on a room opens it, a tap on a person shows their name card (from which a
 * chat with them starts).
 */
public class ChattingSearchListActivity extends BaseActivity {
    /**
     * How many rooms or people show before "more" is tapped; for example, 5 rooms found shows 3
     * plus the more link until showAllRooms is set.
     */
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
    /**
     * Reset to false by each new search and set by the more links; read by showResult, and for
     * people also by getItemCount.
     */
    private boolean showAllRooms;
    private ChattingSearchListViewModel peopleSearch;
    private final ArrayList<JsonObject> people = new ArrayList<>();
    private boolean showAllPeople;
    /**
     * Rows are plain TextViews padded 12dp. The adapter reads people and showAllPeople directly,
     * so the list changes on screen only when showResult calls notifyDataSetChanged.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> peopleAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JsonObject person = people.get(position);
            // DVSN_NM may be absent and then adds nothing; USER_NAME and USER_ID are read without
            // a check.
            String dept = person.has("DVSN_NM") ? person.get("DVSN_NM").getAsString() : "";
            ((TextView) holder.itemView).setText(person.get("USER_NAME").getAsString() + (TextUtils.isEmpty(dept) ? "" : "  " + dept));
            holder.itemView.setOnClickListener(v -> showNameCard(person.get("USER_ID").getAsString()));
        }

        @Override
        public int getItemCount() {
            // Caps the preview at PREVIEW_COUNT; for example, 7 people show 3 until more is
            // tapped, then all 7.
            return showAllPeople ? people.size() : Math.min(PREVIEW_COUNT, people.size());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_search_list_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        roomAdapter = new ChattingListAdapter(this, null, true);
        rv_ChattingRoomList.setLayoutManager(new LinearLayoutManager(this));
        rv_ChattingRoomList.setAdapter(roomAdapter);
        // Because onSingleTapUp returns true, tap.onTouchEvent is true for the up event of a
        // single tap, so scrolls pass through to the list.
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
                    // The position indexes the adapter's own list, which holds either the preview
                    // or all rooms, matching the rows on screen.
                    openRoom(roomAdapter.getDataList().get(rv.getChildAdapterPosition(child)));
                    // Returning true takes the gesture from the list once the room opens.
                    return true;
                }
                return false;
            }
        });
        rv_UserList.setLayoutManager(new LinearLayoutManager(this));
        rv_UserList.setAdapter(peopleAdapter);
        peopleSearch = new ViewModelProvider(this).get(ChattingSearchListViewModel.class);
        // Each employee reply replaces people entirely; a null reply or a null record list leaves
        // it empty.
        peopleSearch.getEmplResponse().observe(this, res -> {
            people.clear();
            if (res != null && res.getEMPL_REC() != null) people.addAll(res.getEMPL_REC());
            showResult();
        });
        fl_selectUser.setVisibility(View.GONE);
        // Run once with empty lists so both sections start hidden, and the empty view too while
        // the field has no text.
        showResult();
    }

    public boolean onEditorAction(EditText view, int actionId, KeyEvent event) {
        // Both the search and done keys start a search; the text is trimmed first.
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
        // Clearing empties both result lists at once rather than waiting for a reply.
        if (id == R.id.ivClear) {
            etSearch.setText("");
            rooms.clear();
            people.clear();
            showResult();
        } else if (id == R.id.tv_ChattingMoreView) {
            showAllRooms = true;
            showResult();
        } else if (id == R.id.tv_UserMoreView) {
            showAllPeople = true;
            showResult();
        }
    }

    private void search(String word) {
        // An empty word does nothing and keeps the current results.
        if (TextUtils.isEmpty(word)) return;
        // New results start as previews again.
        showAllRooms = false;
        showAllPeople = false;
        // People and rooms are asked for separately, and each reply calls showResult on its own,
        // so one section can update before the other.
        peopleSearch.searchEmplList(this, word, new Pagination("100"));
        FlowApiUtils.requestFlowApi(this, new REQUEST_COLABO2_CHAT_LIST_R001(BizPref.Config.getUserId(this),
                BizPref.Config.getRgsnDttm(this), "", word, "100", "1"), new FlowListener() {
            @Override
            public void onSuccess(Object requestTag, Object responseData) {
                // The response is parsed from its string form with Gson, and the room list is
                // replaced, not appended to.
                RESPONSE_COLABO2_CHAT_LIST_R001 res = new Gson().fromJson(responseData.toString(), RESPONSE_COLABO2_CHAT_LIST_R001.class);
                rooms.clear();
                if (res != null && res.getLIST_REC() != null) rooms.addAll(res.getLIST_REC());
                showResult();
            }

            @Override
            public void onError(Object requestTag, String errorMessage) {
                // A failure is only logged, leaving the previous rooms in place.
                PrintLog.printSingleLog("chat", "room search failed: " + errorMessage);
            }
        });
    }

    private void showResult() {
        boolean more = !showAllRooms && rooms.size() > PREVIEW_COUNT;
        // For the preview, a separate list holding the first PREVIEW_COUNT rooms is passed;
        // otherwise rooms itself is passed.
        roomAdapter.setItemList(more ? new ArrayList<>(rooms.subList(0, PREVIEW_COUNT)) : rooms);
        ll_ChattingRoomList.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
        tv_ChattingMoreView.setVisibility(more ? View.VISIBLE : View.GONE);
        ll_UserList.setVisibility(people.isEmpty() ? View.GONE : View.VISIBLE);
        tv_UserMoreView.setVisibility(!showAllPeople && people.size() > PREVIEW_COUNT ? View.VISIBLE : View.GONE);
        peopleAdapter.notifyDataSetChanged();
        // The empty view shows only when both lists are empty and the field has text, so a cleared
        // field shows neither results nor the empty message.
        fl_EmptyView.setVisibility(rooms.isEmpty() && people.isEmpty() && !TextUtils.isEmpty(etSearch.getText()) ? View.VISIBLE : View.GONE);
    }

    private void showNameCard(String userId) {
        Extra_NameCard nameCard = new Extra_NameCard(this);
        nameCard.params.setUserId(userId);
        // The popup is anchored to the people list.
        new ParticipantNameCardPopup(this, nameCard).showPopup(rv_UserList);
    }

    private void openRoom(CHAT_LIST_ITEM room) {
        // A fresh Extra_Chat is filled from the row's room fields, so nothing carries over from an
        // earlier open.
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
