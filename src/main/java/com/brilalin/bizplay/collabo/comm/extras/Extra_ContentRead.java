/*
 * Holds the identifiers that point at a piece of content to read: collabo, comment, user, room and
 * room chat serial numbers, all kept as strings through the Extras base. Its constructors take a
 * Context with an Intent or a Bundle. _Param pairs one getter and one setter with each of the five
 * keys.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_ContentRead extends Extras
{
    /**
     * Keys are static but not final, so reassigning one at run time would change the key for every
     * instance at once.
     */
    private static String colaboSrno = "COLABO_SRNO";
    private static String userId = "USER_ID";
    private static String colaboCommtSrno = "COLABO_COMMT_SRNO";
    private static String roomSrno = "ROOM_SRNO";
    private static String roomChatSrno = "ROOM_CHAT_SRNO";

    public Extra_ContentRead(final Context context) {
        super(context);
    }

    public Extra_ContentRead(final Context context, final Intent intent) {
        super(context, intent);
    }

    public Extra_ContentRead(final Context context, final Bundle bundle) {
        super(context, bundle);
    }

    public _Param params = new _Param();
    public class _Param
    {
        public String getColaboCommtSrno() {
            return Extra_ContentRead.this.getString(colaboCommtSrno);
        }

        public String getColaboSrno() {
            return Extra_ContentRead.this.getString(colaboSrno);
        }
        public String getUserId() {
            return Extra_ContentRead.this.getString(userId);
        }


        public void setColaboCommtSrno(String colaboCommtSrno) {
            // The parameter hides the static key, so the key is qualified with the class name.
            Extra_ContentRead.this.setString(Extra_ContentRead.colaboCommtSrno, colaboCommtSrno);
        }

        public void setColaboSrno(String colaboSrno) {
            Extra_ContentRead.this.setString(Extra_ContentRead.colaboSrno, colaboSrno);
        }

        public void setUserId(String userId) {
            Extra_ContentRead.this.setString(Extra_ContentRead.userId, userId);
        }

        public String getRoomSrno() {
            return Extra_ContentRead.this.getString(roomSrno);
        }

        public String getRoomChatSrno() {
            return Extra_ContentRead.this.getString(roomChatSrno);
        }

        public void setRoomSrno(String val) {
            // Values are stored exactly as given, including null or empty strings; nothing here
            // validates them.
            Extra_ContentRead.this.setString(roomSrno, val);
        }

        public void setRoomChatSrno(String val) {
            Extra_ContentRead.this.setString(roomChatSrno, val);
        }

    }
}
