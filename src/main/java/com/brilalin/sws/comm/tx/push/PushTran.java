package com.brilalin.sws.comm.tx.push;

/** Push handling; TAG is the log tag of the push screens. */
public class PushTran {
    public static final String TAG = "PushTran";
}
