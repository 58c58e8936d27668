/*
 * onCreate builds a RecyclerView whose adapter binds each entry of posts to a new PostViewLayout,
 * then calls load. load sends the request and replaces the list contents in its reply callback.
 * The posts list and the adapter are shared by the activity and that callback. onResume calls load
 * again, so coming back to the screen brings the list up to date.
 */
package com.brilalin.bizplay.collabo.gatherview;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.project.ProjectManager;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The posts the user has bookmarked (COLABO2_BRING_C001), across projects: COLABO2_R104 narrowed to
 * BRING_YN "Y", each shown by a PostViewLayout; un-bookmarking one there reloads the list.
 */
public class BringPostList extends BaseActivity {

    /**
     * Read by the adapter by position and refilled by the reply callback. It is cleared and
     * refilled in place, so the adapter's view of it stays current.
     */
    private final ArrayList<PostViewItem> posts = new ArrayList<>();
    /**
     * Null until onCreate sets it; onResume loads only once it is set.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentioned_post_list);
        ((TextView) findViewById(R.id.tv_Title)).setText(R.string.posts_bookmarks);
        RecyclerView list = findViewById(R.id.rv_PostList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                PostViewLayout layout = new PostViewLayout(BringPostList.this);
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
        };
        list.setAdapter(adapter);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, so a post whose bookmark was removed
        // drops out of the list.
        if (adapter != null) load();
    }

    private void load() {
        HashMap<String, Object> data = ProjectManager.request(this);
        // Empty project and post numbers, together with BRING_YN "Y", ask for bookmarked posts
        // without limiting them to one project.
        data.put("COLABO_SRNO", "");
        data.put("COLABO_COMMT_SRNO", "");
        data.put("BRING_YN", "Y");
        // Only the first page is requested, with up to 100 posts; any further posts are not shown.
        data.put("PG_NO", "1");
        data.put("PG_PER_CNT", "100");
        ProjectManager.send(this, "COLABO2_R104", data, true, recv -> {
            posts.clear();
            // A reply that is not a JSONArray is read as an empty array, so the list empties and
            // the empty message shows.
            posts.addAll(new COLABO2_R104_RES(recv instanceof JSONArray ? (JSONArray) recv : new JSONArray()).getPostList());
            findViewById(R.id.tv_EmptyMessage).setVisibility(posts.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
            adapter.notifyDataSetChanged();
        });
    }
}
