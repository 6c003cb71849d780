/*
 * Hosts the find-my-HA screen as two tabs, a map page and a search page, in a ViewPager, and
 * shares its view model with the hosting activity. Once the view exists, the pager is built only
 * when location access is settled; otherwise the view model is asked to open the primer. A
 * location-settings result launcher feeds its outcome back into the location check. The help
 * overlay is raised through the view model's search-start event, and connection intents and
 * refreshes are passed on to that view model.
 */
package com.dornevia.android.pa.ui.findmyha

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dornevia.android.pa.databinding.FragmentFindMyHaBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.HelpOverlayCatalog
import com.dornevia.android.pa.util.revealSystemBars
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.getFirstChildView
import com.dornevia.android.pa.util.hasFineLocation
import com.dornevia.pa.R

class FindMyHaFragment : BaseFragment() {

    // Shared with the hosting activity
    private val findMyHaViewModel: FindMyHaViewModel by activityViewModels { viewModelFactory }

    private lateinit var binding: FragmentFindMyHaBinding

    /**
     * Lazy, so the same child fragment instances are reused if the view and pager are rebuilt.
     */
    private val mapFragment by lazy { FindHaOnMapFragment() }

    private val searchFragment by lazy { SearchHaFragment() }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.setHasOptionsMenu(true)
        // Ties the view model to this fragment's lifecycle, keyed to ON_DESTROY.
        lifecycle.addSelfRemovingObserver(findMyHaViewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().revealSystemBars()
        binding = FragmentFindMyHaBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarTheme()
        applyNavigationBarTheme()
        setupToolbarViewWithResId(binding.toolbarView, R.string.general_findmyhas)
        binding.backIcon.setOnClickListener { onFindButtonClicked() }
        // The pager is shown when fine location is held and the preference records location
        // services as granted, or after two or more denials. For example, with no permission and a
        // deny count of 2 the tabs still appear; with a count of 1 the primer opens.
        if ((hasFineLocation && appSharedPreferences.isLocationServicesGranted) ||
            appSharedPreferences.locationPermissionDenies > 1) {
            setupPager(binding.viewPager)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else
            findMyHaViewModel.navigateToPrimer()
        // Result of the location settings resolution request
        locationServiceRequestLauncher = (registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()) {
            // Result codes other than OK and CANCELED are ignored.
            when (it.resultCode) {
                Activity.RESULT_OK -> checkIfLocationIsEnabled(requestFineLocation = true)
                Activity.RESULT_CANCELED -> {
                    // Goes back after a 200 ms delay rather than at once.
                    requireView().postDelayed({ findMyHaViewModel.provide().onBackPressed() }, 200) }
            }
        })
    }

    private fun setupPager(pager: ViewPager) {
        val adapter = FindMyHaPagerAdapter(childFragmentManager)
        adapter.addPage(mapFragment, resources.getString(R.string.findmyhas_map))
        adapter.addPage(searchFragment, resources.getString(R.string.findmyhas_search))
        pager.adapter = adapter
    }

    private fun onFindButtonClicked() {
        // The observer is attached before the event is raised, so the help overlay follows this
        // click.
        findMyHaViewModel.getSearchStartEvent().observe(viewLifecycleOwner, Observer { showHelp() })
        findMyHaViewModel.onSearchStarted()
    }

    private fun showHelp() {
        // The first child of the tab layout, cast to ViewGroup, anchors the overlay; the help
        // strings are joined with blank lines.
        showHelpOverlay(HelpOverlayCatalog.getFindMyHaHelps((binding.tabLayout.getFirstChildView() as ViewGroup),
            resources.getString(R.string.help_findmyha_map_usemap).plus("\n\n").plus(
                resources.getString(R.string.help_findmyha_map_ha_moved)
            ),
            resources.getString(R.string.help_findmyha_map_twomarkers).plus("\n\n")
                .plus(
                    resources.getString(
                        R.string.help_findmyha_map_bluecircle
                    )
                ).plus("\n\n")
                .plus(
                    resources.getString(
                        R.string.help_findmyha_map_tapmarkers
                    )
                )
        ))
        // Removing the observer after each overlay keeps repeated clicks from stacking observers
        // and showing the help more than once.
        findMyHaViewModel.getSearchStartEvent().removeObservers(viewLifecycleOwner)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        findMyHaViewModel.handleIntent(intent)
    }

    override fun refresh() {
        startObservingRoutingFromOwner(findMyHaViewModel)
    }
}
