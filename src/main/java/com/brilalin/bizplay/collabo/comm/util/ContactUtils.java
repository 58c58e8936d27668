package com.brilalin.bizplay.collabo.comm.util;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.create.data.ParticipantParam;
import com.brilalin.bizplay.collabo.participant.Participant;

/** Turns picked contacts into receivers of a project invitation (COLABO2_SENDIENCE_C001). */
public class ContactUtils {

    /** A user or contact group goes by its ID; a phone contact by its e-mail (E) or phone number (P). */
    public static ParticipantParam toParticipantParam(Participant participant) {
        ParticipantParam param = new ParticipantParam();
        param.receiverName = participant.getUserName();
        if (!TextUtils.isEmpty(participant.getUserId())) {
            param.receiverId = participant.getUserId();
            param.receiverType = "CG".equals(participant.getParticipantType()) ? "CG" : Participant.TYPE_USER;
        } else if (!TextUtils.isEmpty(participant.getContactEmail())) {
            param.receiverId = participant.getContactEmail();
            param.receiverType = "E";
        } else {
            param.receiverId = participant.getContactPhone();
            param.receiverType = "P";
        }
        return param;
    }
}
