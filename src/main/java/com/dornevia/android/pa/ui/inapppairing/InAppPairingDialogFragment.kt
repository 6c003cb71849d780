/*
 * Shows a full-screen dialog whose secondary button and toolbar navigation icon both just dismiss
 * it, while the help link forwards to the view model. Every dismissal ends in onDismiss, which
 * clears the scanned devices held by the activity-scoped InAppPairingViewModel, so other fragments
 * of the same activity see the reset. The binding is created in onCreateView and must exist before
 * setupToolbar runs in onViewCreated.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dornevia.android.pa.databinding.HeaderBinding
import com.dornevia.android.pa.databinding.PairingNoHaBinding
import com.dornevia.android.pa.util.setOnClickAction
import com.dornevia.pa.R
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

class InAppPairingDialogFragment : DaggerAppCompatDialogFragment() {
  private lateinit var binding: PairingNoHaBinding
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel by activityViewModels<InAppPairingViewModel> {
    viewModelFactory
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullscreenDialogWithFade)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), theme)
      .apply { setCanceledOnTouchOutside(false) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = PairingNoHaBinding.inflate(inflater)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // Swaps the window animation style while paused, so later window transitions use the style
    // without an enter animation.
    dialog?.window?.setWindowAnimations(R.style.AppTheme_Animation_Dialog_FadeInFadeOut_NoEnterAnimation)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    viewModel.resetScannedDevices()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()

    with(binding) {
      secondaryButton.setOnClickListener(::onPrimaryButtonClicked)
      needMoreHelp.setOnClickAction {
        viewModel.onPairingHelpRequested()
      }
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // Commits while allowing state loss, so showing the dialog after the host has saved its state
    // does not fail at commit time. Any IllegalStateException from the transaction is swallowed
    // and nothing is shown.
    try {
      manager.beginTransaction().run {
        add(this@InAppPairingDialogFragment, tag)
        commitAllowingStateLoss()
      }
    } catch (e: IllegalStateException) {
      // The dialog is not shown when it can't be added in the current state
    }
  }

  private fun setupToolbar(): HeaderBinding = binding.toolbarHolder.apply {
    dialogToolbar.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.fg_1))
    dialogToolbar.setNavigationOnClickListener(::onToolbarNavigationClicked)
  }

  private fun onToolbarNavigationClicked(view: View) {
    dismiss()
  }

  private fun onPrimaryButtonClicked(view: View) {
    dismiss()
  }
}
