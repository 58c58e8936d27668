/*
 * Declares a getter and setter pair for each stored field of the account model, so Realm can send
 * reads and writes of a RealmAccount through its proxy. The fields cover identity and sign-in
 * values, display and push values, and the IMAP and SMTP hosts and ports; each field is a String
 * except ORDERBY.
 */
package io.realm;

/** The accessors Realm's generated RealmAccount proxy overrides (the model implements them over its fields). */
public interface com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface {
    String realmGet$KEY();

    void realmSet$KEY(String value);

    String realmGet$EMAIL();

    void realmSet$EMAIL(String value);

    String realmGet$TYPE();

    void realmSet$TYPE(String value);

    String realmGet$PASSWORD();

    void realmSet$PASSWORD(String value);

    String realmGet$ENCRYPT_YN();

    void realmSet$ENCRYPT_YN(String value);

    String realmGet$NAME();

    void realmSet$NAME(String value);

    String realmGet$NOTI_YN();

    void realmSet$NOTI_YN(String value);

    String realmGet$SIGNATURE();

    void realmSet$SIGNATURE(String value);

    String realmGet$PUSH_SUBSCRIPTION_ID();

    void realmSet$PUSH_SUBSCRIPTION_ID(String value);

    String realmGet$IMAP_HOST();

    void realmSet$IMAP_HOST(String value);

    String realmGet$IMAP_PORT();

    void realmSet$IMAP_PORT(String value);

    String realmGet$SMTP_HOST();

    void realmSet$SMTP_HOST(String value);

    String realmGet$SMTP_PORT();

    void realmSet$SMTP_PORT(String value);

    /**
     * The one int field; even the ports above are kept as text.
     */
    int realmGet$ORDERBY();

    void realmSet$ORDERBY(int value);
}
