/*
 * Shows the user's own categories for one project as a checklist. onCreate sets up the list and
 * the add box, then load asks COLABO2_CATG_L001 for the categories and fills folders, names and
 * the checks. folders and names stay index-aligned with the rows, so the position a click gives
 * picks the matching CategoryItem in file. Adding a category reloads the whole list once the
 * server answers.
 */
package com.brilalin.bizplay.collabo.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A project's categories (from the list menu and project settings): the user's folders, checked where
 * the project is filed; a tap files or unfiles it (COLABO2_CATG_U001), and a new folder can be made
 * (COLABO2_CATG_C001).
 */
public class CategoryList extends BaseActivity {

    private Extra_Category extra;
    private ListView listView;
    /**
     * folders and names are parallel lists: row i shows names[i] and stands for folders[i].
     */
    private final ArrayList<CategoryItem> folders = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    /**
     * The adapter shows the names list itself, so changes to names appear after
     * notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);
        extra = new Extra_Category(this, getIntent());
        ((TextView) findViewById(R.id.tv_Title)).setText(extra.params.getTitle());

        listView = findViewById(R.id.lv_Category);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // In multiple-choice mode the row's check is already toggled when the listener runs, so
        // isItemChecked gives the state after the tap.
        listView.setOnItemClickListener((parent, view, position, id) -> file(position, listView.isItemChecked(position)));

        EditText name = findViewById(R.id.et_CategoryName);
        findViewById(R.id.tv_CategoryAdd).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            // A name that is blank after trimming sends no request.
            if (TextUtils.isEmpty(text)) return;
            HashMap<String, Object> data = ProjectManager.request(this);
            data.put("CATG_NM", text);
            ProjectManager.send(this, "COLABO2_CATG_C001", data, true, recv -> {
                // The box is cleared and the list reloaded only in the answer callback, so the new
                // category appears as a row only after the server has answered.
                name.setText("");
                load();
            });
        });
        load();
    }

    private void load() {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getColaboSrno());
        ProjectManager.send(this, "COLABO2_CATG_L001", data, true, recv -> {
            // Both lists are cleared together to keep them aligned with each other.
            folders.clear();
            names.clear();
            ArrayList<Boolean> checked = new ArrayList<>();
            // Any answer that is not a JSONArray is treated as empty, leaving no rows.
            JSONArray records = recv instanceof JSONArray ? (JSONArray) recv : new JSONArray();
            JSONArray list = records.length() == 0 ? new JSONArray() : records.getJSONObject(0).optJSONArray("CATG_REC");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                // Only KIND_USER categories get a row; others are skipped in all three lists,
                // which keeps the indexes aligned.
                if (!CategoryItem.KIND_USER.equals(c.optString("CATG_KIND"))) continue;
                folders.add(new CategoryItem(c.optString("CATG_KIND"), c.optString("CATG_SRNO"), c.optString("CATG_NM"), c.optString("PRJ_CNT")));
                names.add(c.optString("CATG_NM"));
                checked.add("Y".equals(c.optString("CHK_YN")));
            }
            adapter.notifyDataSetChanged();
            // Checks are set after notifyDataSetChanged, by row index in the same order as names.
            for (int i = 0; i < checked.size(); i++) listView.setItemChecked(i, checked.get(i));
        });
    }

    private void file(int position, boolean filed) {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", extra.params.getColaboSrno());
        data.put("CATG_SRNO", folders.get(position).getCategoryNo());
        data.put("CHK_YN", filed ? "Y" : "N");
        // No callback is given, so the row keeps the state the tap gave it and the list is not
        // reloaded.
        ProjectManager.send(this, "COLABO2_CATG_U001", data, false, null);
    }
}
