/*
 * Binds RealmAccount objects to rows of the Realm table named "RealmAccount" and supplies the
 * static helpers that write, copy, detach and parse that model. A proxy instance is set up by h(),
 * which fills proxyState and columnInfo from BaseRealm.P.get(); each realmGet$ and realmSet$ then
 * works through proxyState and the column indexes held in columnInfo. On the static side,
 * buildSchemaInfo declares the 14 columns, C and D write objects into the table by KEY, E and F do
 * the same but also write nulls, u, t and G copy objects into a Realm, w makes detached copies,
 * and y and z read JSON. KEY is the string primary key: each write path finds or creates its row
 * from it, and realmSet$KEY never stores a new one. equals and hashCode rest on
 * proxyState.f().y(), the table name and the row index rather than on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brilalin.bizplay.collabo.realm.data.RealmAccount;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses RealmAccount so a proxy can stand wherever a RealmAccount is used, and implements the
 * accessor interface. The static helpers reach the fields of any RealmAccount by casting to that
 * interface and calling its realmGet$ and realmSet$ methods.
 */
@SuppressWarnings("all")
public class com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy extends RealmAccount
    implements RealmObjectProxy, com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface {

    /**
     * Holds one column index per persisted field as a long. The accessors and the static writers
     * address columns only through these values, never by column name.
     */
    static final class RealmAccountColumnInfo extends ColumnInfo {
        /**
         * Also read as pkColumnIndex by C, D, E, F, u and y when they search for a row by KEY or
         * create one.
         */
        long keyIndex;
        long emailIndex;
        long typeIndex;
        long passwordIndex;
        long encryptYnIndex;
        long nameIndex;
        long notiYnIndex;
        long signatureIndex;
        long pushSubscriptionIdIndex;
        long imapHostIndex;
        long imapPortIndex;
        long smtpHostIndex;
        long smtpPortIndex;
        /**
         * The one index used with the integer calls u, J, m0 and nativeSetLong; every other index
         * here goes with string calls.
         */
        long orderbyIndex;

        /**
         * Called by v(). Each index comes from b(name, name, objectSchemaInfo), with the column
         * name given twice.
         */
        RealmAccountColumnInfo(OsSchemaInfo schemaInfo) {
            // 14 must equal the number of index fields here and the number of builder.c calls in
            // buildSchemaInfo. A new column has to be added to the fields, the b calls below, d,
            // the schema, and each static helper.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RealmAccount");
            // These names are the same strings buildSchemaInfo passes to builder.c, so renaming a
            // column means changing both lists in step.
            this.keyIndex = this.b("KEY", "KEY", objectSchemaInfo);
            this.emailIndex = this.b("EMAIL", "EMAIL", objectSchemaInfo);
            this.typeIndex = this.b("TYPE", "TYPE", objectSchemaInfo);
            this.passwordIndex = this.b("PASSWORD", "PASSWORD", objectSchemaInfo);
            this.encryptYnIndex = this.b("ENCRYPT_YN", "ENCRYPT_YN", objectSchemaInfo);
            this.nameIndex = this.b("NAME", "NAME", objectSchemaInfo);
            this.notiYnIndex = this.b("NOTI_YN", "NOTI_YN", objectSchemaInfo);
            this.signatureIndex = this.b("SIGNATURE", "SIGNATURE", objectSchemaInfo);
            this.pushSubscriptionIdIndex = this.b("PUSH_SUBSCRIPTION_ID", "PUSH_SUBSCRIPTION_ID", objectSchemaInfo);
            this.imapHostIndex = this.b("IMAP_HOST", "IMAP_HOST", objectSchemaInfo);
            this.imapPortIndex = this.b("IMAP_PORT", "IMAP_PORT", objectSchemaInfo);
            this.smtpHostIndex = this.b("SMTP_HOST", "SMTP_HOST", objectSchemaInfo);
            this.smtpPortIndex = this.b("SMTP_PORT", "SMTP_PORT", objectSchemaInfo);
            this.orderbyIndex = this.b("ORDERBY", "ORDERBY", objectSchemaInfo);
        }

        /**
         * Copy constructor: super receives the source and the flag b, then d copies all fourteen
         * indexes from the source into this new instance.
         */
        RealmAccountColumnInfo(ColumnInfo columnInfo, boolean b) {
            super(columnInfo, b);
            this.d(columnInfo, (ColumnInfo) this);
        }

        /**
         * Makes a copy of this column info through the copy constructor, passing b on unchanged.
         */
        @Override
        protected final ColumnInfo c(boolean b) {
            return new RealmAccountColumnInfo((ColumnInfo) this, b);
        }

        /**
         * Copies each index field from src to dst. Both casts throw ClassCastException if either
         * argument is another ColumnInfo subclass. A field left out here would stay 0 in the copy,
         * the default for a long, so that accessor would use index 0.
         */
        @Override
        protected final void d(ColumnInfo columnInfo, ColumnInfo columnInfo2) {
            RealmAccountColumnInfo src = (RealmAccountColumnInfo) columnInfo;
            RealmAccountColumnInfo dst = (RealmAccountColumnInfo) columnInfo2;
            dst.keyIndex = src.keyIndex;
            dst.emailIndex = src.emailIndex;
            dst.typeIndex = src.typeIndex;
            dst.passwordIndex = src.passwordIndex;
            dst.encryptYnIndex = src.encryptYnIndex;
            dst.nameIndex = src.nameIndex;
            dst.notiYnIndex = src.notiYnIndex;
            dst.signatureIndex = src.signatureIndex;
            dst.pushSubscriptionIdIndex = src.pushSubscriptionIdIndex;
            dst.imapHostIndex = src.imapHostIndex;
            dst.imapPortIndex = src.imapPortIndex;
            dst.smtpHostIndex = src.smtpHostIndex;
            dst.smtpPortIndex = src.smtpPortIndex;
            dst.orderbyIndex = src.orderbyIndex;
        }
    }

    public static final class ClassNameHelper {
        /**
         * The same table name that B() returns and that buildSchemaInfo and the column info
         * constructor use.
         */
        public static final String a = "RealmAccount";
    }

    /**
     * Built once when the class initialises; A() hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * Both this field and proxyState stay null until h() runs. The accessors dereference them
     * without checks, so h() must come before any realmGet$ or realmSet$ call.
     */
    private RealmAccountColumnInfo columnInfo;
    /**
     * p() returns this field as it is, so p() on a proxy whose h() has not run yields null.
     */
    private ProxyState<RealmAccount> proxyState;

    com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy() {
        this.proxyState.p();
    }

    /**
     * Sets the proxy up from the object context that BaseRealm.P.get() returns.
     */
    @Override
    public void h() {
        // Only the first h() call reads the context; on later calls proxyState is already set and
        // the method returns at once.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.P.get();
        // The context's c() is cast to RealmAccountColumnInfo, so a context prepared for another
        // model makes this line throw ClassCastException.
        this.columnInfo = (RealmAccountColumnInfo) context.c();
        this.proxyState = new ProxyState<RealmAccount>(this);
        // The context's e(), f(), b() and d() results go to the new ProxyState through r, s, o and
        // q, in that order.
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Calls proxyState.f().h() before each read, then reads the row g() at keyIndex through c0 and
     * casts the result to String. Each string getter below follows this same two-step order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$KEY() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.keyIndex);
    }

    /**
     * Never writes the key. When proxyState.i() is false, it calls proxyState.f().h() and throws
     * RealmException; when i() is true, it returns without using value. For this reason t and y
     * pass KEY to realm.H0 as an argument, and G copies every field except KEY.
     */
    @Override
    public void realmSet$KEY(String value) {
        if (!this.proxyState.i()) {
            proxyState.f().h();
            throw new RealmException("Primary key field 'KEY' cannot be changed after object was created.");
        }
    }

    /**
     * Can return null: E and F store null in this column when the source EMAIL is null, and the
     * setter below writes null on request.
     */
    @Override
    public String realmGet$EMAIL() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.emailIndex);
    }

    /**
     * Takes one of two paths, chosen by proxyState.i(). When i() is true, nothing is written
     * unless proxyState.d() is also true, and the write then goes through the table g().k() at row
     * g().d(). When i() is false, proxyState.f().h() runs first and the write goes to the row g()
     * directly.
     */
    @Override
    public void realmSet$EMAIL(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                // null is routed to n0 and a value to o0; both receive the column index, the row
                // index g().d() and true.
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.emailIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.emailIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            // Only this path calls proxyState.f().h() before writing; the i() path above does not.
            this.proxyState.f().h();
            if (value == null) {
                // On this path null goes to T and a value to e, each with the column index only.
                this.proxyState.g().T(this.columnInfo.emailIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.emailIndex, value);
            }
        }
    }

    @Override
    public String realmGet$TYPE() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.typeIndex);
    }

    /**
     * A null never throws here: it becomes an n0 call on the i() path and a T call on the other.
     * The only place in this class where a null is refused for being null is the JSON ORDERBY
     * check in y and z.
     */
    @Override
    public void realmSet$TYPE(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.typeIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.typeIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.typeIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.typeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$PASSWORD() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.passwordIndex);
    }

    /**
     * When proxyState.i() is true and proxyState.d() is false, the method returns having written
     * nothing, so the value is not kept anywhere by this proxy.
     */
    @Override
    public void realmSet$PASSWORD(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.passwordIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.passwordIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.passwordIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.passwordIndex, value);
            }
        }
    }

    /**
     * Any string may come back; nothing in this class limits the stored text to particular values.
     */
    @Override
    public String realmGet$ENCRYPT_YN() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.encryptYnIndex);
    }

    /**
     * The row index handed to n0 and o0 is g().d(). That is the same number that C and E return,
     * that hashCode mixes in and that equals compares.
     */
    @Override
    public void realmSet$ENCRYPT_YN(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.encryptYnIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.encryptYnIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.encryptYnIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.encryptYnIndex, value);
            }
        }
    }

    /**
     * toString prints this value, or the text null when it is null; the same rule applies to each
     * string field.
     */
    @Override
    public String realmGet$NAME() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$NAME(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.nameIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.nameIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.nameIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$NOTI_YN() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.notiYnIndex);
    }

    @Override
    public void realmSet$NOTI_YN(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.notiYnIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.notiYnIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.notiYnIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.notiYnIndex, value);
            }
        }
    }

    @Override
    public String realmGet$SIGNATURE() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.signatureIndex);
    }

    @Override
    public void realmSet$SIGNATURE(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.signatureIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.signatureIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.signatureIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.signatureIndex, value);
            }
        }
    }

    @Override
    public String realmGet$PUSH_SUBSCRIPTION_ID() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.pushSubscriptionIdIndex);
    }

    @Override
    public void realmSet$PUSH_SUBSCRIPTION_ID(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.pushSubscriptionIdIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.pushSubscriptionIdIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.pushSubscriptionIdIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.pushSubscriptionIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$IMAP_HOST() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.imapHostIndex);
    }

    @Override
    public void realmSet$IMAP_HOST(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.imapHostIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.imapHostIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.imapHostIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.imapHostIndex, value);
            }
        }
    }

    /**
     * Ports are stored as strings, so this returns text, not a number, and callers must parse it.
     * When z reads a JSON number for this field, nextString hands over its string form, so 993
     * becomes "993".
     */
    @Override
    public String realmGet$IMAP_PORT() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.imapPortIndex);
    }

    /**
     * Accepts any string, including one that is not a number; nothing here checks the text.
     */
    @Override
    public void realmSet$IMAP_PORT(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.imapPortIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.imapPortIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.imapPortIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.imapPortIndex, value);
            }
        }
    }

    @Override
    public String realmGet$SMTP_HOST() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.smtpHostIndex);
    }

    @Override
    public void realmSet$SMTP_HOST(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.smtpHostIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.smtpHostIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.smtpHostIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.smtpHostIndex, value);
            }
        }
    }

    @Override
    public String realmGet$SMTP_PORT() {
        this.proxyState.f().h();
        return (java.lang.String) this.proxyState.g().c0(this.columnInfo.smtpPortIndex);
    }

    @Override
    public void realmSet$SMTP_PORT(String value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                if (value == null) {
                    this.proxyState.g().k().n0(this.columnInfo.smtpPortIndex, this.proxyState.g().d(), true);
                } else {
                    this.proxyState.g().k().o0(this.columnInfo.smtpPortIndex, this.proxyState.g().d(), value, true);
                }
            }
        } else {
            this.proxyState.f().h();
            if (value == null) {
                this.proxyState.g().T(this.columnInfo.smtpPortIndex);
            } else {
                this.proxyState.g().e(this.columnInfo.smtpPortIndex, value);
            }
        }
    }

    /**
     * The cast narrows the long from u to int. A stored value that fits in an int comes back
     * unchanged; one outside the int range wraps, so 2147483648 reads back as -2147483648.
     */
    @Override
    public int realmGet$ORDERBY() {
        this.proxyState.f().h();
        return (int) this.proxyState.g().u(this.columnInfo.orderbyIndex);
    }

    /**
     * Both m0 and J receive the int widened to long. There is no null branch because an int cannot
     * be null, and widening cannot overflow.
     */
    @Override
    public void realmSet$ORDERBY(int value) {
        if (this.proxyState.i()) {
            if (this.proxyState.d()) {
                Row row = this.proxyState.g();
                row.k().m0(this.columnInfo.orderbyIndex, this.proxyState.g().d(), (long) value, true);
            }
        } else {
            this.proxyState.f().h();
            this.proxyState.g().J(this.columnInfo.orderbyIndex, (long) value);
        }
    }

    /**
     * The static helpers reach the realm and row of any RealmObjectProxy through this, for example
     * p().f() and p().g().d() in C and u.
     */
    @Override
    public ProxyState<?> p() {
        return proxyState;
    }

    /**
     * Declares the table: name "RealmAccount", 14 properties and 0 as the third builder argument.
     * It then makes one builder.c call per column, in the same order as the index fields. KEY is
     * the only column whose first two boolean arguments are true. ORDERBY is the only INTEGER
     * column and the only one whose last flag is true; it is also the one field whose JSON null y
     * and z reject.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmAccount", 14, 0);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.c("KEY", stringType, true, true, false);
        builder.c("EMAIL", stringType, false, false, false);
        builder.c("TYPE", stringType, false, false, false);
        builder.c("PASSWORD", stringType, false, false, false);
        builder.c("ENCRYPT_YN", stringType, false, false, false);
        builder.c("NAME", stringType, false, false, false);
        builder.c("NOTI_YN", stringType, false, false, false);
        builder.c("SIGNATURE", stringType, false, false, false);
        builder.c("PUSH_SUBSCRIPTION_ID", stringType, false, false, false);
        builder.c("IMAP_HOST", stringType, false, false, false);
        builder.c("IMAP_PORT", stringType, false, false, false);
        builder.c("SMTP_HOST", stringType, false, false, false);
        builder.c("SMTP_PORT", stringType, false, false, false);
        builder.c("ORDERBY", RealmFieldType.INTEGER, false, false, true);
        return builder.e();
    }

    /**
     * Returns the schema built once in the static initialiser, the same object on every call.
     */
    public static OsObjectSchemaInfo A() {
        return schemaInfo;
    }

    /**
     * Builds a fresh column info from the given schema on each call; nothing is cached here.
     */
    public static RealmAccountColumnInfo v(OsSchemaInfo schemaInfo) {
        return new RealmAccountColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name as ClassNameHelper.a and buildSchemaInfo.
     */
    public static String B() {
        return "RealmAccount";
    }

    /**
     * Writes object into the RealmAccount table, records object against its row in cache, and
     * returns the row index. The row is found by KEY or created, string fields are written only
     * when non-null, and ORDERBY is always written.
     */
    public static long C(Realm realm, RealmAccount object, Map<RealmModel, Long> cache) {
        // A proxy whose f() is non-null and whose f().y() equals realm.y() is returned as its own
        // row index, with nothing written and nothing put in cache. A proxy with a different y()
        // is written like any other object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
            return ((RealmObjectProxy)object).p().g().d();
        }
        Table table = realm.s1(RealmAccount.class);
        // The native pointer is read once and reused for every nativeFind and nativeSet call
        // below.
        long tableNativePtr = table.getNativePtr();
        // Indexes are taken from realm.B().i(RealmAccount.class) on each call, not from a column
        // info built in this class.
        RealmAccountColumnInfo columnInfo = (RealmAccountColumnInfo) realm.B().i(RealmAccount.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$KEY();
        long rowIndex;
        // A null KEY is searched with nativeFindFirstNull rather than nativeFindFirstString, so a
        // null key can match an existing row whose key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row holds this key, so a new row is created with it. When a row was found,
        // the key is passed to Table.q0 before any field is written; E and F make no such call.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.q0(primaryKeyValue);
        }
        // The cache entry is made before the fields are written, so it is already there if a later
        // write throws.
        cache.put(object, rowIndex);
        String realmGet$EMAIL = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$EMAIL();
        // Null strings are skipped rather than written, so a reused row keeps its old value. For
        // example, if the row holds NAME "A" and the object's NAME is null, the row still says "A"
        // after C, while E would store null.
        if (realmGet$EMAIL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$EMAIL, false);
        }
        String realmGet$TYPE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$TYPE();
        if (realmGet$TYPE != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$TYPE, false);
        }
        String realmGet$PASSWORD = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PASSWORD();
        if (realmGet$PASSWORD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$PASSWORD, false);
        }
        String realmGet$ENCRYPT_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ENCRYPT_YN();
        if (realmGet$ENCRYPT_YN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, realmGet$ENCRYPT_YN, false);
        }
        String realmGet$NAME = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NAME();
        if (realmGet$NAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$NAME, false);
        }
        String realmGet$NOTI_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NOTI_YN();
        if (realmGet$NOTI_YN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notiYnIndex, rowIndex, realmGet$NOTI_YN, false);
        }
        String realmGet$SIGNATURE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SIGNATURE();
        if (realmGet$SIGNATURE != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$SIGNATURE, false);
        }
        String realmGet$PUSH_SUBSCRIPTION_ID = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PUSH_SUBSCRIPTION_ID();
        if (realmGet$PUSH_SUBSCRIPTION_ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, realmGet$PUSH_SUBSCRIPTION_ID, false);
        }
        String realmGet$IMAP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_HOST();
        if (realmGet$IMAP_HOST != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapHostIndex, rowIndex, realmGet$IMAP_HOST, false);
        }
        String realmGet$IMAP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_PORT();
        if (realmGet$IMAP_PORT != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapPortIndex, rowIndex, realmGet$IMAP_PORT, false);
        }
        String realmGet$SMTP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_HOST();
        if (realmGet$SMTP_HOST != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, realmGet$SMTP_HOST, false);
        }
        String realmGet$SMTP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_PORT();
        if (realmGet$SMTP_PORT != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, realmGet$SMTP_PORT, false);
        }
        // ORDERBY is an int with no null case, so it is written on every call, widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderbyIndex, rowIndex, (long) ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ORDERBY(), false);
        return rowIndex;
    }

    /**
     * Applies C's logic to each object from the iterator, but fetches the table, pointer and
     * column info only once for the whole batch. Objects already in cache are passed over, so a
     * duplicate in the iterator is written only once. Nothing is returned; row indexes are left in
     * cache.
     */
    public static void D(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s1(RealmAccount.class);
        long tableNativePtr = table.getNativePtr();
        RealmAccountColumnInfo columnInfo = (RealmAccountColumnInfo) realm.B().i(RealmAccount.class);
        long pkColumnIndex = columnInfo.keyIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // The cast to RealmAccount throws ClassCastException if the iterator yields another
            // model type.
            object = (RealmAccount) objects.next();
            if(!cache.containsKey(object)) {
                // Where C would return here, the loop caches the proxy's own row index and moves
                // on with continue.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
                    cache.put(object, ((RealmObjectProxy)object).p().g().d());
                    continue;
                }
                String primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$KEY();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in C, a found row's key goes to Table.q0 before its fields are written.
                    Table.q0(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$EMAIL = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$EMAIL();
                if (realmGet$EMAIL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$EMAIL, false);
                }
                String realmGet$TYPE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$TYPE();
                if (realmGet$TYPE != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$TYPE, false);
                }
                String realmGet$PASSWORD = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PASSWORD();
                if (realmGet$PASSWORD != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$PASSWORD, false);
                }
                String realmGet$ENCRYPT_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ENCRYPT_YN();
                if (realmGet$ENCRYPT_YN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, realmGet$ENCRYPT_YN, false);
                }
                String realmGet$NAME = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NAME();
                if (realmGet$NAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$NAME, false);
                }
                String realmGet$NOTI_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NOTI_YN();
                if (realmGet$NOTI_YN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notiYnIndex, rowIndex, realmGet$NOTI_YN, false);
                }
                String realmGet$SIGNATURE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SIGNATURE();
                if (realmGet$SIGNATURE != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$SIGNATURE, false);
                }
                String realmGet$PUSH_SUBSCRIPTION_ID = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PUSH_SUBSCRIPTION_ID();
                if (realmGet$PUSH_SUBSCRIPTION_ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, realmGet$PUSH_SUBSCRIPTION_ID, false);
                }
                String realmGet$IMAP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_HOST();
                if (realmGet$IMAP_HOST != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imapHostIndex, rowIndex, realmGet$IMAP_HOST, false);
                }
                String realmGet$IMAP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_PORT();
                if (realmGet$IMAP_PORT != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imapPortIndex, rowIndex, realmGet$IMAP_PORT, false);
                }
                String realmGet$SMTP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_HOST();
                if (realmGet$SMTP_HOST != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, realmGet$SMTP_HOST, false);
                }
                String realmGet$SMTP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_PORT();
                if (realmGet$SMTP_PORT != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, realmGet$SMTP_PORT, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderbyIndex, rowIndex, (long) ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ORDERBY(), false);
            }
        }
    }

    /**
     * Like C, with the same proxy shortcut, key lookup and row creation, but with two differences.
     * A found row is reused without a Table.q0 call. Each string field is written, null included,
     * so afterwards the row holds exactly the object's values.
     */
    public static long E(Realm realm, RealmAccount object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
            return ((RealmObjectProxy)object).p().g().d();
        }
        Table table = realm.s1(RealmAccount.class);
        long tableNativePtr = table.getNativePtr();
        RealmAccountColumnInfo columnInfo = (RealmAccountColumnInfo) realm.B().i(RealmAccount.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$KEY();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row is used as it is; the else branch with Table.q0 that C has is absent here.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$EMAIL = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$EMAIL();
        // Each column is set on both branches, so no earlier content survives: a null source field
        // sets the column to null through nativeSetNull.
        if (realmGet$EMAIL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$EMAIL, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$TYPE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$TYPE();
        if (realmGet$TYPE != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$TYPE, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$PASSWORD = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PASSWORD();
        if (realmGet$PASSWORD != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$PASSWORD, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
        }
        String realmGet$ENCRYPT_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ENCRYPT_YN();
        if (realmGet$ENCRYPT_YN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, realmGet$ENCRYPT_YN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, false);
        }
        String realmGet$NAME = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NAME();
        if (realmGet$NAME != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$NAME, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$NOTI_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NOTI_YN();
        if (realmGet$NOTI_YN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notiYnIndex, rowIndex, realmGet$NOTI_YN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notiYnIndex, rowIndex, false);
        }
        String realmGet$SIGNATURE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SIGNATURE();
        if (realmGet$SIGNATURE != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$SIGNATURE, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureIndex, rowIndex, false);
        }
        String realmGet$PUSH_SUBSCRIPTION_ID = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PUSH_SUBSCRIPTION_ID();
        if (realmGet$PUSH_SUBSCRIPTION_ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, realmGet$PUSH_SUBSCRIPTION_ID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, false);
        }
        String realmGet$IMAP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_HOST();
        if (realmGet$IMAP_HOST != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapHostIndex, rowIndex, realmGet$IMAP_HOST, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imapHostIndex, rowIndex, false);
        }
        String realmGet$IMAP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_PORT();
        if (realmGet$IMAP_PORT != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imapPortIndex, rowIndex, realmGet$IMAP_PORT, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imapPortIndex, rowIndex, false);
        }
        String realmGet$SMTP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_HOST();
        if (realmGet$SMTP_HOST != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, realmGet$SMTP_HOST, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, false);
        }
        String realmGet$SMTP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_PORT();
        if (realmGet$SMTP_PORT != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, realmGet$SMTP_PORT, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, false);
        }
        // ORDERBY is written last, as an int widened to long, whether the row is new or reused.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderbyIndex, rowIndex, (long) ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ORDERBY(), false);
        return rowIndex;
    }

    /**
     * Batch form of E. It skips objects as D does: cached objects are passed over, and proxies of
     * this realm only get their row index cached. Each remaining object is found or created by KEY
     * and has every column overwritten, nulls included.
     */
    public static void F(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s1(RealmAccount.class);
        long tableNativePtr = table.getNativePtr();
        RealmAccountColumnInfo columnInfo = (RealmAccountColumnInfo) realm.B().i(RealmAccount.class);
        long pkColumnIndex = columnInfo.keyIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Throws ClassCastException if the iterator yields something that is not a
            // RealmAccount.
            object = (RealmAccount) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
                    cache.put(object, ((RealmObjectProxy)object).p().g().d());
                    continue;
                }
                String primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$KEY();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$EMAIL = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$EMAIL();
                if (realmGet$EMAIL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$EMAIL, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$TYPE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$TYPE();
                if (realmGet$TYPE != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$TYPE, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$PASSWORD = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PASSWORD();
                if (realmGet$PASSWORD != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$PASSWORD, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
                }
                String realmGet$ENCRYPT_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ENCRYPT_YN();
                if (realmGet$ENCRYPT_YN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, realmGet$ENCRYPT_YN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.encryptYnIndex, rowIndex, false);
                }
                String realmGet$NAME = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NAME();
                if (realmGet$NAME != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$NAME, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$NOTI_YN = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$NOTI_YN();
                if (realmGet$NOTI_YN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notiYnIndex, rowIndex, realmGet$NOTI_YN, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notiYnIndex, rowIndex, false);
                }
                String realmGet$SIGNATURE = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SIGNATURE();
                if (realmGet$SIGNATURE != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signatureIndex, rowIndex, realmGet$SIGNATURE, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signatureIndex, rowIndex, false);
                }
                String realmGet$PUSH_SUBSCRIPTION_ID = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$PUSH_SUBSCRIPTION_ID();
                if (realmGet$PUSH_SUBSCRIPTION_ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, realmGet$PUSH_SUBSCRIPTION_ID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pushSubscriptionIdIndex, rowIndex, false);
                }
                String realmGet$IMAP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_HOST();
                if (realmGet$IMAP_HOST != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imapHostIndex, rowIndex, realmGet$IMAP_HOST, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imapHostIndex, rowIndex, false);
                }
                String realmGet$IMAP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$IMAP_PORT();
                if (realmGet$IMAP_PORT != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imapPortIndex, rowIndex, realmGet$IMAP_PORT, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imapPortIndex, rowIndex, false);
                }
                String realmGet$SMTP_HOST = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_HOST();
                if (realmGet$SMTP_HOST != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, realmGet$SMTP_HOST, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smtpHostIndex, rowIndex, false);
                }
                String realmGet$SMTP_PORT = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$SMTP_PORT();
                if (realmGet$SMTP_PORT != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, realmGet$SMTP_PORT, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.smtpPortIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderbyIndex, rowIndex, (long) ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) object).realmGet$ORDERBY(), false);
            }
        }
    }

    /**
     * Builds a plain RealmAccount holding realmObject's values. It returns null when realmObject
     * is null or currentDepth exceeds maxDepth. cache maps each source to its copy and the
     * shallowest depth at which it was copied.
     */
    public static RealmAccount w(RealmAccount realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmAccount unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmAccount();
            // The new copy is registered with currentDepth before any field is filled in.
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else {
            // For example, take a source cached at depth 2. Met again at depth 3, 3 >= 2 holds and
            // the cached copy is returned untouched. Met at depth 1, the same copy is refilled
            // below and its recorded depth becomes 1.
            if (currentDepth >= cachedObject.a) {
                return (RealmAccount) cachedObject.b;
            }
            unmanagedObject = (RealmAccount) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // unmanagedObject is a new RealmAccount, not this proxy class, so this realmSet$KEY call
        // is RealmAccount's own and not the version above that never stores a key.
        unmanagedObject.realmSet$KEY(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$KEY());
        unmanagedObject.realmSet$EMAIL(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$EMAIL());
        unmanagedObject.realmSet$TYPE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$TYPE());
        unmanagedObject.realmSet$PASSWORD(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$PASSWORD());
        unmanagedObject.realmSet$ENCRYPT_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$ENCRYPT_YN());
        unmanagedObject.realmSet$NAME(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$NAME());
        unmanagedObject.realmSet$NOTI_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$NOTI_YN());
        unmanagedObject.realmSet$SIGNATURE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$SIGNATURE());
        unmanagedObject.realmSet$PUSH_SUBSCRIPTION_ID(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$PUSH_SUBSCRIPTION_ID());
        unmanagedObject.realmSet$IMAP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$IMAP_HOST());
        unmanagedObject.realmSet$IMAP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$IMAP_PORT());
        unmanagedObject.realmSet$SMTP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$SMTP_HOST());
        unmanagedObject.realmSet$SMTP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$SMTP_PORT());
        unmanagedObject.realmSet$ORDERBY(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmGet$ORDERBY());
        return unmanagedObject;
    }

    /**
     * Fills a managed RealmAccount from json. With update true, a row whose KEY matches json's is
     * reused through a new proxy; otherwise, or when none matches, realm.H0 creates one with
     * json's KEY. Each other field is set only when json has its name, so absent fields keep the
     * row's current value.
     */
    public static RealmAccount y(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmAccount obj = null;
        if (update) {
            Table table = realm.s1(RealmAccount.class);
            long pkColumnIndex = ((RealmAccountColumnInfo) realm.B().i(RealmAccount.class)).keyIndex;
            long rowIndex;
            // json.isNull is true both for an explicit null and for a missing KEY. With update
            // true, a json lacking KEY therefore looks up a null-keyed row through table.r and may
            // update it; the missing-KEY exception below fires only when no such row exists.
            if (json.isNull("KEY")) {
                rowIndex = table.r(pkColumnIndex);
            } else {
                rowIndex = table.s(pkColumnIndex, json.getString("KEY"));
            }
            // -1 means no row matched; obj then stays null and the creation branch below runs
            // instead.
            if (rowIndex != -1) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.P.get();
                try {
                    // objectContext.g receives the realm, the row from table.N(rowIndex) and the
                    // column info before the proxy is constructed. The finally makes
                    // objectContext.a() run afterwards, even if an exception is thrown.
                    objectContext.g(realm, table.N(rowIndex), realm.B().i(RealmAccount.class), false, Collections.<String> emptyList());
                    obj = new com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. KEY must then be present in json or
            // IllegalArgumentException is thrown.
            if (json.has("KEY")) {
                if (json.isNull("KEY")) {
                    // A JSON null KEY is passed to realm.H0 as null rather than rejected.
                    obj = (com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy) realm.H0(RealmAccount.class, null, true, excludeFields);
                } else {
                    obj = (com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy) realm.H0(RealmAccount.class, json.getString("KEY"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'KEY'.");
            }
        }
        // Only names present in json are touched: json without EMAIL leaves the column as it was,
        // and json with EMAIL null sets it to null.
        if (json.has("EMAIL")) {
            if (json.isNull("EMAIL")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$EMAIL(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$EMAIL((String) json.getString("EMAIL"));
            }
        }
        if (json.has("TYPE")) {
            if (json.isNull("TYPE")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$TYPE(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$TYPE((String) json.getString("TYPE"));
            }
        }
        if (json.has("PASSWORD")) {
            if (json.isNull("PASSWORD")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$PASSWORD(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$PASSWORD((String) json.getString("PASSWORD"));
            }
        }
        if (json.has("ENCRYPT_YN")) {
            if (json.isNull("ENCRYPT_YN")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$ENCRYPT_YN(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$ENCRYPT_YN((String) json.getString("ENCRYPT_YN"));
            }
        }
        if (json.has("NAME")) {
            if (json.isNull("NAME")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$NAME(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$NAME((String) json.getString("NAME"));
            }
        }
        if (json.has("NOTI_YN")) {
            if (json.isNull("NOTI_YN")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$NOTI_YN(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$NOTI_YN((String) json.getString("NOTI_YN"));
            }
        }
        if (json.has("SIGNATURE")) {
            if (json.isNull("SIGNATURE")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SIGNATURE(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SIGNATURE((String) json.getString("SIGNATURE"));
            }
        }
        if (json.has("PUSH_SUBSCRIPTION_ID")) {
            if (json.isNull("PUSH_SUBSCRIPTION_ID")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$PUSH_SUBSCRIPTION_ID(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$PUSH_SUBSCRIPTION_ID((String) json.getString("PUSH_SUBSCRIPTION_ID"));
            }
        }
        if (json.has("IMAP_HOST")) {
            if (json.isNull("IMAP_HOST")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$IMAP_HOST(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$IMAP_HOST((String) json.getString("IMAP_HOST"));
            }
        }
        if (json.has("IMAP_PORT")) {
            if (json.isNull("IMAP_PORT")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$IMAP_PORT(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$IMAP_PORT((String) json.getString("IMAP_PORT"));
            }
        }
        if (json.has("SMTP_HOST")) {
            if (json.isNull("SMTP_HOST")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SMTP_HOST(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SMTP_HOST((String) json.getString("SMTP_HOST"));
            }
        }
        if (json.has("SMTP_PORT")) {
            if (json.isNull("SMTP_PORT")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SMTP_PORT(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$SMTP_PORT((String) json.getString("SMTP_PORT"));
            }
        }
        // ORDERBY is handled last, so a JSON null here throws only after the string fields above
        // have already been set on obj.
        if (json.has("ORDERBY")) {
            if (json.isNull("ORDERBY")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ORDERBY' to null.");
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) obj).realmSet$ORDERBY((int) json.getInt("ORDERBY"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static RealmAccount z(Realm realm, JsonReader reader)
        throws IOException {
        final RealmAccount obj = new RealmAccount();
        reader.beginObject();
        // Tracks whether the name KEY appeared at all; "KEY": null counts as present.
        boolean jsonHasPrimaryKey = false;
        // Names are matched exactly. If a name repeats, the later value overwrites the earlier one
        // through the setter.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("KEY")) {
                // peek tells a JSON null apart from a value; skipValue consumes the null so that
                // the next nextName call starts at the following name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$KEY((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$KEY(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("EMAIL")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also accepts a JSON number and returns its text, so {"EMAIL": 5}
                    // stores "5". A boolean, array or object here makes it throw
                    // IllegalStateException.
                    obj.realmSet$EMAIL((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$EMAIL(null);
                }
            } else if (name.equals("TYPE")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$TYPE((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$TYPE(null);
                }
            } else if (name.equals("PASSWORD")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$PASSWORD((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$PASSWORD(null);
                }
            } else if (name.equals("ENCRYPT_YN")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ENCRYPT_YN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ENCRYPT_YN(null);
                }
            } else if (name.equals("NAME")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$NAME((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$NAME(null);
                }
            } else if (name.equals("NOTI_YN")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$NOTI_YN((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$NOTI_YN(null);
                }
            } else if (name.equals("SIGNATURE")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$SIGNATURE((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$SIGNATURE(null);
                }
            } else if (name.equals("PUSH_SUBSCRIPTION_ID")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$PUSH_SUBSCRIPTION_ID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$PUSH_SUBSCRIPTION_ID(null);
                }
            } else if (name.equals("IMAP_HOST")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$IMAP_HOST((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$IMAP_HOST(null);
                }
            } else if (name.equals("IMAP_PORT")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$IMAP_PORT((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$IMAP_PORT(null);
                }
            } else if (name.equals("SMTP_HOST")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$SMTP_HOST((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$SMTP_HOST(null);
                }
            } else if (name.equals("SMTP_PORT")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$SMTP_PORT((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$SMTP_PORT(null);
                }
            } else if (name.equals("ORDERBY")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException when the number cannot be held exactly
                    // as an int, such as 1.5.
                    obj.realmSet$ORDERBY((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // obj is dropped when this throws and is never passed to realm.l0.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ORDERBY' to null.");
                }
            } else {
                // Any other name is skipped together with its whole value, nested arrays and
                // objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing KEY is reported once the whole object has
        // been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'KEY'.");
        }
        return (RealmAccount) realm.l0(obj);
    }

    /**
     * Puts newObject into realm and returns the managed object for it. A cache hit returns the
     * earlier result. With update true, an existing row with the same KEY is reused and
     * overwritten by G; in every other case t creates a new row.
     */
    public static RealmAccount u(Realm realm, RealmAccount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy) {
            BaseRealm otherRealm = ((RealmObjectProxy) newObject).p().f();
            // Compares the B fields of the two realms and throws IllegalArgumentException when
            // they differ, before anything is looked up or written.
            if (otherRealm != null && otherRealm.B != realm.B) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A proxy whose f().y() equals realm.y() is returned unchanged, with nothing written
            // and nothing cached.
            if (otherRealm != null && otherRealm.y().equals(realm.y())) {
                return newObject;
            }
        }
        // The context is fetched before the cache check, though it is used only when update finds
        // a row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.P.get();
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmAccount) cachedRealmObject;
        } else {
            RealmAccount realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.s1(RealmAccount.class);
                long pkColumnIndex = ((RealmAccountColumnInfo) realm.B().i(RealmAccount.class)).keyIndex;
                String value = ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$KEY();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.r(pkColumnIndex);
                } else {
                    rowIndex = table.s(pkColumnIndex, value);
                }
                // No row has this key, so canUpdate turns false and the call ends in t, which
                // creates the row.
                if (rowIndex == -1) {
                    canUpdate = false;
                } else {
                    try {
                        // The proxy for the found row is constructed between objectContext.g(...)
                        // and the objectContext.a() in finally. It is put in cache before G copies
                        // into it.
                        objectContext.g(realm, table.N(rowIndex), realm.B().i(RealmAccount.class), false, Collections.<String> emptyList());
                        realmObject = new com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy();
                        cache.put(newObject, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // canUpdate is true only when a row with this KEY was found and a proxy for it was
            // built.
            return (canUpdate) ? G(realm, realmObject, newObject, cache) : t(realm, newObject, update, cache);
        }
    }

    /**
     * Creates a row through realm.H0 with newObject's KEY, false and an empty list, then copies
     * the thirteen other fields through the new proxy's setters, so null source fields arrive as
     * nulls. A cache hit returns the earlier proxy without making a second row.
     */
    public static RealmAccount t(Realm realm, RealmAccount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmAccount) cachedRealmObject;
        }

        // KEY goes in as an argument to realm.H0 and is never set afterwards, since realmSet$KEY
        // on a proxy does not store a value.
        RealmAccount realmObject = realm.H0(RealmAccount.class, ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$KEY(), false, Collections.<String>emptyList());
        // Cached before the field copy, so cache maps newObject to this proxy from the moment the
        // row exists.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$EMAIL(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$EMAIL());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$TYPE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$TYPE());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$PASSWORD(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$PASSWORD());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$ENCRYPT_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$ENCRYPT_YN());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$NAME(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$NAME());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$NOTI_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$NOTI_YN());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SIGNATURE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SIGNATURE());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$PUSH_SUBSCRIPTION_ID(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$PUSH_SUBSCRIPTION_ID());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$IMAP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$IMAP_HOST());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$IMAP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$IMAP_PORT());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SMTP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SMTP_HOST());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SMTP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SMTP_PORT());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$ORDERBY(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$ORDERBY());
        return realmObject;

    }

    /**
     * Overwrites every field except KEY on realmObject with newObject's values, nulls included.
     * KEY needs no copy because u found realmObject's row by that same key.
     */
    static RealmAccount G(Realm realm, RealmAccount realmObject, RealmAccount newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$EMAIL(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$EMAIL());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$TYPE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$TYPE());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$PASSWORD(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$PASSWORD());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$ENCRYPT_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$ENCRYPT_YN());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$NAME(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$NAME());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$NOTI_YN(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$NOTI_YN());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SIGNATURE(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SIGNATURE());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$PUSH_SUBSCRIPTION_ID(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$PUSH_SUBSCRIPTION_ID());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$IMAP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$IMAP_HOST());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$IMAP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$IMAP_PORT());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SMTP_HOST(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SMTP_HOST());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$SMTP_PORT(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$SMTP_PORT());
        ((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) realmObject).realmSet$ORDERBY(((com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxyInterface) newObject).realmGet$ORDERBY());
        return realmObject;
    }

    /**
     * Returns "Invalid object" as soon as RealmObject.isValid is false, before any getter runs.
     * Otherwise it lists all fourteen fields in schema order and prints null strings as the word
     * null.
     */
    @SuppressWarnings("cast")
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, KEY "k1", ORDERBY 3 and all other strings null give RealmAccount =
        // proxy[{KEY:k1},{EMAIL:null},...,{SMTP_PORT:null},{ORDERBY:3}]. Each non-null string
        // getter runs twice, once for the test and once for the append.
        return new StringBuilder("RealmAccount = proxy[")
            .append("{KEY:")
            .append(realmGet$KEY() != null ? realmGet$KEY() : "null")
            .append("}")
            .append(",")
            .append("{EMAIL:")
            .append(realmGet$EMAIL() != null ? realmGet$EMAIL() : "null")
            .append("}")
            .append(",")
            .append("{TYPE:")
            .append(realmGet$TYPE() != null ? realmGet$TYPE() : "null")
            .append("}")
            .append(",")
            .append("{PASSWORD:")
            .append(realmGet$PASSWORD() != null ? realmGet$PASSWORD() : "null")
            .append("}")
            .append(",")
            .append("{ENCRYPT_YN:")
            .append(realmGet$ENCRYPT_YN() != null ? realmGet$ENCRYPT_YN() : "null")
            .append("}")
            .append(",")
            .append("{NAME:")
            .append(realmGet$NAME() != null ? realmGet$NAME() : "null")
            .append("}")
            .append(",")
            .append("{NOTI_YN:")
            .append(realmGet$NOTI_YN() != null ? realmGet$NOTI_YN() : "null")
            .append("}")
            .append(",")
            .append("{SIGNATURE:")
            .append(realmGet$SIGNATURE() != null ? realmGet$SIGNATURE() : "null")
            .append("}")
            .append(",")
            .append("{PUSH_SUBSCRIPTION_ID:")
            .append(realmGet$PUSH_SUBSCRIPTION_ID() != null ? realmGet$PUSH_SUBSCRIPTION_ID() : "null")
            .append("}")
            .append(",")
            .append("{IMAP_HOST:")
            .append(realmGet$IMAP_HOST() != null ? realmGet$IMAP_HOST() : "null")
            .append("}")
            .append(",")
            .append("{IMAP_PORT:")
            .append(realmGet$IMAP_PORT() != null ? realmGet$IMAP_PORT() : "null")
            .append("}")
            .append(",")
            .append("{SMTP_HOST:")
            .append(realmGet$SMTP_HOST() != null ? realmGet$SMTP_HOST() : "null")
            .append("}")
            .append(",")
            .append("{SMTP_PORT:")
            .append(realmGet$SMTP_PORT() != null ? realmGet$SMTP_PORT() : "null")
            .append("}")
            .append(",")
            .append("{ORDERBY:")
            .append(realmGet$ORDERBY())
            .append("}")
            .append("]")
            .toString();
    }

    /**
     * Mixes proxyState.f().y(), the name from g().k().I() and the row index g().d() using 17 and
     * 31, with a null string counting as 0. These are exactly the values equals compares, so two
     * equal proxies get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().y();
        String tableName = proxyState.g().k().I();
        long rowIndex = proxyState.g().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its upper half into the lower half.
        // For rowIndex 5 the upper half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and share proxyState.f().y(), the
     * table name and the row index. Field values are not compared, so a proxy stays equal to
     * itself across later writes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a plain RealmAccount holding the same values
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy aRealmAccount = (com_brilalin_bizplay_collabo_realm_data_RealmAccountRealmProxy) o;

        String path = proxyState.f().y();
        String otherPath = aRealmAccount.proxyState.f().y();
        // The comparison handles null: two nulls count as a match and one null as a mismatch; the
        // table name below is compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.g().k().I();
        String otherTableName = aRealmAccount.proxyState.g().k().I();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row indexes come from g().d(), the same value that C and E return for a written
        // object.
        return proxyState.g().d() == aRealmAccount.proxyState.g().d();
    }

}
