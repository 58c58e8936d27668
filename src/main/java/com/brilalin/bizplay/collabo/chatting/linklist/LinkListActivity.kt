/*
 * Shows a chat room's links and opens a tapped link in the browser. onCreate binds the layout to
 * the view model and subscribes to its LiveData, then sets up the toolbar and list, then loads the
 * first page. Each msgList emission is handed to the adapter, which is then redrawn in full, and
 * progress toggles the overlay. Scrolling to the end requests the next page, keyed on the last
 * item's room chat serial, while pagination reports more pages and no load in progress.
 */
package com.brilalin.bizplay.collabo.chatting.linklist

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.linklist.adapter.LinkListAdapter
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.databinding.LinkListActivityBinding
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC
import com.brilalin.sws.comm.debug.PrintLog

class LinkListActivity  : BaseActivity() {
    /**
     * Built directly rather than through a provider, so each activity instance owns its own view
     * model.
     */
    private val linkListViewModel by lazy { LinkListViewModel() }
    private val linkListAdapter by lazy{
        LinkListAdapter { link->
            CommonUtil.openBrowser(this, link)
        }
    }
    private lateinit var binding: LinkListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val rootView = DataBindingUtil.setContentView<LinkListActivityBinding>(this, R.layout.link_list_activity)
            rootView.apply {
                lifecycleOwner = this@LinkListActivity
                viewModel = linkListViewModel
                handler = this@LinkListActivity
            }
            binding = rootView
            observeViewModel()
            initViews()
            loadInitialData()
        }catch (e: Exception){
            PrintLog.printException(LinkListActivity::class.java.canonicalName, e)
        }
    }

    private fun loadInitialData() {
        // This must come before the request, because requestMsgR001 dereferences intentData.value
        // with a non-null assertion.
        linkListViewModel.intentData.value = Extra_Chat(this,intent)
        linkListViewModel.requestMsgR001()
    }

    private fun observeViewModel(){
        linkListViewModel.msgList.observe(this){
            this.linkListAdapter.apply {
                setItems(it)
            }.notifyDataSetChanged()
        }
        linkListViewModel.progress.observe(this){
            this.binding.flProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.LINKS_A_002)
        // The adapter is given the empty-state layout.
        linkListAdapter.setEmptyView(findViewById(R.id.ll_EmptyView))
        this.binding.rvLinkList.apply {
            adapter = linkListAdapter
            layoutManager = LinearLayoutManager(this@LinkListActivity)
            setHasFixedSize(true)
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // For example, 8 attached rows starting at position 42 in a list of 50 make 42
                    // + 8 equal 50, which counts as reaching the end; only exact equality
                    // triggers.
                    val visibleItemCount = recyclerView.childCount
                    val totalItemCount = recyclerView.layoutManager?.itemCount
                    val pastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    val unreadList : List<CHAT_MSG_REC> = linkListAdapter.getItems()
                    // With no items there is no last serial to page from.
                    if(unreadList.isEmpty()){
                        return
                    }
                    // Request the next page, starting after the last loaded item, once the list end is reached
                    if(totalItemCount != null && pastVisibleItem + visibleItemCount == totalItemCount){
                        // This skips scroll events while a page is still loading, so the same page
                        // is not requested twice.
                        if(linkListViewModel.pagination.isLoading()){
                            return
                        }
                        if(linkListViewModel.pagination.hasNext()){
                            linkListViewModel.requestMsgR001(unreadList[unreadList.size-1].ROOM_CHAT_SRNO)
                        }
                    }
                }
            })
        }
    }
}
