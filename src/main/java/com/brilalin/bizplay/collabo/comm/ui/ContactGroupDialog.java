/*
 * Shows contact groups as a single-choice list in a dialog: showGroups maps each group to its
 * name, marks the given row as checked and reports a tapped row's group and position to the
 * listener. The list view is built once in the constructor and reused, so each showGroups call
 * replaces both the adapter and the click handler.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.mail.Mail;

import java.util.ArrayList;
import java.util.List;

/** Lists the contact groups (folders) of the mail account; the picked one goes to the listener. */
public class ContactGroupDialog extends Dialog {

    private final ListView listView;

    public ContactGroupDialog(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
    }

    public void showGroups(Activity activity, final List<ContactGroupObject> groups, int selectedPosition,
                           final Mail.ContactGroupSelectListener listener) {
        List<String> names = new ArrayList<>();
        // A null name becomes an empty row, so the names list stays as long as groups and every
        // position still lines up.
        for (ContactGroupObject g : groups) names.add(g.name == null ? "" : g.name);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(selectedPosition, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same list the names came from, so groups.get(position) is the
            // group that was tapped.
            if (listener != null) listener.onContactGroupSelected(groups.get(position), position);
        });
        show();
    }
}
