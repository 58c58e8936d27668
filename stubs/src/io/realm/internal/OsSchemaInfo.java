// Stand-in for Realm's internal OsSchemaInfo (not usable without native code): the schemas of all models by class name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> byName = new HashMap<>();

    public OsSchemaInfo(Iterable<OsObjectSchemaInfo> schemas) {
        for (OsObjectSchemaInfo schema : schemas) {
            byName.put(schema.getClassName(), schema);
        }
    }

    /** The schema of this class name. */
    public OsObjectSchemaInfo b(String className) {
        OsObjectSchemaInfo schema = byName.get(className);
        if (schema == null) {
            throw new IllegalStateException("Class '" + className + "' doesn't exist.");
        }
        return schema;
    }
}
