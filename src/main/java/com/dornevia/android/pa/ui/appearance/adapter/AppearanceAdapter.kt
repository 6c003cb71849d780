/*
 * Binds a list of theme entries into rows, each showing the entry's title string and icon, and
 * marks as selected only the row whose position equals `selectedPosition`. That position is read
 * from the stored appearance theme when the adapter is built.
 */
package com.dornevia.android.pa.ui.appearance.adapter

import android.view.ViewGroup
import com.dornevia.android.pa.databinding.AppearanceThemeItemBinding
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.ui.base.BaseViewBindingFragment
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class AppearanceAdapter(appSharedPreferences: AppPreferences) :
    BaseViewBindingFragment<AppearanceThemeItemBinding, ThemeItem>() {

    /**
     * Read once, at construction. Assigning a new value does not rebind any row by itself, so
     * visible rows keep their old state until they are bound again.
     */
    var selectedPosition = appSharedPreferences.appearanceTheme

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<AppearanceThemeItemBinding> {
        val binding = AppearanceThemeItemBinding.inflate(parent.layoutInflater)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AppearanceThemeItemBinding>, position: Int) {
        with(holder.binding) {
            val itemSettingInfo = items[position]
            themeName.text = themeName.context.getString(itemSettingInfo.titleRes)
            themeIcon.setImageResource(itemSettingInfo.iconRes)
            // This sets true or false on every bind. Reused holders therefore never keep a stale
            // selection. For example, with `selectedPosition` 2, only the row at index 2 is
            // selected.
            relativeLayout.isSelected = position == selectedPosition
        }
    }
}
