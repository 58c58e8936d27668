/*
 * Reuses the people_pick_list layout as a read-only list. onCreate builds one text row per
 * InviteData from the intent, shows the empty view when there are none, and copies a tapped row's
 * link to the clipboard with a toast. Every finish, from Done or otherwise, returns the same list
 * unchanged.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The project's invite links sent so far (INVITE_DATA_LIST, from COLABO2_INVT_R002): kind, link and
 * how often each was used. Tapping one copies its link again; the list goes back to the caller.
 */
public class InviteListActivity extends BaseActivity {

    private ArrayList<InviteData> inviteDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_pick_list);
        inviteDataList = getIntent().getParcelableArrayListExtra("INVITE_DATA_LIST");
        // A missing extra becomes an empty list, so the row building and finish never see null.
        if (inviteDataList == null) inviteDataList = new ArrayList<>();

        ArrayList<String> rows = new ArrayList<>();
        for (InviteData d : inviteDataList) {
            // Example: kind K, link L and use count 3 give "K  L  (3)".
            rows.add(d.getInviteKind() + "  " + d.getInviteLink() + "  (" + d.getUseCount() + ")");
        }
        ListView list = findViewById(R.id.people_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Rows are built one per entry in order, so the tapped position indexes inviteDataList
        // directly.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", inviteDataList.get(position).getInviteLink()));
            Toast.makeText(this, inviteDataList.get(position).getInviteLink(), Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.people_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.people_done).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("INVITE_DATA_LIST", inviteDataList);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
