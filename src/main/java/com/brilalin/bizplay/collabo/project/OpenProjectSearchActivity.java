/*
 * Shows a searchable list of open projects. Each search sends the trimmed word to
 * COLABO2_OPEN_L001 and replaces the whole list with the records that come back. The screen starts
 * with an empty word, and each press of the keyboard's search key runs a new search.
 */
package com.brilalin.bizplay.collabo.project;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.SearchOpenProjectAdapter;
import com.brilalin.bizplay.collabo.adapter.item.OpenProjectItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The open projects of the user's company, found by a word in their name (COLABO2_OPEN_L001), shown by
 * SearchOpenProjectAdapter: a joined one opens its feed, others their invitation to join.
 */
public class OpenProjectSearchActivity extends BaseActivity {

    /**
     * The adapter reads from this same list, so search changes it in place and then notifies the
     * adapter.
     */
    private final ArrayList<OpenProjectItem> items = new ArrayList<>();
    private SearchOpenProjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_project_search_activity);
        RecyclerView list = findViewById(R.id.rv_ProjectList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchOpenProjectAdapter(this, items);
        list.setAdapter(adapter);
        EditText word = findViewById(R.id.et_SearchText);
        word.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves other editor actions, such as done or next, to their default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(word.getText().toString().trim());
            return true;
        });
        // An empty word is sent when the screen opens, before the user types anything.
        search("");
    }

    private void search(String word) {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("SRCH_WORD", word);
        ProjectManager.send(this, "COLABO2_OPEN_L001", data, true, recv -> {
            items.clear();
            // An answer that is not a JSONArray, null included, empties the list instead of
            // failing.
            items.addAll(OpenProjectItem.fromRecords(recv instanceof JSONArray ? (JSONArray) recv : new JSONArray()));
            adapter.notifyDataSetChanged();
        });
    }
}
