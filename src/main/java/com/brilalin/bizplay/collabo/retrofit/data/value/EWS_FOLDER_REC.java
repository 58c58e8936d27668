package com.brilalin.bizplay.collabo.retrofit.data.value;

/** One mail folder of the EWS folder list. */
public class EWS_FOLDER_REC {
    public Folder folder;

    public static class Folder {
        public EWS_ATTR attr;
    }
}
