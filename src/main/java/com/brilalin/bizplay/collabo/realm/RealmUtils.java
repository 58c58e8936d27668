package com.brilalin.bizplay.collabo.realm;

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
}
