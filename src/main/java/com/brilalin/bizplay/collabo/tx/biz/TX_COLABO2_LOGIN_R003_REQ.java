/*
 * Builds the COLABO2_LOGIN_R003 sign-in request. The constructor registers fourteen send fields in
 * a TxRecord and stores the index each addField call returns; only after the layout is complete
 * does it call initSendMessage with the activity and uri. Every setter then resolves its field by
 * the stored index and puts the caller's string into mSendMessage under that field's id, with no
 * checking or conversion. Setters can be called in any order after construction, and this class
 * puts nothing for a field that is left unset.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_LOGIN_R003: signs in.
 */
public class TX_COLABO2_LOGIN_R003_REQ extends TxMessage {
    /**
     * The constructor copies this into mTxNo; because it is public static, it can be read without
     * an instance.
     */
    public static final String TX_CODE = "COLABO2_LOGIN_R003";

    /**
     * Each index field holds the position that addField returned for its field. The setters read
     * these back, so an index must not be reassigned after construction.
     */
    private int loginIdIndex;
    private int loginGubunIndex;
    private int secretIndex;
    private int loginKeyIndex;
    private int sessionInitYnIndex;
    private int deviceIdIndex;
    private int deviceNameIndex;
    private int subDomainIndex;
    private int bizCodeIndex;
    private int userNameIndex;
    private int photoUrlIndex;
    private int appIdIndex;
    private int encryptTypeIndex;
    private int encryptedInfoIndex;

    public TX_COLABO2_LOGIN_R003_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        loginIdIndex = mLayout.addField(new TxField("LOGIN_ID", "LOGIN_ID"));
        loginGubunIndex = mLayout.addField(new TxField("LOGIN_GUBUN", "LOGIN_GUBUN"));
        // setSecret and setLoginKey put their strings unchanged, and this class applies no
        // encoding to either.
        secretIndex = mLayout.addField(new TxField("SECRET", "SECRET"));
        loginKeyIndex = mLayout.addField(new TxField("LOGIN_KEY", "LOGIN_KEY"));
        sessionInitYnIndex = mLayout.addField(new TxField("SESSION_INIT_YN", "SESSION_INIT_YN"));
        deviceIdIndex = mLayout.addField(new TxField("DEVICE_ID", "DEVICE_ID"));
        deviceNameIndex = mLayout.addField(new TxField("DEVICE_NAME", "DEVICE_NAME"));
        subDomainIndex = mLayout.addField(new TxField("SUB_DOMAIN", "SUB_DOMAIN"));
        bizCodeIndex = mLayout.addField(new TxField("BIZ_CODE", "BIZ_CODE"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        photoUrlIndex = mLayout.addField(new TxField("PHOTO_URL", "PHOTO_URL"));
        appIdIndex = mLayout.addField(new TxField("APP_ID", "APP_ID"));
        // ENCRYPT_TYPE and ENCRYPTED_INFO are separate fields. setEncryptType and setEncryptedInfo
        // each put their own string, and nothing here checks that the two are set together.
        encryptTypeIndex = mLayout.addField(new TxField("ENCRYPT_TYPE", "ENCRYPT_TYPE"));
        encryptedInfoIndex = mLayout.addField(new TxField("ENCRYPTED_INFO", "ENCRYPTED_INFO"));

        super.initSendMessage(activity, uri);
    }

    public void setLoginId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(loginIdIndex).getId(), data);}

    public void setLoginGubun(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(loginGubunIndex).getId(), data);}

    public void setSecret(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(secretIndex).getId(), data);}

    public void setLoginKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(loginKeyIndex).getId(), data);}

    public void setSessionInitYn(String data) throws JSONException, Exception {
        // Takes the value as a String like every other setter; no boolean form exists.
        mSendMessage.put(mLayout.getField(sessionInitYnIndex).getId(), data);}

    public void setDeviceId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceIdIndex).getId(), data);}

    public void setDeviceName(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceNameIndex).getId(), data);}

    public void setSubDomain(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subDomainIndex).getId(), data);}

    public void setBizCode(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(bizCodeIndex).getId(), data);}

    public void setUserName(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userNameIndex).getId(), data);}

    public void setPhotoUrl(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(photoUrlIndex).getId(), data);}

    public void setAppId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(appIdIndex).getId(), data);}

    public void setEncryptType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptTypeIndex).getId(), data);}

    public void setEncryptedInfo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptedInfoIndex).getId(), data);}
}
