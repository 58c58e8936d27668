// Stand-in for Realm's RealmModel (realm-android-library needs native code): the mark of a model class.
package io.realm;

public interface RealmModel {
}
