// Stand-in for Realm's RealmFieldType (realm-android-library needs native code): the column types the models use.
package io.realm;

public enum RealmFieldType {
    INTEGER, STRING
}
