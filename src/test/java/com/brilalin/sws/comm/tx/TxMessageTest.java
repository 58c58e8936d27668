/*
 * Checks how the TX request and response classes map to JSON. A request's setters become the keys
 * of the object returned by getSendMessage. A response reads its fields from the first element of
 * a respData array and walks nested record lists through a cursor. Absent or null values read as
 * empty strings.
 */
package com.brilalin.sws.comm.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R002_REQ;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class TxMessageTest {

    @Test
    public void requestFieldsBecomeReqData() throws Exception {
        // Built with a null context; only the three fields set below are sent.
        TX_COLABO2_CHAT_SENDIENCE_R002_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R002_REQ(null, "COLABO2_CHAT_SENDIENCE_R002");
        req.setUserId("kim");
        req.setRoomSrno("12");
        req.setCategory("R");

        JSONObject reqData = new JSONObject(req.getSendMessage());
        // Exactly three keys: only fields that were set appear, and setCategory writes under "GB".
        assertEquals(3, reqData.length());
        assertEquals("kim", reqData.getString("USER_ID"));
        assertEquals("12", reqData.getString("ROOM_SRNO"));
        assertEquals("R", reqData.getString("GB"));
    }

    @Test
    public void respDataRecordsAreReadThroughTheCursor() throws Exception {
        JSONArray respData = new JSONArray("[{\"NEXT_YN\":\"Y\",\"SENDIENCE_REC\":["
                + "{\"IN_RCVR_USER_ID\":\"kim\",\"RCVR_USER_NM\":\"Kim\",\"LEAVE_YN\":\"N\"},"
                + "{\"IN_RCVR_USER_ID\":\"lee\",\"RCVR_USER_NM\":\"Lee\",\"LEAVE_YN\":\"Y\"}]}]");

        // The response takes the whole respData array; getters such as getNextYn read from its
        // first object.
        TX_COLABO2_CHAT_SENDIENCE_R001_RES res = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(null, respData, "COLABO2_CHAT_SENDIENCE_R001");
        assertEquals("Y", res.getNextYn());

        TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec = res.getSendienceRec();
        assertEquals(2, rec.getLength());
        StringBuilder seen = new StringBuilder();
        // The cursor pattern: moveFirst, loop until isEOR, moveNext; each getter reads the current
        // row, so with two rows the loop visits kim and then lee.
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            seen.append(rec.getReceiverUserId()).append('/').append(rec.getReceiverUserName()).append('/').append(rec.getLeaveYn()).append(';');
        }
        assertEquals("kim/Kim/N;lee/Lee/Y;", seen.toString());
    }

    @Test
    public void missingKeyReadsEmptyAndMissingRecordHasNoRows() throws Exception {
        // NEXT_YN is JSON null and reads as ""; the response itself has one row, so it is not at
        // end of records.
        TX_COLABO2_CHAT_SENDIENCE_R001_RES res = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(null, new JSONArray("[{\"NEXT_YN\":null}]"), "COLABO2_CHAT_SENDIENCE_R001");
        assertEquals("", res.getNextYn());
        assertFalse(res.isEOR());

        TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec = res.getSendienceRec();
        // A missing SENDIENCE_REC gives an empty cursor that starts at end of records, and its
        // getters return "" instead of throwing.
        assertEquals(0, rec.getLength());
        assertTrue(rec.isEOR());
        assertEquals("", rec.getReceiverUserId());
    }
}
