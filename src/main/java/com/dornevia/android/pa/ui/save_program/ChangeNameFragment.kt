/*
 * Lets the user type or confirm a program name and sends it to a SaveProgramViewModel shared with
 * the hosting activity. The field is prefilled from that activity. A text watcher sets the button
 * label to Next while the field has text and to Skip while it is blank. The button and the
 * keyboard's Done action both pass the trimmed name and a skip flag to onNameConfirmed.
 */
package com.dornevia.android.pa.ui.save_program

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import com.dornevia.android.pa.databinding.FragmentNewChangeNameBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.showKeyboard as openKeyboard
import com.dornevia.pa.R
import com.dornevia.ui.catalog.extensions.runAfterDelay
import java.util.Locale

class ChangeNameFragment : BaseFragment() {
    private lateinit var binding: FragmentNewChangeNameBinding

    /**
     * Because it is scoped to the activity, this is the same view model instance that
     * SaveProgramActivity configures in onCreate.
     */
    private val viewModel: SaveProgramViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewChangeNameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)

            setupProgramNameField()

            // The skip flag is read from the button's current label, not from the field. The
            // comparison ignores case because the watcher changes the label's casing.
            next.setOnClickListener {
                programName.runAfterDelay(50L) {
                    viewModel.onNameConfirmed(
                        programName.text?.trim().toString(),
                        next.text.toString()
                            .equals(getString(R.string.button_skip), ignoreCase = true)
                    )
                }
            }
        }
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(viewModel)
    }

    private fun setupProgramNameField(): AppCompatEditText =
        binding.programName.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The button offers to skip while no name has been typed
                    val newLabelId = if (!s.isNullOrBlank()) R.string.general_next else R.string.button_skip
                    // Lowercases the whole label and then capitalizes its first character, so a
                    // resource string of "NEXT" is shown as "Next".
                    binding.next.text = getString(newLabelId).lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            // Done runs the button's click listener. Returning false leaves the action unconsumed,
            // so the editor's default handling still runs.
            setOnEditorActionListener { _, actionId: Int, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.next.callOnClick()
                }
                false
            }
            setOnClickListener { openKeyboard() }
            // The text is set after the watcher is installed, so a prefilled non-blank name
            // switches the label to Next at once. The cast fails unless the host is
            // SaveProgramActivity.
            setText((activity as SaveProgramActivity).programName)
            // Select-all is enabled before focus is requested, so typing replaces the prefilled
            // name.
            setSelectAllOnFocus(true)
            requestFocus()
        }
}
