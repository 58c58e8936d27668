package com.brilalin.bizplay.collabo.comm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.brilalin.bizplay.collabo.Collabo
import com.brilalin.bizplay.collabo.NewIntroduce
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ
import com.brilalin.sws.comm.debug.PrintLog

/**
 * Log-out: the server is told (push token dropped with COLABO2_FCM_PUSH_D001, session ended with
 * COLABO2_LOGOUT_R001), the session kept on the device is cleared and the app starts again at its
 * first screen, with nothing left behind it.
 */
object LogoutUtils {

    /** The user's own log-out, and the forced one after the server's S0002 answer. */
    fun logout(activity: Activity, collabo: Collabo?) {
        sendLogout(activity)
        clearSession(activity, collabo)
        restart(activity)
    }

    /** From a service (a push telling of a log-in elsewhere): no screen to send from, so only the device side is cleared. */
    fun logout(context: Context, overlapLogin: Boolean) {
        BizPref.Config.setLoginType(context, "")
        BizPref.Config.setLoginState(context, "")
        Collabo.resetSession()
        if (overlapLogin) {
            UIUtils.CollaboToast.makeText(context, context.getString(R.string.LOGIN_A_053), Toast.LENGTH_LONG).show()
        }
        restart(context)
    }

    /** The HEC build's session timeout: the user is told, then logged out. */
    fun logoutHec(activity: Activity, collabo: Collabo?) {
        sessionExpired(activity, collabo)
    }

    /** The DBF build's session timeout: the user is told, then logged out. */
    fun logoutDbf(activity: Activity, collabo: Collabo?) {
        sessionExpired(activity, collabo)
    }

    private fun sessionExpired(activity: Activity, collabo: Collabo?) {
        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.LOGIN_A_053), Toast.LENGTH_LONG).show()
        logout(activity, collabo)
    }

    /** Both requests are built before the session is cleared, so they carry the ending session's keys; their answers are not waited for. */
    private fun sendLogout(activity: Activity) {
        try {
            val comTran = ComTran(activity, object : BizInterfaceAdapter() {})
            comTran.setUseCommonExceptionDialog(false)
            if (BizPref.Config.getFcmToken(activity).isNotEmpty()) {
                val push = TX_COLABO2_FCM_PUSH_D001_REQ(activity, "COLABO2_FCM_PUSH_D001")
                push.setUserId(BizPref.Config.getUserId(activity))
                push.setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
                push.setFcmToken(BizPref.Config.getFcmToken(activity))
                push.setPushDeviceId(BizPref.Device.getDeviceId(activity))
                comTran.requestWithCommonUrl("COLABO2_FCM_PUSH_D001", push.sendMessage, false)
            }
            val req = TX_COLABO2_LOGOUT_R001_REQ(activity, "COLABO2_LOGOUT_R001")
            req.setUserId(BizPref.Config.getUserId(activity))
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
            comTran.requestWithCommonUrl("COLABO2_LOGOUT_R001", req.sendMessage, false)
        } catch (e: Exception) {
            PrintLog.printException(javaClass.canonicalName, e)
        }
    }

    private fun clearSession(activity: Activity, collabo: Collabo?) {
        try {
            BizPref.Config.resetAll(activity)
        } catch (e: Exception) {
            PrintLog.printException(javaClass.canonicalName, e)
            BizPref.Config.setLoginType(activity, "")
        }
        BizPref.Config.setLoginState(activity, "")
        Collabo.resetSession()
        collabo?.setLoginState(false)
    }

    private fun restart(context: Context) {
        val intent = Intent(context, NewIntroduce::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        if (context is Activity) context.finish()
    }
}
