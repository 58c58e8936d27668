package com.brilalin.bizplay.collabo;

/** Told how far an upload has come: the percentage and the key of the file being sent. */
public interface Progress {
    void onProgress(Integer progress, String key);
}
