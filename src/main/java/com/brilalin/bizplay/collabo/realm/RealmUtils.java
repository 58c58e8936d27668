package com.brilalin.bizplay.collabo.realm;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import io.realm.Realm;

/** Look-ups in the local Realm of mail accounts. */
public class RealmUtils {

    /**
     * The account with this unique key, as an unmanaged copy that stays usable after the realm is
     * closed; null when there is none.
     */
    public static RealmAccount getAccount(Realm realm, String accountKey) {
        if (accountKey == null) {
            return null;
        }
        RealmAccount account = realm.where(RealmAccount.class).equalTo("KEY", accountKey).findFirst();
        return account == null ? null : realm.copyFromRealm(account);
    }

    /**
     * Keeps the mail push subscription id on the account (keyed by its address), adding the account
     * when it is not stored yet.
     */
    public static void saveSubscriptionId(Mail.Account account, String subscriptionId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RealmAccount stored = realm.where(RealmAccount.class).equalTo("KEY", account.getEmail()).findFirst();
            if (stored == null) {
                RealmAccount added = new RealmAccount();
                added.realmSet$KEY(account.getEmail());
                added.realmSet$EMAIL(account.getEmail());
                stored = realm.copyToRealmOrUpdate(added);
            }
            stored.realmSet$PUSH_SUBSCRIPTION_ID(subscriptionId);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
