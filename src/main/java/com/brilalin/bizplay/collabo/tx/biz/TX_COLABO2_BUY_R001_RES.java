/*
 * Exposes the fields of a received COLABO2_BUY_R001 message through 34 String getters. The
 * constructor registers all 34 keys in mLayout, keeps one index per key, and then calls
 * initRecvMessage with activity, obj and id. Each getter turns its index back into a key with
 * getField(...).getId() and returns getString for that key. Nothing is cached or converted, so
 * every call goes back to getString, and flags, limits and dates all arrive as raw Strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_BUY_R001: plan, purchase and limit flags.
 */
public class TX_COLABO2_BUY_R001_RES extends TxMessage {
    /**
     * Index of FUNC_DEPLOY_LIST. Despite the name, its getter returns a single String, so any
     * splitting into entries is up to the caller.
     */
    private int funcDeployListIndex;
    /**
     * The index fields ending in YnIndex locate flags that are handed back as Strings, not
     * booleans; callers compare the text themselves.
     */
    private int buyYnIndex;
    private int businessBuyYnIndex;
    private int resultYnIndex;
    private int emplYnIndex;
    private int inviteYnIndex;
    private int guestInputRequiredYnIndex;
    /**
     * TEAM_JOIN_STATE is a state value rather than a flag, but it is read the same way as the
     * others.
     */
    private int teamJoinStateIndex;
    /**
     * Limits are Strings too: STORAGE_LIMIT, USER_LIMIT and FILE_SIZE_LIMIT need parsing before
     * any arithmetic, and USER_LIMIT_YN sits among them as a separate flag.
     */
    private int storageLimitIndex;
    private int userLimitYnIndex;
    private int userLimitIndex;
    private int fileSizeLimitIndex;
    private int planCodeIndex;
    private int buyTypeIndex;
    private int expireDateIndex;
    private int uploadTypeIndex;
    /**
     * RESPONSE_ITEM1 to RESPONSE_ITEM18 are generic slots with one index field each. This class
     * gives them no meaning, so their getters just return whatever getString yields.
     */
    private int responseItem1Index;
    private int responseItem2Index;
    private int responseItem3Index;
    private int responseItem4Index;
    private int responseItem5Index;
    private int responseItem6Index;
    private int responseItem7Index;
    private int responseItem8Index;
    private int responseItem9Index;
    private int responseItem10Index;
    private int responseItem11Index;
    private int responseItem12Index;
    private int responseItem13Index;
    private int responseItem14Index;
    private int responseItem15Index;
    private int responseItem16Index;
    private int responseItem17Index;
    private int responseItem18Index;

    /**
     * obj and id are passed to initRecvMessage unchanged; before that, this constructor only
     * prepares mTxNo and the layout.
     */
    public TX_COLABO2_BUY_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        // This literal matches TX_COLABO2_BUY_R001_REQ.TX_CODE without referring to it, so the two
        // must be kept in step.
        mTxNo = "COLABO2_BUY_R001";
        mLayout = new TxRecord();

        // Registration order follows the field declarations. Each addField result is stored for
        // its getter, so a key added here also needs an index field and a getter.
        funcDeployListIndex = mLayout.addField(new TxField("FUNC_DEPLOY_LIST", "FUNC_DEPLOY_LIST"));
        buyYnIndex = mLayout.addField(new TxField("BUY_YN", "BUY_YN"));
        businessBuyYnIndex = mLayout.addField(new TxField("BUSINESS_BUY_YN", "BUSINESS_BUY_YN"));
        resultYnIndex = mLayout.addField(new TxField("RESULT_YN", "RESULT_YN"));
        emplYnIndex = mLayout.addField(new TxField("EMPL_YN", "EMPL_YN"));
        inviteYnIndex = mLayout.addField(new TxField("INVITE_YN", "INVITE_YN"));
        guestInputRequiredYnIndex = mLayout.addField(new TxField("GUEST_INPUT_REQUIRED_YN", "GUEST_INPUT_REQUIRED_YN"));
        teamJoinStateIndex = mLayout.addField(new TxField("TEAM_JOIN_STATE", "TEAM_JOIN_STATE"));
        storageLimitIndex = mLayout.addField(new TxField("STORAGE_LIMIT", "STORAGE_LIMIT"));
        userLimitYnIndex = mLayout.addField(new TxField("USER_LIMIT_YN", "USER_LIMIT_YN"));
        userLimitIndex = mLayout.addField(new TxField("USER_LIMIT", "USER_LIMIT"));
        fileSizeLimitIndex = mLayout.addField(new TxField("FILE_SIZE_LIMIT", "FILE_SIZE_LIMIT"));
        planCodeIndex = mLayout.addField(new TxField("PLAN_CODE", "PLAN_CODE"));
        buyTypeIndex = mLayout.addField(new TxField("BUY_TYPE", "BUY_TYPE"));
        expireDateIndex = mLayout.addField(new TxField("EXPIRE_DATE", "EXPIRE_DATE"));
        uploadTypeIndex = mLayout.addField(new TxField("UPLOAD_TYPE", "UPLOAD_TYPE"));
        // The eighteen RESPONSE_ITEM keys follow one pattern and differ only in the trailing
        // number, which the index field and the getter also carry.
        responseItem1Index = mLayout.addField(new TxField("RESPONSE_ITEM1", "RESPONSE_ITEM1"));
        responseItem2Index = mLayout.addField(new TxField("RESPONSE_ITEM2", "RESPONSE_ITEM2"));
        responseItem3Index = mLayout.addField(new TxField("RESPONSE_ITEM3", "RESPONSE_ITEM3"));
        responseItem4Index = mLayout.addField(new TxField("RESPONSE_ITEM4", "RESPONSE_ITEM4"));
        responseItem5Index = mLayout.addField(new TxField("RESPONSE_ITEM5", "RESPONSE_ITEM5"));
        responseItem6Index = mLayout.addField(new TxField("RESPONSE_ITEM6", "RESPONSE_ITEM6"));
        responseItem7Index = mLayout.addField(new TxField("RESPONSE_ITEM7", "RESPONSE_ITEM7"));
        responseItem8Index = mLayout.addField(new TxField("RESPONSE_ITEM8", "RESPONSE_ITEM8"));
        responseItem9Index = mLayout.addField(new TxField("RESPONSE_ITEM9", "RESPONSE_ITEM9"));
        responseItem10Index = mLayout.addField(new TxField("RESPONSE_ITEM10", "RESPONSE_ITEM10"));
        responseItem11Index = mLayout.addField(new TxField("RESPONSE_ITEM11", "RESPONSE_ITEM11"));
        responseItem12Index = mLayout.addField(new TxField("RESPONSE_ITEM12", "RESPONSE_ITEM12"));
        responseItem13Index = mLayout.addField(new TxField("RESPONSE_ITEM13", "RESPONSE_ITEM13"));
        responseItem14Index = mLayout.addField(new TxField("RESPONSE_ITEM14", "RESPONSE_ITEM14"));
        responseItem15Index = mLayout.addField(new TxField("RESPONSE_ITEM15", "RESPONSE_ITEM15"));
        responseItem16Index = mLayout.addField(new TxField("RESPONSE_ITEM16", "RESPONSE_ITEM16"));
        responseItem17Index = mLayout.addField(new TxField("RESPONSE_ITEM17", "RESPONSE_ITEM17"));
        responseItem18Index = mLayout.addField(new TxField("RESPONSE_ITEM18", "RESPONSE_ITEM18"));

