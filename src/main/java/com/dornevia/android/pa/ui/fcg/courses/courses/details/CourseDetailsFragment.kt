/*
 * Shows one course: its title in the toolbar, its background image and its articles in a list. The
 * course comes from the navigation arguments and is first read in onViewCreated. Tapping a row
 * asks CoursesViewModel to open that article under the course title, and incoming connection
 * intents go to the same view model.
 */
package com.dornevia.android.pa.ui.fcg.courses.courses.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.FragmentCourseDetailsBinding
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.fcg.courses.CoursesViewModel
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener

class CourseDetailsFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated, which hands it to the RecyclerView; an unset value
     * throws there.
     */
    lateinit var courseDetailsAdapter: CourseDetailsAdapter

    private val viewModel: CoursesViewModel by viewModels { viewModelFactory }

    private var binding: FragmentCourseDetailsBinding by viewBindingDelegate()

    private val args: CourseDetailsFragmentArgs by navArgs()

    /**
     * Lazy, so the argument bundle is parsed on first access, and a missing or null course throws
     * IllegalArgumentException from CourseDetailsFragmentArgs.fromBundle.
     */
    val course by lazy { args.course }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithTitle(binding.toolbarView, getString(course.courseTitle), true)
        binding.courseImageView.setImageResource(course.backgroundImage)
        setupRecyclerView(binding.courseDetailsRecyclerView, courseDetailsAdapter)
    }

    override fun refresh() {
        observeViewModel(viewModel)
    }

    private fun setupRecyclerView(
        view: RecyclerView,
        courseDetailsAdapter: CourseDetailsAdapter
    ) = with(view) {
        adapter = courseDetailsAdapter
        // Copies the article list into the adapter, and the touch listener below indexes this copy
        // by row position.
        courseDetailsAdapter.items = course.articles.toMutableList()
        addOnItemTouchListener(RecyclerItemTouchListener(function = { _, _, position ->
            viewModel.openArticle(courseDetailsAdapter.items[position], course.courseTitle)
        }))
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }
}
