/*
 * Builds a course card that inflates its layout and, in init, fills the title, caption,
 * article-size text, background image and progress from XML attributes. After construction, the
 * three texts change through TextDelegate properties. The background image view is exposed
 * directly, and progress is a property that reads and writes the progress bar. Setting progress to
 * zero hides the bar, so a card with no progress attribute shows no bar.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dornevia.ui.catalog.R
import com.dornevia.ui.catalog.bindings.ComponentCourseCardBinding
import com.dornevia.ui.catalog.components.delegates.TextDelegate

class CourseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ComponentCourseCardBinding =
        ComponentCourseCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Throws IllegalStateException when the card is created without an AttributeSet, so it can
        // only be inflated from XML.
        checkNotNull(attrs)
        setBackgroundResource(R.drawable.shape_course_card_ripple)
        isClickable = true

        with(
            context
                .obtainStyledAttributes(attrs, R.styleable.CourseCard, 0, 0)
        ) {
            binding.title.apply {
                // A missing text attribute falls back to R.string.default_value. The title allows
                // 2 lines by default.
                setText(getResourceId(R.styleable.CourseCard_courseCardTitleText, R.string.default_value))
                maxLines = getInteger(R.styleable.CourseCard_courseCardTitleMaxLines, 2)
            }

            binding.caption.apply {
                setText(
                    getResourceId(R.styleable.CourseCard_courseCardCaptionText, R.string.default_value)
                )
                maxLines = getInteger(R.styleable.CourseCard_courseCardCaptionMaxLines, 4)
                // The caption's min and max lines read the same attribute, so it always takes
                // exactly that many lines (4 by default). Cards with short captions therefore keep
                // the same height.
                minLines = getInteger(R.styleable.CourseCard_courseCardCaptionMaxLines, 4)
            }

            binding.articlesSize.apply {
                setText(
                    getResourceId(
                        R.styleable.CourseCard_courseArticleSizeText,
                        R.string.default_value
                    )
                )
                maxLines = getInteger(R.styleable.CourseCard_courseCardSizeMaxLines, 1)
            }

            binding.backgroundImage.apply {
                // A zero id means no attribute. The layout's own image is then left in place.
                getResourceId(R.styleable.CourseCard_courseCardBackgroundImage, 0)
                    .takeIf { it != 0 }
                    ?.run(this::setImageResource)
            }

            // The TypedArray has no progress member, so this goes through the card's progress
            // setter. The default 0 hides the bar.
            progress = getInteger(R.styleable.CourseCard_courseCardProgress, 0)
            recycle()
        }
    }

    private val tittleTextDelegate = TextDelegate(binding.title)
    var tittleText: String by tittleTextDelegate

    private val captionTextDelegate = TextDelegate(binding.caption)
    var captionText: String by captionTextDelegate

    private val articleSizeTextDelegate = TextDelegate(binding.articlesSize)
    var articleSizeText: String by articleSizeTextDelegate

    /**
     * Exposed so callers can load or change the background image directly.
     */
    val backgroundImage: AppCompatImageView
        get() {
            return binding.backgroundImage
        }

    var progress : Int
        get() = binding.progressBar.progress
        set(value) {
            binding.progressBar.apply {
                // Here progress is the ProgressBar's own property, so the setter does not call
                // itself. For example, 40 shows the bar at 40, while 0 resets the bar and hides
                // it.
                isVisible = if (value != 0) {
                    progress = value
                    true
                } else {
                    progress = 0
                    false
                }
            }
        }
}