        // Called only after all 34 fields are registered, so none is missing from mLayout when
        // initRecvMessage runs.
        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returns the whole FUNC_DEPLOY_LIST text as one String.
     */
    public String getFuncDeployList() throws JSONException, Exception {
        return getString(mLayout.getField(funcDeployListIndex).getId());}

    /**
     * Returns BUY_YN as text; comparing it against a flag value is left to the caller.
     */
    public String getBuyYn() throws JSONException, Exception {
        return getString(mLayout.getField(buyYnIndex).getId());}

    public String getBusinessBuyYn() throws JSONException, Exception {
        return getString(mLayout.getField(businessBuyYnIndex).getId());}

    /**
     * RESULT_YN is read like the other flags, and nothing here checks what it contains.
     */
    public String getResultYn() throws JSONException, Exception {
        return getString(mLayout.getField(resultYnIndex).getId());}

    public String getEmplYn() throws JSONException, Exception {
        return getString(mLayout.getField(emplYnIndex).getId());}

    public String getInviteYn() throws JSONException, Exception {
        return getString(mLayout.getField(inviteYnIndex).getId());}

    public String getGuestInputRequiredYn() throws JSONException, Exception {
        return getString(mLayout.getField(guestInputRequiredYnIndex).getId());}

    public String getTeamJoinState() throws JSONException, Exception {
        return getString(mLayout.getField(teamJoinStateIndex).getId());}

    /**
     * Like getUserLimit and getFileSizeLimit below, this returns the limit unparsed.
     */
    public String getStorageLimit() throws JSONException, Exception {
        return getString(mLayout.getField(storageLimitIndex).getId());}

    public String getUserLimitYn() throws JSONException, Exception {
        return getString(mLayout.getField(userLimitYnIndex).getId());}

    public String getUserLimit() throws JSONException, Exception {
        return getString(mLayout.getField(userLimitIndex).getId());}

    public String getFileSizeLimit() throws JSONException, Exception {
        return getString(mLayout.getField(fileSizeLimitIndex).getId());}

    public String getPlanCode() throws JSONException, Exception {
        return getString(mLayout.getField(planCodeIndex).getId());}

    public String getBuyType() throws JSONException, Exception {
        return getString(mLayout.getField(buyTypeIndex).getId());}

    /**
     * EXPIRE_DATE is returned as text; no date format is applied here.
     */
    public String getExpireDate() throws JSONException, Exception {
        return getString(mLayout.getField(expireDateIndex).getId());}

    public String getUploadType() throws JSONException, Exception {
        return getString(mLayout.getField(uploadTypeIndex).getId());}

    /**
     * Each RESPONSE_ITEM getter resolves its own index. Because all these keys share one pattern,
     * pairing a getter with the wrong index field would quietly return the wrong slot.
     */
    public String getResponseItem1() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem1Index).getId());}

    public String getResponseItem2() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem2Index).getId());}

    public String getResponseItem3() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem3Index).getId());}

    public String getResponseItem4() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem4Index).getId());}

    public String getResponseItem5() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem5Index).getId());}

    public String getResponseItem6() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem6Index).getId());}

    public String getResponseItem7() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem7Index).getId());}

    public String getResponseItem8() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem8Index).getId());}

    public String getResponseItem9() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem9Index).getId());}

    public String getResponseItem10() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem10Index).getId());}

    public String getResponseItem11() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem11Index).getId());}

    public String getResponseItem12() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem12Index).getId());}

    public String getResponseItem13() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem13Index).getId());}

    public String getResponseItem14() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem14Index).getId());}

    public String getResponseItem15() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem15Index).getId());}

    public String getResponseItem16() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem16Index).getId());}

    public String getResponseItem17() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem17Index).getId());}

    /**
     * Last of the eighteen. A nineteenth item would need a new TxField in the constructor, an
     * index field and a getter like this one.
     */
    public String getResponseItem18() throws JSONException, Exception {
        return getString(mLayout.getField(responseItem18Index).getId());}
}
