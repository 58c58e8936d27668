/*
 * Returns the phone-book matches for a search word from ContactsUtil, minus any contact already in
 * the excluded list. A contact counts as excluded when its phone or e-mail matches one in that
 * list.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Loads the phone's contacts matching a search word, leaving out the ones already listed. */
public class LoadPhoneContact {

    /**
     * Never null, because the setter turns null into an empty list.
     */
    private List<?> excludedList = new ArrayList<>();

    public void setExcludedList(List<?> excludedList) {
        this.excludedList = excludedList == null ? new ArrayList<>() : excludedList;
    }

    public ArrayList<Participant> loadContacts(Activity activity, String searchWord) {
        ArrayList<Participant> result = new ArrayList<>();
        for (Participant contact : ContactsUtil.searchContacts(activity, searchWord)) {
            if (!isExcluded(contact)) result.add(contact);
        }
        return result;
    }

    private boolean isExcluded(Participant contact) {
        String phone = contact.getContactPhone();
        String mail = contact.getContactEmail();
        for (Object o : excludedList) {
            // Items that are not Participant are skipped.
            if (!(o instanceof Participant)) continue;
            Participant p = (Participant) o;
            // A contact's phone is checked against both the contact phone and the mobile number of
            // each excluded person. An empty phone or e-mail never matches anything.
            if (!TextUtils.isEmpty(phone) && (phone.equals(p.getContactPhone()) || phone.equals(p.getPhoneNumber()))) return true;
            if (!TextUtils.isEmpty(mail) && (mail.equals(p.getContactEmail()) || mail.equals(p.getEmail()))) return true;
        }
        return false;
    }
}
