/*
 * Declares accessor pairs for the schedule group's fields: folder and parent folder ids with their
 * change keys, an offset, a display name and two counts. All accessors use plain get/set names
 * except the type, which is read through realmGet$TYPE and written through setType.
 */
package io.realm;

/** The accessors Realm's generated RealmScheduleGroup proxy overrides (the model implements them over its fields). */
public interface com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface {
    String getFolderId();

    void setFolderId(String value);

    String getFolderChangekey();

    void setFolderChangekey(String value);

    String getParentfId();

    void setParentfId(String value);

    String getParentfChangekey();

    void setParentfChangekey(String value);

    String getOffset();

    void setOffset(String value);

    int getChildFolderCount();

    void setChildFolderCount(int value);

    String getDisplayName();

    void setDisplayName(String value);

    int getTotalCount();

    void setTotalCount(int value);

    int realmGet$TYPE();

    void setType(int value);
}
