/*
 * Binds Participant rows for ListView screens, reading the pick state from each Participant's own
 * selected flag, which callers flip before calling updateItems. updateItems swaps in the list,
 * redraws, and reports the number of flagged rows to the badge listener when one is set. Each row
 * shows the name, a second line built from company, department and title (or, failing those, from
 * contact details), and a profile photo loaded with Glide.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.bumptech.glide.Glide;

import java.util.List;

/** Rows of contacts and contact groups in the invite lists, each with a pick mark. */
public class ProfileAdapter extends BaseAdapter {

    /** Told how many rows are picked after each change of the list. */
    public interface ChangeBadgeParticipantCountEventListener {
        void onChangeBadgeParticipantCount(int newBadgeCount);
    }

    private final Context context;
    private List<Participant> items;
    /**
     * Even when this is false, the check mark still appears on rows already picked, so picks stay
     * visible in read-only lists.
     */
    private boolean selectable;
    private ChangeBadgeParticipantCountEventListener badgeCountListener;

    public ProfileAdapter(Context context, List<Participant> items) {
        this.context = context;
        this.items = items;
    }

    public void setChangeBadgeParticipantCountEventListener(ChangeBadgeParticipantCountEventListener listener) {
        this.badgeCountListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Stores the reference, not a copy, so a caller that passes its own list keeps sharing it.
     * Example: three rows with two flagged report 2.
     */
    public void updateItems(List<Participant> items) {
        this.items = items;
        notifyDataSetChanged();
        if (badgeCountListener != null) {
            int count = 0;
            for (Participant p : items) if (p.isSelected()) count++;
            badgeCountListener.onChangeBadgeParticipantCount(count);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Participant getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.people_profile_item, parent, false);
        }
        Participant p = getItem(position);
        ImageView photo = convertView.findViewById(R.id.ivUser);
        TextView name = convertView.findViewById(R.id.tvUserName);
        TextView detail = convertView.findViewById(R.id.tvDvsn);
        CheckBox check = convertView.findViewById(R.id.cbSelect);
        name.setText(p.getUserName());
        String sub = join(p.getCompanyName(), p.getDvsnNm(), p.getJobTitle());
        // Example: with no company, department or title, a contact with a phone and an e-mail
        // shows "phone | e-mail".
        if (TextUtils.isEmpty(sub)) sub = join(p.getContactPhone(), p.getContactEmail(), p.getEmail());
        detail.setText(sub);
        if (TextUtils.isEmpty(p.getProfileImageUrl())) {
            // Clearing cancels any Glide load still pending for this recycled view, so another
            // row's photo cannot land on it.
            Glide.with(context).clear(photo);
            photo.setImageResource(R.drawable.person_icon_circle);
        } else {
            Glide.with(context).load(p.getProfileImageUrl()).placeholder(R.drawable.person_icon_circle).into(photo);
        }
        check.setVisibility(selectable || p.isSelected() ? View.VISIBLE : View.GONE);
        check.setChecked(p.isSelected());
        check.setBackgroundResource(p.isSelected() ? R.drawable.btn_select_s : R.drawable.btn_select);
        return convertView;
    }

    /**
     * Joins the non-empty parts with " | ": ("Acme", "", "Sales") gives "Acme | Sales", and
     * all-empty parts give "".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (TextUtils.isEmpty(s)) continue;
            if (sb.length() > 0) sb.append(" | ");
            sb.append(s);
        }
        return sb.toString();
    }
}
