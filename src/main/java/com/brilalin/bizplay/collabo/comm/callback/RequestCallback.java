package com.brilalin.bizplay.collabo.comm.callback;

/** Handed to FileUploadCallback.onSendFileData for the request that sends the uploaded files. */
public interface RequestCallback {
}
