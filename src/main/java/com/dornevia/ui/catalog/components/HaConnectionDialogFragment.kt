/*
 * Shows a titleless, top-aligned dialog with two list items, left and right, each showing
 * connection status, caption, trailing text, an action button and a battery icon. The public
 * setters write straight into the view binding, so they must run after onCreateView has created
 * it. The title properties keep their values and reapply them in onViewCreated. The window's
 * vertical position comes from an offset in the arguments bundle. Action buttons run their
 * callback and then dismiss the dialog, and battery icons either seek an animated drawable to a
 * frame or show a static resource.
 */
package com.dornevia.ui.catalog.components

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.vectordrawable.graphics.drawable.SeekableAnimatedVectorDrawable
import com.google.android.material.button.MaterialButton
import com.dornevia.ui.catalog.Colors
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.StyleResources
import com.dornevia.ui.catalog.bindings.ComponentConnectionStatusWithBatteryBinding
import com.dornevia.ui.catalog.components.dialog.AlertDialogFragment
import kotlin.properties.Delegates

open class HaConnectionDialogFragment : DialogFragment() {
    private lateinit var binding: ComponentConnectionStatusWithBatteryBinding
    private var offset: Int = 0
    /**
     * Installed on the dialog in onViewCreated.
     */
    private var onShowListener: DialogInterface.OnShowListener = AlertDialogFragment.onShowListener

    /**
     * Lazy so requireContext runs only once the fragment is attached; the !! throws if the
     * drawable cannot be created. Each side gets its own instance, so seeking one leaves the
     * other's frame alone.
     */
    private val leftIconBatteryAnimated: SeekableAnimatedVectorDrawable by lazy {
        SeekableAnimatedVectorDrawable.create(requireContext(), DrawableResourceIds.icon_battery_new_animated)!!
    }
    private val rightIconBatteryAnimated: SeekableAnimatedVectorDrawable by lazy {
        SeekableAnimatedVectorDrawable.create(requireContext(), DrawableResourceIds.icon_battery_new_animated)!!
    }

    /**
     * Zero means no title and is skipped. A non-zero value set before onCreateView touches the
     * uninitialized lateinit binding and throws.
     */
    var rightConnectionTitle: Int by Delegates.observable(0) { _, _, newValue ->
            if (newValue != 0) binding.rightHaItem.setTitleText(newValue)
    }

