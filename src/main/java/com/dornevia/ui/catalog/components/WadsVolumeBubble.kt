/*
 * A compound view that inflates a layout holding a text and an icon, and shows one or the other.
 * The init block reads the XML attributes once to set the background, text, colours and a big or
 * small size. After that, the muted, volume and equalizerVolume setters each switch visibility
 * between the two child views through observable delegates, so the last assignment decides what is
 * shown.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dornevia.ui.catalog.Colors
import com.dornevia.ui.catalog.Dimens
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.StyleResources
import com.dornevia.ui.catalog.StyleableAttrs
import com.dornevia.ui.catalog.bindings.VolumeBubbleBinding
import com.dornevia.ui.catalog.utils.DrawableUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WadsVolumeBubble @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before any property can be set, so the change callbacks below can always
     * reach the child views.
     */
    val binding: VolumeBubbleBinding
    /**
     * Holds a dimension resource id, not pixels; it is resolved to pixels when the icon is sized
     * in init.
     */
    private var iconSize = 0
    private var textAppearance = 0

    private val mutedProperty = object : ObservableProperty<Boolean>(false) {
        // Acts only when set to true, replacing any number with the mute icon; assigning false
        // changes no view.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue) {
                binding.volumeText.apply {
                    visibility = View.GONE
                }
                binding.volumeIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(DrawableResourceIds.icon_volume_mute)
                }
            }
        }
    }
    var muted: Boolean by mutedProperty

    private val volumeProperty = object : ObservableProperty<Int>(0) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // The value picks the view: -1 shows the disconnected icon, 0 shows the mute icon, and
            // any other value such as 42 hides the icon and shows the text 42.
            when (newValue) {
                // -1 stands for a disconnected device
                -1 -> {
                    binding.volumeText.apply {
                        visibility = View.GONE
                    }
                    binding.volumeIcon.apply {
                        visibility = View.VISIBLE
                        setImageResource(DrawableResourceIds.icon_connection_status_disconnected_new)
                    }
                }
                0 -> {
                    binding.volumeText.apply {
                        visibility = View.GONE
                    }
                    binding.volumeIcon.apply {
                        visibility = View.VISIBLE
                        setImageResource(DrawableResourceIds.icon_volume_mute)
                    }
                }
                else -> {
                    binding.volumeIcon.apply {
                        visibility = View.GONE
                    }
                    binding.volumeText.apply {
                        visibility = View.VISIBLE
                        text = newValue.toString()
                    }
                }
            }
        }
    }
    var volume: Int by volumeProperty

    private val equalizerVolumeProperty = object : ObservableProperty<Int>(0) {
        // Unlike volume, every value is shown as text, so 0 displays 0 rather than the mute icon.
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            binding.volumeIcon.apply {
                visibility = View.GONE
            }
            binding.volumeText.apply {
                visibility = View.VISIBLE
                text = newValue.toString()
            }
        }
    }
    var equalizerVolume: Int by equalizerVolumeProperty

    companion object;

    init {
        binding = VolumeBubbleBinding.inflate(LayoutInflater.from(context), this, true)
        // checkNotNull throws IllegalStateException when attrs is null, so the view can only be
        // built with an attribute set, as when inflated from XML; the typed array is recycled
        // after all values are read.
        context.obtainStyledAttributes(checkNotNull(attrs), StyleableAttrs.WadsVolumeBubble)
            .apply {
                val background = getResourceId(StyleableAttrs.WadsVolumeBubble_volumeBubblesBackground, DrawableResourceIds.background_volume_bubble_black)
                val bubbleTextRes = getResourceId(StyleableAttrs.WadsVolumeBubble_volumeBubblesText, 0)
                val bubbleTextColor = getColor(StyleableAttrs.WadsVolumeBubble_volumeBubblesTextColor, 0)
                val iconRes = getResourceId(StyleableAttrs.WadsVolumeBubble_volumeBubblesIcon, 0)
                val iconColor = getResourceId(StyleableAttrs.WadsVolumeBubble_volumeBubblesIconColor, Colors.on_brand)

                // One flag sets both the icon dimension and the text style: true gives the big
                // icon with H1, and false or absent gives the small icon with H3.
                if (getBoolean(StyleableAttrs.WadsVolumeBubble_volumeBubblesTextSizeBig, false)) {
                    iconSize = Dimens.wads_volume_bubble_icon_size_big
                    textAppearance = StyleResources.H1
                } else {
                    iconSize = Dimens.wads_volume_bubble_icon_size_small
                    textAppearance = StyleResources.H3
                }
                setBackgroundResource(background)
                binding.volumeText.apply {
                    // A zero id or colour means the attribute was absent, so the layout's own text
                    // and colour are kept.
                    if (bubbleTextRes != 0) {
                        setText(bubbleTextRes)
                    }
                    setTextAppearance(textAppearance)
                    if (bubbleTextColor != 0) {
                        setTextColor(bubbleTextColor)
                    }
                    // Checked after setText, so the text view is hidden when neither the attribute
                    // nor the layout supplied any text.
                    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                binding.volumeIcon.apply {
                    visibility = if (iconRes != 0) View.VISIBLE else View.GONE
                    layoutParams.apply {
                        // getDimension returns pixels as a float, which toInt truncates; width and
                        // height match, so the icon is square.
                        width = resources.getDimension(iconSize).toInt()
                        height = resources.getDimension(iconSize).toInt()
                    }
                    // The icon resource is set as the view's background, and the tint from
                    // iconColor, which defaults to Colors.on_brand, is applied through
                    // imageTintList.
                    this.background = DrawableUtils.getDrawable(context, iconRes, null)
                    imageTintList = ContextCompat.getColorStateList(context, iconColor)
                }
            }
            .recycle()
    }
}
