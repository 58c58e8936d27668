/*
 * Builds FLOW_SUB_DOM_C001, the request that signs up a new team together with its first user's
 * account. The constructor fixes the transaction code, registers seven fields in order and calls
 * initSendMessage last. Each setter then stores its argument in mSendMessage under the matching
 * field id. The matching reply class, TX_FLOW_SUB_DOM_C001_RES, uses the same transaction code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_SUB_DOM_C001: creates a team (sub domain) with its first user.
 */
public class TX_FLOW_SUB_DOM_C001_REQ extends TxMessage {
    /**
     * Each holds the value addField returned for its field; setters use it to find that field's
     * id.
     */
    private int userIdIndex;
    private int passwordIndex;
    private int userNameIndex;
    private int teamDomainIndex;
    private int teamNameIndex;
    private int referralCodeIndex;
    private int subscriptionPathIndex;

    public TX_FLOW_SUB_DOM_C001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_SUB_DOM_C001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        passwordIndex = mLayout.addField(new TxField("PASSWORD", "PASSWORD"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        // TEAM_DOMAIN and TEAM_NAME are separate keys, so the domain and the team name are set by
        // two calls.
        teamDomainIndex = mLayout.addField(new TxField("TEAM_DOMAIN", "TEAM_DOMAIN"));
        teamNameIndex = mLayout.addField(new TxField("TEAM_NAME", "TEAM_NAME"));
        referralCodeIndex = mLayout.addField(new TxField("REFERRAL_CODE", "REFERRAL_CODE"));
        subscriptionPathIndex = mLayout.addField(new TxField("SUBSCRIPTION_PATH", "SUBSCRIPTION_PATH"));

        // Runs after all seven fields are registered.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setPassword(String password) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(passwordIndex).getId(), password);
    }

    public void setUserName(String userName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userNameIndex).getId(), userName);
    }

    public void setTeamDomain(String teamDomain) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(teamDomainIndex).getId(), teamDomain);
    }

    public void setTeamName(String teamName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(teamNameIndex).getId(), teamName);
    }

    public void setReferralCode(String referralCode) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(referralCodeIndex).getId(), referralCode);
    }

    /**
     * No setter here checks its argument, so an empty or odd string is stored just as given.
     */
    public void setSubscriptionPath(String subscriptionPath) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subscriptionPathIndex).getId(), subscriptionPath);
    }
}
