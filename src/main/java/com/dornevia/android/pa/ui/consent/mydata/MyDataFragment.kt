/*
 * Shows two consent switches backed by MyDataViewModel, sends each user toggle to the view model,
 * and reacts to the view model's LiveData streams by showing dialogs or updating the switches. The
 * binding is inflated in onCreateView and gets the view model there, so layout expressions and the
 * two binding adapters at the end can fill in the first state. In onViewCreated, listeners are
 * attached after pending bindings run, and then observers are set up on the view lifecycle. Delete
 * and error dialogs report the user's choice back through the view model and set the switches
 * again.
 */
package com.dornevia.android.pa.ui.consent.mydata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.consent.model.DatasharingType as ConsentDatasharingType
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.HcpDatasharingType
import com.dornevia.android.pa.consent.model.NoneDatasharingType as OtherConsentType
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType
import com.dornevia.android.pa.controls.dialogs.buildConnectionErrorDialog
import com.dornevia.android.pa.controls.dialogs.buildDeleteConsentDialog
import com.dornevia.android.pa.controls.dialogs.createLoadingApiAlertDialog
import com.dornevia.android.pa.databinding.FragmentMyDataBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.getThemeColor
import com.dornevia.android.pa.util.inflateFragmentBinding
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.disableTemporarily
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.dornevia.pa.R

class MyDataFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentMyDataBinding

    /**
     * Built with the base class's viewModelFactory and scoped to this fragment.
     */
    private val viewModel by viewModels<MyDataViewModel>(factoryProducer = { viewModelFactory })

    /**
     * Created on the first loading emission and then reused, so every later show or dismiss acts
     * on the same dialog.
     */
    private val loadingDialog by lazy { requireContext().createLoadingApiAlertDialog() }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before any view exists, with ON_DESTROY passed as the event to
        // addSelfRemovingObserver.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Giving the binding the view model lets layout expressions such as
        // myData:acceptanceStatus read its values.
        binding = inflateFragmentBinding<FragmentMyDataBinding>(inflater, R.layout.fragment_my_data, null)
            .apply { setViewModel(this@MyDataFragment.viewModel) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithResId(binding.toolbarView.toolbarView, R.string.my_data_title)
        // Runs before the listeners below are attached, so the first isChecked values set by
        // binding adapters are not sent back to the view model as user toggles.
        binding.executePendingBindings()
        with(binding) {
            firstSwitch.setOnCheckedChangeListener { _, isChecked ->
                this@MyDataFragment.viewModel.onDorneviaDatasharingChanged(isChecked)
            }
            secondSwitch.setOnCheckedChangeListener { _, isChecked ->
                this@MyDataFragment.viewModel.onHcpDatasharingChanged(isChecked)
            }
        }
        with(viewModel) {
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed even if
            // the fragment lives on.
            observeLiveData(refreshEvent, this@MyDataFragment.viewLifecycleOwner) {
                binding.caption.disableTemporarily()
            }
            observeLiveData(failedConsent, this@MyDataFragment.viewLifecycleOwner) {
                createDeleteDataDialog(it)
            }
            observeLiveData(errorEvent, this@MyDataFragment.viewLifecycleOwner) {
                errorDataDialog(it)
            }
            observeLiveData(loading, this@MyDataFragment.viewLifecycleOwner) {
                // true shows the shared loading dialog and false dismisses it.
                loadingDialog.run { if (it) showWithLifecycleDelayed(this@MyDataFragment) else dismiss() }
            }
            // The pair holds the consent type and the checked state to show.
            observeLiveData(consentToggleState, this@MyDataFragment.viewLifecycleOwner) { data -> bindToggle(data.first, data.second) }
        }
    }

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) = viewModel.handleIntent(intent)

    /**
     * Example: (HcpDatasharingType, true) checks secondSwitch without calling
     * onHcpDatasharingChanged, then attaches the forwarding listener again.
     */
    private fun bindToggle(datashareType: ConsentDatasharingType, isChecked: Boolean) {
        // Only the Dornevia and HCP types have a switch; any other type returns without touching the
        // views.
        val (switchView, onConsentToggled) = when (datashareType) {
            is DorneviaDatasharingType -> binding.firstSwitch to viewModel::onDorneviaDatasharingChanged
            is HcpDatasharingType -> binding.secondSwitch to viewModel::onHcpDatasharingChanged
            else -> return
        }
        // Detach the listener so the programmatic state change does not trigger the toggle callback
        switchView.setOnCheckedChangeListener { _, _ -> }
        switchView.isChecked = isChecked
        switchView.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onConsentToggled(isChecked)
        }
    }

    /**
     * Because the when is used as a value, these three branches must cover every
     * ConsentDatasharingType subtype.
     */
    private fun isToggleChecked(datashareType: ConsentDatasharingType) = when (datashareType) {
        is DorneviaDatasharingType -> binding.firstSwitch.isChecked
        is HcpDatasharingType -> binding.secondSwitch.isChecked
        is OtherConsentType -> false
    }

    /**
     * The listeners stay attached here, so changing the state also calls onDorneviaToggled or
     * onHcpToggled. Types without a switch are ignored.
     */
    private fun setToggleChecked(datashareType: ConsentDatasharingType, isChecked: Boolean) {
        // Setting isChecked here fires whichever listener is attached from onViewCreated or
        // bindToggle, which forwards to onDorneviaDatasharingChanged or onHcpDatasharingChanged.
        when (datashareType) {
            is DorneviaDatasharingType -> binding.firstSwitch.isChecked = isChecked
            is HcpDatasharingType -> binding.secondSwitch.isChecked = isChecked
            is OtherConsentType -> Unit
        }
    }

    private fun errorDataDialog(pair: Pair<ConsentDatasharingType, Boolean>) {
        // pair.second picks between an internet error and another connection error; both the
        // button and a tap outside reset the toggle for pair.first.
        buildConnectionErrorDialog(
            isInternetError = pair.second,
            onClickedOutsideDialog = {
                viewModel.resetConsentToggle(pair.first)
            },
            positiveButtonCallback = {
                viewModel.resetConsentToggle(pair.first)
            }
        ).show(parentFragmentManager, "dialog")
    }

    private fun createDeleteDataDialog(datashareType: ConsentDatasharingType) {
        // Types without a switch get no delete dialog.
        if (datashareType is OtherConsentType) return
        // Delete sends agreed = false and unchecks the switch, while Cancel checks it again.
        // Tapping outside flips the current state, so a switch the user just turned off becomes
        // checked again.
        buildDeleteConsentDialog(
            consentType = datashareType,
            onDelete = {
                viewModel.launchConsentUpdate(
                    consentType = datashareType,
                    agreed = false
                )
                setToggleChecked(datashareType, false)
            },
            onCancel = {
                setToggleChecked(datashareType, true)
            },
            onClickedOutsideDialog = {
                setToggleChecked(datashareType, !isToggleChecked(datashareType))
            }
        ).show(parentFragmentManager, "deletedata")
    }

    @BindingAdapter("myData:replaceText", "myData:clickableText")
    fun bindClickableText(textView: TextView, replaceText: String, clickableText: String) {
        // The match ignores case. For example, text "see PLACE here" with replaceText "place" and
        // clickableText "privacy" becomes "see privacy here".
        textView.text = textView.text.toString().replace(replaceText, clickableText, true)
        val link = Link(clickableText)
        link.setTextColor(requireContext().getThemeColor(R.color.skinnableColorPrimary))
        link.setTextColorOfHighlightedLink(requireContext().getThemeColor(R.color.skinnableColorPrimaryOpacity60))
        link.setUnderlined(true)
        link.setBold(true)
        // LinkBuilder styles the clickableText in the view's text with the link settings above.
        val builder = LinkBuilder.on(textView)
        builder.addLink(link)
        builder.build()
    }

    @BindingAdapter("myData:acceptanceStatus")
    fun bindAcceptanceStatus(switchCompat: SwitchCompat, acceptanceStatus: ConsentStatus) {
        // Only AGREED checks the switch, and every other status leaves it unchecked.
        switchCompat.isChecked = acceptanceStatus == ConsentStatus.AGREED
    }
}
