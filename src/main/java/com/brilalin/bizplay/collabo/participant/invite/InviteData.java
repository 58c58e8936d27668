package com.brilalin.bizplay.collabo.participant.invite;

public class InviteData {
}
