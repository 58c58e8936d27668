// Stand-in for Realm's internal OsObjectSchemaInfo (not usable without native code): a model's columns in order.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> columns;
    private final String primaryKey;

    private OsObjectSchemaInfo(String className, List<String> columns, String primaryKey) {
        this.className = className;
        this.columns = columns;
        this.primaryKey = primaryKey;
    }

    public String getClassName() {
        return className;
    }

    public int getColumnCount() {
        return columns.size();
    }

    /** The column's index, or -1. */
    public long indexOf(String column) {
        return columns.indexOf(column);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public static class Builder {
        private final String className;
        private final List<String> columns = new ArrayList<>();
        private String primaryKey;

        public Builder(String className, int persistedProperties, int computedProperties) {
            this.className = className;
        }

        /** Adds a persisted property: name, type, primary key, indexed, required. */
        public Builder c(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // Only the name and primary-key flag are kept, and type, indexed and required are
            // ignored, so these columns accept null even where Realm would reject it for a
            // required field.
            columns.add(name);
            if (isPrimaryKey) {
                primaryKey = name;
            }
            return this;
        }

        public OsObjectSchemaInfo e() {
            return new OsObjectSchemaInfo(className, columns, primaryKey);
        }
    }
}
