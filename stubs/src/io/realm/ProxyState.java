// Stand-in for Realm's ProxyState (realm-android-library needs native code): a proxy's realm, row and construction flags.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Holds a proxy's realm, row and construction flags, each set separately; p() ends construction
 * and drops the excluded fields.
 */
public final class ProxyState<E extends RealmModel> {
    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean underConstruction = true;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    public ProxyState(E model) {
        this.model = model;
    }

    public void p() {
        underConstruction = false;
        excludeFields = null;
    }

    public void r(BaseRealm realm) {
        this.realm = realm;
    }

    public void s(Row row) {
        this.row = row;
    }

    public void o(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void q(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public BaseRealm f() {
        return realm;
    }

    public Row g() {
        return row;
    }

    public boolean i() {
        return underConstruction;
    }

    public boolean d() {
        return acceptDefaultValue;
    }
}
