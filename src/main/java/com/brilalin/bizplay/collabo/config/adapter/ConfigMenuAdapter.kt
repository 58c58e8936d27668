/*
 * Shows the settings tab's menu entries in a RecyclerView through data binding. onCreateViewHolder
 * inflates a row and hands it the adapter's Config. On each bind, the holder sets the menu item
 * and that config as layout variables. It then flushes them at once, so the row shows the right
 * values before it is measured.
 */
package com.brilalin.bizplay.collabo.config.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.config.Config
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem
import com.brilalin.bizplay.collabo.databinding.ConfigMenuItemBinding

// 설정화면 - Tab 화면의 Button Click 처리
class ConfigMenuAdapter(var items: ArrayList<MenuItem>, var config: Config) : RecyclerView.Adapter<ConfigMenuAdapter.ConfigMenuViewHolder>() {
    class ConfigMenuViewHolder(binding: ConfigMenuItemBinding, config: Config) : RecyclerView.ViewHolder(binding.root) {
        var binding: ConfigMenuItemBinding = binding
        var config: Config = config

        fun bind(item: MenuItem) {
            binding.menuItem = item
            binding.config = config
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: ConfigMenuViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ConfigMenuItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.config_menu_item, parent, false)
        // The config is captured when the holder is created. Reassigning the adapter's config
        // later does not reach holders that already exist.
        return ConfigMenuViewHolder(binding, config)
    }

    /**
     * The count reads the list directly, so callers who change items must also notify the adapter.
     */
    override fun getItemCount(): Int { return items.size }
}
