/*
 * Shows the SSL learn-more content as a full-screen dialog that cannot be cancelled by tapping
 * outside it. The useNewLayout flag chooses one of two layouts at view creation. The toolbar's
 * navigation button dismisses the dialog. The dialog shares DemoModeViewModel with its host
 * activity. It shows the exit-demo button according to connectionState, and tapping that button
 * calls checkConnectionAllowed.
 */
package com.dornevia.android.pa.ui.ssl

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dornevia.android.pa.databinding.DialogSslLearnMoreBinding
import com.dornevia.android.pa.databinding.LearnMoreDialogBinding
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.DemoModeViewModel
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R
import dagger.android.support.DaggerAppCompatDialogFragment
class SslLearnMoreDialog : DaggerAppCompatDialogFragment() {

    /**
     * Must be assigned before the view model is first read in onViewCreated, or the lateinit
     * access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var analytics: AppAnalyticsTracker

    /**
     * Read only in onCreateView, so it must be set before the view is created. Otherwise the older
     * DialogSslLearnMoreBinding layout is used.
     */
    @JvmField
    var useNewLayout = false

    private val viewModel: DemoModeViewModel by activityViewModels { viewModelFactory }

    private fun updateDemoButtonVisibility(isVisible: Boolean) {
        // If the layout has no exitDemoMode view, nothing happens. The listener is attached only
        // when the button is shown.
        requireView().findViewById<View>(R.id.exitDemoMode)?.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                setOnClickListener(::onExitDemoClicked)
            }
        }
    }

    private fun onDismissClicked(v: View) = dismiss()

    private fun onExitDemoClicked(v: View) {
        viewModel.checkConnectionAllowed()
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.dialogToolbar).apply {
            title = context.getString(R.string.button_learn_more)
            // Tinting is skipped when the toolbar has no navigation icon.
            navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.fg_1))
            setNavigationOnClickListener(::onDismissClicked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Wads_FullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fullscreen theme applied by setStyle in onCreate.
        return Dialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (useNewLayout) {
            LearnMoreDialogBinding.inflate(inflater, container, false).root
        } else {
            DialogSslLearnMoreBinding.inflate(inflater, container, false).root
        }
    }

    override fun onPause() {
        super.onPause()
        // Once paused, the window switches to the no-enter-animation style for its later
        // transitions.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Animation_Dialog_NoEnterAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Each connectionState value shows or hides the exit-demo button.
        observeLiveData(viewModel.connectionState, this, ::updateDemoButtonVisibility)
    }
}
