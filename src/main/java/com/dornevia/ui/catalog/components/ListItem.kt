/*
 * Builds a list row from a title, an optional caption, optional leading and trailing icons,
 * trailing text, a trailing button, a switch and a time-picker label, all inflated from a view
 * binding. The init block reads the XML attributes once, sets text and icons, and hides each
 * optional piece that got no content. After that, callers drive the row through the
 * delegate-backed properties, which wrap the same child views, and through the switch and
 * time-picker methods. The suppressListener flag is shared by setSwitchChecked and the listener
 * that setSwitchCallbacks installs, so switch changes made in code do not reach the callbacks.
 */
package com.dornevia.ui.catalog.components

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.dornevia.ui.catalog.Colors
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.StringResources
import com.dornevia.ui.catalog.StyleableAttrs
import com.dornevia.ui.catalog.bindings.TitleCaptionListItemBinding
import com.dornevia.ui.catalog.components.delegates.ImageDrawableNameProperty
import com.dornevia.ui.catalog.components.delegates.ImageTagIntProperty
import com.dornevia.ui.catalog.components.delegates.TextDelegate
import com.dornevia.ui.catalog.components.delegates.VisibilityDelegate
import com.dornevia.ui.catalog.components.dialog.TimePickerFragment

class ListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the row's children are already added to this
     * layout when the delegates below are created from them.
     */
    val binding: TitleCaptionListItemBinding =
        TitleCaptionListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each delegate wraps one child view of the binding, and the public properties at the end of
     * the class forward to them. Reads and writes therefore go to those views rather than to
     * fields of this class.
     */
    private val titleDelegate = TextDelegate(binding.title)
    private val captionDelegate = TextDelegate(binding.caption)
    private val trailingTextDelegate = TextDelegate(binding.trailingIconText)
    private val timePickerDelegate = TextDelegate(binding.timePickerLabel)
    private val leadingIconIntDelegate = ImageTagIntProperty(binding.leadingIconButton)
    /**
     * The leading and trailing icons each have an Int-based and a name-based delegate over the
     * same image view, so both property pairs act on one view.
     */
    private val leadingIconNameDelegate = ImageDrawableNameProperty(binding.leadingIconButton)
    private val trailingIconIntDelegate = ImageTagIntProperty(binding.trailingIcon)
    private val trailingIconNameDelegate = ImageDrawableNameProperty(binding.trailingIcon)
    private val leadingIconVisibility = VisibilityDelegate(binding.leadingIconButton)
    private val captionVisibility = VisibilityDelegate(binding.caption)
    private val timePickerVisibility = VisibilityDelegate(binding.timePickerLabel)
    private val trailingTextVisibility = VisibilityDelegate(binding.trailingIconText)
    private val trailingIconVisibility = VisibilityDelegate(binding.trailingIcon)
    private val trailingButtonVisibility = VisibilityDelegate(binding.trailingButton)
    private val trailingSwitchVisibility = VisibilityDelegate(binding.trailingSwitchButton)
    private val actionButtonDelegate = TextDelegate(binding.trailingButton)

    /**
     * Set only while setSwitchChecked runs; while it is true the switch listener returns early.
     */
    private var suppressListener = false

    init {
        // The constructor's defStyleAttr is not passed on here; 0 is used for both default-style
        // arguments.
        context.obtainStyledAttributes(
            attrs, StyleableAttrs.ListItem, 0, 0
        ).apply {
            // This is the fallback string resource for every text attribute below when that
            // attribute is absent. The caption, trailing text and button are then shown or hidden
            // depending on whether the resolved text is empty.
            val title = StringResources.default_value
            binding.title.apply {
                setText(getResourceId(StyleableAttrs.ListItem_listItemText, title))
            }
            binding.caption.apply {
                setText(getResourceId(StyleableAttrs.ListItem_listItemCaptionText, title))
                context.run {
                    // The caption is shown only when its resolved text is non-empty; an attribute
                    // that points at a blank string leaves it GONE.
                    visibility = if (!binding.caption.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            binding.timePickerLabel.apply {
                // The time-picker label stays hidden unless listItemTimePicker is true.
                visibility = if (getBoolean(StyleableAttrs.ListItem_listItemTimePicker, false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding.trailingIconText.apply {
                setText(getResourceId(StyleableAttrs.ListItem_listItemTrailingIconText, title))
                context.run {
                    visibility = if (!binding.trailingIconText.text.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            // A resource id of 0 means the attribute was not set, so the leading icon is hidden
            // instead of loading an image.
            getResourceId(StyleableAttrs.ListItem_listItemLeadingIcon, 0).apply {
                if (this != 0) {
                    binding.leadingIconButton.setImageResource(this)
                    binding.leadingIconButton.visibility = View.VISIBLE
                } else {
                    binding.leadingIconButton.visibility = View.GONE
                }
            }
            // Same rule as the leading icon: an id of 0 hides the trailing icon.
            getResourceId(StyleableAttrs.ListItem_listItemTrailingIcon, 0).apply {
                if (this != 0) {
                    binding.trailingIcon.setImageResource(this)
                    binding.trailingIcon.visibility = View.VISIBLE
                } else {
                    binding.trailingIcon.visibility = View.GONE
                }
            }
            binding.trailingButton.apply {
                setText(getResourceId(StyleableAttrs.ListItem_listItemButtonText, title))
                context.run {
                    visibility = if (!binding.trailingButton.text.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            binding.trailingSwitchButton.apply {
                visibility = if (getBoolean(StyleableAttrs.ListItem_listItemSwitchButton, false)) View.VISIBLE
                else View.GONE
            }
            // The row is clickable unless the attribute explicitly sets false.
            isClickable = getBoolean(StyleableAttrs.ListItem_isListItemClickable, true)
            // This must come after every read above, because the TypedArray cannot be used once it
            // is recycled.
            recycle()
        }
        // Because it runs after the attributes are read, this replaces any background the XML set
        // on the tag.
        setBackgroundResource(DrawableResourceIds.shape_list_item_with_ripple)
    }

    /**
     * Each tap on the time-picker label opens a new TimePickerFragment under the tag "timePicker"
     * and passes the listener along, so the chosen time goes back to the caller. Calling this
     * again replaces the previous click listener.
     */
    fun setOnTimePickListener(
        onTimeSetListener: TimePickerDialog.OnTimeSetListener,
        supportFragmentManager: FragmentManager
    ) {
        binding.timePickerLabel.setOnClickListener { showTimePicker(onTimeSetListener, supportFragmentManager, it) }
    }

    /**
     * Only the label's text color changes, between fg_1 and its disabled color; the click listener
     * set by setOnTimePickListener stays active.
     */
    fun setTimePickerLabelEnabled(enabled: Boolean) {
        val color = if (enabled) context.getColor(Colors.fg_1)
        else context.getColor(Colors.fg_1_disabled_color)
        binding.timePickerLabel.setTextColor(color)
    }

    fun setTitleText(@StringRes resId: Int) {
        binding.title.setText(resId)
    }

    /**
     * Installs one listener on the switch and replaces any earlier one. A user toggle calls
     * exactly one of the two callbacks, chosen by the new checked state.
     */
    fun setSwitchCallbacks(
        switchCheckedCallback: () -> Unit,
        switchUncheckedCallback: () -> Unit
    ) {
        binding.trailingSwitchButton.setOnCheckedChangeListener { button, checked ->
            if (suppressListener) return@setOnCheckedChangeListener
            if (checked) switchCheckedCallback() else switchUncheckedCallback()
        }
    }

    /**
     * Changes the switch without running the callbacks. The flag is raised, the assignment fires
     * the listener synchronously, the listener sees the flag and returns, and the flag is lowered
     * again. If checked already equals the current state, the listener is not called at all.
     */
    fun setSwitchChecked(checked: Boolean) {
        suppressListener = true
        binding.trailingSwitchButton.isChecked = checked
        suppressListener = false
    }

    private fun showTimePicker(
        onTimeSetListener: TimePickerDialog.OnTimeSetListener,
        supportFragmentManager: FragmentManager,
        view: View?
    ) {
        TimePickerFragment(onTimeSetListener).show(supportFragmentManager, "timePicker")
    }

    /**
     * These text properties hold no value of their own; each get and set is handled by the
     * delegate over the matching child view.
     */
    var titleText: String by titleDelegate
    var captionText: String by captionDelegate
    var trailingText: String by trailingTextDelegate
    var timePickerText: String by timePickerDelegate

    /**
     * Calls the delegate's getValue and setValue by hand, passing a reference to this property,
     * which are the same calls a by clause would generate.
     */
    var leadingIconIntResource: Int
        get() {
            return leadingIconIntDelegate.getValue(this, ::leadingIconIntResource)
        }
        set(value) {
            leadingIconIntDelegate.setValue(this, ::leadingIconIntResource, value)
        }
    var leadingIconNameResource: String
        get() = leadingIconNameDelegate.getValue(this, ::leadingIconNameResource)
        set(value) {
            leadingIconNameDelegate.setValue(this, ::leadingIconNameResource, value)
        }
    var trailingIconIntResource: Int
        get() {
            return trailingIconIntDelegate.getValue(this, ::trailingIconIntResource)
        }
        set(value) {
            trailingIconIntDelegate.setValue(this, ::trailingIconIntResource, value)
        }
    var trailingIconNameResource: String
        get() = trailingIconNameDelegate.getValue(this, ::trailingIconNameResource)
        set(value) {
            trailingIconNameDelegate.setValue(this, ::trailingIconNameResource, value)
        }
    var actionButtonText: String by actionButtonDelegate

    /**
     * The visibility properties go through VisibilityDelegate on the same views whose visibility
     * init set from the attributes.
     */
    var isLeadingIconVisible: Boolean
        get() = leadingIconVisibility.getVisibility(this, ::isLeadingIconVisible)
        set(value) {
            leadingIconVisibility.setVisible(this, ::isLeadingIconVisible, value)
        }

    var isCaptionVisible: Boolean
        get() = captionVisibility.getVisibility(this, ::isCaptionVisible)
        set(value) {
            captionVisibility.setVisible(this, ::isCaptionVisible, value)
        }

    var isTimePickerVisible: Boolean
        get() = timePickerVisibility.getVisibility(this, ::isTimePickerVisible)
        set(value) {
            timePickerVisibility.setVisible(this, ::isTimePickerVisible, value)
        }

    var isTrailingTextVisible: Boolean
        get() = trailingTextVisibility.getVisibility(this, ::isTrailingTextVisible)
        set(value) {
            trailingTextVisibility.setVisible(this, ::isTrailingTextVisible, value)
        }

    var isTrailingIconVisible: Boolean
        get() = trailingIconVisibility.getVisibility(this, ::isTrailingIconVisible)
        set(value) {
            trailingIconVisibility.setVisible(this, ::isTrailingIconVisible, value)
        }

    var isTrailingButtonVisible: Boolean
        get() = trailingButtonVisibility.getVisibility(this, ::isTrailingButtonVisible)
        set(value) {
            trailingButtonVisibility.setVisible(this, ::isTrailingButtonVisible, value)
        }

    var isTrailingSwitchButtonVisible: Boolean
        get() = trailingSwitchVisibility.getVisibility(this, ::isTrailingSwitchButtonVisible)
        set(value) {
            trailingSwitchVisibility.setVisible(this, ::isTrailingSwitchButtonVisible, value)
        }
}
