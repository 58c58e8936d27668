/*
 * Maps the RealmScheduleGroup model onto a Realm table of nine columns, with the string column
 * FOLDER_ID as primary key. A proxy instance stands for one stored row: once h() binds it to the
 * context from BaseRealm.P.get(), its getters and setters reach the columns through the Row
 * returned by proxyState.g(), using column indices held in RealmScheduleGroupColumnInfo. The
 * static methods move data into the table: two JSON readers, copyOrUpdate with its copy and update
 * helpers, and four insert methods that write columns straight through Table's native setters by
 * row index. createDetachedCopy goes the other way, filling a plain RealmScheduleGroup from a
 * stored one. Apart from createUsingJsonStream, which passes its filled plain object to realm.l0,
 * the write paths find or create the row by FOLDER_ID before they set the other eight columns.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup;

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
 * The proxy subclasses the model and implements the matching proxy interface, and every static
 * method below reads and writes fields only through that interface's getters and setters, cast
 * from RealmScheduleGroup. A plain RealmScheduleGroup therefore has to implement the same
 * interface, or those casts fail at runtime.
 */
@SuppressWarnings("all")
public class com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy extends com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup
    implements RealmObjectProxy, com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface {

    /**
     * Holds one long column index per model field, looked up by column name from the schema. The
     * count passed to super, the nine fields, the constructor that fills them, d(...) that copies
     * them and createExpectedObjectSchemaInfo must all change together when a column is added or
     * removed.
     */
    static final class RealmScheduleGroupColumnInfo extends ColumnInfo {
        long folderIdIndex;
        long folderChangekeyIndex;
        long parentfIdIndex;
        long parentfChangekeyIndex;
        long offsetIndex;
        long childFolderCountIndex;
        long displayNameIndex;
        long totalCountIndex;
        long typeIndex;

        /**
         * Resolves each index from the object schema registered under "RealmScheduleGroup", which
         * is the same name used by the builder in createExpectedObjectSchemaInfo and by
         * getSimpleClassName.
         */
        RealmScheduleGroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 here matches the nine index fields below and the column count given to the
            // schema builder.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RealmScheduleGroup");
            // Each field is filled by b(...) with the column name passed twice, so the Java field
            // and the stored column are keyed by the same upper-case name.
            this.folderIdIndex = b("FOLDER_ID", "FOLDER_ID", objectSchemaInfo);
            this.folderChangekeyIndex = b("FOLDER_CHANGEKEY", "FOLDER_CHANGEKEY", objectSchemaInfo);
            this.parentfIdIndex = b("PARENTF_ID", "PARENTF_ID", objectSchemaInfo);
            this.parentfChangekeyIndex = b("PARENTF_CHANGEKEY", "PARENTF_CHANGEKEY", objectSchemaInfo);
            this.offsetIndex = b("OFFSET", "OFFSET", objectSchemaInfo);
            this.childFolderCountIndex = b("CHILD_FOLDER_COUNT", "CHILD_FOLDER_COUNT", objectSchemaInfo);
            this.displayNameIndex = b("DISPLAY_NAME", "DISPLAY_NAME", objectSchemaInfo);
            this.totalCountIndex = b("TOTAL_COUNT", "TOTAL_COUNT", objectSchemaInfo);
            this.typeIndex = b("TYPE", "TYPE", objectSchemaInfo);
        }

        /**
         * Copy constructor: super handles the mutable flag, then d(src, this) copies all nine
         * indices, so the new instance starts with the same column positions as src.
         */
        RealmScheduleGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            d(src, this);
        }

        /**
         * Returns a new instance built by the copy constructor above, with the requested mutable
         * flag and the same nine indices as this one.
         */
        @Override
        protected final ColumnInfo c(boolean mutable) {
            return new RealmScheduleGroupColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing a ColumnInfo of another model throws
         * ClassCastException. Every index field is copied one for one; leaving one out would leave
         * that column index at 0 in the copy.
         */
        @Override
        protected final void d(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmScheduleGroupColumnInfo src = (RealmScheduleGroupColumnInfo) rawSrc;
            final RealmScheduleGroupColumnInfo dst = (RealmScheduleGroupColumnInfo) rawDst;
            dst.folderIdIndex = src.folderIdIndex;
            dst.folderChangekeyIndex = src.folderChangekeyIndex;
            dst.parentfIdIndex = src.parentfIdIndex;
            dst.parentfChangekeyIndex = src.parentfChangekeyIndex;
            dst.offsetIndex = src.offsetIndex;
            dst.childFolderCountIndex = src.childFolderCountIndex;
            dst.displayNameIndex = src.displayNameIndex;
            dst.totalCountIndex = src.totalCountIndex;
            dst.typeIndex = src.typeIndex;
        }
    }

    /**
     * Exposes the table's class name as a compile-time constant, the same literal as in
     * getSimpleClassName and the schema builder.
     */
    public static final class ClassNameHelper {
        public static final String CLASS_NAME = "RealmScheduleGroup";
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller gets the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in h() from the bound context; the getters and setters use it without a null check,
     * so they need h() to have run first.
     */
    private RealmScheduleGroupColumnInfo columnInfo;
    /**
     * Stays null until h() runs. p() returns this field as it is, so callers that ask before
     * binding get null.
     */
    private ProxyState<com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup> proxyState;

    com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy() {
        proxyState.p();
    }

    /**
     * Binds the proxy at most once: a non-null proxyState makes later calls return at once. The
     * first call takes the column info and four other values from the context that copyOrUpdate
     * and createOrUpdateUsingJsonObject fill through g(...) just before they construct a proxy.
     */
    @Override
    public void h() {
        if (proxyState != null) {
            return;
        }
        // The same context object is filled and then released in the finally blocks of the two
        // static methods named above. Reading it here only gives the intended row when h() runs
        // while those values are in place.
        final BaseRealm.RealmObjectContext context = BaseRealm.P.get();
        columnInfo = (RealmScheduleGroupColumnInfo) context.c();
        // The new ProxyState is handed this proxy and then given the context's values through r,
        // s, o and q, in that order.
        proxyState = new ProxyState<com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    /**
     * Every getter calls proxyState.f().h() first and then reads the column through the Row from
     * proxyState.g() at the cached index. The string getters cast the result of c0 to String, and
     * a null column comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getFolderId() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.folderIdIndex);
    }

    /**
     * FOLDER_ID is the primary key, and this setter never writes it. When proxyState.i() is true
     * the call returns without effect; otherwise it calls proxyState.f().h() and then always
     * throws. The key can only be given when the row is created, as copy and
     * createOrUpdateUsingJsonObject do through realm.H0.
     */
    @Override
    public void setFolderId(String value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().h();
        // Reached on every call where proxyState.i() is false, whatever the value, including the
        // value already stored.
        throw new RealmException("Primary key field 'FOLDER_ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String getFolderChangekey() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.folderChangekeyIndex);
    }

    /**
     * The nullable string setters share one shape. When proxyState.i() is true they write only if
     * proxyState.d() is also true, through row.k() with the column index, row.d() and a final
     * true. Otherwise they call proxyState.f().h() and write through the Row itself. A null value
     * goes to n0 or T, any other value to o0 or e.
     */
    @Override
    public void setFolderChangekey(String value) {
        if (proxyState.i()) {
            // With i() true and d() false the value is dropped without any error, so the caller
            // gets no sign that nothing was stored.
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Null is split off because clearing a column uses a different call (n0 here, T below)
            // from storing a string (o0 here, e below).
            if (value == null) {
                row.k().n0(columnInfo.folderChangekeyIndex, row.d(), true);
            } else {
                row.k().o0(columnInfo.folderChangekeyIndex, row.d(), value, true);
            }
            return;
        }
        // Same steps as getFolderChangekey before touching the row: f().h() first, then the Row
        // from g().
        proxyState.f().h();
        if (value == null) {
            proxyState.g().T(columnInfo.folderChangekeyIndex);
        } else {
            proxyState.g().e(columnInfo.folderChangekeyIndex, value);
        }
    }

    /**
     * Same read path as the other string getters, using the index of the PARENTF_ID column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getParentfId() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.parentfIdIndex);
    }

    /**
     * Same branch structure as setFolderChangekey: n0 or T for null, o0 or e for a string, and
     * nothing written when i() is true but d() is false.
     */
    @Override
    public void setParentfId(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.k().n0(columnInfo.parentfIdIndex, row.d(), true);
            } else {
                row.k().o0(columnInfo.parentfIdIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.f().h();
        if (value == null) {
            proxyState.g().T(columnInfo.parentfIdIndex);
        } else {
            proxyState.g().e(columnInfo.parentfIdIndex, value);
        }
    }

    /**
     * Reads PARENTF_CHANGEKEY the same way as the other string getters; null stays null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getParentfChangekey() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.parentfChangekeyIndex);
    }

    /**
     * Same write pattern as the other nullable string setters, aimed at the PARENTF_CHANGEKEY
     * column.
     */
    @Override
    public void setParentfChangekey(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.k().n0(columnInfo.parentfChangekeyIndex, row.d(), true);
            } else {
                row.k().o0(columnInfo.parentfChangekeyIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.f().h();
        if (value == null) {
            proxyState.g().T(columnInfo.parentfChangekeyIndex);
        } else {
            proxyState.g().e(columnInfo.parentfChangekeyIndex, value);
        }
    }

    /**
     * OFFSET is stored as a string column, so this returns the stored text or null, with no
     * numeric conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String getOffset() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.offsetIndex);
    }

    /**
     * Writes OFFSET as text; a null value clears the column through n0 or T, as in the other
     * string setters.
     */
    @Override
    public void setOffset(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.k().n0(columnInfo.offsetIndex, row.d(), true);
            } else {
                row.k().o0(columnInfo.offsetIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.f().h();
        if (value == null) {
            proxyState.g().T(columnInfo.offsetIndex);
        } else {
            proxyState.g().e(columnInfo.offsetIndex, value);
        }
    }

    /**
     * The integer getters read through u(...) and cast the result to int. If the stored value is
     * wider than an int, the cast keeps only the low 32 bits: 4294967301 (2^32 + 5) would read
     * back as 5.
     */
    @Override
    public int getChildFolderCount() {
        proxyState.f().h();
        return (int) proxyState.g().u(columnInfo.childFolderCountIndex);
    }

    /**
     * The integer columns are declared non-nullable in the schema, so there is no null branch.
     * With i() true and d() true the value goes through m0 on row.k(), and with i() true and d()
     * false it is dropped. Otherwise J on the Row is called after f().h().
     */
    @Override
    public void setChildFolderCount(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.k().m0(columnInfo.childFolderCountIndex, row.d(), value, true);
        } else {
            proxyState.f().h();
            proxyState.g().J(columnInfo.childFolderCountIndex, value);
        }
    }

    /**
     * Reads DISPLAY_NAME like the other string getters; the text is returned unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDisplayName() {
        proxyState.f().h();
        return (java.lang.String) proxyState.g().c0(columnInfo.displayNameIndex);
    }

    /**
     * Same shape as the other nullable string setters, for the DISPLAY_NAME column.
     */
    @Override
    public void setDisplayName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.k().n0(columnInfo.displayNameIndex, row.d(), true);
            } else {
                row.k().o0(columnInfo.displayNameIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.f().h();
        if (value == null) {
            proxyState.g().T(columnInfo.displayNameIndex);
        } else {
            proxyState.g().e(columnInfo.displayNameIndex, value);
        }
    }

    /**
     * Same int read as getChildFolderCount, including the narrowing cast, for TOTAL_COUNT.
     */
    @Override
    public int getTotalCount() {
        proxyState.f().h();
        return (int) proxyState.g().u(columnInfo.totalCountIndex);
    }

    /**
     * Same non-nullable int write path as setChildFolderCount, aimed at TOTAL_COUNT.
     */
    @Override
    public void setTotalCount(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.k().m0(columnInfo.totalCountIndex, row.d(), value, true);
        } else {
            proxyState.f().h();
            proxyState.g().J(columnInfo.totalCountIndex, value);
        }
    }

    /**
     * Reads the TYPE column, and does not follow the getX naming of the other getters. The copy,
     * insert, detach and toString code all call this name to read TYPE, while writes go through
     * setType.
     */
    @Override
    public int realmGet$TYPE() {
        proxyState.f().h();
        return (int) proxyState.g().u(columnInfo.typeIndex);
    }

    /**
     * Same non-nullable int write path as the other integer setters, for the TYPE column.
     */
    @Override
    public void setType(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.k().m0(columnInfo.typeIndex, row.d(), value, true);
        } else {
            proxyState.f().h();
            proxyState.g().J(columnInfo.typeIndex, value);
        }
    }

    /**
     * Declares the columns this model expects, in the same order as the index fields of
     * RealmScheduleGroupColumnInfo, under the class name "RealmScheduleGroup" with a column count
     * of 9.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmScheduleGroup", 9, 0);
        // FOLDER_ID is the only column with true for the first two flags. The three INTEGER
        // columns are the only ones with true for the last flag, and those are the fields the JSON
        // readers refuse to set to null.
        builder.c("FOLDER_ID", RealmFieldType.STRING, true, true, false);
        // The string columns after the key pass false for all three flags, which matches the
        // setters above accepting null for them.
        builder.c("FOLDER_CHANGEKEY", RealmFieldType.STRING, false, false, false);
        builder.c("PARENTF_ID", RealmFieldType.STRING, false, false, false);
        builder.c("PARENTF_CHANGEKEY", RealmFieldType.STRING, false, false, false);
        builder.c("OFFSET", RealmFieldType.STRING, false, false, false);
        // CHILD_FOLDER_COUNT, TOTAL_COUNT and TYPE share the flags false, false, true. A new
        // integer column that must accept null would need different flags and a null branch in its
        // setter.
        builder.c("CHILD_FOLDER_COUNT", RealmFieldType.INTEGER, false, false, true);
        builder.c("DISPLAY_NAME", RealmFieldType.STRING, false, false, false);
        builder.c("TOTAL_COUNT", RealmFieldType.INTEGER, false, false, true);
        builder.c("TYPE", RealmFieldType.INTEGER, false, false, true);
        return builder.e();
    }

    /**
     * Returns the single schema object built when the class loaded; no new builder runs on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-index map from the given schema, so the indices match that schema and
     * not the expected one declared above.
     */
    public static RealmScheduleGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmScheduleGroupColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the schema and for ClassNameHelper.CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "RealmScheduleGroup";
    }

    /**
     * Finds or makes the stored object for the JSON's FOLDER_ID and then copies over each other
     * field that is present. When update is true and a row with that key exists, a proxy for it is
     * built and updated in place. Otherwise realm.H0 is called with the key, and a JSON object
     * without a FOLDER_ID key throws IllegalArgumentException before anything is written.
     */
    @SuppressWarnings("cast")
    public static com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list, passed to realm.H0 when a new object is made.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup obj = null;
        // When update is false the lookup is skipped, so obj is always null here and a new object
        // is requested through H0.
        if (update) {
            Table table = realm.s1(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
            // The key column index comes from the column info registered for this class in the
            // realm, so it follows the actual schema, not a fixed position.
            long pkColumnIndex = ((RealmScheduleGroupColumnInfo) realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class)).folderIdIndex;
            long rowIndex;
            // A JSON null key is looked up with r(pkColumnIndex), a string key with
            // s(pkColumnIndex, key). A missing FOLDER_ID key also counts as null for org.json's
            // isNull, and then fails the has check further down.
            if (json.isNull("FOLDER_ID")) {
                rowIndex = table.r(pkColumnIndex);
            } else {
                rowIndex = table.s(pkColumnIndex, json.getString("FOLDER_ID"));
            }
            // -1 means no row matched the key; in that case obj stays null and the create branch
            // below runs.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.P.get();
                // The context is filled through g(...) immediately before the proxy is
                // constructed, so h() on that proxy can take the realm, row and column info from
                // it.
                try {
                    objectContext.g(realm, table.N(rowIndex), realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy();
                } finally {
                    // a() sits in finally, so it runs whether or not the constructor throws.
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row had the key; the FOLDER_ID check below decides
        // whether an object can be created.
        if (obj == null) {
            // has and isNull are tested separately: an explicit JSON null creates an object with a
            // null key, while an absent key is an error.
            if (json.has("FOLDER_ID")) {
                if (json.isNull("FOLDER_ID")) {
                    obj = (io.realm.com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy) realm.H0(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy) realm.H0(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class, json.getString("FOLDER_ID"), true, excludeFields);
                }
            } else {
                // Thrown only on the create path; with update true and a matching row already
                // found, this check is not reached.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'FOLDER_ID'.");
            }
        }
        // Each optional field follows the same rule: an absent key leaves the stored value alone,
        // a JSON null stores null, and any other value is read with getString, which turns numbers
        // into text. For example {"FOLDER_CHANGEKEY":12} stores "12".
        if (json.has("FOLDER_CHANGEKEY")) {
            if (json.isNull("FOLDER_CHANGEKEY")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderChangekey(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderChangekey((String) json.getString("FOLDER_CHANGEKEY"));
            }
        }
        if (json.has("PARENTF_ID")) {
            if (json.isNull("PARENTF_ID")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfId(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfId((String) json.getString("PARENTF_ID"));
            }
        }
        if (json.has("PARENTF_CHANGEKEY")) {
            if (json.isNull("PARENTF_CHANGEKEY")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfChangekey(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfChangekey((String) json.getString("PARENTF_CHANGEKEY"));
            }
        }
        if (json.has("OFFSET")) {
            if (json.isNull("OFFSET")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setOffset(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setOffset((String) json.getString("OFFSET"));
            }
        }
        // For the three integer fields a JSON null throws instead of storing null. getInt accepts
        // numeric strings and truncates fractions, so "7" and 7.9 both store 7. Fields are handled
        // in a fixed order, so FOLDER_CHANGEKEY through OFFSET are already set when a null here
        // throws.
        if (json.has("CHILD_FOLDER_COUNT")) {
            if (json.isNull("CHILD_FOLDER_COUNT")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CHILD_FOLDER_COUNT' to null.");
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setChildFolderCount((int) json.getInt("CHILD_FOLDER_COUNT"));
            }
        }
        // DISPLAY_NAME follows the nullable string rule: absent leaves it alone, null clears it,
        // any other value is stored as text.
        if (json.has("DISPLAY_NAME")) {
            if (json.isNull("DISPLAY_NAME")) {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setDisplayName(null);
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setDisplayName((String) json.getString("DISPLAY_NAME"));
            }
        }
        // Same non-null rule as CHILD_FOLDER_COUNT; by this point DISPLAY_NAME has already been
        // written.
        if (json.has("TOTAL_COUNT")) {
            if (json.isNull("TOTAL_COUNT")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TOTAL_COUNT' to null.");
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setTotalCount((int) json.getInt("TOTAL_COUNT"));
            }
        }
        // TYPE is the last field handled, so a null here throws only after all the other fields
        // from the JSON have been set.
        if (json.has("TYPE")) {
            if (json.isNull("TYPE")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'TYPE' to null.");
            } else {
                ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setType((int) json.getInt("TYPE"));
            }
        }
        // The returned object is the one from the update lookup or from H0, with the JSON's fields
        // applied on top.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new plain RealmScheduleGroup, then hands it to
     * realm.l0 and returns that result. The annotation marks API level 11, the Android level at
     * which android.util.JsonReader was added.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The fields are collected on a plain instance first; nothing reaches the realm until the
        // l0 call at the end.
        com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup obj = new com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup();
        // Records whether the key appeared at all; an explicit null counts as present.
        boolean hasFolderId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("FOLDER_ID")) {
                // Null is tested with peek before reading, because nextString would throw on a
                // JSON null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderId((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderId(null);
                }
                // Set on both branches, so {"FOLDER_ID":null} passes the key check at the end.
                hasFolderId = true;
            } else if (name.equals("FOLDER_CHANGEKEY")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderChangekey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setFolderChangekey(null);
                }
            } else if (name.equals("PARENTF_ID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfId(null);
                }
            } else if (name.equals("PARENTF_CHANGEKEY")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfChangekey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setParentfChangekey(null);
                }
            } else if (name.equals("OFFSET")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setOffset((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setOffset(null);
                }
            } else if (name.equals("CHILD_FOLDER_COUNT")) {
                // nextInt also parses numeric strings, and throws NumberFormatException for values
                // that are not whole numbers or do not fit in an int, for example 3.5 or
                // 3000000000.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setChildFolderCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null token has already been consumed, but the exception stops parsing:
                    // the object is left open and l0 is never reached.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CHILD_FOLDER_COUNT' to null.");
                }
            } else if (name.equals("DISPLAY_NAME")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setDisplayName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setDisplayName(null);
                }
            } else if (name.equals("TOTAL_COUNT")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setTotalCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TOTAL_COUNT' to null.");
                }
            } else if (name.equals("TYPE")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) obj).setType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TYPE' to null.");
                }
            } else {
                // Names not in the model are skipped together with their whole value, nested
                // objects and arrays included, so extra keys do not break the read.
                reader.skipValue();
            }
        }
        // Must match the beginObject call above; the key check only happens after the whole object
        // has been read.
        reader.endObject();
        // A missing FOLDER_ID is found only here, after every other field has been read into the
        // plain instance.
        if (!hasFolderId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'FOLDER_ID'.");
        }
        // Only this call hands the filled object to the realm; the fields set above exist only on
        // the plain instance until then.
        return realm.l0(obj);
    }

    /**
     * Returns a stored RealmScheduleGroup that matches object. A proxy already in this same realm
     * is returned as it is; a proxy whose realm has a different B value is rejected. With update
     * true and an existing row for the key, that row is updated; otherwise a new copy is made
     * through copy(...).
     */
    public static RealmScheduleGroup copyOrUpdate(Realm realm, RealmScheduleGroup object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies with a realm from p().f() take part in these checks; plain objects go
        // straight on to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).p().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).p().f();
            // B values are compared by reference; per the message, a mismatch means the object
            // belongs to a Realm instance on another thread.
            if (otherRealm.B != realm.B) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // When y() is equal for both realms no copy is needed, and the same instance is
            // returned without touching the cache.
            if (otherRealm.y().equals(realm.y())) {
                return object;
            }
        }
        // Fetched before the cache check; it is used only when an existing row is found for the
        // key.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.P.get();
        // The cache holds objects already handled in this pass, so repeated input returns the same
        // stored object and is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmScheduleGroup) cachedRealmObject;
        }
        com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy realmObject = null;
        // Starts as the caller's flag and turns false when no row has the key, which sends the
        // call to copy(...).
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s1(RealmScheduleGroup.class);
            long pkColumnIndex = ((RealmScheduleGroupColumnInfo) realm.B().i(RealmScheduleGroup.class)).folderIdIndex;
            String value = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getFolderId();
            long rowIndex;
            // A null key is looked up with r(...), any other value with s(...), as in
            // createOrUpdateUsingJsonObject.
            if (value == null) {
                rowIndex = table.r(pkColumnIndex);
            } else {
                rowIndex = table.s(pkColumnIndex, value);
            }
            // -1 means no row with this key exists, so it is created instead of updated.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled right before the proxy is constructed and released in
                    // finally, so h() on the new proxy sees the row at rowIndex.
                    objectContext.g(realm, table.N(rowIndex), realm.B().i(RealmScheduleGroup.class), false, Collections.<String> emptyList());
                    realmObject = new com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy();
                    // The cache is filled before update(...) runs, so further lookups of this
                    // object in the same pass find the existing proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Example: update true and key "A" with a row already stored gives update(...); update
        // false, or no row for "A", gives copy(...).
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Makes a new stored object keyed by the source's FOLDER_ID and copies the other eight fields
     * onto it. A source that is already in the cache returns its cached result instead.
     */
    public static RealmScheduleGroup copy(Realm realm, RealmScheduleGroup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmScheduleGroup) cachedRealmObject;
        }
        // The key is given at creation through H0, because setFolderId on a stored proxy either
        // does nothing or throws.
        RealmScheduleGroup realmObject = realm.H0(RealmScheduleGroup.class, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getFolderId(), false, Collections.<String> emptyList());
        // The result is cached before the fields are copied, so the cache has the mapping as soon
        // as the object exists.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface realmObjectSource = (com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject;
        com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface realmObjectCopy = (com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject;
        // Each remaining field goes through the proxy's setters, so the null and non-null rules of
        // those setters apply to every value.
        realmObjectCopy.setFolderChangekey(realmObjectSource.getFolderChangekey());
        realmObjectCopy.setParentfId(realmObjectSource.getParentfId());
        realmObjectCopy.setParentfChangekey(realmObjectSource.getParentfChangekey());
        realmObjectCopy.setOffset(realmObjectSource.getOffset());
        realmObjectCopy.setChildFolderCount(realmObjectSource.getChildFolderCount());
        realmObjectCopy.setDisplayName(realmObjectSource.getDisplayName());
        realmObjectCopy.setTotalCount(realmObjectSource.getTotalCount());
        realmObjectCopy.setType(realmObjectSource.realmGet$TYPE());
        // The result carries the source's values for all nine columns, the key included.
        return realmObject;
    }

    /**
     * Writes object's fields into the table through Table's native setters, without building a
     * proxy, and returns the row index used. A proxy already in this realm returns its own row
     * index and nothing is written.
     */
    public static long insert(Realm realm, com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup object, Map<RealmModel, Long> cache) {
        // The realm match is judged by y() alone; there is no thread check here, unlike
        // copyOrUpdate.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
            return ((RealmObjectProxy)object).p().g().d();
        }
        Table table = realm.s1(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long tableNativePtr = table.getNativePtr();
        RealmScheduleGroupColumnInfo columnInfo = (RealmScheduleGroupColumnInfo) realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        // The key is read through the interface getter and kept as Object, so a null key can be
        // looked up and passed to createRowWithPrimaryKey.
        Object primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getFolderId();
        long rowIndex;
        // nativeFindFirstNull and nativeFindFirstString return -1 when no row matches, and that
        // case creates the row below.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A new row gets the key at creation; the else branch passes the key to Table.q0 and does
        // not write to rowIndex.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.q0((String)primaryKeyValue);
        }
        // The cache maps the source object to its row index, so insertList can skip objects that
        // are already in it.
        cache.put(object, rowIndex);
        String realmGet$folderChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderChangekey();
        // Null strings are skipped and not written, so a null in object leaves that column as the
        // row already has it. insertOrUpdate writes null instead.
        if (realmGet$folderChangekey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, realmGet$folderChangekey, false);
        }
        String realmGet$parentfId = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfId();
        if (realmGet$parentfId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, realmGet$parentfId, false);
        }
        String realmGet$parentfChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfChangekey();
        if (realmGet$parentfChangekey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, realmGet$parentfChangekey, false);
        }
        String realmGet$offset = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getOffset();
        if (realmGet$offset != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offsetIndex, rowIndex, realmGet$offset, false);
        }
        // Integer fields are written every time; the int is widened to long for nativeSetLong, so
        // no value is lost.
        Table.nativeSetLong(tableNativePtr, columnInfo.childFolderCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getChildFolderCount(), false);
        String realmGet$displayName = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getTotalCount(), false);
        // TYPE is read through realmGet$TYPE; this and the two other nativeSetLong calls are the
        // last writes before the index is returned.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).realmGet$TYPE(), false);
        return rowIndex;
    }

    /**
     * Does insert's work for each object from the iterator, reading the table, its native pointer
     * and the column info once for the whole loop. An object already a key in cache is skipped
     * entirely, so a repeat is written only once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s1(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long tableNativePtr = table.getNativePtr();
        RealmScheduleGroupColumnInfo columnInfo = (RealmScheduleGroupColumnInfo) realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup object = null;
        while (objects.hasNext()) {
            object = (com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup) objects.next();
            // Keys from earlier calls that shared this cache are skipped too, not only repeats
            // within this iterator.
            if(!cache.containsKey(object)) {
                // A proxy already in this realm is recorded under its own row index and nothing is
                // written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
                    cache.put(object, ((RealmObjectProxy)object).p().g().d());
                    continue;
                }
                // From here the body repeats insert's lookup, Table.q0 branch and column writes,
                // including skipping null strings.
                Object primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.q0((String)primaryKeyValue);
                }
                // Cached as soon as the row index is known, before the field writes.
                cache.put(object, rowIndex);
                String realmGet$folderChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderChangekey();
                if (realmGet$folderChangekey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, realmGet$folderChangekey, false);
                }
                String realmGet$parentfId = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfId();
                if (realmGet$parentfId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, realmGet$parentfId, false);
                }
                String realmGet$parentfChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfChangekey();
                if (realmGet$parentfChangekey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, realmGet$parentfChangekey, false);
                }
                String realmGet$offset = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getOffset();
                if (realmGet$offset != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offsetIndex, rowIndex, realmGet$offset, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.childFolderCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getChildFolderCount(), false);
                String realmGet$displayName = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getDisplayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getTotalCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).realmGet$TYPE(), false);
            }
        }
    }

    /**
     * Like insert, but for an existing row it writes every column: null strings are stored as null
     * through nativeSetNull, not skipped. Example: a stored DISPLAY_NAME "X" with a source
     * DISPLAY_NAME of null ends up null here but stays "X" after insert.
     */
    public static long insertOrUpdate(Realm realm, com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
            return ((RealmObjectProxy)object).p().g().d();
        }
        Table table = realm.s1(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long tableNativePtr = table.getNativePtr();
        RealmScheduleGroupColumnInfo columnInfo = (RealmScheduleGroupColumnInfo) realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        Object primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a missing row is created; there is no Table.q0 branch, so an existing row with the
        // key is overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$folderChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderChangekey();
        // Each nullable string column is written in both cases: the text when it is non-null, null
        // otherwise.
        if (realmGet$folderChangekey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, realmGet$folderChangekey, false);
        } else {
            // This else branch is what separates insertOrUpdate from insert: it clears the column
            // instead of leaving the old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, false);
        }
        String realmGet$parentfId = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfId();
        if (realmGet$parentfId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, realmGet$parentfId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, false);
        }
        String realmGet$parentfChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfChangekey();
        if (realmGet$parentfChangekey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, realmGet$parentfChangekey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, false);
        }
        String realmGet$offset = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getOffset();
        if (realmGet$offset != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offsetIndex, rowIndex, realmGet$offset, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offsetIndex, rowIndex, false);
        }
        // Integer columns are written the same way as in insert, always and widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.childFolderCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getChildFolderCount(), false);
        String realmGet$displayName = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getDisplayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getTotalCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).realmGet$TYPE(), false);
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's overwrite rules to each object from the iterator, skipping any
     * object already a key in cache and using the row index of a proxy already in this realm.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s1(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long tableNativePtr = table.getNativePtr();
        RealmScheduleGroupColumnInfo columnInfo = (RealmScheduleGroupColumnInfo) realm.B().i(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup.class);
        long pkColumnIndex = columnInfo.folderIdIndex;
        com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup object = null;
        while (objects.hasNext()) {
            object = (com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup) objects.next();
            // Skipped objects keep the row index already recorded for them; their fields are not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).p().f() != null && ((RealmObjectProxy)object).p().f().y().equals(realm.y())) {
                    cache.put(object, ((RealmObjectProxy)object).p().g().d());
                    continue;
                }
                Object primaryKeyValue = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$folderChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getFolderChangekey();
                if (realmGet$folderChangekey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, realmGet$folderChangekey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.folderChangekeyIndex, rowIndex, false);
                }
                String realmGet$parentfId = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfId();
                if (realmGet$parentfId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, realmGet$parentfId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentfIdIndex, rowIndex, false);
                }
                String realmGet$parentfChangekey = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getParentfChangekey();
                if (realmGet$parentfChangekey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, realmGet$parentfChangekey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parentfChangekeyIndex, rowIndex, false);
                }
                String realmGet$offset = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) object).getOffset();
                if (realmGet$offset != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offsetIndex, rowIndex, realmGet$offset, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offsetIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.childFolderCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getChildFolderCount(), false);
                String realmGet$displayName = ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getDisplayName();
                if (realmGet$displayName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayNameIndex, rowIndex, realmGet$displayName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).getTotalCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface)object).realmGet$TYPE(), false);
            }
        }
    }

    /**
     * Builds a plain RealmScheduleGroup holding the nine values of realmObject. The cache maps
     * each source to a CacheData that stores a depth in a and the copy in b, so one source reached
     * more than once gives a single copy. Null comes back when the source is null or currentDepth
     * is above maxDepth.
     */
    public static com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup createDetachedCopy(com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: maxDepth 2 with currentDepth 3 returns null, while currentDepth 2 still copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A null lookup means a new plain object is made and cached under currentDepth before its
        // fields are filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: a copy cached at depth 1 and reached again at depth 2 is returned as it
                // is, without refilling its fields.
                return (com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup) cachedObject.b;
            } else {
                // Reached only when currentDepth is below the stored a: the same copy is kept, a
                // is lowered to currentDepth, and the fields below are filled again.
                unmanagedObject = (com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Unlike update and copy, the key is copied too, because the target is a plain object, not
        // a stored row.
        unmanagedObject.setFolderId(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getFolderId());
        unmanagedObject.setFolderChangekey(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getFolderChangekey());
        unmanagedObject.setParentfId(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getParentfId());
        unmanagedObject.setParentfChangekey(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getParentfChangekey());
        unmanagedObject.setOffset(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getOffset());
        unmanagedObject.setChildFolderCount(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getChildFolderCount());
        unmanagedObject.setDisplayName(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getDisplayName());
        unmanagedObject.setTotalCount(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).getTotalCount());
        unmanagedObject.setType(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).realmGet$TYPE());
        return unmanagedObject;
    }

    /**
     * Copies the eight non-key fields of newObject onto the stored realmObject through its proxy
     * setters and returns realmObject. FOLDER_ID is left as it is, since both already share that
     * key by the time copyOrUpdate calls this.
     */
    static com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup update(Realm realm, com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup realmObject, com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setFolderChangekey(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getFolderChangekey());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setParentfId(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getParentfId());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setParentfChangekey(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getParentfChangekey());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setOffset(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getOffset());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setChildFolderCount(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getChildFolderCount());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setDisplayName(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getDisplayName());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setTotalCount(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).getTotalCount());
        ((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) realmObject).setType(((com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface) newObject).realmGet$TYPE());
        // Returns the target object, not newObject, so callers always get the stored instance.
        return realmObject;
    }

    /**
     * Lists all nine columns in schema order. For example: RealmScheduleGroup =
     * proxy[{FOLDER_ID:A},{FOLDER_CHANGEKEY:null},...,{TYPE:2}]. An object that
     * RealmObject.isValid rejects prints as "Invalid object".
     */
    @Override
    public String toString() {
        // Checked first, because the getters below would otherwise read a row that isValid reports
        // as not valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is written as {NAME:value}, and the fields are separated by commas inside
        // proxy[...].
        StringBuilder stringBuilder = new StringBuilder("RealmScheduleGroup = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("FOLDER_ID:");
        // Each string getter is called twice, once for the null test and once for the value; a
        // null column prints as the word null.
        stringBuilder.append(getFolderId() != null ? getFolderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("FOLDER_CHANGEKEY:");
        stringBuilder.append(getFolderChangekey() != null ? getFolderChangekey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("PARENTF_ID:");
        stringBuilder.append(getParentfId() != null ? getParentfId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("PARENTF_CHANGEKEY:");
        stringBuilder.append(getParentfChangekey() != null ? getParentfChangekey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("OFFSET:");
        stringBuilder.append(getOffset() != null ? getOffset() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("CHILD_FOLDER_COUNT:");
        // Integer fields are appended directly and cannot be null.
        stringBuilder.append(getChildFolderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("DISPLAY_NAME:");
        stringBuilder.append(getDisplayName() != null ? getDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("TOTAL_COUNT:");
        stringBuilder.append(getTotalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("TYPE:");
        stringBuilder.append(realmGet$TYPE());
        stringBuilder.append("}");
        // Closes the bracket opened in the prefix; no comma follows the last field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by h(), or null if h() has not run.
     */
    @Override
    public ProxyState<?> p() {
        return proxyState;
    }

    /**
     * Built from three values: y() from the realm in proxyState.f(), I() from proxyState.g().k()
     * and the row index from proxyState.g().d(). These are the same three values equals compares,
     * so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().y();
        String tableName = proxyState.g().k().I();
        long rowIndex = proxyState.g().d();
        // Uses the common 17 and 31 mixing; a null string adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half. For
        // example, index 5 gives 5, and 2^32 + 5 gives 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same y() value, the same table name and the same
     * row index, whatever their field values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmScheduleGroup is never equal to a proxy,
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy aRealmScheduleGroup = (com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxy)o;
        String path = proxyState.f().y();
        String otherPath = aRealmScheduleGroup.proxyState.f().y();
        // The null-safe comparison treats two null values as equal and one null as unequal; the
        // table name below is compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.g().k().I();
        String otherTableName = aRealmScheduleGroup.proxyState.g().k().I();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The row indices are compared as longs last, after the two string checks have passed.
        if (proxyState.g().d() != aRealmScheduleGroup.proxyState.g().d()) return false;
        return true;
    }
}
