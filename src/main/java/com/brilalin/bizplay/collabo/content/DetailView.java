/*
 * Loads the project's details and the first page of posts on creation, then asks for the next page
 * when the list is scrolled to its end. A generation counter ties each page request to the reload
 * that started it, so pages that arrive after a refresh, an unpin or a post change are dropped.
 * Detail answers fill the title and the extras passed to the settings screen, and that screen can
 * close this one when the user leaves the project. Changes broadcast by other screens reload the
 * details or the feed only when they carry this project's serial.
 */
package com.brilalin.bizplay.collabo.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A project's feed: its details (COLABO2_R103) and its posts, newest first, paged (COLABO2_R104), each
 * shown by a PostViewLayout. From here the user writes a post, task, schedule or to-do and opens the
 * project's settings (ProjectInfo).
 */
public class DetailView extends BaseActivity implements BaseActivity.CollaboDataChangedListener, BaseActivity.PostDataChangedListener {

    /**
     * Request code for ProjectInfo; onActivityResult ignores results for any other code.
     */
    private static final int REQUEST_SETTINGS = 100;

    private Extra_DetailView extras;
    private String colaboSrno;
    /**
     * Null until the first COLABO2_R103 answer; openSettings does nothing while it is null.
     */
    private CollaboDetailViewItem detail;
    private final ArrayList<PostViewItem> posts = new ArrayList<>();
    private final Pagination pagination = new Pagination();
    private PostAdapter adapter;
    /**
     * Raised by each reload. loadPosts captures it, and an answer whose captured value no longer
     * matches is ignored.
     */
    private int generation;
    private SwipeRefreshLayout refresh;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_view);
        extras = new Extra_DetailView(this, getIntent());
        colaboSrno = extras.params.getColaboSrno();

        title = findViewById(R.id.tv_Title);
        refresh = findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh reloads only the posts, not the project details.
        refresh.setOnRefreshListener(this::reload);
        RecyclerView list = findViewById(R.id.rv_PostList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Acts only on a downward scroll that has reached the end of the list, when the
                // last page was full and no page is in flight. nextPage moves the page number on
                // before loadPosts reads it.
                if (dy > 0 && !rv.canScrollVertically(1) && pagination.hasNext() && !pagination.isLoading()) {
                    pagination.nextPage();
                    loadPosts();
                }
            }
        });

        // Each write screen gets the same extras, the project serial and the shown title, through
        // write.
        findViewById(R.id.iv_ProjectInfo).setOnClickListener(v -> openSettings());
        findViewById(R.id.tv_WritePost).setOnClickListener(v -> write(ModifyPost.class));
        findViewById(R.id.tv_WriteTask).setOnClickListener(v -> write(WriteTaskActivity.class));
        findViewById(R.id.tv_WriteSchedule).setOnClickListener(v -> write(WriteSchedule.class));
        findViewById(R.id.tv_WriteTodo).setOnClickListener(v -> write(WriteToDoActivity.class));

        setCollaboDataChangedListener(this);
        setPostDataChangedListener(this);
        // Details and posts are requested separately, so their answers may arrive in either order.
        loadDetail();
        reload();
    }

    private void loadDetail() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", colaboSrno);
        ProjectManager.send(this, "COLABO2_R103", data, false, recv -> {
            TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(this, recv, "COLABO2_R103");
            detail = CollaboDetailViewItem.from(res);
            title.setText(detail.getTitle());
            // The settings screen hands these extras on to the project's editor and view mode screen.
            extras.params.setColaboName(detail.getTitle());
            extras.params.setContents(detail.getContent());
            extras.params.setCoverImgUrl(res.getString("COVER_IMG_URL"));
            extras.params.setOpenYn(res.getString("OPEN_YN"));
            extras.params.setJnngAthzYn(res.getString("JNNG_ATHZ_YN"));
            extras.params.setCmnmYn(res.getString("CMNM_YN"));
            extras.params.setPrjAuth(res.getString("PRJ_AUTH"));
            extras.params.setMngrWrYn(res.getString("MNGR_WR_YN"));
            extras.params.setMngrWrCmYn(res.getString("MNGR_WR_CM_YN"));
            extras.params.setReadAuthYn(res.getString("READ_AUTH_YN"));
            extras.params.setCntsCatgSrno(res.getString("CNTS_CATG_SRNO"));
            extras.params.setCntsCatgName(res.getString("CNTS_CATG_NAME"));
            extras.params.setNoticeType(res.getString("NOTICE_TYPE"));
            extras.params.setAlamGb(res.getString("ALAM_GB"));
            extras.params.setViewType(res.getString("VIEW_TYPE"));
        });
    }

    private void reload() {
        // Raised before clearing, so any page still in flight for the old feed is discarded when
        // it arrives.
        generation++;
        posts.clear();
        adapter.notifyDataSetChanged();
        // Back to the first page; loadPosts then reads the page number and size from pagination.
        pagination.initialize();
        loadPosts();
    }

    private void loadPosts() {
        final int asked = generation;
        pagination.setLoading(true);
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", colaboSrno);
        data.put("COLABO_COMMT_SRNO", "");
        data.put("PG_NO", pagination.getPageNo());
        data.put("PG_PER_CNT", pagination.getPageSize());
        ProjectManager.send(this, "COLABO2_R104", data, false, recv -> {
            if (asked != generation) return; // a page asked before the feed was read again
            refresh.setRefreshing(false);
            // An answer that is not a JSONArray is read as an empty page, which also stops paging.
            ArrayList<PostViewItem> page = new COLABO2_R104_RES(recv instanceof JSONArray ? (JSONArray) recv : new JSONArray()).getPostList();
            posts.addAll(page);
            // A full page means more may follow. With a page size of "20", a page of 20 posts
            // keeps paging on and a page of 12 stops it. The size is held as a string, so it is
            // parsed here.
            pagination.setHasNext(page.size() >= Integer.parseInt(pagination.getPageSize()));
            pagination.setLoading(false);
            adapter.notifyDataSetChanged();
        });
    }

    private void write(Class<?> screen) {
        Extra_ModifyPost extra = new Extra_ModifyPost(this);
        extra.params.setCollaboSrno(colaboSrno);
        // The title comes from the view, so it matches the project only after COLABO2_R103 has
        // answered.
        extra.params.setColaboTitle(title.getText().toString());
        Intent intent = new Intent(this, screen);
        intent.putExtras(extra.getBundle());
        startActivity(intent);
    }

    private void openSettings() {
        // The settings screen needs the loaded detail item, so the tap is ignored until
        // COLABO2_R103 has answered.
        if (detail == null) return;
        Intent intent = new Intent(this, ProjectInfo.class);
        intent.putExtras(extras.getBundle());
        // The detail item goes along with the extras that loadDetail filled.
        intent.putExtra("detailViewItem", detail);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the settings screen counts; a cancelled screen changes
        // nothing here.
        if (requestCode != REQUEST_SETTINGS || resultCode != RESULT_OK || data == null) return;
        // The user left the project in its settings: the feed closes too.
        if (data.getBooleanExtra("IS_SELF_EXIT", false)) finish();
        else loadDetail();
    }

    /** A post was pinned from its menu: it moves to the top of the feed. */
    public void pinPost(PostViewItem postItem, View anchor) {
        // The flag is set on the item here. The item moves only if it is in the list and not
        // already first. An item not found (index -1) is not added, but the list still redraws.
        postItem.setPinYn("Y");
        int index = posts.indexOf(postItem);
        if (index > 0) {
            posts.remove(index);
            posts.add(0, postItem);
        }
        adapter.notifyDataSetChanged();
    }

    /** A post was unpinned: the feed is read again in its own order. */
    public void unpinPost(PostViewItem postItem, View anchor) {
        // The item's former place is not kept here, so the whole feed is fetched again from page
        // one.
        reload();
    }

    @Override
    public void onCollaboDataChanged(String tranCd, CollaboDetailViewItem cdvi, String srno) {
        // Broadcasts about other projects are ignored.
        if (!colaboSrno.equals(srno)) return;
        // COLABO_D101 closes this feed. Any other code refreshes only the details, not the posts.
        if ("COLABO_D101".equals(tranCd)) finish();
        else loadDetail();
    }

    /** A post of this project was written, changed or deleted (here or on another screen): the feed is read again. */
    @Override
    public void onPostDataChanged(String tranCd, PostViewItem pvi, String colaboSrno, String postSrno, boolean isReloadList) {
        // Any post change for this project reloads the whole feed from page one, whatever the
        // transaction code or isReloadList.
        if (this.colaboSrno.equals(colaboSrno)) reload();
    }

    private class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a new PostViewLayout spanning the width. The holder is an empty
            // anonymous subclass because RecyclerView.ViewHolder is abstract.
            PostViewLayout layout = new PostViewLayout(DetailView.this);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PostViewLayout) holder.itemView).bindSimple(posts.get(position), false, false, getSupportFragmentManager(), null);
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
