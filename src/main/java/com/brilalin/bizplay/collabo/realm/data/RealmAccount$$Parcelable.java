/*
 * Turns a RealmAccount into a Parcel and back so that an account can travel in an Intent or
 * Bundle. A leading int marks presence: 0 for a null account, or 1 followed by thirteen strings
 * and then the ORDERBY int. createFromParcel must read in exactly the order writeToParcel writes,
 * so adding or moving a field in one means changing the other the same way.
 */
package com.brilalin.bizplay.collabo.realm.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/** Parceler's wrapper of a RealmAccount: writes the account's fields to a Parcel and reads them back into an unmanaged RealmAccount. */
public class RealmAccount$$Parcelable implements Parcelable, ParcelWrapper<RealmAccount> {
    /**
     * Android uses CREATOR to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<RealmAccount$$Parcelable> CREATOR = new Parcelable.Creator<RealmAccount$$Parcelable>() {
        @Override
        public RealmAccount$$Parcelable createFromParcel(Parcel in) {
            // A 0 flag means a null account was written; the result is a wrapper whose getParcel
            // returns null.
            if (in.readInt() == 0) {
                return new RealmAccount$$Parcelable(null);
            }
            // An account made with new is unmanaged, so its fields are set directly without a
            // Realm transaction.
            RealmAccount account = new RealmAccount();
            account.realmSet$KEY(in.readString());
            account.realmSet$EMAIL(in.readString());
            account.realmSet$TYPE(in.readString());
            account.realmSet$PASSWORD(in.readString());
            account.realmSet$ENCRYPT_YN(in.readString());
            account.realmSet$NAME(in.readString());
            account.realmSet$NOTI_YN(in.readString());
            account.realmSet$SIGNATURE(in.readString());
            account.realmSet$PUSH_SUBSCRIPTION_ID(in.readString());
            account.realmSet$IMAP_HOST(in.readString());
            account.realmSet$IMAP_PORT(in.readString());
            account.realmSet$SMTP_HOST(in.readString());
            account.realmSet$SMTP_PORT(in.readString());
            // ORDERBY is the only int field and comes last, after all the strings.
            account.realmSet$ORDERBY(in.readInt());
            return new RealmAccount$$Parcelable(account);
        }

        @Override
        public RealmAccount$$Parcelable[] newArray(int size) {
            return new RealmAccount$$Parcelable[size];
        }
    };

    /**
     * May be null, in which case writeToParcel writes only the 0 flag.
     */
    private final RealmAccount realmAccount;

    public RealmAccount$$Parcelable(RealmAccount realmAccount) {
        this.realmAccount = realmAccount;
    }

    @Override
    public RealmAccount getParcel() {
        return realmAccount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (realmAccount == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        dest.writeString(realmAccount.realmGet$KEY());
        dest.writeString(realmAccount.realmGet$EMAIL());
        dest.writeString(realmAccount.realmGet$TYPE());
        dest.writeString(realmAccount.realmGet$PASSWORD());
        dest.writeString(realmAccount.realmGet$ENCRYPT_YN());
        dest.writeString(realmAccount.realmGet$NAME());
        dest.writeString(realmAccount.realmGet$NOTI_YN());
        dest.writeString(realmAccount.realmGet$SIGNATURE());
        dest.writeString(realmAccount.realmGet$PUSH_SUBSCRIPTION_ID());
        dest.writeString(realmAccount.realmGet$IMAP_HOST());
        dest.writeString(realmAccount.realmGet$IMAP_PORT());
        dest.writeString(realmAccount.realmGet$SMTP_HOST());
        dest.writeString(realmAccount.realmGet$SMTP_PORT());
        dest.writeInt(realmAccount.realmGet$ORDERBY());
    }
}
