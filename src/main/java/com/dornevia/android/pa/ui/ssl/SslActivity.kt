package com.dornevia.android.pa.ui.ssl

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingViewModel
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.fixme.FixMeViewModel
import com.dornevia.android.pa.ui.fixme.IpStepsContract
import com.dornevia.android.pa.ui.fixme.SaveProgramContract
import com.dornevia.android.pa.util.currentScreenName
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R
import javax.inject.Inject

/**
 * Hosts the sound sense flow and launches the IP steps and save program activities
 * when the view models request them.
 */
class SslActivity : BaseDaggerActivity() {

    private val sslTaggingViewModel: SslTaggingViewModel by viewModels { viewModelFactory }
    private val fixMeViewModel: FixMeViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var ipStepsContract: IpStepsContract
    lateinit var ipStepsActivityLauncher: ActivityResultLauncher<Bundle>

    @Inject
    lateinit var saveProgramContract: SaveProgramContract
    lateinit var saveProgramActivityLauncher: ActivityResultLauncher<Bundle>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ssl)

        // AndroidX throws IllegalStateException if registerForActivityResult is called after the
        // activity is STARTED, so this must stay in onCreate.
        ipStepsActivityLauncher = registerForActivityResult(
            ipStepsContract,
            sslTaggingViewModel.resultCallback
        )

        saveProgramActivityLauncher = registerForActivityResult(
            saveProgramContract,
            fixMeViewModel.intentCallback
        )

        // Before the IP steps launch, the screen currently shown in the nav host is logged under
        // the sound sense analytics label.
        sslTaggingViewModel.resultEvent.observeLiveData(this) { args ->
            trackerManager.logScreenChange(
                currentScreenName(findNavController(R.id.nav_host_fragment)),
                getString(R.string.sound_sense_analytic)
            )
            ipStepsActivityLauncher.launch(args)
        }

        fixMeViewModel.getResultEvent().observeLiveData(this) { args ->
            saveProgramActivityLauncher.launch(args)
        }
    }

    private fun removeViewModelObservers() {
        sslTaggingViewModel.resultEvent.removeObservers(this)
        fixMeViewModel.getResultEvent().removeObservers(this)
    }

    /**
     * Both event observers are removed before the base teardown runs.
     */
    override fun onDestroy() {
        removeViewModelObservers()
        super.onDestroy()
    }
}
