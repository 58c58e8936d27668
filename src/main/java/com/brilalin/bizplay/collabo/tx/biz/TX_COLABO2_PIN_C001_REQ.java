/*
 * Builds the COLABO2_PIN_C001 request, which names the post to pin by project serial number and
 * post serial number, along with the user id and USE_INTT_ID. The four fields are registered
 * before initSendMessage runs. Each setter puts its string into mSendMessage under its field's id,
 * found through the index that addField returned.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_PIN_C001: pins a post as a project notice.
 */
public class TX_COLABO2_PIN_C001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_PIN_C001";

    private int userIdIndex;
    private int useInttIdIndex;
    private int colaboSrnoIndex;
    private int commentSrnoIndex;

    public TX_COLABO2_PIN_C001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "USE_INTT_ID"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        // The post is identified by COLABO_COMMT_SRNO within the project given by COLABO_SRNO. The
        // unpin request and the pinned-post rows use the same two field ids.
        commentSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setUseInttId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(useInttIdIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    public void setCommentSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commentSrnoIndex).getId(), data);}
}
