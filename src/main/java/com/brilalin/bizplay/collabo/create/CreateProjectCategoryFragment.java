/*
 * Lists the categories for an open project and returns the tapped one to the hosting
 * CreateProjectActivity, then pops this fragment off the back stack. The list view and its click
 * handler are set up first. The list is then filled from the COLABO2_CNTS_CATG_R001 reply, which
 * appends to two parallel lists kept in the same order. The host activity must be a
 * CreateProjectActivity, since the click handler casts it.
 */
package com.brilalin.bizplay.collabo.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.create.data.ProjectCategoryItem;
import com.brilalin.bizplay.collabo.project.ProjectManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Chooses the category an open project is listed under (COLABO2_CNTS_CATG_R001); the first row,
 * "none", clears it. The choice goes to CreateProjectActivity.applyCategory.
 */
public class CreateProjectCategoryFragment extends Fragment {

    /**
     * Server categories in reply order; index i here matches row i + 1 of names.
     */
    private final ArrayList<ProjectCategoryItem> categories = new ArrayList<>();
    /**
     * Row labels the adapter shows directly, so this list must only change together with a call to
     * notifyDataSetChanged.
     */
    private final ArrayList<String> names = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_project_category_fragment, container, false);
        ListView list = view.findViewById(R.id.lv_Category);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        // Row 0 is the "none" label, so it sends null; any other row is shifted by one, e.g. row 2
        // picks categories.get(1).
        list.setOnItemClickListener((parent, row, position, id) -> {
            ((CreateProjectActivity) requireActivity()).applyCategory(position == 0 ? null : categories.get(position - 1));
            getParentFragmentManager().popBackStack();
        });

        // Added before the request so the "none" row appears at once and stays first whatever the
        // reply holds.
        names.add(getString(R.string.projects_no_category));
        ProjectManager.send(requireActivity(), "COLABO2_CNTS_CATG_R001", ProjectManager.request(requireActivity()), true, recv -> {
            // A reply that is not a JSON array counts as no records, leaving only the "none" row.
            JSONArray records = recv instanceof JSONArray ? (JSONArray) recv : new JSONArray();
            for (int i = 0; i < records.length(); i++) {
                JSONObject rec = records.getJSONObject(i);
                // optString gives "" for a missing key, so a record without a number or name still
                // adds a row.
                categories.add(new ProjectCategoryItem(rec.optString("CNTS_CATG_SRNO"), rec.optString("CNTS_CATG_NAME")));
                names.add(rec.optString("CNTS_CATG_NAME"));
            }
            adapter.notifyDataSetChanged();
        });
        return view;
    }
}
