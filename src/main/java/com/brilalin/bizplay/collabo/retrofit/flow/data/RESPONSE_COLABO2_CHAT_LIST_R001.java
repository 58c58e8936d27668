package com.brilalin.bizplay.collabo.retrofit.flow.data;

import java.util.List;

/**
 * COLABO2_CHAT_LIST_R001: one page of the user's rooms; NEXT_YN "Y" when more pages follow.
 */
public class RESPONSE_COLABO2_CHAT_LIST_R001 {
    public List<CHAT_LIST_ITEM> LIST_REC;
    public String NEXT_YN;

    public List<CHAT_LIST_ITEM> getLIST_REC() { return LIST_REC; }
    public void setLIST_REC(List<CHAT_LIST_ITEM> LIST_REC) { this.LIST_REC = LIST_REC; }
    public String getNEXT_YN() { return NEXT_YN; }
    public void setNEXT_YN(String NEXT_YN) { this.NEXT_YN = NEXT_YN; }
}
