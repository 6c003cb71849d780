/*
 * Drives a three-page icon picker. It turns a style-name array, chosen by the personal program
 * type, into style resource IDs and splits them into pages of up to nine. Each page goes to an
 * IconViewHolder. The selection is one flat index across all pages; setting it rebinds every page.
 * Clicks on any page go through one shared listener, which keeps a single view selected.
 */
package com.dornevia.android.pa.ui.save_program.change_icon

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.IconPageLayoutBinding
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_ASHA
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_FIX_ME
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_NONE
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_NORMAL
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_SSL
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType.PP_TYPE_TS3
import com.dornevia.pa.R
import com.dornevia.ui.catalog.util.getResourceId

class ChangeIconAdapter(
        val context: Context, private val personalProgramType: PersonalProgramType): RecyclerView.Adapter<IconViewHolder>() {

    companion object {
        /**
         * getItemCount returns this fixed count, and onBindViewHolder reads chunkedStyleResources
         * at each of these positions.
         */
        private const val PAGES_COUNT = 3
        private const val MAX_ITEMS_COUNT_PER_PAGE = 9
    }

    /**
     * Holds the last selected view so the next click can clear it, even when it sits on another
     * page.
     */
    private var selectedView: View? = null
    var selectedProgramPosition: Int = 0
        set(value) {
            // Negative values are ignored and the previous selection stays. Any accepted value,
            // even the current one, rebinds every page so IconViewHolder.bind can select the icon
            // at the new index.
            if (value > -1) {
                field = value
                notifyDataSetChanged()
            }
        }

    private val styleResources: MutableList<Int> = mutableListOf()
    private val chunkedStyleResources: List<List<Int>>

    /**
     * Reads the same array the init block used for this program type, so the flat index maps
     * straight back to a style name.
     */
    val selectedStyleName
        get() = when (personalProgramType) {
            PP_TYPE_NORMAL, PP_TYPE_ASHA, PP_TYPE_NONE -> {
                context.resources.getStringArray(R.array.pp_program_icons_styles)[selectedProgramPosition]
            }
            PP_TYPE_TS3 -> {
                context.resources.getStringArray(R.array.pp_program_tv_icons_styles)[selectedProgramPosition]
            }
            PP_TYPE_SSL, PP_TYPE_FIX_ME -> {
                context.resources.getStringArray(R.array.pp_program_ssl_icons_styles)[selectedProgramPosition]
            }
            else -> context.resources.getStringArray(R.array.pp_program_icons_styles)[selectedProgramPosition]
        }

    /**
     * An empty name gives 0. If the name's resource ID is not in styleResources, indexOf returns
     * -1 and maxOf clamps it to 0, so the first icon is the fallback.
     */
    fun getStyleIndex(styleString: String): Int {
        return if (styleString.isNotEmpty()) {
            maxOf(0, styleResources.indexOf(getResourceId(context, styleString, "style")))
        } else {
            0
        }
    }

    init {
       val stylesList = when (personalProgramType) {
            PP_TYPE_NORMAL, PP_TYPE_ASHA, PP_TYPE_NONE -> {
                context.resources.getStringArray(R.array.pp_program_icons_styles).toList()
            }
            PP_TYPE_TS3 -> {
                context.resources.getStringArray(R.array.pp_program_tv_icons_styles).toList()
            }
            PP_TYPE_SSL, PP_TYPE_FIX_ME -> {
                context.resources.getStringArray(R.array.pp_program_ssl_icons_styles).toList()
            }
        }
        // mapTo appends the IDs in array order, so each index matches the name at the same index
        // in selectedStyleName.
        stylesList.mapTo(styleResources) { getResourceId(context, it, "style") }
        // For example, 20 IDs give chunks of 9, 9 and 2. Page p then covers flat indexes 9p to
        // 9p+8.
        chunkedStyleResources = styleResources.chunked(MAX_ITEMS_COUNT_PER_PAGE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val inflater = parent.layoutInflater
        val binding = IconPageLayoutBinding.inflate(inflater, parent, false)
        return IconViewHolder(binding)
    }

    override fun getItemCount() = PAGES_COUNT

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(selectedProgramPosition, chunkedStyleResources[position], itemClickListener)
    }

    var onIconClickListener: (View) -> Unit = {}

    // Moves the selection to the clicked icon and notifies the listener
    private val itemClickListener = { view: View ->
        selectedView?.isSelected = false
        view.isSelected = true
        selectedView = view
        onIconClickListener.invoke(view)
    }

}
