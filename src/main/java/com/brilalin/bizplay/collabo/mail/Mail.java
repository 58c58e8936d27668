package com.brilalin.bizplay.collabo.mail;

/**
 * The mail (Exchange) side of the app.
 */
public class Mail {

    /** A mail account: its address, password and account type. */
    public static class Account {
        private final String email;
        private final String password;
        private final int type;

        public Account(String email, String password, int type) {
            this.email = email;
            this.password = password;
            this.type = type;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }
    }

    /** Told which schedule group (calendar folder) the user picked in ScheduleGroupDialog. */
    public interface ScheduleGroupSelectListener {
        void onScheduleGroupSelected(int position, com.brilalin.bizplay.collabo.realm.data.RealmScheduleGroup scheduleGroup);
    }

    /** Told which contact group (folder) the user picked in ContactGroupDialog. */
    public interface ContactGroupSelectListener {
        void onContactGroupSelected(com.brilalin.bizplay.collabo.contact.data.ContactGroupObject group, int position);
    }
}
