/*
 * Holds one mail account's settings as a Realm record: identity and address, login and server
 * settings for IMAP and SMTP, display and notification options, and the push subscription id. Each
 * field is reached only through its realmGet$ and realmSet$ pair from the Realm proxy interface,
 * and as written here each pair reads or writes the field directly. RealmUtils finds an account by
 * KEY and copies it out of the realm before returning it. The Parcel wrapper uses the same pairs
 * to move every field in a fixed order.
 */
package com.brilalin.bizplay.collabo.realm.data;

import io.realm.RealmObject;
import io.realm.com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface;

/** A mail account kept in the local Realm; KEY is the account's unique key (BizPref's account key). */
public class RealmAccount extends RealmObject implements com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface {
    /**
     * RealmUtils matches records on this field with equalTo("KEY", ...), and saveSubscriptionId
     * fills it with the account's email address when it adds a record.
     */
    private String KEY;
    private String EMAIL;
    private String TYPE;
    private String PASSWORD;
    private String ENCRYPT_YN;
    private String NAME;
    private String NOTI_YN;
    private String SIGNATURE;
    /**
     * Written by RealmUtils.saveSubscriptionId inside a transaction, which first adds the account
     * when no record has its KEY.
     */
    private String PUSH_SUBSCRIPTION_ID;
    private String IMAP_HOST;
    /**
     * Ports are kept as strings, like every field except ORDERBY.
     */
    private String IMAP_PORT;
    private String SMTP_HOST;
    private String SMTP_PORT;
    /**
     * The only non-string field; the Parcel wrapper writes it with writeInt after all the strings.
     */
    private int ORDERBY;

    @Override
    public String realmGet$KEY() {
        return KEY;
    }

    @Override
    public void realmSet$KEY(String value) {
        this.KEY = value;
    }

    @Override
    public String realmGet$EMAIL() {
        return EMAIL;
    }

    @Override
    public void realmSet$EMAIL(String value) {
        this.EMAIL = value;
    }

    @Override
    public String realmGet$TYPE() {
        return TYPE;
    }

    @Override
    public void realmSet$TYPE(String value) {
        this.TYPE = value;
    }

    @Override
    public String realmGet$PASSWORD() {
        return PASSWORD;
    }

    @Override
    public void realmSet$PASSWORD(String value) {
        this.PASSWORD = value;
    }

    @Override
    public String realmGet$ENCRYPT_YN() {
        return ENCRYPT_YN;
    }

    @Override
    public void realmSet$ENCRYPT_YN(String value) {
        this.ENCRYPT_YN = value;
    }

    @Override
    public String realmGet$NAME() {
        return NAME;
    }

    @Override
    public void realmSet$NAME(String value) {
        this.NAME = value;
    }

    @Override
    public String realmGet$NOTI_YN() {
        return NOTI_YN;
    }

    @Override
    public void realmSet$NOTI_YN(String value) {
        this.NOTI_YN = value;
    }

    @Override
    public String realmGet$SIGNATURE() {
        return SIGNATURE;
    }

    @Override
    public void realmSet$SIGNATURE(String value) {
        this.SIGNATURE = value;
    }

    @Override
    public String realmGet$PUSH_SUBSCRIPTION_ID() {
        return PUSH_SUBSCRIPTION_ID;
    }

    @Override
    public void realmSet$PUSH_SUBSCRIPTION_ID(String value) {
        this.PUSH_SUBSCRIPTION_ID = value;
    }

    @Override
    public String realmGet$IMAP_HOST() {
        return IMAP_HOST;
    }

    @Override
    public void realmSet$IMAP_HOST(String value) {
        this.IMAP_HOST = value;
    }

    @Override
    public String realmGet$IMAP_PORT() {
        return IMAP_PORT;
    }

    @Override
    public void realmSet$IMAP_PORT(String value) {
        this.IMAP_PORT = value;
    }

    @Override
    public String realmGet$SMTP_HOST() {
        return SMTP_HOST;
    }

    @Override
    public void realmSet$SMTP_HOST(String value) {
        this.SMTP_HOST = value;
    }

    @Override
    public String realmGet$SMTP_PORT() {
        return SMTP_PORT;
    }

    @Override
    public void realmSet$SMTP_PORT(String value) {
        this.SMTP_PORT = value;
    }

    @Override
    public int realmGet$ORDERBY() {
        return ORDERBY;
    }

    @Override
    public void realmSet$ORDERBY(int value) {
        this.ORDERBY = value;
    }
}
