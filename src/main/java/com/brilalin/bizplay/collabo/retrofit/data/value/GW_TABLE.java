package com.brilalin.bizplay.collabo.retrofit.data.value;

import java.util.List;

/** One board of the groupware new-post answer, with its posts. */
public class GW_TABLE {
    public List<EWS_NEWPOST_REC> posts;
}
