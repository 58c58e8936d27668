/*
 * Firebase instance-ID service whose token-refresh callback only calls the base implementation and
 * adds no behaviour of its own.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class CollaboFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
    }
}
