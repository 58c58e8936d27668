/*
 * Queries the contacts provider's email rows with one LIKE pattern applied to both the display
 * name and the address, sorted by name. It builds one Contact per row and loads the photo through
 * the row's contact id. A person with several addresses therefore gives one entry per address.
 */
package com.brilalin.bizplay.collabo.contact.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the device's contacts that have an email address, filtered by name or address. */
public class ContactsLoader {

    private final Context context;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    /** Entries whose name or email contains keyword (all of them for an empty keyword); empty without the contacts permission. */
    public List<Contact> loadContacts(String keyword) {
        List<Contact> contacts = new ArrayList<>();
        // The keyword is wrapped in % on both sides, so a null or empty keyword becomes %% and
        // matches every row; a % or _ inside the keyword acts as a LIKE wildcard.
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        String[] projection = {
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.ADDRESS};
        String selection = ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?";
        // try-with-resources closes the cursor on every path, including the early return for a
        // null cursor.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                projection, selection, new String[]{like, like},
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " ASC")) {
            if (cursor == null) return contacts;
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                // Column indexes follow the projection order: 0 is the contact id, 1 the name and
                // 2 the address.
                contact.name = cursor.getString(1);
                contact.email = cursor.getString(2);
                // The photo belongs to the whole contact, so its URI is built from CONTACT_ID and
                // not from the email row.
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
                try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri)) {
                    // A null stream means the contact has no photo, so photo stays null. A failure
                    // while reading or decoding also leaves it null, and the entry is still added.
                    if (in != null) contact.photo = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // no photo
                }
                contacts.add(contact);
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted: nothing to show
        }
        return contacts;
    }
}
