package com.brilalin.bizplay.collabo.contact.data;

import android.graphics.Bitmap;

/** One address-book entry with an email address: name, address and photo (null without one). */
public class Contact {
    public String name;
    public String email;
    public Bitmap photo;
}
