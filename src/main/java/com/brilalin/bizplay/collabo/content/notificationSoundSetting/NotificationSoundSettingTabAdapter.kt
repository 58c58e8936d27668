/*
 * Creates every tab's sound-setting fragment up front, giving tab position p the setting type p +
 * 1, and returns the fragments to the pager by position.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NotificationSoundSettingTabAdapter(
    fm: FragmentManager
    ,public var tabCount: Int
) : FragmentPagerAdapter(fm) {

    val firstTabType = 1
    val secondTabType = 2
    val thirdTabType = 3
    val fourthTabType = 4

    private val fragments: SparseArray<Fragment> = SparseArray()

    init {
        // count calls getCount, which returns tabCount; the constructor property is already set
        // when this block runs.
        for (index in 0 until count) {
            fragments.put(index, NotificationSoundSettingFragment.newInstance(index + 1))
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return tabCount
    }

}
