// Stand-in for firebase-auth's internal zzff (not served): the signed-in user's token record.
package com.google.android.gms.internal.firebase_auth;

public class zzff {
}
