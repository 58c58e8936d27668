package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChattingSearchAdapter;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingSearchViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM;

import java.util.ArrayList;

/**
 * Searches the messages of one room (FLOW_CHAT_SRCH_MSG_R001): the matches are listed newest
 * first, scrolling to the end asks for the next page, and a tap opens the room in search mode at
 * that message with the word highlighted.
 */
public class ChattingSearchActivity extends BaseActivity implements ChattingSearchViewModel.ChattingSearchViewModelListener {

    private EditText etSearch;
    private RecyclerView rvSearchList;
    private TextView tvEmpty;
    private ProgressBar pbSearch;
    private ChattingSearchViewModel viewModel;
    private ChattingSearchAdapter adapter;
    private Extra_Chat extraChat;
    private final Pagination pagination = new Pagination("20");
    private final ArrayList<CHAT_SEARCH_ITEM> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraChat = new Extra_Chat(this, getIntent());
        viewModel = new ChattingSearchViewModel(this);
        setContentView(R.layout.activity_chatting_search);
        etSearch = findViewById(R.id.etSearch);
        rvSearchList = findViewById(R.id.rvSearchList);
        tvEmpty = findViewById(R.id.tvEmpty);
        pbSearch = findViewById(R.id.pbSearch);
        findViewById(R.id.ivSearchClose).setOnClickListener(v -> viewModel.close());
        adapter = new ChattingSearchAdapter(items, viewModel);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(adapter);
        rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1) && pagination.hasNext() && !items.isEmpty()) {
                    viewModel.requestCHAT_SRCH_MSG_R001(ChattingSearchActivity.this, extraChat.params.getRoomSrno(),
                            items.get(items.size() - 1).getROOM_CHAT_SRNO(), pagination, viewModel.getSearchWord());
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String word = v.getText().toString().trim();
            if (TextUtils.isEmpty(word)) return true;
            items.clear();
            pagination.initialize();
            viewModel.requestCHAT_SRCH_MSG_R001(this, extraChat.params.getRoomSrno(), "", pagination, word);
            return true;
        });
        viewModel.getSearchItems().observe(this, found -> {
            if (found != null) adapter.appendItems(found);
            tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getProgress().observe(this, show -> pbSearch.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onSearchClosed() {
        finish();
    }

    @Override
    public void onItemSelected(CHAT_SEARCH_ITEM item) {
        extraChat.params.setRoomChatSrno(item.getROOM_CHAT_SRNO());
        startActivity(new Intent(this, ChatActivity.class).putExtras(extraChat.getBundle())
                .putExtra("CHATTING_SEARCH_WORD", viewModel.getSearchWord()));
    }
}
