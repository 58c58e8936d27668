/*
 * Debug screen whose buttons open popups. The limit buttons each create a new BusinessPopup and
 * pass it a number from 1 to 6. The login buttons call the upgrade, team-join, join-request,
 * business and existing-account popups on one shared LoginApi. Each button is found with a
 * non-null assertion, so setContentView must run first, and a missing id throws when the screen
 * starts. The sixth button of each group is hidden right after lookup, so its listener is
 * registered but cannot be tapped.
 */
package com.brilalin.bizplay.collabo.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.ui.customDialog.BusinessPopup
import com.brilalin.bizplay.collabo.tran.api.LoginApi

class MainTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)

        // These calls run only after setContentView has inflated the layout, and they touch
        // separate buttons without sharing any state.
        initViews()
        initLimitClickEvent()
        initLoginClickEvent()
    }

    /** XML VAR */

    fun initViews() {

    }

    /** CALL BACK EVENT */

    fun initLimitClickEvent() {
        findViewById<Button>(R.id.btnLimit1)!!.setOnClickListener {
            BusinessPopup(this).show(1)
        }

        findViewById<Button>(R.id.btnLimit2)!!.setOnClickListener {
            BusinessPopup(this).show(2)
        }

        findViewById<Button>(R.id.btnLimit3)!!.setOnClickListener {
            BusinessPopup(this).show(3)
        }

        findViewById<Button>(R.id.btnLimit4)!!.setOnClickListener {
            BusinessPopup(this).show(4)
        }

        findViewById<Button>(R.id.btnLimit5)!!.setOnClickListener {
            BusinessPopup(this).show(5)
        }

        val btnLimit6 = findViewById<Button>(R.id.btnLimit6)!!.apply {
            visibility = View.GONE
        }

        btnLimit6.setOnClickListener {
            BusinessPopup(this).show(6)
        }
    }

    fun initLoginClickEvent() {
        // One LoginApi is created per screen and captured by all the login listeners, so every tap
        // reuses the same instance.
        val loginApi = LoginApi(this)

        findViewById<Button>(R.id.btnLogin1)!!.setOnClickListener {
            // The upgrade flag and target string are set on the shared instance just before
            // showUpgradeComplete is called on it.
            loginApi.setUpgradeRequired(true, "www.naver.com")
            loginApi.showUpgradeComplete()
        }

        findViewById<Button>(R.id.btnLogin2)!!.setOnClickListener {
            loginApi.showTeamJoinPopup("sample.workspace.example")
        }

        findViewById<Button>(R.id.btnLogin3)!!.setOnClickListener {
            loginApi.showJoinRequestPopup()
        }

        findViewById<Button>(R.id.btnLogin4)!!.setOnClickListener {
            loginApi.showBusinessPopup()
        }

        findViewById<Button>(R.id.btnLogin5)!!.setOnClickListener {
            loginApi.showExistAccountPopup()
        }

        val btnLogin6 = findViewById<Button>(R.id.btnLogin6)!!.apply {
            visibility = View.GONE
        }

        btnLogin6.setOnClickListener {

        }
    }
}
