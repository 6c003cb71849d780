/*
 * Maps custom and Android layout attributes to view setters that the data binding library calls
 * whenever a bound expression changes. Every adapter is a static method on one object, so the
 * adapters need no component instance and keep no state between calls. Most adapters pass the
 * value straight to a view property. The switcher adapters also install a factory that inflates a
 * layout for each child view. The volume adapters push the limits, the level and a listener into
 * VolumeMeterBarLayout.
 */
package com.dornevia.android.pa.binding

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dornevia.android.pa.controls.volumecontrol.VolumeListener
import com.dornevia.android.pa.controls.volumecontrol.VolumeMeterBarLayout
import com.dornevia.android.pa.util.OnClickDebouncer
import com.dornevia.android.pa.util.inflateView
import com.dornevia.android.pa.util.normalizeUri
import com.dornevia.android.pa.util.setImageUri
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.StreamingIndicator
import com.dornevia.ui.catalog.components.WadsVolumeBubble
import com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState
import com.dornevia.ui.catalog.util.DrawableUtils

/**
 * Databinding's setters called by Data Binding Library
 */
@Suppress("TooManyFunctions")
object BindingAdapters {

    /**
     * true gives VISIBLE and false gives GONE, so a hidden view takes no layout space;
     * bindVisibleGone below uses the same mapping under its own attribute name.
     */
    @JvmStatic
    @BindingAdapter("android:visibility")
    fun bindVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Can be used for acting like opposite of "visible" in XML
     */
    @JvmStatic
    @BindingAdapter("isInvisible")
    fun bindIsInvisible(view: View, invisible: Boolean) {
        // Unlike the GONE adapters, true keeps the view's space by using INVISIBLE rather than
        // removing it from layout.
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("visibleGone")
    fun bindVisibleGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("bubbleValue")
    fun bindBubbleValue(bubble: WadsVolumeBubble, volume: Int) {
        bubble.volume = volume
    }

    @JvmStatic
    @BindingAdapter("equalizerBubbleValue")
    fun bindEqualizerBubbleValue(bubble: WadsVolumeBubble, volume: Int) {
        bubble.equalizerVolume = volume
    }

    @JvmStatic
    @BindingAdapter("streamingState")
    fun bindStreamingState(streamingIndicator: StreamingIndicator, state: StreamingIndicatorState) {
        streamingIndicator.state = state
    }

    @JvmStatic
    @BindingAdapter("srcCompat")
    fun bindSrcCompat(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("imageUri")
    fun bindImageUri(switcher: ImageSwitcher, uriString: String?) {
        // A null string leaves the current image in place; a non-null one is parsed and passed
        // through normalizeUri before it is loaded.
        if (uriString != null) {
            val uri = Uri.parse(uriString)
            switcher.setImageUri(normalizeUri(uri))
        }
    }

    @JvmStatic
    @BindingAdapter("switcherLayout")
    fun bindSwitcherLayout(imageSwitcher: ImageSwitcher, @LayoutRes layoutRes: Int?) {
        // A null layout leaves any existing factory untouched; otherwise the factory inflates that
        // layout for each child the switcher asks for.
        layoutRes?.let {
            imageSwitcher.setFactory {
                createSwitcherView(imageSwitcher, layoutRes)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        requireAll = true,
        value = ["switcherLayout", "childEnabled", "android:text"]
    )
    /**
     * Runs only when all three attributes are bound. For example, with childEnabled false and text
     * "A", the first call installs the factory, shows "A" and disables the current child; a later
     * call with empty text keeps "A" but still updates the enabled state.
     */
    fun bindSwitcherText(
        textSwitcher: TextSwitcher,
        @LayoutRes layoutRes: Int?,
        childEnabled: Boolean,
        text: String?
    ) {
        layoutRes?.let {
            // ViewSwitcher.setFactory adds two child views, and a ViewSwitcher refuses more than
            // two, so the factory is installed only on the first binding.
            if (textSwitcher.childCount == 0) {
                textSwitcher.setFactory {
                    createSwitcherChildView(textSwitcher, layoutRes, childEnabled)
                }
            }
        }
        // Null or empty text keeps the text already shown instead of switching to a blank child.
        if (!text.isNullOrEmpty()) {
            textSwitcher.setText(text)
        }
        // The factory sets enabled only when a child is created, so the child is updated here on
        // every rebinding; currentView is read after setText, so it is the child now showing.
        textSwitcher.currentView.isEnabled = childEnabled
    }

    @JvmStatic
    @BindingAdapter("app:scrollToTop")
    fun bindScrollToTop(scrollView: ScrollView, scrollToTop: Boolean) {
        // false does nothing, so the current scroll position is kept.
        if (scrollToTop) {
            scrollView.scrollTo(0, 0)
        }
    }

    @JvmStatic
    @BindingAdapter(
        requireAll = true,
        value = ["maxSteps", "defaultVolume", "currentValue"]
    )
    /**
     * Runs only when all three attributes are bound in the layout.
     */
    fun bindVolumeMeter(volumeBar: VolumeMeterBarLayout, maxSteps: Int, defaultVolume: Int, currentValue: Int) {
        volumeBar.maxValue = maxSteps
        volumeBar.defaultVolume = defaultVolume
        volumeBar.currentValue = currentValue
    }

    @JvmStatic
    @BindingAdapter("barActive")
    fun bindBarActive(volumeMeterBarLayout: VolumeMeterBarLayout, active: Boolean) {
        volumeMeterBarLayout.setVolumeBarEnabled(active)
    }

    @JvmStatic
    @BindingAdapter("onVolumeChange")
    fun bindOnVolumeChange(
        bar: VolumeMeterBarLayout,
        onVolumeChange: VolumeListener
    ) {
        bar.volumeChangeListener = onVolumeChange
    }

    @JvmStatic
    @BindingAdapter("textResource")
    fun bindTextResource(textView: TextView, @StringRes textRes: Int?) {
        // 0 clears the text, null leaves it unchanged, and any other value is loaded as a string
        // resource.
        if (textRes == 0) {
            textView.text = ""
        } else textRes?.let {
            textView.setText(textRes)
        }
    }

    @JvmStatic
    @BindingAdapter("app:muteBackgroundTint")
    fun bindMuteBackgroundTint(imgMute: FloatingActionButton, muted: Boolean) {
        val context = imgMute.context
        // Muted uses the theme's skinnable primary color, resolved from the view's context so it
        // follows the current theme; unmuted uses the fixed bg_3 color.
        val color = if (muted) DrawableUtils.resolveThemeColor(
            context,
            R.attr.skinnableColorPrimary
        ) else ContextCompat.getColor(context, R.color.bg_3)
        imgMute.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    @BindingAdapter("app:muteIconTint")
    fun bindMuteIconTint(muteButton: FloatingActionButton, muted: Boolean) {
        val context = muteButton.context
        // Paired with the background tint: on_brand when muted, fg_1 otherwise.
        val color = if (muted) {
            ContextCompat.getColor(context, R.color.on_brand)
        } else {
            ContextCompat.getColor(context, R.color.fg_1)
        }
        muteButton.imageTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    @BindingAdapter("onDebounceClickListener")
    fun bindOnDebounceClickListener(view: View, clickListener: View.OnClickListener) {
        // The listener is wrapped by OnClickDebouncer before it is set, which replaces any
        // listener the view had.
        view.setOnClickListener(OnClickDebouncer.debounce(clickListener))
    }

    /**
     * Used by the text switcher factory; each inflated child starts with the enabled state given
     * when the factory was installed.
     */
    private fun createSwitcherChildView(textSwitcher: TextSwitcher, @LayoutRes layoutRes: Int, enabled: Boolean): View {
        return textSwitcher.context.inflateView(layoutRes).apply {
            isEnabled = enabled
        }
    }

    private fun createSwitcherView(imageSwitcher: ImageSwitcher, @LayoutRes layoutRes: Int): View {
        return imageSwitcher.context.inflateView(layoutRes)
    }
}
