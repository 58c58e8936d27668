/*
 * Reads device contacts through the Android contacts provider and turns each phone or email data
 * row into a Participant with a name and either a phone number or an email address. With no search
 * word it returns every phone row sorted by name; with a word it returns email and phone rows
 * whose name, value or normalized number contains it.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.util.FormatUtil;

import java.util.ArrayList;

public class ContactsUtil {

    public static ArrayList<Participant> searchContacts(Activity mActivity, String searchWord) {

        Cursor contactCursor;
        Uri uri;
        // An empty or null word lists every phone number row, sorted by display name.
        if (TextUtils.isEmpty(searchWord)) {
            uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String selection = "(" + ContactsContract.Contacts.Data.MIMETYPE + "=? ) ";
            String[] selectionArgs = {
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            };
            final String sortOrder = "display_name ASC";
            contactCursor = mActivity.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
        }
        else {
            uri = ContactsContract.Data.CONTENT_URI;
            // the search word is bound as an argument, not written into the selection
            String selection = "(" + ContactsContract.Contacts.Data.MIMETYPE + "=? OR " + ContactsContract.Contacts.Data.MIMETYPE + "=?) "
                    + "AND ( display_name like ?  "
                    + "OR data1 like ?  "
                    + "OR data4 like ? ) ";
            String[] selectionArgs = {
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    "%" + searchWord + "%",
                    "%" + searchWord + "%",
                    "%" + FormatUtil.formatPhoneNumber(searchWord) + "%",
            };
            // Rows for one contact stay together; with mimetype descending, the phone rows come
            // before the email rows.
            final String sortOrder = "display_name ASC , " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC, mimetype DESC, data1 ASC ";
            contactCursor = mActivity.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
        }

        ArrayList<Participant> list = new ArrayList<>();

        if (contactCursor != null) {
            if (contactCursor.moveToFirst()) {
                do {
                    String contact_id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)); // 아이디
                    String display_name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); // 이름
                    // Phone.NUMBER and the email address share the data1 column, so on email rows
                    // this value holds the address.
                    String phone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String mime = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.Data.MIMETYPE));

                    Participant participant = new Participant();
                    participant.setEmail("");
                    participant.setUserName(display_name);
                    // Only rows whose mimetype contains "phone" or "email" get a phone or email
                    // set; each row gives its own Participant, so a contact with two numbers gives
                    // two entries.
                    if (mime.contains("phone")) {
                        participant.setContactPhone(phone);
                        participant.setContactEmail("");
                    } else if (mime.contains("email")) {
                        participant.setContactPhone("");
                        participant.setContactEmail(phone);
                    }
                    list.add(participant);
                } while (contactCursor.moveToNext());
            }
            // A null cursor skips the loop and returns an empty list.
            contactCursor.close();
        }
        return list;
    }
}
