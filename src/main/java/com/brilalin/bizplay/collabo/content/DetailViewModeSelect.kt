/*
 * Lets the user choose how a collaboration's detail is displayed. The screen is built from the
 * Extra_DetailView intent extras, which show the collaboration name as the toolbar subtitle and
 * supply the current viewType. A button tap updates the view model's flag at once and sends the
 * choice to the server. When the server result posted to selectedViewType equals "0000", the
 * change is broadcast for this collaboration. In onCreate, setupToolbar must run before
 * loadViewMode, because it initializes extraDetailView, which loadViewMode reads.
 */
package com.brilalin.bizplay.collabo.content

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.databinding.ActivitySettingViewModeBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_VIEW_TYPE_U001

class DetailViewModeSelect: BaseActivity() {

    private lateinit var binding: ActivitySettingViewModeBinding
    private lateinit var extraDetailView: Extra_DetailView
    private val viewModel = DetailViewModeSelectViewModel()

    /**
     * Activity Method
     ************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets the layout observe the view model's LiveData fields, such as
        // viewModeFlag, and update itself.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_view_mode)
        binding.activity = this
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Activity Init
        setupToolbar()

        /** viewModel event Observer */
        observeViewMode()

        // Extra Data Init
        loadViewMode()
    }


    private fun loadViewMode() {
        // Shows the mode that arrived with the intent before the user chooses anything.
        val viewType = extraDetailView.params.viewType

        viewModel.applyViewType(viewType)
    }

    private fun observeViewMode() {
        viewModel.selectedViewType.observe(this, Observer {
            // Empty results are ignored, and only "0000" triggers the broadcast that carries the
            // request's API_KEY and the collaboration serial number.
            if (it.isNotEmpty()) {
                if (it == "0000") {
                    sendDataChangedColaboDetail(this, REQUEST_FLOW_VIEW_TYPE_U001().API_KEY, extraDetailView.params.colaboSrno)
                }
            }
        })
    }

    private fun setupToolbar() {
        // Extra Data Init
        extraDetailView = Extra_DetailView(this, intent)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.PRJINFO_A_047)
            if (!TextUtils.isEmpty(extraDetailView.params.colaboName))   subtitle = extraDetailView.params.colaboName

            applyToolbarTheme(binding.toolbar)
        }
    }

    /** 버튼 클릭 이벤트 */
    fun selectViewMode(type: String) {
        // The flag changes before the request is sent, so the screen reflects the choice without
        // waiting for the server.
        viewModel.applyViewType(type)
        viewModel.requestFlowViewTypeU001(this, extraDetailView.params.colaboSrno, type)
    }
}
