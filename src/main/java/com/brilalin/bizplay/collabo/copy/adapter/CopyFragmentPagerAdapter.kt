package com.brilalin.bizplay.collabo.copy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilalin.bizplay.collabo.copy.CopySearchChattingListFragment
import com.brilalin.bizplay.collabo.copy.CopySearchProjectListFragment

/**
 * The pages of the copy/share target picker: with two pages the chat rooms come first and the
 * projects second; with one page only the projects.
 */
class CopyFragmentPagerAdapter(private val activity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageCount

    private val fragments = HashMap<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = if (pageCount == 2 && position == 0) CopySearchChattingListFragment.newInstance()
        else CopySearchProjectListFragment.newInstance()
        fragments[position] = fragment
        return fragment
    }

    /** The page's fragment once it has been created or restored (tagged "f" + item id by the pager), else null. */
    fun getFragment(position: Int): Fragment? = fragments[position] ?: activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
}
