/*
 * Runs the Play Core in-app update flow from a data-bound layout. The binding receives this
 * activity, and checkFlexibleUpdate and checkImmediateUpdate each pass their update type to
 * checkUpdate. Each check builds a fresh AppUpdateManager and fetches update info asynchronously.
 * It starts the update flow with request code 100 only when an update is available and the
 * requested type is allowed. A listener that only logs install state is kept in a field, so it can
 * be unregistered before the next check replaces the manager and again in onDestroy.
 */
package com.brilalin.bizplay.collabo.test

import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.databinding.ActivityTestInAppUpdateBinding
import com.brilalin.sws.comm.debug.PrintLog

class TestInAppUpdateActivity : BaseActivity() {

    /**
     * This field is reassigned on every checkUpdate call, and it is lateinit so the isInitialized
     * guards can skip unregistering when no check has run yet.
     */
    private lateinit var appUpdateManager : AppUpdateManager

    private lateinit var listener : InstallStateUpdatedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding : ActivityTestInAppUpdateBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_in_app_update)
        binding.setActivity(this)
    }

    private fun checkUpdate(appUpdateType: Int) {
        Log.e("sds", "request checkUpdate !! // appUpdateType >> ${appUpdateType}")

        // app update manager 초기화
        if (::appUpdateManager.isInitialized && ::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        // The listener must be unregistered first, because after this line and the listener
        // reassignment below, the previous manager and listener can no longer be reached to
        // unregister them.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager.appUpdateInfo.addOnSuccessListener {appUpdateInfo ->
            Log.e("sds", "appUpdateInfo updateAvailability >> ${appUpdateInfo.updateAvailability()}")

            // The flow starts only when an update is available and the requested type is allowed; otherwise
            // nothing is shown.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                Log.e("sds", "request update !!")

                try {
                    // Request code 100 identifies this update flow in the activity result that
                    // comes back to this activity.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        appUpdateType,
                        this,
                        100)

                } catch (e: IntentSender.SendIntentException) {
                    PrintLog.printException(this::class.java.canonicalName, e)
                    Log.e("sds", "error // checkUpdate >> ${e}")
                }
            }
        }

        listener = InstallStateUpdatedListener {
            Log.e("sds", "listener // state >> ${it}")
        }

        // Registration happens at once, while the info request above may still be pending, so
        // state changes from any flow that request starts are still logged.
        appUpdateManager.registerListener(listener)
    }

    fun checkFlexibleUpdate() {
        checkUpdate(AppUpdateType.FLEXIBLE)
    }

    fun checkImmediateUpdate() {
        checkUpdate(AppUpdateType.IMMEDIATE)
    }

    override fun onDestroy() {
        if (::appUpdateManager.isInitialized && ::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        super.onDestroy()
    }
}
