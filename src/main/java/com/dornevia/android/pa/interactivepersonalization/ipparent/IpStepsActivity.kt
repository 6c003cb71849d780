package com.dornevia.android.pa.interactivepersonalization.ipparent

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.databinding.BindingAdapter

import com.dornevia.android.pa.databinding.IpStepsBinding
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.fixme.SaveProgramContract
import com.dornevia.android.pa.util.setBindingContentView
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R

import javax.inject.Inject

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IpStepsActivity : BaseDaggerActivity() {

    @Inject
    lateinit var saveProgramContract: SaveProgramContract
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var saveProgramActivityLauncher: ActivityResultLauncher<Bundle>

    private lateinit var binding: IpStepsBinding

    /**
     * These delegates read the intent on every access, never in the constructor, so they must only
     * be used from onCreate onward. A missing extra or one of the wrong type yields the default.
     */
    private val ipTagArgument: IpTag by IpTagExtraDelegate(IP_TAG, IpTag())
    private val previousFineTuningArgument: Finetuning? by FineTuningExtraDelegate(PREVIOUS_FINETUNING_STATE, null)
    private val fixMe: FixMe? by FixMeExtraDelegate(FIX_ME_DATA, null)
    private val ipStepsViewModel: IpStepsViewModel by viewModels { viewModelFactory }

    /**
     * Binds an [IpProgress] to the progress of the progress bar, animating the change when requested.
     */
    @BindingAdapter("ip:updateProgress")
    fun ProgressBar.updateProgress(ipProgress: IpProgress) {
        if (ipProgress.animate) {
            // The two-argument setProgress animates the change; the property setter jumps straight
            // to the value.
            setProgress(ipProgress.progress.toInt(), true)
        } else {
            progress = ipProgress.progress.toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receive data from the launching intent
        ipStepsViewModel.setFinetuningState(previousFineTuningArgument)
        ipStepsViewModel.fixMeData = fixMe

        binding = setBindingContentView<IpStepsBinding>(this, R.layout.activity_ip_parent)
        binding.viewModel = ipStepsViewModel
        // LiveData in the layout expressions only updates once a lifecycle owner is set.
        binding.lifecycleOwner = this

        binding.toolbar.let { toolbar ->
            setupToolbar(toolbar, titleName = "", displayHomeAsUp = true)
            toolbar.setNavigationOnClickListener {
                ipStepsViewModel.onCloseClicked()
            }
        }

        // AndroidX requires registration before the activity is started, so it stays in onCreate.
        saveProgramActivityLauncher = registerForActivityResult(saveProgramContract,
                                                                ipStepsViewModel.activityResultCallback)

        // Get parameter from input intent into the ViewModel
        ipStepsViewModel.ipTag = ipTagArgument

        ipStepsViewModel.programTypeSignal.observeLiveData(this) {
            // Each Bundle the signal delivers becomes the contract's input.
            saveProgramActivityLauncher.launch(it)
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the activity here. The ViewModel decides
        // what happens.
        ipStepsViewModel.onBackPressed()
    }

    /**
     * The default instance is created once per delegate and returned on every miss.
     */
    private class IpTagExtraDelegate(private val key: String, private val defaultValue: IpTag) : ReadOnlyProperty<Activity, IpTag> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): IpTag =
            (thisRef.intent.extras?.get(key) as? IpTag) ?: defaultValue
    }

    private class FineTuningExtraDelegate(private val key: String, private val defaultValue: Finetuning?) : ReadOnlyProperty<Activity, Finetuning?> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): Finetuning? =
            (thisRef.intent.extras?.get(key) as? Finetuning) ?: defaultValue
    }

    private class FixMeExtraDelegate(private val key: String, private val defaultValue: FixMe?) : ReadOnlyProperty<Activity, FixMe?> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): FixMe? =
            (thisRef.intent.extras?.get(key) as? FixMe) ?: defaultValue
    }

    companion object {
        /* Keys for IpStepsActivity arguments */
        private const val IP_TAG = "ip_tag"
        /**
         * These keys must match the extras the launching intent carries; unknown keys fall back to
         * the defaults.
         */
        private const val PREVIOUS_FINETUNING_STATE = "previous_finetuning_state"
        private const val FIX_ME_DATA = "fix_me_data"
    }
}
