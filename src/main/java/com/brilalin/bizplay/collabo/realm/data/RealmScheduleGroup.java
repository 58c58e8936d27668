/*
 * Stores one Exchange calendar folder as a Realm row: its id and change key, its parent's id and
 * change key, an offset kept as text, child and item counts, a display name and a type. Each value
 * sits in a private field that only the @Override accessors reach, and every accessor reads or
 * writes its field directly, with no check or conversion.
 */
package com.brilalin.bizplay.collabo.realm.data;

import io.realm.RealmObject;
import io.realm.com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface;

/** A schedule (calendar) folder of a mail account, kept in the local Realm; FOLDER_ID is its primary key. */
public class RealmScheduleGroup extends RealmObject implements com_brilalin_bizplay_collabo_realm_data_RealmScheduleGroupRealmProxyInterface {
    private String FOLDER_ID;
    /**
     * Pairs with FOLDER_ID the way id and changeKey pair in EWS_ATTR and EWS_REQ_PUSH.
     */
    private String FOLDER_CHANGEKEY;
    private String PARENTF_ID;
    private String PARENTF_CHANGEKEY;
    /**
     * Kept as text, so a caller that needs a number must parse it.
     */
    private String OFFSET;
    /**
     * Both counts are ints that start at 0 on a new object until a setter runs.
     */
    private int CHILD_FOLDER_COUNT;
    private String DISPLAY_NAME;
    private int TOTAL_COUNT;
    /**
     * TYPE is read back only through realmGet$TYPE and written only through setType.
     */
    private int TYPE;

    @Override
    public String getFolderId() {
        return FOLDER_ID;
    }

    @Override
    public void setFolderId(String value) {
        this.FOLDER_ID = value;
    }

    @Override
    public String getFolderChangekey() {
        return FOLDER_CHANGEKEY;
    }

    @Override
    public void setFolderChangekey(String value) {
        this.FOLDER_CHANGEKEY = value;
    }

    @Override
    public String getParentfId() {
        return PARENTF_ID;
    }

    @Override
    public void setParentfId(String value) {
        this.PARENTF_ID = value;
    }

    @Override
    public String getParentfChangekey() {
        return PARENTF_CHANGEKEY;
    }

    @Override
    public void setParentfChangekey(String value) {
        this.PARENTF_CHANGEKEY = value;
    }

    @Override
    public String getOffset() {
        return OFFSET;
    }

    @Override
    public void setOffset(String value) {
        this.OFFSET = value;
    }

    @Override
    public int getChildFolderCount() {
        return CHILD_FOLDER_COUNT;
    }

    @Override
    public void setChildFolderCount(int value) {
        this.CHILD_FOLDER_COUNT = value;
    }

    @Override
    public String getDisplayName() {
        return DISPLAY_NAME;
    }

    @Override
    public void setDisplayName(String value) {
        this.DISPLAY_NAME = value;
    }

    @Override
    public int getTotalCount() {
        return TOTAL_COUNT;
    }

    @Override
    public void setTotalCount(int value) {
        this.TOTAL_COUNT = value;
    }

    @Override
    public int realmGet$TYPE() {
        return TYPE;
    }

    @Override
    public void setType(int value) {
        this.TYPE = value;
    }
}
