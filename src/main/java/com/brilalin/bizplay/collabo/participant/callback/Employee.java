package com.brilalin.bizplay.collabo.participant.callback;

import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_SEND_USER;

/** Listeners of the org chart lists (departments and employees). */
public class Employee {

    /** A department row was tapped (in the list, or in the path of opened departments). */
    public interface ClickListener {
        void onItemClick(Participant participant);

        /** A department of the path above the list was tapped; lists without a path ignore it. */
        default void onPathClick(Participant participant, int position) {
        }
    }

    /** A user row was picked or unpicked. */
    public interface UserClickListener {
        void onUserClick(EWS_SEND_USER user);
    }

    /** A whole department was chosen for a chat invitation. */
    public interface DvsnInviteClickListener {
        void onDvsnInviteClick(String dvsnCd);
    }

    /** A member was picked or unpicked for a chat invitation. */
    public interface ChattingMemberInviteClickListener {
        void onMemberInviteClick(Participant participant);
    }
}
