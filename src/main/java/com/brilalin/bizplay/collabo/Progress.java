package com.brilalin.bizplay.collabo;

/** An upload's progress (UploadAsync): whole percent of the bytes sent, and the upload's key (e.g. a chat message's). */
public interface Progress {
    void onProgress(Integer progress, String key);
}
