/*
 * Builds a card view that inflates its own layout and sets it up once, from XML attributes, in the
 * init block: background, elevation, title, caption, leading icon or radio button, trailing icon,
 * image and Lottie animation. For each optional slot, a zero resource id means the attribute is
 * absent, and that child is hidden. After construction, callers change the same child views
 * through property delegates, each bound to one view in the binding. setLoadingState switches the
 * card between a loading state and a normal state using those delegates.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dornevia.ui.catalog.R
import com.dornevia.ui.catalog.bindings.ComponentCardViewBinding
import com.dornevia.ui.catalog.components.delegates.ImageDrawableNameProperty
import com.dornevia.ui.catalog.components.delegates.ImageTagIntProperty
import com.dornevia.ui.catalog.components.delegates.StringResDelegate
import com.dornevia.ui.catalog.components.delegates.TextDelegate
import com.dornevia.ui.catalog.components.delegates.VisibilityDelegate
import com.dornevia.ui.catalog.utils.DrawableUtils

class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated and attached with attachToRoot true before init runs, because property initializers
     * and init blocks run in the order they appear.
     */
    val binding: ComponentCardViewBinding =
        ComponentCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        setBackgroundResource(R.drawable.shape_card_view_with_ripple)
        // Clips the children to the outline of the background drawable, so content and ripple stay
        // within the card's shape.
        clipToOutline = true
        isClickable = true
        // Converts 1dp to pixels for the current density; at density 2.0 this gives 2px.
        elevation =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

        // Throws IllegalStateException when the card is built without an AttributeSet, so it can
        // only be created from XML. The background and elevation above are set before this check.
        checkNotNull(attrs)
        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CardView,
                0,
                0
            )
        ) {
            if (getBoolean(R.styleable.CardView_cardViewHasBorder, false)) {
                // Replaces the ripple background set earlier, and the elevation drops to 0px, so a
                // bordered card draws no shadow.
                setBackgroundResource(R.drawable.shape_card_view_with_borders)
                elevation =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)
            }
            // Inside these nested scopes, getResourceId and getInteger come from the TypedArray,
            // while setText, maxLines and isVisible apply to the child view. A missing title falls
            // back to R.string.default_value, with one line by default.
            binding.title.run {
                setText(
                    getResourceId(
                        R.styleable.CardView_cardViewText,
                        R.string.default_value
                    )
                )
                maxLines = getInteger(R.styleable.CardView_cardViewTextMaxLines, 1)
            }

            binding.caption.run {
                getResourceId(R.styleable.CardView_cardViewCaption, 0).apply {

                    // Zero means no caption attribute. The caption is then hidden, and its
                    // max-lines attribute (default 2) is never read.
                    isVisible = if (this != 0) {
                        setText(this)
                        maxLines = getInteger(R.styleable.CardView_cardViewCaptionMaxLines, 2)
                        true
                    } else {
                        false
                    }
                }
            }

            binding.leadingIconButton.apply {
                getResourceId(R.styleable.CardView_cardViewLeadingIcon, 0).let {
                    isVisible = if (it != 0) {
                        setImageResource(it)
                        true
                    } else {
                        false
                    }
                }
            }

            // Only visibility comes from XML. The checked state is set later through
            // setRadioButtonChecked.
            binding.leadingRadioButton.apply {
                isVisible =
                    getBoolean(
                        R.styleable.CardView_cardViewLeadingRadioButton,
                        false
                    )
            }

            binding.trailingIcon.apply {
                val trailingIcon = getResourceId(R.styleable.CardView_cardViewTrailingIcon, 0)
                val trailingIconTint =
                    getResourceId(R.styleable.CardView_cardViewTrailingIconTint, 0)
                isVisible =
                    if (trailingIcon != 0) {
                        setImageResource(trailingIcon)
                        true
                    } else {
                        false
                    }

                // The tint is applied even when no trailing icon is set. The id is resolved with
                // ContextCompat.getColor, so it must name a color resource.
                if (trailingIconTint != 0) {
                    imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                trailingIconTint
                            )
                        )
                }
            }

            binding.trailingImage.apply {
                getResourceId(
                    R.styleable.CardView_cardViewTrailingImage,
                    0
                ).let {
                    isVisible = if (it != 0) {
                        setImageResource(it)
                        true
                    } else {
                        false
                    }
                }
            }

            binding.trailingLottieView.apply {
                binding.trailingLottieView.apply {
                    getResourceId(
                        R.styleable.CardView_cardViewTrailingLottieAnimation,
                        0
                    ).let {
                        isVisible = if (it != 0) {
                            // The animation is loaded by resource id, and the Lottie view stays
                            // hidden when the attribute is absent.
                            setAnimation(it)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            // Releases the TypedArray once every attribute has been read. Nothing may read from it
            // after this point.
            recycle()
        }
    }

    /**
     * These delegates are created after init has finished, so init writes to the views directly
     * through the binding rather than through these properties.
     */
    private val titleTextDelegate = TextDelegate(binding.title)
    var titleText: String by titleTextDelegate

    private val titleTextResIdDelegate = StringResDelegate(binding.title)
    var titleTextResId: Int by titleTextResIdDelegate

    private val captionTextDelegate = TextDelegate(binding.caption)
    var captionText: String by captionTextDelegate

    private val captionTextResIdDelegate = StringResDelegate(binding.caption)
    var captionTextResId: Int by captionTextResIdDelegate

    private val captionVisibleDelegate = VisibilityDelegate(binding.caption)
    var isCaptionVisible: Boolean by captionVisibleDelegate

    /**
     * The leading icon, trailing icon and trailing image each take both an int delegate and a
     * string delegate, and both wrap the same image view.
     */
    private val leadingIconIntResourceDelegate = ImageTagIntProperty(binding.leadingIconButton)
    var leadingIconIntResource: Int by leadingIconIntResourceDelegate

    private val leadingIconNameResourceDelegate = ImageDrawableNameProperty(binding.leadingIconButton)
    var leadingIconNameResource: String by leadingIconNameResourceDelegate

    private val leadingIconVisibleDelegate = VisibilityDelegate(binding.leadingIconButton)
    var isLeadingIconVisible: Boolean by leadingIconVisibleDelegate

    private val trailingIconIntResourceDelegate = ImageTagIntProperty(binding.trailingIcon)
    var trailingIconIntResource: Int by trailingIconIntResourceDelegate

    private val trailingImageIntResourceDelegate = ImageTagIntProperty(binding.trailingImage)
    var trailingImageIntResource: Int by trailingImageIntResourceDelegate

    private val trailingIconNameResourceDelegate = ImageDrawableNameProperty(binding.trailingIcon)
    var trailingIconNameResource: String by trailingIconNameResourceDelegate

    private val trailingImageNameResourceDelegate = ImageDrawableNameProperty(binding.trailingImage)
    var trailingImageNameResource: String by trailingImageNameResourceDelegate

    private val trailingIconVisibleDelegate = VisibilityDelegate(binding.trailingIcon)
    var isTrailingIconVisible: Boolean by trailingIconVisibleDelegate

    private val trailingImageVisibleDelegate = VisibilityDelegate(binding.trailingImage)
    var isTrailingImageVisible: Boolean by trailingImageVisibleDelegate

    /**
     * The animation view is not set up from XML. Only this property and setLoadingState control
     * it.
     */
    private val cardAnimationViewVisibleDelegate = VisibilityDelegate(binding.cardAnimationView)
    var isCardAnimationViewVisible: Boolean by cardAnimationViewVisibleDelegate

    private val radioButtonVisibleDelegate = VisibilityDelegate(binding.leadingRadioButton)
    var isRadioButtonVisible: Boolean by radioButtonVisibleDelegate

    private val trailingLottieViewVisibleDelegate = VisibilityDelegate(binding.trailingLottieView)
    var isTrailingLottieViewVisible: Boolean by trailingLottieViewVisibleDelegate

    // While loading, the card is not clickable and shows the loading indicator;
    // the foreground overlay is dropped when withForeground is true.
    fun setLoadingState(isLoading: Boolean, withForeground: Boolean) {
        binding.apply {
            isCardAnimationViewVisible = isLoading
            // Inside binding.apply, isClickable still refers to the card itself, because the
            // binding has no such member.
            isClickable = !isLoading
            if (isLoading) {
                cardAnimationView.startLoading()
            } else {
                if (isTrailingIconVisible) cardAnimationView.finishLoading() else trailingIcon.isVisible = false
            }
        }
        foreground = if (withForeground) null else DrawableUtils.getDrawable(context, R.drawable.shape_card_view_foreground)
    }

    fun setRadioButtonChecked(isChecked: Boolean) {
        // Changes only the checked state; visibility is left as it was set from XML or
        // isRadioButtonVisible.
        binding.leadingRadioButton.isChecked = isChecked
    }
}
