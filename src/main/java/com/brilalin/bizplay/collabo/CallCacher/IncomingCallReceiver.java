/*
 * When a broadcast arrives, registers a CollaboPhoneStateListener for call-state and service-state
 * events. This happens only if the stored incoming-call view setting is "Y" and READ_PHONE_STATE
 * is granted. A static field holds the last registered listener so each broadcast replaces it
 * rather than adding another.
 */
package com.brilalin.bizplay.collabo.CallCacher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

public class IncomingCallReceiver extends BroadcastReceiver {

    private static final String logTag = "CallCatcher sdsd";
    /**
     * Static because a new receiver object may handle each broadcast, and the old listener must
     * still be reachable to unregister it.
     */
    private static CollaboPhoneStateListener phoneStateListener;
    @Override
    public void onReceive(final Context context, Intent intent) {
        PrintLog.printSingleLog(logTag, "ServiceReceiver->onReceive();");

        PrintLog.printSingleLog(logTag, "BizPref.Config.getIncomingCallViewYN(context).equals(Y) >> " + BizPref.Config.getIncomingCallViewYn(context));
        if(BizPref.Config.getIncomingCallViewYn(context).equals("Y")
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            PrintLog. printSingleLog(logTag, "ServiceReceiver-> READ_PHONE_STATE >> ok");

            // A fresh listener is built from this broadcast's context; the static callerNumber and
            // nameCardView in the listener are shared, not reset.
            CollaboPhoneStateListener collaboPhoneStateListener = new CollaboPhoneStateListener(context);
            TelephonyManager telephonyManager
                    = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Detach the listener from the previous broadcast so only one stays registered.
            if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            phoneStateListener = collaboPhoneStateListener;
            // One call with both events: a second listen() call replaces the first one's events.
            telephonyManager.listen(collaboPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);

        }else{
            PrintLog. printSingleLog(logTag, "ServiceReceiver-> READ_PHONE_STATE >> no");
        }
    }
}
