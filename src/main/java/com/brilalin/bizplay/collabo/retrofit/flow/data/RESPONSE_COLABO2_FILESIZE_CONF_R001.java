package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One RESP_DATA record of COLABO2_FILESIZE_CONF_R001: the largest chat upload in MB (the gateway may send it as MAX_FILE_SIZE).
 */
@Keep
public class RESPONSE_COLABO2_FILESIZE_CONF_R001 {
    @SerializedName(value = "MB_CHAT_SIZE", alternate = {"MAX_FILE_SIZE"})
    public String MB_CHAT_SIZE;

    public String getMB_CHAT_SIZE() { return MB_CHAT_SIZE; }
}
