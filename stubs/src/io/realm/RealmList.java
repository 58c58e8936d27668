// Stand-in for Realm's RealmList (realm-android-library needs native code): a list of model objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
