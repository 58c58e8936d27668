package com.brilalin.bizplay.collabo.invitation.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_RES_INVT_REC;
import java.util.ArrayList;

/** A request to join a project, waiting for a manager's approval. */
public class ApprovalItem {

    private String userId = "";
    private String userName = "";
    private String photoUrl = "";
    private String companyName = "";
    private String requestDateTime = "";

    /** Adds a row for each join request of FLOW_JOIN_REQ_R002's list. */
    public static void addItems(ArrayList<ApprovalItem> items, TX_FLOW_JOIN_REQ_R002_RES_INVT_REC rec) throws Exception {
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            ApprovalItem item = new ApprovalItem();
            item.userId = rec.getString("USER_ID");
            item.userName = rec.getString("USER_NM");
            item.photoUrl = rec.getString("PRFL_PHTG");
            item.companyName = rec.getString("BSNN_NM");
            item.requestDateTime = rec.getString("RQST_DTTM");
            items.add(item);
        }
    }


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRequestDateTime() {
        return requestDateTime;
    }

}
