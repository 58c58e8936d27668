// Stand-in for Realm's internal ColumnInfo (not usable without native code): a model's field-to-column indices.
package io.realm.internal;

public abstract class ColumnInfo {
    private final boolean mutable;

    protected ColumnInfo(int columnCount) {
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.mutable = mutable;
    }

    /** The index of the column for this field. */
    protected final long b(String fieldName, String columnName, OsObjectSchemaInfo schema) {
        long index = schema.indexOf(columnName);
        if (index < 0) {
            throw new IllegalStateException("Field '" + fieldName + "' not found in " + schema.getClassName());
        }
        return index;
    }

    /** A copy, mutable or not. */
    protected abstract ColumnInfo c(boolean mutable);

    /** Copies the indices of src into dst. */
    protected abstract void d(ColumnInfo src, ColumnInfo dst);
}
