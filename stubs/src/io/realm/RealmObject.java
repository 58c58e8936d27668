// Stand-in for Realm's RealmObject (realm-android-library needs native code): the model base class; a proxy takes its row on construction.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).h();
        }
    }

    /** An unmanaged object is valid; a managed one while its realm is open. */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return true;
        }
        BaseRealm realm = ((RealmObjectProxy) object).p().f();
        return realm != null && !realm.isClosed();
    }
}
