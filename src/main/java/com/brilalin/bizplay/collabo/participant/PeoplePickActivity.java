/*
 * Base for screens that pick people from a list: onCreate wires a ListView over the shared items
 * list, then calls the subclass's load, which fills it through showItems, either directly or after
 * the contacts-permission round trip. Each tap flips that row's own selected flag, and Done
 * collects the flagged rows and returns them. The adapter and the empty view must exist before
 * load runs, which is why load is the last step of onCreate.
 */
package com.brilalin.bizplay.collabo.participant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.participant.adapter.ProfileAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of people to pick from (phone contacts, the user's contacts in the app). Tapping a row
 * picks or unpicks it; Done returns the picked ones as an ArrayList of Participant under the
 * screen's simple class name.
 */
public abstract class PeoplePickActivity extends BaseActivity {

    /**
     * Request code that ties the permission request in loadPhoneContacts to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACTS_PERMISSION = 7100;

    /**
     * The same list object is handed to the adapter; showItems refills it in place, so the adapter
     * and picked() always see the current rows.
     */
    protected final ArrayList<Participant> items = new ArrayList<>();
    protected ProfileAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_pick_list);
        ListView list = findViewById(R.id.people_list);
        emptyView = findViewById(R.id.people_empty);
        adapter = new ProfileAdapter(this, items);
        adapter.setSelectable(true);
        list.setAdapter(adapter);
        // The pick state lives on the Participant itself, so flipping it and refreshing the
        // adapter is the whole toggle.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Participant p = items.get(position);
            p.setSelected(!p.isSelected());
            adapter.updateItems(items);
        });
        findViewById(R.id.people_done).setOnClickListener(v -> finishWithPicked(picked()));
        load();
    }

    /** Loads the rows (showItems when they are there). */
    protected abstract void load();

    protected void showItems(List<Participant> rows) {
        items.clear();
        // A null rows argument, as after a refused permission, leaves the list empty and shows the
        // empty view.
        if (rows != null) items.addAll(rows);
        adapter.updateItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected ArrayList<Participant> picked() {
        ArrayList<Participant> picked = new ArrayList<>();
        for (Participant p : items) if (p.isSelected()) picked.add(p);
        return picked;
    }

    protected void finishWithPicked(ArrayList<Participant> picked) {
        Intent data = new Intent();
        // The key is the runtime subclass's simple name, so each picking screen returns under its
        // own name; picking nothing still returns RESULT_OK with an empty list.
        data.putParcelableArrayListExtra(getClass().getSimpleName(), picked);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Loads the phone's contacts, asking for the contacts permission first when needed. */
    protected void loadPhoneContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showItems(ContactsUtil.searchContacts(this, ""));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS_PERMISSION) {
            // An empty grantResults array, as for a cancelled request, counts as refused.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            showItems(granted ? ContactsUtil.searchContacts(this, "") : null);
        }
    }
}
