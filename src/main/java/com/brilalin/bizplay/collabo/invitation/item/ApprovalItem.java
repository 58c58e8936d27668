/*
 * Holds one join request read from a server record set; addItems builds one item per record, and
 * the getters expose the fields read-only.
 */
package com.brilalin.bizplay.collabo.invitation.item;

import com.brilalin.sws.comm.tx.TxMessage;

import java.util.ArrayList;

/** A request to join one of the user's projects (FLOW_JOIN_REQ_R002 INVT_REC), waiting for approval. */
public class ApprovalItem {

    /**
     * Fields start empty and are set only by addItems.
     */
    private String projectSrno = "";
    private String projectTitle = "";
    private String userId = "";
    private String userName = "";
    private String photoUrl = "";
    private String companyName = "";
    private String requestDateTime = "";

    /** Appends the records of rec (read with its cursor) to items. */
    public static void addItems(ArrayList<ApprovalItem> items, TxMessage rec) throws Exception {
        // moveFirst rewinds the cursor, so a record set that was already read is read again from
        // its start; an empty set adds nothing.
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            ApprovalItem item = new ApprovalItem();
            item.projectSrno = rec.getString("COLABO_SRNO");
            item.projectTitle = rec.getString("TTL");
            item.userId = rec.getString("USER_ID");
            item.userName = rec.getString("USER_NM");
            item.photoUrl = rec.getString("PRFL_PHTG");
            item.companyName = rec.getString("BSNN_NM");
            item.requestDateTime = rec.getString("RGSN_DTTM");
            // Appends without clearing or de-duplicating; if a read throws, the items added before
            // it stay in the list.
            items.add(item);
        }
    }

    public String getProjectSrno() { return projectSrno; }
    public String getProjectTitle() { return projectTitle; }
    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getPhotoUrl() { return photoUrl; }
    public String getCompanyName() { return companyName; }
    public String getRequestDateTime() { return requestDateTime; }
}
