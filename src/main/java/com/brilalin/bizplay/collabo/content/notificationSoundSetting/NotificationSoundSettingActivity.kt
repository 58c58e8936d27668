/*
 * Screen for choosing the project and chat notification sounds, shown as two tabs over a
 * ViewPager. On creation it makes a NotificationSoundViewModel and asks it to load settings
 * through loadNotificationSetR101. Only when responseData emits does it store both sounds in
 * BizPref.Config and build the pager, so the pages appear after the response arrives. Listeners
 * keep the tabs and the pager in step in both directions. loadSoundSettings sends the stored
 * selections back through saveNotificationSetU101.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.sws.comm.debug.PrintLog

class NotificationSoundSettingActivity : BaseActivity() {

    // view model
    lateinit var notificationSoundViewModel: NotificationSoundViewModel
    // tab adapter
    lateinit var notificationSoundSettingTabAdapter: NotificationSoundSettingTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_sound_setting)

        // initViewModel must run before setupViews, because setupViews observes the view model's
        // responseData.
        initViewModel()

        setupViews()
    }

    override fun finish() {
        super.finish()

        PrintLog.printSingleLog("sds", "NotificationSoundSettingActivity // finish")
    }

    private fun initViewModel(){
        notificationSoundViewModel = NotificationSoundViewModel()
        notificationSoundViewModel.loadNotificationSetR101(this@NotificationSoundSettingActivity)
    }

    private fun setupViews(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.SETTING_A_168)
        }

        // tab
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)!!
        // Tab order sets the page index: 0 is project and 1 is chat, and the resulting tabCount of
        // 2 sizes the pager adapter.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.HOME_A_039))          // 프로젝트
        tabLayout.addTab(tabLayout.newTab().setText(R.string.CHAT_A_000))          // 메시지

        // This block runs on each emission of responseData while this activity is at least
        // started. A null value passes null sounds to both preference setters.
        notificationSoundViewModel.responseData.observe(this@NotificationSoundSettingActivity) {
            BizPref.Config.setNotificationProjectSound (this@NotificationSoundSettingActivity, it?.getPROJ_PUSH_SOUND())
            BizPref.Config.setNotificationChattingSound(this@NotificationSoundSettingActivity, it?.getCHAT_PUSH_SOUND())

            PrintLog.printSingleLog("sds", "PROJ_PUSH_SOUND >> " + it?.getPROJ_PUSH_SOUND())
            PrintLog.printSingleLog("sds", "CHAT_PUSH_SOUND >> " + it?.getCHAT_PUSH_SOUND())

            notificationSoundSettingTabAdapter = NotificationSoundSettingTabAdapter(
                supportFragmentManager,
                findViewById<TabLayout>(R.id.tabLayout)!!.tabCount
            )

            val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
            viewPager.adapter = notificationSoundSettingTabAdapter
            // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
            viewPager.offscreenPageLimit = 2

            // Swipes on the pager move the tab indicator, and the tab listener below handles the
            // opposite direction.
            viewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabLayout))
            )

            findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabPosition : Int = tab.position
                    // Jumps to the page without smooth scrolling.
                    findViewById<ViewPager>(R.id.viewPager)!!.setCurrentItem(tabPosition, false)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }
    }

    /**
     * Reads the currently stored project and chat sounds and sends both in a single
     * saveNotificationSetU101 call.
     */
    private fun loadSoundSettings(){
        val strSelectProjectSound = BizPref.Config.getProjectPushSound(this@NotificationSoundSettingActivity)
        val strSelectChattingSound = BizPref.Config.getChattingPushSound(this@NotificationSoundSettingActivity)

        notificationSoundViewModel.saveNotificationSetU101(this@NotificationSoundSettingActivity, strSelectProjectSound, strSelectChattingSound)
    }
}
