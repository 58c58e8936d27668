package com.brilalin.bizplay.collabo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.databinding.SlideMenuMainActivityBinding;
import com.brilalin.bizplay.collabo.home.RecentBoardActivity;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.otto.event.ProjectEvent;
import com.brilalin.bizplay.collabo.project.CollaboListFragment;
import com.brilalin.bizplay.collabo.project.OpenProjectSearchActivity;
import com.brilalin.bizplay.collabo.review.ReviewListActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The main screen: the project list (CollaboListFragment) under the bottom menu bar, a side menu with
 * the user (opening their reviews) and the project categories, the open-project search, and the floating menu that starts a project or a chat. Changes
 * made in other screens (project settings, posts, replies) reach the list through BaseActivity's
 * broadcasts.
 */
public class MaterialSlideMenuActivity extends BaseActivity implements BaseActivity.CollaboDataChangedListener,
        BaseActivity.PostDataChangedListener, BaseActivity.PostReplyDataChangedListener,
        BaseActivity.BottomMenuBadgeCountChangedListener {

    private static final int REQUEST_CREATE = 100;
    private static final int REQUEST_CHAT = 101;

    private SlideMenuMainActivityBinding binding;
    private CollaboListFragment listFragment;
    private final ArrayList<CategoryItem> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.slide_menu_main_activity);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        setSupportActionBar(binding.toolbarMain.toolbarMain);
        binding.toolbarMain.toolbarIconView1.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.toolbarMain.toolbarIconView2.setOnClickListener(v -> startActivity(new Intent(this, OpenProjectSearchActivity.class)));
        // The groupware build (DBF) also shows the groupware's recent posts.
        binding.toolbarMain.toolbarIconView3.setVisibility(Conf.IS_DBF ? View.VISIBLE : View.GONE);
        binding.toolbarMain.toolbarIconView3.setOnClickListener(v -> startActivity(new Intent(this, RecentBoardActivity.class)));

        binding.tvUserName.setText(BizPref.Config.getUserName(this));
        binding.tvCompanyName.setText(BizPref.Config.getBsnnNm(this));
        // The user's card at the top of the side menu opens the recommendations written about them.
        binding.rlCategoryHeader.setOnClickListener(v -> startActivity(new Intent(this, ReviewListActivity.class)));

        categoryAdapter = new CategoryAdapter();
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCategory.setAdapter(categoryAdapter);

        if (savedInstanceState == null) {
            listFragment = new CollaboListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_MainContainer, listFragment).commitNow();
        } else {
            listFragment = (CollaboListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_MainContainer);
        }

        setCollaboDataChangedListener(this);
        setPostDataChangedListener(this);
        setPostReplyDataChangedListener(this);
        setBottomMenuBadgeCountChangedListener(this);
        EventProvider.getInstance().register(this);
    }

    /** The list's views exist from here on: the banner is set and the service notice asked for, once. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        listFragment.updateIntroduceBanner(getIntent().getStringExtra("IS_LOGIN_MAIN"));
        listFragment.loadNotice("");
    }

    /** The list is being reloaded (pull to refresh, a category chosen): the badges are fetched again. */
    public void onListRefresh() {
        binding.bottomMenuBar.updateChattingBadgeCount();
        binding.bottomMenuBar.updateNotificationBadgeCount();
    }

    /** The list is shown again: the bar marks the home tab and shows the counts it knows. */
    public void onListResume() {
        binding.bottomMenuBar.refreshMenuState();
        binding.bottomMenuBar.updateBadgeCounts();
    }

    /** Home tapped while already home. */
    public void scrollToTop() {
        if (listFragment != null) listFragment.scrollToTop();
    }

    /** The floating menu: a new project, a new chat, or the dimmed background that closes the menu. */
    public void onFloatingButtonClick(View view) {
        binding.AddFloatingMenu.close(true);
        if (view.getId() == R.id.fab_task) {
            startActivityForResult(new Intent(this, CreateProjectActivity.class), REQUEST_CREATE);
        } else if (view.getId() == R.id.fab_message) {
            // As the chat list's own "New chat" (ChattingListActivity.showInviteOptions): the invite screen.
            startActivityForResult(new Intent(this, ChattingInviteActivity.class), REQUEST_CHAT);
        }
    }

    /** People were picked for a new chat: COLABO2_CHAT_C001 with them, as the chat list sends it, and the answer's room opens. */
    private void openChatRoom(ArrayList<CnplListItem> picked) {
        if (picked == null || picked.isEmpty()) return;
        try {
            TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomGb("");
            req.setRoomName("");
            JSONArray receivers = new JSONArray();
            for (CnplListItem item : picked) receivers.put(new JSONObject().put("IN_RCVR_USER_ID", item.getUserId()));
            req.setReceiverList(receivers);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String tranCd, Object obj) {
                    try {
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(MaterialSlideMenuActivity.this, obj, tranCd);
                        Extra_Chat chat = new Extra_Chat(MaterialSlideMenuActivity.this);
                        chat.params.setRoomSrno(res.getRoomSrno());
                        chat.params.setRoomGb(res.getRoomGb());
                        chat.params.setRoomChatSrno(res.getRoomChatSrno());
                        startActivity(new Intent(MaterialSlideMenuActivity.this, ChatActivity.class).putExtras(chat.getBundle()));
                    } catch (Exception e) {
                        PrintLog.printException(MaterialSlideMenuActivity.class.getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(MaterialSlideMenuActivity.class.getCanonicalName(), e);
        }
    }

    /** A project was made: its feed opens. People were picked for a new chat: their room opens. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHAT && resultCode == RESULT_OK && data != null) openChatRoom(data.getParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName()));
        if (requestCode != REQUEST_CREATE || resultCode != RESULT_OK || data == null || data.getStringExtra("COLABO_SRNO") == null) return;
        Extra_DetailView extras = new Extra_DetailView(this);
        extras.params.setColaboSrno(data.getStringExtra("COLABO_SRNO"));
        extras.params.setColaboName(data.getStringExtra("TTL"));
        startActivity(new Intent(this, DetailView.class).putExtras(extras.getBundle()));
    }

    /** A project was made or changed elsewhere (CreateProjectActivity posts it): the list is read again. */
    @Subscribe
    public void onProjectEvent(ProjectEvent event) {
        if (listFragment != null && event.eventType == ProjectEvent.EVENT_TYPE.PROJECT_DATA_UPDATE) listFragment.reloadList();
    }

    @Override
    protected void onDestroy() {
        EventProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /** COLABO2_CATG_L001 answer: the side menu's categories. */
    public void onCategoriesLoaded(Object data) throws Exception {
        categories.clear();
        categories.addAll(CategoryItem.fromRecords(data));
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (binding.AddFloatingMenu.isOpened()) {
            binding.AddFloatingMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCollaboDataChanged(String tranCd, CollaboDetailViewItem cdvi, String colaboSrno) {
        if (listFragment == null) return;
        if ("COLABO_D101".equals(tranCd) || "COLABO2_SENDIENCE_D001".equals(tranCd)) listFragment.onProjectRemoved(colaboSrno);
        else if (cdvi != null) listFragment.applyDetailUpdate(colaboSrno, cdvi);
        else listFragment.refreshProjectState(colaboSrno);
    }

    @Override
    public void onPostDataChanged(String tranCd, PostViewItem pvi, String colaboSrno, String postSrno, boolean isReloadList) {
        if (listFragment != null) listFragment.applyPostUpdate(colaboSrno, pvi);
    }

    @Override
    public void onPostReplyDataChanged(String tranCd, PostViewReplyItem pvri, String colaboSrno, String postSrno, String commitSrno) {
        if (listFragment != null) listFragment.applyReplyUpdate(colaboSrno, pvri);
    }

    @Override
    public void onBottomMenuBadgeCountChanged() {
        binding.bottomMenuBar.updateBadgeCounts();
    }

    /** The side menu's rows: a tap shows that category's projects. */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryItem item = categories.get(position);
            ((TextView) holder.itemView).setText(item.getName() + "  " + item.getCount());
            holder.itemView.setOnClickListener(v -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                listFragment.selectCategory(item.getCategoryNo(), item.getCategoryKind(), item.getName());
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
