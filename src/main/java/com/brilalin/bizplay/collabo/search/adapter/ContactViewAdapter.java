/*
 * RecyclerView adapter that lists contacts. Each row shows a photo (or a default thumbnail), the
 * name, the email in the department text view, and a selection marker. Tapping a row or its
 * checkbox toggles that contact in selectedMap and reports it to the registered UserClickListener.
 * toggleSelection lets outside code flip the same map. Edit mode suppresses selection: holders
 * created while it is on hide the checkbox, binding skips the marker, and taps are ignored.
 * lastClickTime is one field for the whole adapter, so a second tap within 500 ms anywhere in the
 * list is dropped.
 */
package com.brilalin.bizplay.collabo.search.adapter;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.contact.data.Contact;
import com.brilalin.bizplay.collabo.participant.callback.Employee;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

import java.util.HashMap;
import java.util.List;

public class ContactViewAdapter extends RecyclerView.Adapter<ContactViewAdapter.ContactViewHolder> {
    private List<Contact> contacts;
    /**
     * Selected users, mapped from a user key string to the email. It is created empty in the
     * constructor and is never reassigned, so selections survive setContacts.
     */
    private HashMap<String,String> selectedMap;
    private boolean editMode = false;
    private Employee.UserClickListener userClickListener;

    public ContactViewAdapter(List<Contact> contacts) {
        this.contacts = contacts;
        this.selectedMap = new HashMap<>();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate( R.layout.department_vertical_user_row, parent, false );
        return new ContactViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = contacts.get(position);

        if (contact.photo == null) {
            holder.ivUser.setImageResource(R.drawable.user_thumb);
        } else {
            holder.ivUser.setImageBitmap(contact.photo);
        }
        holder.tvUserName.setText(contact.name);
        holder.tvDvsn.setText(contact.email);
        if (editMode == false) {
            // Both backgrounds are set explicitly because holders are recycled and may still show
            // another contact's marker. The lookup key is name followed by email.
            holder.cbSelect.setBackgroundResource(selectedMap != null && selectedMap.containsKey(contact.name + contact.email) ? R.drawable.btn_select_s : R.drawable.btn_select);
            // Only the last row keeps the invite area's space (INVISIBLE), and every other row
            // collapses it. For example, with 4 contacts, position 3 reserves the space and
            // positions 0 to 2 do not.
            holder.rlInvite.setVisibility(getItemCount() - 1 == position ? View.INVISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return contacts == null ? 0 : contacts.size();
    }

    /**
     * Swapping the list redraws every row but leaves selectedMap untouched, so a contact with a
     * matching key stays marked.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        this.notifyDataSetChanged();
    }

    public void setUserClickListener(Employee.UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * No notify call here, so the change shows only on later binds and newly created holders.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Only the map changes; the row's marker updates on its next bind.
     */
    public void toggleSelection(EWS_SEND_USER user) {
        if (selectedMap.containsKey(user.toString())) {
            selectedMap.remove(user.toString());
        } else {
            selectedMap.put(user.toString(), user.EMAIL);
        }
    }

    private long lastClickTime = 0;
    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDvsn)
        TextView tvDvsn;
        @BindView(R.id.tvUserJbcl)
        TextView tvUserJbcl;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        @BindView(R.id.rlInvite)
        RelativeLayout rlInvite;

        ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Visibility is decided once per holder, from editMode at creation time.
            cbSelect.setVisibility(editMode ? View.GONE : View.VISIBLE);
            tvUserJbcl.setVisibility(View.GONE);
        }

        @OnClick({R.id.llUser, R.id.cbSelect})
        public void onViewClick() {
            // Taps at 1000 ms and 1300 ms elapsed time: the second is dropped because 300 < 500.
            // The time is recorded before the edit-mode check, so taps in edit mode also restart
            // the window.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
            lastClickTime = SystemClock.elapsedRealtime();

            if (editMode == true) {
                return;
            }

            // With no listener registered, taps change neither the map nor the checkbox.
            if (userClickListener != null) {
                Contact contact = contacts.get(getAdapterPosition());
                EWS_SEND_USER sendUser = new EWS_SEND_USER(contact.name, contact.email);
                // The checkbox and its background are updated right away instead of waiting for a
                // rebind, using the same select and unselected drawables as onBindViewHolder.
                if (selectedMap.containsKey(sendUser.toString())) {
                    selectedMap.remove(sendUser.toString());
                    cbSelect.setChecked(false);
                    cbSelect.setBackgroundResource(R.drawable.btn_select);
                } else {
                    selectedMap.put(sendUser.toString(), contact.email);
                    cbSelect.setChecked(true);
                    cbSelect.setBackgroundResource(R.drawable.btn_select_s);
                }
                // The listener is called after the map is updated, on both select and deselect,
                // with a fresh user built from the contact's name and email.
                userClickListener.onUserClick(sendUser);

            }
        }
    }
}
