/*
 * Shown while the app's channel notifications are off. It fills two texts with the app name and
 * can open the system notification settings for this package. When the user returns, it closes
 * itself only if ChannelNotificationUtil no longer reports notifications as off.
 */
package com.brilalin.bizplay.collabo.config

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.util.ChannelNotificationUtil
import com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationNavigator
import com.brilalin.bizplay.collabo.config.viewmodel.ChannelNotificationViewModel
import com.brilalin.bizplay.collabo.databinding.ActivityConfigChannelNotificationOffBinding

/**
 * Channel Notification이 OFF 일때 노출되는 페이지
 */
class ConfigChannelNotificationOffActivity : AppCompatActivity(), ChannelNotificationNavigator {

    private lateinit var binding: ActivityConfigChannelNotificationOffBinding

    private lateinit var viewModel: ChannelNotificationViewModel

    /**
     * This request code ties the settings screen's result back to onActivityResult.
     */
    private val notificationRequestCode = 1000

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The !! throws if the layout lacks this view; the format string receives the app name
        // from Conf.getAppNameResId.
        val tv_notificationDisableExplain =
            findViewById<TextView>(R.id.tvNotificationDisableExplain)!!
        tv_notificationDisableExplain.text =
            String.format(getString(R.string.SETTING_A_166), getString(Conf.getAppNameResId()))

        val tv_notificationSetting = findViewById<Button>(R.id.tvNotificationSetting)!!
        tv_notificationSetting.text =
            String.format(getString(R.string.SETTING_A_167), getString(Conf.getAppNameResId()))
    }

    override fun showNotificationSettings() {
        // 알림 수신 설정 화면으로 전환
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // It is started for a result so that coming back from settings re-checks the state through
        // dismiss.
        startActivityForResult(intent, notificationRequestCode)
    }

    override fun dismiss() {
        // If notifications are still off, the screen stays open so the user can try again.
        if (!ChannelNotificationUtil.isAppChannelNotificationOff(this)) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == notificationRequestCode) {
            // 화면을 닫을지 처리한다.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivityConfigChannelNotificationOffBinding>(
                this,
                R.layout.activity_config_channel_notification_off
            )
        // ViewModelProvider keeps the same view model across configuration changes, and
        // setNavigator is called again with the current activity on each onCreate.
        viewModel = ViewModelProvider(this).get(ChannelNotificationViewModel::class.java)
        viewModel.setNavigator(this)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets bound LiveData values update the layout while this
        // activity is active.
        binding.setLifecycleOwner(this)
        setupViews()
    }
}
