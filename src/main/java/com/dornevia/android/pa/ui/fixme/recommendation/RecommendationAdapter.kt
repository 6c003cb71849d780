/*
 * List adapter for recommendation cards that highlights one selected card. Assigning
 * selectedItemIndex goes through a delegate that redraws the whole list. onBindViewHolder then
 * marks the card at that index as selected, checks its radio button and shows its trailing
 * animation, and clears all three on every other card.
 */
package com.dornevia.android.pa.ui.fixme.recommendation

import android.view.ViewGroup
import com.dornevia.android.pa.databinding.RecommendationItemBinding
import com.dornevia.android.pa.ui.base.BaseViewBindingFragment
import com.dornevia.android.pa.util.getLayoutInflater
import com.dornevia.android.sdk.storage.models.FixMeSetting
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RecommendationAdapter
    : BaseViewBindingFragment<RecommendationItemBinding, FixMeSetting>() {

  // Starting at -1 means no card matches any position, so nothing is selected until an index is
  // assigned.
  var selectedItemIndex by SelectedIndexObserver(previousValue = -1, initialValue = -1)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecommendationItemBinding> {
    return BindingViewHolder(
        binding = RecommendationItemBinding.inflate(parent.getLayoutInflater(), parent, false))
  }

  override fun onBindViewHolder(holder: BindingViewHolder<RecommendationItemBinding>, position: Int) {
    holder.binding.cardView.apply {
      isSelected = position == selectedItemIndex
      setRadioButtonChecked(isSelected)
      isTrailingLottieViewVisible = isSelected
      // Only positions 0 and 1 are given a title here; any other position keeps whatever title its
      // card view already has.
      when(position) {
        0 -> titleText = context.getString(R.string.recommendation_1_title)
        1 -> titleText = context.getString(R.string.recommendation_2_title)
      }
    }
  }

  private inner class SelectedIndexObserver(
      private val previousValue: Int,
      initialValue: Int
  ) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
      // This runs after every assignment, even an unchanged value, and rebinding every row is what
      // clears the previously selected card.
      notifyDataSetChanged()
    }
  }

}
