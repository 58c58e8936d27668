/*
 * Shows one or two pages of selection lists in a ViewPager2 and returns the user's choice to the
 * caller. onCreate reads the "type" and "IS_DELIVERY" extras first, because they decide the title,
 * the page count, the tab labels and whether the tabs show. A back press or the close button goes
 * through handleClose, which lets the current page's fragment confirm. Leaving a tab whose
 * fragment holds a selection opens a dialog that either clears the selection or goes back.
 * finishWithResult sends the chosen lists back with RESULT_OK.
 */
package com.brilalin.bizplay.collabo.copy

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.copy.adapter.CopyFragmentPagerAdapter
import com.brilalin.bizplay.collabo.copy.model.CopySearchListViewModel
import com.brilalin.sws.comm.debug.PrintLog

class CopyPostSelectProjectListActivity : BaseActivity() {

    private lateinit var viewModel : CopySearchListViewModel
    /**
     * Assigned in initView with a page count of 2 or 1. handleClose and the tab listener look up
     * page fragments through it, so neither may run before onCreate.
     */
    private lateinit var copyFragmentPagerAdapter : CopyFragmentPagerAdapter
    /**
     * Set only by whether the "type" extra is present; when true, the activity shows two tabbed
     * pages instead of one.
     */
    private var hasType: Boolean = false
    /**
     * True whenever the launching intent carries "IS_DELIVERY", whatever its value. It changes
     * only the title, and only together with hasType.
     */
    private var isDelivery: Boolean = false

    override fun onBackPressed() {
        handleClose()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_copy_post_select_project_list)

        viewModel = ViewModelProvider(this).get(CopySearchListViewModel::class.java)

        // Must run before initView, which reads hasType and isDelivery to build the title and
        // pages.
        readIntentExtras()

        initViewModel()

        initView()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun readIntentExtras() {
        hasType = intent.hasExtra("type")
        isDelivery = intent.hasExtra("IS_DELIVERY")
    }

    // Lets the fragment of the current tab handle closing; finishes otherwise.
    private fun handleClose() {
        val layout = findViewById<TabLayout>(R.id.tlSelectTab)
        PrintLog.printSingleLog("sds","close // tlSelectTab.selectedTabPosition >> ${layout.selectedTabPosition}")
        when(val fragment =copyFragmentPagerAdapter.getFragment(findViewById<TabLayout>(R.id.tlSelectTab).selectedTabPosition))
        {
            is CopySearchChattingListFragment ->  fragment.confirmExit()
            is CopySearchProjectListFragment  -> fragment.confirmExit()
            else -> finish()
        }
    }

    private fun initViewModel() {
        viewModel.requestColabo2Buy(this)
    }

