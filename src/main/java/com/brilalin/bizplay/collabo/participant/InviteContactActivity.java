package com.brilalin.bizplay.collabo.participant;

/** Picks phone contacts to invite to the project (by their phone number or e-mail). */
public class InviteContactActivity extends PeoplePickActivity {

    @Override
    protected void load() {
        loadPhoneContacts();
    }
}