    var leftConnectionTitle: Int by Delegates.observable(0) { _, _, newValue ->
        if (newValue != 0) binding.leftHaItem.setTitleText(newValue)
    }
    /**
     * Only true acts, hiding one item; setting false does not restore the hidden item.
     */
    private var isHaMonaural: Boolean by Delegates.observable(false) { _, _, newValue ->
            if (newValue) hideUnusedHaItem()
    }
    override fun getTheme() = StyleResources.Theme_AppCompat_Light_Dialog_Alert

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features must be requested before content is set, hence this runs here rather
        // than later.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.TOP)
        }
        // Inflated without the container, so the dialog window supplies the layout parent.
        binding = ComponentConnectionStatusWithBatteryBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // getInt returns 0 for a missing key, so without arguments the offset stays 0.
            arguments?.takeIf { !it.isEmpty }?.let { offset = it.getInt(Companion.Params.OFFSET) }

            // With Gravity.TOP, y pushes the window down from the top edge by offset pixels.
            dialog?.window?.attributes?.y = offset
            dialog?.setOnShowListener(onShowListener)
            // Reapplies titles on a new binding. The right title is applied only when both titles
            // are non-zero.
            if (leftConnectionTitle != 0) {
                leftHaItem.setTitleText(leftConnectionTitle)
                if (rightConnectionTitle != 0) rightHaItem.setTitleText(rightConnectionTitle)
            }
        }
    }

    // Keeps only the item whose trailing icon is shown.
    private fun hideUnusedHaItem() {
        // The left item stays only when its trailing icon is VISIBLE; INVISIBLE or GONE both hide
        // the left item instead.
        if (binding.leftHaItem.binding.trailingIcon.visibility == View.VISIBLE) binding.rightHaItem.visibility = View.GONE else binding.leftHaItem.visibility = View.GONE
    }


    fun setRightCaption(rightConnectionStatusText: String) {
            binding.rightHaItem.captionText = rightConnectionStatusText
            binding.rightHaItem.isCaptionVisible = true
    }

    fun setLeftIconTint(isDeviceConnectionStatus: Boolean) {
            binding.leftHaItem.binding.image.imageTintList =
                ContextCompat.getColorStateList(requireContext(), getTintRes(isDeviceConnectionStatus))
    }

    fun setLeftTrailingText(leftText: String) {
            binding.leftHaItem.trailingText = leftText
    }

    fun setLeftCaption(leftConnectionStatusText: String) {
            binding.leftHaItem.captionText = leftConnectionStatusText
            binding.leftHaItem.isCaptionVisible = true
    }


    fun setRightTitleText(resId: Int) {
            binding.rightHaItem.binding.button.setText(resId)
    }

    fun setRightIconTint(isRightDeviceConnected: Boolean) {
            binding.rightHaItem.binding.image.imageTintList =
                ContextCompat.getColorStateList(requireContext(), getTintRes(isRightDeviceConnected))
    }

    private fun getTintRes(isDeviceConnectionStatus: Boolean): Int {
        return if (isDeviceConnectionStatus) Colors.success else Colors.error
    }

    fun setRightTitleVisibility(visibility: Int) = setItemVisibility(binding.rightHaItem, visibility)

    fun setRightVisibility(visibility: Int) {
        binding.rightHaItem.visibility = visibility
    }

    fun setLeftTrailingIconVisible(visible: Boolean) {
        binding.leftHaItem.binding.trailingIcon.visibility = if(visible) View.VISIBLE else View.GONE
        binding.leftHaItem.binding.trailingIconText.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the item's button changes visibility, not the item itself; returns null when item or
     * binding is null.
     */
    private fun setItemVisibility(item: ListItem?, visibility: Int) = item?.binding?.let {
        it.button.visibility = visibility
    }

    fun setLeftVisibility(visibility: Int) {
        binding.leftHaItem.visibility = visibility
    }

    /**
     * Hides the trailing icon and its text so the button takes that place. The result is null only
     * when the button is null.
     */
    fun setLeftAction(onActionClicked: () -> Unit): Unit? {
        setLeftTrailingIconVisible(false)
        setItemVisibility(binding.leftHaItem, View.VISIBLE)
        return binding.leftHaItem.binding.button.bindClickListener(onActionClicked)
    }


    /**
     * The action runs before the dismiss, so it still sees a live dialog; a null button gets no
     * listener.
     */
    private fun MaterialButton?.bindClickListener(action: () -> Unit) = this?.setOnClickListener {
            action.invoke()
            this@HaConnectionDialogFragment.dismiss()
    }

    fun setRightTrailingText(rightText: String) {
            binding.rightHaItem.trailingText = rightText
    }

    /**
     * Same steps as setLeftAction, but returns the visibility result instead of the listener
     * result.
     */
    fun setRightAction(onActionClicked: () -> Unit): Unit? {
        setRightTrailingIconVisible(false)
        binding.rightHaItem.binding.button.bindClickListener(onActionClicked)
        return setItemVisibility(binding.rightHaItem, View.VISIBLE)
    }

    fun setRightTrailingIconVisible(visible: Boolean) {
        binding.rightHaItem.binding.trailingIcon.visibility = if(visible) View.VISIBLE else View.GONE
            binding.rightHaItem.binding.trailingIconText.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun setLeftTitleVisibility(visibility: Int) = setItemVisibility(binding.leftHaItem, visibility)

    fun setLeftTitleText(resId: Int) {
            binding.leftHaItem.binding.button.setText(resId)
    }

    fun setRightBatteryIcon(pair: Pair<Int, Int>) = applyBatteryIcon(pair, rightIconBatteryAnimated, binding.rightHaItem)
    fun setLeftBatteryIcon(pair: Pair<Int, Int>) = applyBatteryIcon(pair, leftIconBatteryAnimated, binding.leftHaItem)

    /**
     * The pair holds a drawable resource and a percentage. The icon is hidden first, so resource 0
     * leaves it hidden. The animated resource is seeked, and any other resource is set as a static
     * icon. Either way it is then tinted by percentage and shown.
     */
    private fun applyBatteryIcon(pair: Pair<Int, Int>, vector: SeekableAnimatedVectorDrawable, item: ListItem) {
        val (resourceId, percentage) = pair
        // The battery level seeks the animated icon to the matching frame.
        val duration = percentage.toLong()
        item.isTrailingIconVisible = false
        resourceId.takeIf { it != 0 }?.let { res ->
            when (res) {
                DrawableResourceIds.icon_battery_new_animated -> {
                    item.binding.trailingIcon.setImageDrawable(vector)
                    // The percentage becomes play time in milliseconds, clamped to the total. With
                    // a total of 100, 45 gives 45 and 150 gives 100. A negative total collapses
                    // the range to 0, which pins the first frame.
                    vector.currentPlayTime = duration.coerceIn(0L, vector.totalDuration.coerceAtLeast(0L))
                }

                else -> item.trailingIconIntResource = res
            }

            item.binding.trailingIcon.imageTintList = ContextCompat.getColorStateList(requireContext(), getBatteryTintColor(percentage))
            item.isTrailingIconVisible = true
        }
    }

    /**
     * Above 20 gives fg_2, so 21 gets fg_2 while 20 and below get ha_right.
     */
    private fun getBatteryTintColor(value: Int): Int = if (value > 20) Colors.fg_2 else Colors.ha_right

    /**
     * Each call reassigns the property, so true hides an item again even when already set.
     */
    fun updateHaMonaural(value: Boolean) {
        isHaMonaural = value
    }

    companion object {

        private object Params {
            /**
             * The bundle key read by onViewCreated for the window offset.
             */
            const val OFFSET = "offset"
        }
    }
}
