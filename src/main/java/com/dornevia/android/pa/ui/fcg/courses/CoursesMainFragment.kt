/*
 * Shows four course lists, each in its own RecyclerView with its own injected CourseAdapter. A tap
 * on a row is sent to CoursesViewModel.openCourse along with the course found at that row's
 * position. Connection intents are handed to the same view model.
 */
package com.dornevia.android.pa.ui.fcg.courses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.FragmentFcgCoursesBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import javax.inject.Inject

class CoursesMainFragment : BaseFragment() {

    private val viewModel: CoursesViewModel by viewModels { viewModelFactory }
    private var binding: FragmentFcgCoursesBinding by viewBindingDelegate()

    /**
     * All four adapters have the same type; which courses each one holds depends on what the
     * injector provides.
     */
    @Inject
    lateinit var newToHearingAidAdapter: CourseAdapter

    @Inject
    lateinit var dailyLifeAdapter: CourseAdapter

    @Inject
    lateinit var soundAndHearingAdapter: CourseAdapter

    @Inject
    lateinit var hearingLossAdapter: CourseAdapter

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFcgCoursesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithResId(binding.toolbar, R.string.courses_general, upNavIconEnabled = true)

        // The pairing of adapter to list is fixed here, from the first list to the fourth.
        setupRecycler(binding.firstRecyclerView, newToHearingAidAdapter)
        setupRecycler(binding.secondRecyclerView, dailyLifeAdapter)
        setupRecycler(binding.thirdRecyclerView, soundAndHearingAdapter)
        setupRecycler(binding.fourthRecyclerView, hearingLossAdapter)
    }

    private fun setupRecycler(view: RecyclerView, adapter: CourseAdapter) {
        view.apply {
            this.adapter = adapter
            // Nested scrolling is turned off, so this list does not join in the scrolling of an
            // enclosing parent.
            isNestedScrollingEnabled = false
            // Looks the course up by position in the adapter's courses list at the moment of the
            // tap, so the position must fall within that list.
            addOnItemTouchListener(
                RecyclerItemTouchListener(
                    function = { _, _, position ->
                        viewModel.openCourse(adapter.courses[position])
                    }
                )
            )
        }
    }

    /**
     * Passed on unchanged to the view model.
     */
    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
