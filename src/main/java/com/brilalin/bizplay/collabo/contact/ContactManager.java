/*
 * Keeps one shared Mail.Account, built from the stored account, and uses it for every contact
 * request it sends to the mail server through ApiUtils. setAccount must run before the request
 * methods. Until then, or after it is cleared with null, the group and search requests answer
 * their screen with null at once and send nothing. Each sent request reports back to the given
 * activity from the listener's success or error path. The error path is logged and hands null to
 * the screen.
 */
package com.brilalin.bizplay.collabo.contact;

import com.brilalin.bizplay.collabo.contact.data.ContactGroupObject;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.participant.EwsContactActivity;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACTGROUP_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_CONTACT_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.bizplay.collabo.search.UserSearchActivity;
import com.brilalin.sws.comm.debug.PrintLog;

/**
 * Reads the contacts of the signed-in mail account (kept as a RealmAccount) from the mail server.
 * A type of 1 (picking people to invite) asks only for contacts with an e-mail address; 0 asks for
 * all. Answers go back to the screen that asked.
 */
public class ContactManager {

    /**
     * Created eagerly, so every screen that calls getInstance shares this instance and the account
     * set on it.
     */
    private static final ContactManager INSTANCE = new ContactManager();

    /**
     * Null until setAccount gets a RealmAccount; every request method checks it before sending.
     */
    private Mail.Account account;

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    public void setAccount(RealmAccount realmAccount) {
        // A null RealmAccount clears the account, so later requests stop early; the third argument
        // is passed as it stands.
        account = realmAccount == null ? null
                : new Mail.Account(realmAccount.realmGet$EMAIL(), realmAccount.realmGet$PASSWORD(), 1);
    }

    public void requestContactGroups(final EwsContactActivity activity) {
        if (account == null) {
            activity.onContactGroupsLoaded(null);
            return;
        }
        ApiUtils.requestContactGroups(account, new EwsListener() {
            @Override
            public void onSuccess2(Object requestTag, Object responseData) {
                activity.onContactGroupsLoaded(((EWS_CONTACTGROUP_L001_RES) responseData).groups);
            }

            @Override
            public void onError(Object requestTag, String errorMessage) {
                PrintLog.printSingleLog("contact", "contact groups failed: " + errorMessage);
                activity.onContactGroupsLoaded(null);
            }
        });
    }

    public void requestContacts(ContactGroupObject group, int count, int offset, int type, final EwsContactActivity activity) {
        // Unlike the other two requests, a missing account or group sends nothing and calls
        // nothing back, so the screen never gets showContacts for this call.
        if (account == null || group == null) return;
        // Only a type of exactly 1 turns into true here; 0 and every other value become false.
        ApiUtils.requestContacts(account, group.name, count, offset, type == 1, new EwsListener() {
            @Override
            public void onSuccess2(Object requestTag, Object responseData) {
                EWS_CONTACT_L001_RES res = (EWS_CONTACT_L001_RES) responseData;
                // The paging info travels with the page of entries, so the screen gets both from
                // one answer.
                activity.showContacts(res.listInfo, res.contacts);
            }

            @Override
            public void onError(Object requestTag, String errorMessage) {
                PrintLog.printSingleLog("contact", "contacts failed: " + errorMessage);
                // Both arguments are null on failure, so showContacts has to accept nulls.
                activity.showContacts(null, null);
            }
        });
    }

    public void searchContacts(final UserSearchActivity activity, String keyword, int type) {
        if (account == null) {
            activity.onContactsLoaded(null);
            return;
        }
        ApiUtils.searchContacts(account, keyword, type == 1, new EwsListener() {
            @Override
            public void onSuccess2(Object requestTag, Object responseData) {
                activity.onContactsLoaded(((EWS_CONTACT_L001_RES) responseData).contacts);
            }

            @Override
            public void onError(Object requestTag, String errorMessage) {
                PrintLog.printSingleLog("contact", "contact search failed: " + errorMessage);
                activity.onContactsLoaded(null);
            }
        });
    }
}
