package com.brilalin.bizplay.collabo.retrofit.data.value;

/** Paging of an EWS contact list: lastPage is "true" on the last page. */
public class EWS_LIST_INFO {
    public String lastPage;
}
