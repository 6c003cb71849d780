/*
 * Binds paired InAppPairingDevices into cards with a title and a caption. The caption string is
 * resolved here from the card's context, and there is no loading or trailing-icon state, so a
 * rebind depends only on the item.
 */
package com.dornevia.android.pa.ui.inapppairing.adapter

import android.view.ViewGroup
import com.dornevia.android.pa.databinding.PairedItemInAppPairBinding
import com.dornevia.android.pa.ui.base.BaseViewBindingFragment
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

/**
 * Lists [InAppPairingDevice]s by name; the caption shows the side, or both sides for a pair
 */
class PairedSideAdapter :
    BaseViewBindingFragment<PairedItemInAppPairBinding, InAppPairingDevice>() {

    override fun onBindViewHolder(holder: BindingViewHolder<PairedItemInAppPairBinding>, position: Int) {
        val cardView = holder.binding.cardView
        val item = items[position]
        cardView.titleText = item.name
        cardView.isCaptionVisible = true
        val res = cardView.context
        // Binaural takes precedence, then LEFT. Any other side falls through to the right caption,
        // so a device that is neither binaural nor LEFT is shown as right.
        val caption = res.getString(
            when {
                item.isBinaural -> R.string.left_right_volume_control
                item.side == Side.LEFT -> R.string.general_left
                else -> R.string.general_right
            }
        )
        cardView.captionText = caption
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PairedItemInAppPairBinding> {
        // Passing false means the parent only supplies layout parameters, and the inflated view is
        // not attached to it here.
        return BindingViewHolder(PairedItemInAppPairBinding.inflate(parent.getLayoutInflater(), parent, false))
    }
}
