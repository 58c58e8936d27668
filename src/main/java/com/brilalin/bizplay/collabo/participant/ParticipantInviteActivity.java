/*
 * Hosts InviteDifferentFragment, whose pickers pass their picks to addParticipants. Each pick
 * becomes a receiver: a division is sent by its code with type TYPE_DVSN, and anyone else goes
 * through ContactUtils. Duplicates are dropped by type plus ID, and one COLABO2_SENDIENCE_C001
 * request carries all the receivers. When the reply arrives, a toast shows and RESULT_OK is set,
 * but the activity stays open.
 */
package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Invites people to a project (the project comes in the Extra_DetailView bundle). Hosts
 * InviteDifferentFragment, whose pickers hand the picked people to addParticipants; they are sent
 * at once with COLABO2_SENDIENCE_C001, each receiver once.
 */
public class ParticipantInviteActivity extends BaseActivity {

    /**
     * Read from the launching intent; its project serial number is sent as the request's session
     * key.
     */
    private Extra_DetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.people_fragment_container);
        setContentView(container);
        detailView = new Extra_DetailView(this, getIntent());
        // The fragment is added only on first creation, since the fragment manager restores it
        // after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.people_fragment_container, new InviteDifferentFragment()).commit();
        }
    }

    public void addParticipants(ArrayList<?> picked) {
        // With a null or empty list, no request is sent.
        if (picked == null || picked.isEmpty()) return;
        try {
            JSONArray receivers = new JSONArray();
            Set<String> seen = new HashSet<>();
            for (Object o : picked) {
                if (!(o instanceof Participant)) continue;
                Participant p = (Participant) o;
                ParticipantParam param = Participant.TYPE_DVSN.equals(p.getParticipantType())
                        ? dvsnParam(p) : ContactUtils.toParticipantParam(p);
                // Picks with no receiver ID are skipped. The key joins type and ID, so the same
                // user picked twice as "U:abc" is sent once, while a division and a user that
                // share an ID are both kept.
                if (param.receiverId == null || !seen.add(param.receiverType + ":" + param.receiverId)) continue;
                JSONObject r = new JSONObject();
                r.put("RCVR_ID", param.receiverId);
                r.put("RCVR_NM", param.receiverName);
                r.put("RCVR_GB", param.receiverType);
                receivers.put(r);
            }
            TX_COLABO2_SENDIENCE_C001_REQ req = new TX_COLABO2_SENDIENCE_C001_REQ(this, "COLABO2_SENDIENCE_C001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setInttId(BizPref.Config.getUseInttId(this));
            // The project's serial number goes in the session key field.
            req.setSessionKey(detailView.params.getColaboSrno());
            req.setReceiverList(receivers);
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trNo, Object data) {
                    super.msgTrRecv(trNo, data);
                    Toast.makeText(ParticipantInviteActivity.this, R.string.people_invited, Toast.LENGTH_SHORT).show();
                    // The result is set, but the activity is not finished, so more picks can still
                    // be sent.
                    setResult(RESULT_OK);
                }
            }).requestWithCommonUrl("COLABO2_SENDIENCE_C001", req.getSendMessage(), true);
        } catch (Exception e) {
            // An error while building the JSON stops the method before any request is sent.
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** A whole division: all its employees are invited. */
    private static ParticipantParam dvsnParam(Participant p) {
        // The division code is the receiver ID and the name is the division name, so the whole
        // division goes as one receiver.
        ParticipantParam param = new ParticipantParam();
        param.receiverId = p.getDvsnCd();
        param.receiverName = p.getDvsnNm();
        param.receiverType = Participant.TYPE_DVSN;
        return param;
    }
}
