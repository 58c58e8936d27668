package com.brilalin.bizplay.collabo.comm.callback;

import org.json.JSONArray;

/** Receives the files' data before they are sent and the upload transaction's answer. */
public interface FileUploadCallback {

    void onSendFileData(JSONArray sendFullJArray, JSONArray sendJArray, RequestCallback requestCallback);

    void msgTrRecv(String tranCd, Object obj);
}
