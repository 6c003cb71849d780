/*
 * Shows scanned InAppPairingDevices as cards with a name, a side caption and a loading state,
 * where at most one row can be marked as loading. Assigning loadingPosition calls
 * notifyDataSetChanged, so every visible row is bound again and each card's loading state is
 * recomputed against the new value.
 */
package com.dornevia.android.pa.ui.inapppairing.adapter

import android.view.ViewGroup
import com.dornevia.android.pa.databinding.ScannedItemBinding
import com.dornevia.android.pa.ui.base.BaseViewBindingFragment
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder
import kotlin.properties.Delegates

class LoadingPositionAdapter :
    BaseViewBindingFragment<ScannedItemBinding, InAppPairingDevice>() {

    /**
     * Position to be shown as loading, -1 for none. Note, that setting it triggers full list update
     */
    var loadingPosition: Int by Delegates.observable(-1) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ScannedItemBinding>, position: Int) {
        val cardView = holder.binding.cardView
        val item = items[position]
        cardView.titleText = item.name
        // The trailing icon is hidden for devices whose isSpecialFamily is true.
        cardView.isTrailingIconVisible = item.isSpecialFamily.not()
        cardView.isCaptionVisible = true
        // Binaural is checked first. A binaural device gets the left/right caption whatever its
        // side. A non-binaural device whose side is anything other than LEFT gets the right
        // caption.
        cardView.captionTextResId = (
            when {
                item.isBinaural -> R.string.left_right_volume_control
                item.side == Side.LEFT -> R.string.general_left
                else -> R.string.general_right
            }
        )

        // With loadingPosition -1, every card is idle with its foreground on. With loadingPosition
        // 2, row 2 shows loading and every other row is idle without foreground, so only the
        // loading row keeps its foreground.
        when (loadingPosition) {
            -1 -> cardView.setLoadingState(isLoading = false, withForeground = true)
            position -> cardView.setLoadingState(isLoading = true, withForeground = true)
            else -> cardView.setLoadingState(isLoading = false, withForeground = false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ScannedItemBinding> {
        return BindingViewHolder(ScannedItemBinding.inflate(parent.getLayoutInflater(), parent, false))
    }
}
