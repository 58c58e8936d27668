/*
 * Shows mail-account contacts in RecyclerView rows and keeps the picked ones as a set of string
 * keys, each the toString of an EWS_SEND_USER built from the display name and first e-mail.
 * addSelectedUser seeds that set from outside, binding reads it to set the check mark, and a tap
 * adds or removes the row's key before the callback runs. addItems appends rather than replaces,
 * so replacing the list takes clearItems followed by addItems.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.ContactListObject;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mail account's contacts. A tap goes to the Callback; unless read-only, the tap also picks or
 * unpicks the contact (by name and first e-mail).
 */
public class EwsContactsAdapter extends RecyclerView.Adapter<EwsContactsAdapter.ContactHolder> {

    /** A contact row was tapped. */
    public interface Callback {
        void onContactItemClick(ContactListObject contact);
    }

    private final Callback callback;
    private final List<ContactListObject> items = new ArrayList<>();
    /**
     * Keys are strings rather than objects, so a row counts as picked when its name and first
     * e-mail give the same string as a seeded user. Picks are kept across clearItems.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean readOnly;

    public EwsContactsAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void addSelectedUser(EWS_SEND_USER user) {
        selected.add(user.toString());
    }

    public void addItems(List<ContactListObject> contacts) {
        if (contacts != null) items.addAll(contacts);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.people_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        ContactListObject c = items.get(position);
        holder.name.setText(c.displayName);
        String mail = firstEmail(c);
        // The second line shows the first e-mail, else the organization, else nothing.
        holder.detail.setText(mail.isEmpty() ? (c.organization == null ? "" : c.organization) : mail);
        holder.photo.setImageResource(R.drawable.person_icon_circle);
        holder.check.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // The key is rebuilt on each bind the same way as on tap, so seeded and tapped picks
        // compare alike.
        boolean picked = selected.contains(new EWS_SEND_USER(c.displayName, mail).toString());
        holder.check.setChecked(picked);
        holder.check.setBackgroundResource(picked ? R.drawable.btn_select_s : R.drawable.btn_select);
        holder.itemView.setOnClickListener(v -> {
            // A contact with no e-mail has no key and can't be picked, but its tap still reaches
            // the callback. In read-only mode the check mark is hidden and taps only reach the
            // callback.
            if (!readOnly && !mail.isEmpty()) {
                String key = new EWS_SEND_USER(c.displayName, mail).toString();
                // remove returns false when the key was absent, so one call unpicks or, failing
                // that, picks.
                if (!selected.remove(key)) selected.add(key);
                notifyItemChanged(holder.getAdapterPosition());
            }
            if (callback != null) callback.onContactItemClick(c);
        });
    }

    /**
     * Any missing level (no address list, no entries, a null first value) yields "", which the
     * rest of the adapter treats as no e-mail.
     */
    private static String firstEmail(ContactListObject c) {
        if (c.emailAddresses == null || c.emailAddresses.entries == null || c.emailAddresses.entries.isEmpty()) return "";
        String v = c.emailAddresses.entries.get(0).value;
        return v == null ? "" : v;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView detail;
        final CheckBox check;

        ContactHolder(View v) {
            super(v);
            photo = v.findViewById(R.id.ivUser);
            name = v.findViewById(R.id.tvUserName);
            detail = v.findViewById(R.id.tvDvsn);
            check = v.findViewById(R.id.cbSelect);
        }
    }
}
