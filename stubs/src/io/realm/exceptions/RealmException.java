// Stand-in for Realm's RealmException (realm-android-library needs native code).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
