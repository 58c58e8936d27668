package com.brilalin.bizplay.collabo.retrofit.data;

import com.brilalin.bizplay.collabo.retrofit.data.value.GW_TABLE;

import java.util.List;

/** The groupware's recent posts, board by board; ERRCODE is its result code. */
public class GW_NEWPOST_L001_RES {
    public String ERRCODE;
    public List<GW_TABLE> tables;
}
