/*
 * Loads, in one request, the people the user already works with, turns each reply row into a
 * Participant with user ID, name, company, team, position and photo, and hands the rows to
 * showItems. On any failure, nothing is shown.
 */
package com.brilalin.bizplay.collabo.participant;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/** Picks people the user already works with in the app (COLABO2_CHAT_CNPL_R001) to invite. */
public class ParticipantFlowSelectActivity extends PeoplePickActivity {

    @Override
    protected void load() {
        try {
            // Each search filter is blank and all rooms are asked for with "Y". The request is for
            // page 1 only, with a size of 100, so at most the first 100 people are listed.
            TX_COLABO2_CHAT_CNPL_R001_REQ req = new TX_COLABO2_CHAT_CNPL_R001_REQ(this, "COLABO2_CHAT_CNPL_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setSessionKey(BizPref.Config.getRgsnDttm(this));
            req.setRoomId("");
            req.setAllYn("Y");
            req.setSearchType("");
            req.setSearchWord("");
            req.setPageNo("1");
            req.setPageSize("100");
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trNo, Object data) {
                    super.msgTrRecv(trNo, data);
                    try {
                        TX_COLABO2_CHAT_CNPL_R001_RES res = new TX_COLABO2_CHAT_CNPL_R001_RES(ParticipantFlowSelectActivity.this, data, trNo);
                        TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST rec = res.getCnplList();
                        ArrayList<Participant> rows = new ArrayList<>();
                        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                            Participant p = new Participant();
                            // The user ID is read by its raw column name, while the other fields
                            // use typed getters.
                            p.setUserId(rec.getString("USER_ID"));
                            p.setUserName(rec.getUserName());
                            p.setCompanyName(rec.getCompanyInfo());
                            // The team info goes into the division name and the company info into
                            // the company name, which is where the pickers show them.
                            p.setDvsnNm(rec.getTeamInfo());
                            p.setJobTitle(rec.getPosition());
                            p.setProfileImageUrl(rec.getPhotoUrl());
                            rows.add(p);
                        }
                        // Runs inside the reply callback. If parsing fails before this call, the
                        // list stays empty.
                        showItems(rows);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_CNPL_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
