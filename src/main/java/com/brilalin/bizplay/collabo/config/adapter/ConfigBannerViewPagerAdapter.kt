/*
 * Supplies banner pages to a ViewPager and repeats the banner list in an endless loop. setItems
 * refills the shared items list and tells the pager to rebuild. getCount then reports
 * Int.MAX_VALUE pages, and instantiateItem maps each page position back onto a banner with a
 * modulo. Each page is a freshly inflated root view. Its type decides which of two views is shown,
 * and a click passes the item's link to the constructor callback.
 */
package com.brilalin.bizplay.collabo.config.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.config.adapter.item.ConfigBannerItem
import com.brilalin.bizplay.collabo.databinding.ConfigBannerItemBinding

class ConfigBannerViewPagerAdapter(private val clickListener: (addr: String) -> Unit) : PagerAdapter() {
    val items: ArrayList<ConfigBannerItem> = arrayListOf()

    /**
     * Copies the given elements into the adapter's own list instead of keeping the caller's
     * reference, so pages read only what was passed here.
     */
    fun setItems(items: ArrayList<ConfigBannerItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // With banners loaded, reports an effectively endless page count so the user can keep
        // swiping in either direction. With none, there are no pages.
        return if (items.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * instantiateItem returns the page's root view as its key, so the view and the key are
     * compared directly.
     */
    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the same root view that instantiateItem added for this position.
        container.removeView(obj as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)

        val binding: ConfigBannerItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.config_banner_item, container, false
        )

        var banner = ConfigBannerViewHolder(binding)
        // The modulo wraps the huge page index onto the real list. For example, with 3 banners,
        // position 7 gives 7 % 3 = 1, the second banner. The list is never empty here, because
        // getCount reports 0 pages in that case.
        var data = items[position % items.size]
        banner.bind(data)
        container.addView(banner.binding.root)

        return banner.binding.root
    }

    inner class ConfigBannerViewHolder(binding: ConfigBannerItemBinding): RecyclerView.ViewHolder(binding.root) {
        var binding: ConfigBannerItemBinding = binding

        fun bind(item: ConfigBannerItem) {
            // Type "MBTI" shows ivBanner and hides flBanner. Every other type, including the empty
            // default, does the reverse.
            when(item.type) {
                "MBTI" -> {
                    binding.ivBanner.visibility = View.VISIBLE
                    binding.flBanner.visibility = View.GONE
                } else -> {
                    binding.ivBanner.visibility = View.GONE
                    binding.flBanner.visibility = View.VISIBLE
                }
            }

            // Both views get the same handler, so whichever view is visible reports the item's
            // link.
            binding.ivBanner.setOnClickListener {
                clickListener(item.link)
            }
            binding.flBanner.setOnClickListener {
                clickListener(item.link)
            }
        }
    }
}
