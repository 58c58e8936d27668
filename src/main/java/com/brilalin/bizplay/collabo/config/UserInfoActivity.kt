/*
 * Shows the user's profile and app info through data binding, and handles the cancel and copy
 * buttons. Both kinds of data are loaded into the view model once the layout and toolbar are set.
 */
package com.brilalin.bizplay.collabo.config

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.config.viewmodel.UserInfoViewModel
import com.brilalin.bizplay.collabo.databinding.ActivityUserInfoBinding

class UserInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityUserInfoBinding
    private lateinit var userInfoViewModel: UserInfoViewModel
    /**
     * This needs userInfoViewModel to be assigned in onCreate first; otherwise the lateinit access
     * throws.
     */
    fun setupViewModel() {
        userInfoViewModel.requestUserProfile(this)
        userInfoViewModel.loadAppInfo(this)
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.let {
            it.apply {
                setDisplayShowTitleEnabled(true)
                setTitle(getString(R.string.SETTING_A_157))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created directly rather than through ViewModelProvider, so each
        // recreation of the activity brings a new instance and a new profile request.
        userInfoViewModel = UserInfoViewModel()
        binding = DataBindingUtil.setContentView<ActivityUserInfoBinding>(this, R.layout.activity_user_info)
        binding.setActivity(this)
        binding.setViewModel(userInfoViewModel)
        binding.setLifecycleOwner(this)
        setupToolbar()
        setupViewModel()
    }


    /**
     * Ids other than tv_Cancel and tv_CopyText are ignored.
     */
    fun onViewClick(v: View){

        when (v.id) {
            R.id.tv_Cancel -> {
                finish()
            }
            R.id.tv_CopyText -> {
                userInfoViewModel.copyUserInfo(this)
            }
        }

    }
}
