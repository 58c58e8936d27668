package com.brilalin.bizplay.collabo.tx.parcelable;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Response to COLABO2_R104 (posts of a project, or one post): each received record is one post.
 */
public class COLABO2_R104_RES {
    private final ArrayList<PostViewItem> postList = new ArrayList<>();

    public COLABO2_R104_RES(JSONArray records) throws Exception {
        for (int i = 0; i < records.length(); i++) {
            postList.add(new PostViewItem(records.getJSONObject(i)));
        }
    }

    public ArrayList<PostViewItem> getPostList() {
        return postList;
    }
}
