package com.brilalin.sws.comm.tx;

import java.util.ArrayList;

/** The ordered fields of a transaction; addField returns the index getField takes. */
public class TxRecord {
    private final ArrayList<TxField> mFields = new ArrayList<>();

    public int addField(TxField field) {
        mFields.add(field);
        return mFields.size() - 1;
    }

    public TxField getField(int index) {
        return mFields.get(index);
    }
}
