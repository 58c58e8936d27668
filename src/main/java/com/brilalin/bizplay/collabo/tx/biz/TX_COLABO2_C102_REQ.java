/*
 * Builds the outgoing COLABO2_C102 message from fifteen keys: USER_ID and RGSN_DTTM, then TTL,
 * CNTN, six _YN flags, PRJ_AUTH, ALAM_GB, CNTS_CATG_SRNO, COVER_IMG_URL and NOTICE_TYPE. The
 * constructor registers each key once and keeps its index. The setters, mostly named after the
 * keys in upper case, look up the key through that index and put their String into mSendMessage.
 * initSendMessage runs only after all fields are registered.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_C102: creates a project.
 */
public class TX_COLABO2_C102_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_C102";

    private int userIdIndex;
    /**
     * userKeyIndex points at RGSN_DTTM. The two camel-case setters fill USER_ID and RGSN_DTTM; the
     * upper-case ones fill everything else.
     */
    private int userKeyIndex;
    private int ttlIndex;
    private int cntnIndex;
    private int cmnmYnIndex;
    private int prjAuthIndex;
    private int mngrWrYnIndex;
    private int mngrWrCmYnIndex;
    private int openYnIndex;
    private int jnngAthzYnIndex;
    private int readAuthYnIndex;
    private int alamGbIndex;
    private int cntsCatgSrnoIndex;
    private int coverImgUrlIndex;
    private int noticeTypeIndex;

    public TX_COLABO2_C102_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        userKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        ttlIndex = mLayout.addField(new TxField("TTL", "TTL"));
        cntnIndex = mLayout.addField(new TxField("CNTN", "내용"));
        // The _YN keys (CMNM_YN, MNGR_WR_YN, MNGR_WR_CM_YN, OPEN_YN, JNNG_ATHZ_YN, READ_AUTH_YN)
        // take their flag as a String, and nothing here limits which values are accepted.
        cmnmYnIndex = mLayout.addField(new TxField("CMNM_YN", "CMNM_YN"));
        prjAuthIndex = mLayout.addField(new TxField("PRJ_AUTH", "PRJ_AUTH"));
        mngrWrYnIndex = mLayout.addField(new TxField("MNGR_WR_YN", "MNGR_WR_YN"));
        mngrWrCmYnIndex = mLayout.addField(new TxField("MNGR_WR_CM_YN", "MNGR_WR_CM_YN"));
        openYnIndex = mLayout.addField(new TxField("OPEN_YN", "OPEN_YN"));
        jnngAthzYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN", "JNNG_ATHZ_YN"));
        readAuthYnIndex = mLayout.addField(new TxField("READ_AUTH_YN", "READ_AUTH_YN"));
        alamGbIndex = mLayout.addField(new TxField("ALAM_GB", "ALAM_GB"));
        cntsCatgSrnoIndex = mLayout.addField(new TxField("CNTS_CATG_SRNO", "CNTS_CATG_SRNO"));
        coverImgUrlIndex = mLayout.addField(new TxField("COVER_IMG_URL", "COVER_IMG_URL"));
        noticeTypeIndex = mLayout.addField(new TxField("NOTICE_TYPE", "NOTICE_TYPE"));

        // Kept last so the message is set up only after mTxNo and every field exist.
        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    /**
     * Writes the RGSN_DTTM value; the upper-case setters below follow the key names instead.
     */
    public void setUserKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), data);}

    public void setTTL(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(ttlIndex).getId(), data);}

    public void setCNTN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntnIndex).getId(), data);}

    /**
     * Each flag setter passes its String through as given, and nothing here supplies a default for
     * a flag that is never set.
     */
    public void setCMNM_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cmnmYnIndex).getId(), data);}

    public void setPRJ_AUTH(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(prjAuthIndex).getId(), data);}

    public void setMNGR_WR_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mngrWrYnIndex).getId(), data);}

    public void setMNGR_WR_CM_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mngrWrCmYnIndex).getId(), data);}

    public void setOPEN_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(openYnIndex).getId(), data);}

    public void setJNNG_ATHZ_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(jnngAthzYnIndex).getId(), data);}

    public void setREAD_AUTH_YN(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(readAuthYnIndex).getId(), data);}

    public void setALAM_GB(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(alamGbIndex).getId(), data);}

    /**
     * The category serial is taken as a String, like the other serials in these messages, not as a
     * number.
     */
    public void setCNTS_CATG_SRNO(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntsCatgSrnoIndex).getId(), data);}

    /**
     * The URL is stored as given; no encoding or check is applied.
     */
    public void setCOVER_IMG_URL(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(coverImgUrlIndex).getId(), data);}

    /**
     * Last key registered. A new key would need its own index field, TxField and setter in the
     * same pattern.
     */
    public void setNOTICE_TYPE(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(noticeTypeIndex).getId(), data);}
}
