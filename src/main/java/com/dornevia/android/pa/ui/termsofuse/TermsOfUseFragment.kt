/*
 * Shows the terms-of-use screen and binds its layout to a TermsOfUseViewModel, which observes the
 * fragment's lifecycle from attach until pause. A data-binding adapter turns the terms phrase and
 * the privacy phrase inside a TextView into colored, non-underlined links. Each link calls a
 * Runnable supplied by the layout, and both go through a shared debounce. buildLinkSpan takes the
 * link colors from the theme, and the debounce throttles clicks with a timestamp stored in the
 * TextView's tag.
 */
package com.dornevia.android.pa.ui.termsofuse

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.viewModels
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.dornevia.android.pa.databinding.FragmentTermsOfUseBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.getThemeColor
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.pa.R

class TermsOfUseFragment : BaseFragment() {

    private lateinit var binding: FragmentTermsOfUseBinding

    private val viewModel: TermsOfUseViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This is paired with the removal in onPause.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateFragmentBinding(inflater, R.layout.fragment_terms_of_use, container)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onPause() {
        lifecycle.removeObserver(viewModel)
        super.onPause()
    }

    override fun refresh() = startObservingRoutingFromOwner(viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getConnectionReceiversDelegate()
    }

    /**
     * Intentionally does nothing.
     */
    private fun getConnectionReceiversDelegate() = Unit

    /**
     * BindingAdapter to create clickable text span for the TermsOfUse text
     */
    @BindingAdapter(
        value = ["terms:clickableTextTerms", "terms:termsClick", "terms:clickableTextPrivacy", "terms:privacyClick"],
        requireAll = true
    )
    fun bindClickableText(
        textView: TextView,
        clickableTextTerms: String?,
        termsClick: Runnable,
        clickableTextPrivacy: String?,
        privacyClick: Runnable
    ) {
        // If either phrase is null, the TextView is left untouched and no links are added. Both
        // Runnables are non-null because all four attributes are required.
        if (clickableTextPrivacy == null || clickableTextTerms == null) return

        // Each case-insensitive match is rewritten in the exact casing of the given phrase. For
        // example, "PRIVACY POLICY" becomes "Privacy Policy" when that is the argument, so the
        // text then holds the phrase exactly as its Link is built with. Any spans already on the
        // text are dropped by toString.
        textView.text = textView.text.toString()
            .replace(clickableTextTerms, clickableTextTerms, ignoreCase = true)
            .replace(clickableTextPrivacy, clickableTextPrivacy, ignoreCase = true)


        // This stops the platform from drawing its selection highlight behind a pressed link.
        textView.highlightColor = Color.TRANSPARENT

        val standardClickable = buildLinkSpan(clickableTextTerms)
        setDebouncedClick(
            clickable = standardClickable,
            view = textView
        ) { termsClick.run() }
        val privacyClickableText = buildLinkSpan(clickableTextPrivacy)
        setDebouncedClick(
            clickable = privacyClickableText,
            view = textView
        ) { privacyClick.run() }
        // Both links are registered before build, which applies their spans to the TextView's
        // current text.
        val linkSpannableBuilder = LinkBuilder.on(textView)
        linkSpannableBuilder.addLink(privacyClickableText)
        linkSpannableBuilder.addLink(standardClickable)
        linkSpannableBuilder.build()
    }

    /**
     * Creates a Link for the exact phrase. It uses the theme's primary color, the Opacity60
     * variant while pressed, no highlight background and no underline.
     */
    private fun buildLinkSpan(linkedText: String): Link {
        val context = requireContext()
        val span = Link(linkedText)
        val linkColor = context.getThemeColor(R.color.skinnableColorPrimary)
        span.setTextColor(linkColor)
        span.setTextColorOfHighlightedLink(context.getThemeColor(R.color.skinnableColorPrimaryOpacity60))
        span.setHighlightAlpha(0F)
        span.setUnderlined(false)
        return span
    }

    /**
     * Util method to set a debounce interval between clicks triggers
     */
    private fun setDebouncedClick(clickable: Link, view: TextView, delay: Long = 500L, action: () -> Unit): Link {
        clickable.setOnClickListener {
            // The tag holds the earliest time another click may run. Both links sit on the same
            // TextView and share this tag, so a click on either one also blocks the other for the
            // delay.
            val nextClickableTriggerForView: Long? = view.tag as Long?
            val currentTime = System.currentTimeMillis()
            // With the default 500 ms, a click at 1000 stores 1500. A click at 1300 is then
            // ignored, and a click at 1600 runs and stores 2100.
            if (nextClickableTriggerForView != null && nextClickableTriggerForView > currentTime) return@setOnClickListener
            view.tag = currentTime + delay
            action()
        }
        return clickable
    }

}
