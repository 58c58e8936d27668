package com.brilalin.sws.comm.tx;

/** One field of a transaction layout: its JSON key and a description. */
public class TxField {
    private final String mId;
    private final String mDescription;

    public TxField(String id, String description) {
        mId = id;
        mDescription = description;
    }

    public String getId() {
        return mId;
    }
}
