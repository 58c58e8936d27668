/*
 * Lets a managed RealmAccount proxy be passed where a RealmAccount$$Parcelable is expected. It
 * hands the proxy straight to that class's constructor and adds nothing else.
 */
package io.realm;

import com.brilalin.bizplay.collabo.realm.data.RealmAccount$$Parcelable;

public class com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy$$Parcelable extends RealmAccount$$Parcelable {
    public com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy$$Parcelable(com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy realmAccount) {
        super(realmAccount);
    }

}
