// Stand-in for firebase-iid's FirebaseInstanceIdService, which no served firebase-iid version has any more.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service told when the instance-ID token changes (onTokenRefresh); nothing here calls it on its own. */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
