/*
 * Shows a list of FcgScreen pages, taken from the navigation arguments, in a pager that the user
 * cannot swipe, so only code turns its pages. The pager adapter reports page selections and screen
 * actions to CoursesViewModel. On a page change the view model posts refreshEvent, and this
 * fragment observes that event and moves the pager forward. Back moves through the pages in
 * reverse until the pager can go no further, and then asks the view model to navigate back.
 */
package com.dornevia.android.pa.ui.fcg.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.dornevia.android.pa.databinding.ArticleBinding
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.showPreviousPageIfPossible
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.showNextPage
import com.dornevia.android.pa.util.viewBindingDelegate
import com.dornevia.pa.R
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArticleFragment : BaseFragment() {

    private var binding: ArticleBinding by viewBindingDelegate()
    val navArgs by navArgs<ArticleFragmentArgs>()
    /**
     * Copies the navigation-argument array into a list on first access and keeps that list
     * afterwards, so the arguments must already be set when it is first read in onViewCreated.
     */
    val articles: List<FcgScreen> by lazy { navArgs.articles.toList() }

    /**
     * The delegate reads the arguments bundle again on every access; the value is passed to
     * handleAction as the id for feedback analytics.
     */
    private val articleId: String by ArticleArgumentDelegate("KEY_SCREEN_TO", "")
    /**
     * Scoped to this fragment and built by the viewModelFactory that BaseFragment supplies.
     */
    private val viewModel: CoursesViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var articlePagerAdapter: FcgScreenAdapter

    /**
     * Back is consumed in every case: it turns to the previous page, and leaves the screen only
     * from the first page.
     */
    private val previousPageBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!binding.articlePager.showPreviousPageIfPossible()) {
                viewModel.goBack()
            }
        }
    }

    /**
     * Hands the page-aware callback to BaseFragment through this override; onCreateView registers
     * the same object.
     */
    override val backPressedCallback get() = previousPageBackCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is passed to addSelfRemovingObserver with ON_DESTROY.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ArticleBinding.inflate(inflater, container, false)
        // Tied to viewLifecycleOwner, so the callback is registered each time a view is created
        // and is dropped when that view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarViewWithResId(binding.toolbar, R.string.default_value, upNavIconEnabled = true)

        // The adapter must be installed before refreshEvent is observed, because showNextPage acts
        // on the pager's current pages.
        setupArticles(articles)

        // The view model posts this on every page change, so each change turns the pager to
        // the next page.
        viewModel.refreshEvent.observeLiveData(viewLifecycleOwner) {
            binding.articlePager.showNextPage()
        }
    }

    override fun setupViewModels() {
        observeViewModel(viewModel)
    }

    override fun onConnectionIntentReceived(intent: Intent) {
        viewModel.handleIntent(intent)
    }

    private fun setupArticles(articles: List<FcgScreen>) {
        binding.articlePager.apply {

            // Both adapter callbacks are set before any items are added, so every page has them
            // from the start.
            articlePagerAdapter.setOnPagePositionSelected { position ->
                viewModel.onPageChanged(position)
            }
            articlePagerAdapter.setOnScreenAction { action ->
                viewModel.handleAction(action, articleId)
            }
            articlePagerAdapter += articles.toMutableList()
            // With swiping off, only showNextPage and showPreviousPageIfPossible change the page.
            isUserInputEnabled = false
            adapter = articlePagerAdapter
            // The limit equals the page count, so every page stays built: for example, 4 articles
            // give a limit of 4.
            offscreenPageLimit = articlePagerAdapter.itemCount
        }
        // Attached after the adapter is set, so the step indicator can see the pages.
        binding.progressStep.attachViewPager(binding.articlePager)
    }

    /** Reads a String fragment argument, falling back to [default] when it is absent or not a String. */
    class ArticleArgumentDelegate(
        private val key: String,
        private val default: String
    ) : ReadOnlyProperty<Fragment, String> {

        /**
         * requireArguments throws if the fragment has no arguments bundle at all; the fallback
         * covers only a missing key or a value that is not a String.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            val value = thisRef.requireArguments()[key]
            return value as? String ?: default
        }
    }

}