    private fun initView() {
        // The title is chosen in order: both extras give CHAT_A_125, only "type" gives COPY_A_006,
        // and anything else gives COPY_A_000.
        findViewById<TextView>(R.id.tvTitle).setText(when{hasType && isDelivery -> R.string.CHAT_A_125
        hasType -> R.string.COPY_A_006
        else -> R.string.COPY_A_000}  )
        findViewById<ImageButton>(R.id.ibClose).setOnClickListener( closeClickListener )

        copyFragmentPagerAdapter = CopyFragmentPagerAdapter(this, if(hasType) 2 else 1 )

        findViewById<ViewPager2>(R.id.vp2SelectPager).run {
            adapter = copyFragmentPagerAdapter
        }

        // With hasType, page 0 is labelled COPY_A_008 and page 1 COPY_A_007; a single page is
        // labelled COPY_A_007.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tlSelectTab), findViewById<ViewPager2>(R.id.vp2SelectPager), object : TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
                tab.setText(when{
                    hasType -> when(i){
                        0 -> getString(R.string.COPY_A_008)
                        else -> getString(R.string.COPY_A_007)
                    }
                    else -> getString(R.string.COPY_A_007)
                })
            }
        }).attach()

        // The tab strip is hidden when there is only one page.
        findViewById<TabLayout>(R.id.tlSelectTab).setVisibility(if(hasType) View.VISIBLE else View.GONE )

        findViewById<TabLayout>(R.id.tlSelectTab).addOnTabSelectedListener(object :  TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                PrintLog.printSingleLog("sds","onTabReselected // tab >> ${tab?.position}")

            }
            // Keeps the pager in step with the chosen tab; a null tab falls back to page 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                findViewById<ViewPager2>(R.id.vp2SelectPager).run {
                    setCurrentItem(tab?.position?: 0)
                }
                PrintLog.printSingleLog("sds","onTabSelected // tab >> ${tab?.position}")
                PrintLog.printSingleLog("sds","onTabSelected // supportFragmentManager.fragments size >> ${supportFragmentManager.fragments.size}")
            }

            // Before leaving a tab with a pending selection, ask whether to discard it or go back to that tab.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

                PrintLog.printSingleLog("sds","fragmentTag // tab >> ${tab?.position}")
                // Checks the fragment of the page being left. If that fragment has no selection,
                // nothing happens and the switch goes ahead.
                when(val fragment =copyFragmentPagerAdapter.getFragment(tab?.position?: 0)) {

                    is CopySearchChattingListFragment -> {
                        // Opens a dialog that cannot be cancelled. Positive clears the chat
                        // selection and stays on the new tab; negative moves the pager back to
                        // page 0.
                        if(fragment.hasSelectedChats())
                            MaterialDialog.Builder(this@CopyPostSelectProjectListActivity)
                                .title(R.string.COPY_A_011)
                                .positiveText(R.string.COMM_A_040)
                                .onPositive { dialog, _ ->
                                    fragment.clearSelection()
                                }
                                .negativeText(R.string.COMM_A_041)
                                .onNegative { dialog, which ->
                                    findViewById<ViewPager2>(R.id.vp2SelectPager).run {
                                        setCurrentItem(0)
                                    }
                                }
                                .cancelable(false)
                                .show()
                    }
                    is CopySearchProjectListFragment ->
                        if(fragment.hasSelection())
                            // Offers the same choice for a project selection, but negative moves
                            // the pager back to page 1.
                            MaterialDialog.Builder(this@CopyPostSelectProjectListActivity)
                                .title(R.string.COPY_A_003)
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive { dialog, _ ->
                                    fragment.clearSelection()
                                }
                                .negativeText(R.string.ANOT_A_002)
                                .onNegative { dialog, which ->
                                    findViewById<ViewPager2>(R.id.vp2SelectPager).run {
                                        setCurrentItem(1)
                                    }
                                }
                                .cancelable(false)
                                .show()
                }
            }
        })

        // The progress overlay follows the view model's boolean visible state and updates only
        // while the activity is at least started.
        viewModel.getVisibleState().observe(this, Observer {
            findViewById<FrameLayout>(R.id.flProgressBar).setVisibility(if (it) View.VISIBLE else View.GONE )
        })
        // Keeps the soft keyboard hidden when this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Built when the activity object is constructed, so it already exists when initView attaches
     * it to ibClose. Clicks on any other view id are ignored.
     */
    private val closeClickListener = View.OnClickListener {
        when(it.id){
            team.flow.ktflow.R.id.ibClose -> handleClose()
        }
    }

    /**
     * Writes the lists into the intent that started this activity, so its original extras such as
     * "type" go back too. IS_DELIVERY is forced to true, then the activity finishes with
     * RESULT_OK.
     */
    fun finishWithResult(roomChatSrno: ArrayList<String>, roomSrno: java.util.ArrayList<String>){
        intent.run {
            this.putExtra("ROOM_SRNO", roomSrno)
            this.putExtra("ROOM_CHAT_SRNO", roomChatSrno)
            this.putExtra("IS_DELIVERY", true)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
