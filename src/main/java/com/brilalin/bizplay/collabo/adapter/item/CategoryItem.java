package com.brilalin.bizplay.collabo.adapter.item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A project category of the side menu and the category screen (COLABO2_CATG_L001 CATG_REC): kind "1"
 * are the fixed boxes (1 all, 2 favourites, 3 unread, 4 managed by me, 5 hidden), kind "2" the user's
 * own folders.
 */
public class CategoryItem {

    public static final String KIND_FIXED = "1";
    public static final String KIND_USER = "2";
    /** The fixed box that holds the hidden projects. */
    public static final String HIDDEN_NO = "5";

    private final String categoryKind;
    private final String categoryNo;
    private final String name;
    private final String count;

    public CategoryItem(String categoryKind, String categoryNo, String name, String count) {
        this.categoryKind = categoryKind;
        this.categoryNo = categoryNo;
        this.name = name;
        this.count = count;
    }

    /**
     * True for the fixed box whose projects are hidden: its list menu offers to show a project again
     * instead of hiding it.
     */
    public static boolean isFixedCategory(String categoryKind, String categoryNo) {
        return KIND_FIXED.equals(categoryKind) && HIDDEN_NO.equals(categoryNo);
    }

    /** The categories of an answer (records, each with a CATG_REC list, or the category records themselves). */
    public static ArrayList<CategoryItem> fromRecords(Object data) throws Exception {
        ArrayList<CategoryItem> items = new ArrayList<>();
        JSONArray records = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject rec = records.getJSONObject(i);
            JSONArray list = rec.optJSONArray("CATG_REC");
            if (list == null) list = new JSONArray().put(rec);
            for (int j = 0; j < list.length(); j++) {
                JSONObject c = list.getJSONObject(j);
                items.add(new CategoryItem(c.optString("CATG_KIND"), c.optString("CATG_SRNO"), c.optString("CATG_NM"), c.optString("PRJ_CNT", "0")));
            }
        }
        return items;
    }

    public String getCategoryKind() {
        return categoryKind;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
