/*
 * Checks RealmUtils account lookup and subscription-id saving against the default Realm. Each test
 * writes RealmAccount rows inside a transaction, closes that Realm, then reads the rows back
 * through a second instance. The results must therefore come from stored data, not from objects
 * still held by the writing instance.
 */
package com.brilalin.bizplay.collabo.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import org.junit.Test;

import io.realm.Realm;

public class RealmUtilsTest {

    /**
     * Builds an unmanaged account with ORDERBY fixed at 2, so a later read of 2 shows that fields
     * not touched by an update survived it.
     */
    private static RealmAccount account(String key, String email) {
        RealmAccount account = new RealmAccount();
        account.realmSet$KEY(key);
        account.realmSet$EMAIL(email);
        account.realmSet$ORDERBY(2);
        return account;
    }

    @Test
    public void storedAccountIsFoundByKeyAfterTheRealmCloses() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(account("acct-1", "kim@example.com"));
        // Second write under the same key "acct-1" in the same transaction; the test expects it to
        // replace the first row's email rather than add a row.
        realm.copyToRealmOrUpdate(account("acct-1", "kim.new@example.com"));
        realm.commitTransaction();
        realm.close();

        Realm other = Realm.getDefaultInstance();
        RealmAccount found = RealmUtils.getAccount(other, "acct-1");
        assertNull(RealmUtils.getAccount(other, "acct-unknown"));
        other.close();

        // Read after "other" is closed: the test expects getAccount to return an object that stays
        // readable once its Realm closes, unlike the managed object in the next test.
        assertEquals("kim.new@example.com", found.realmGet$EMAIL());
        assertEquals(2, found.realmGet$ORDERBY());
    }

    @Test
    public void managedAccountCannotChangeOutsideATransaction() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmAccount managed = realm.copyToRealmOrUpdate(account("acct-2", "lee@example.com"));
        realm.commitTransaction();

        // A managed object cannot be changed without an open transaction: the setter throws
        // IllegalStateException and the stored email stays as written.
        assertThrows(IllegalStateException.class, () -> managed.realmSet$EMAIL("other@example.com"));
        assertEquals("lee@example.com", managed.realmGet$EMAIL());
        realm.close();
        // Once its Realm is closed, even reading the managed object throws.
        assertThrows(IllegalStateException.class, managed::realmGet$EMAIL);
    }

    @Test
    public void subscriptionIdIsKeptOnTheMailAccount() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(account("park@example.com", "park@example.com"));
        realm.commitTransaction();
        realm.close();

        RealmUtils.saveSubscriptionId(new Mail.Account("park@example.com", "", 1), "sub-1");
        RealmUtils.saveSubscriptionId(new Mail.Account("new@example.com", "", 1), "sub-2");

        Realm other = Realm.getDefaultInstance();
        RealmAccount park = RealmUtils.getAccount(other, "park@example.com");
        RealmAccount added = RealmUtils.getAccount(other, "new@example.com");
        other.close();
        assertEquals("sub-1", park.realmGet$PUSH_SUBSCRIPTION_ID());
        // ORDERBY is still 2, so saving the subscription id leaves the account's other fields
        // alone.
        assertEquals(2, park.realmGet$ORDERBY());
        assertEquals("sub-2", added.realmGet$PUSH_SUBSCRIPTION_ID());
    }
}
