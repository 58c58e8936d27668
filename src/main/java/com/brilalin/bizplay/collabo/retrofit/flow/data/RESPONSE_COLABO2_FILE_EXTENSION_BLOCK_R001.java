package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One RESP_DATA record of COLABO2_FILE_EXTENSION_BLOCK_R001: the blocked extensions (the gateway may send the list as REC).
 */
@Keep
public class RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001 {
    @SerializedName(value = "FILE_EXTENSION_LIST", alternate = {"REC"})
    public ArrayList<FILE_EXTENSION_ITEM> FILE_EXTENSION_LIST = new ArrayList<>();

    public ArrayList<FILE_EXTENSION_ITEM> getFILE_EXTENSION_LIST() { return FILE_EXTENSION_LIST; }

    /** One blocked extension, without the dot (e.g. "exe"). */
    @Keep
    public static class FILE_EXTENSION_ITEM {
        public String EXTENSION;

        public String getEXTENSION() { return EXTENSION; }
    }
}
