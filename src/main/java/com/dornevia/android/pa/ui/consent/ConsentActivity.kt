/*
 * Runs a multi-page consent flow whose pages come from ConsentViewModel and are shown in a pager
 * the user cannot swipe. onCreate binds the layout to the view model and then subscribes to its
 * LiveData. From then on, view model events drive every page change, the loading dialog,
 * connection errors and the privacy notice. The view model moves forward through completionEvent,
 * while back steps the pager backwards.
 */
package com.dornevia.android.pa.ui.consent

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.dornevia.android.pa.controls.dialogs.buildConnectionErrorDialog
import com.dornevia.android.pa.controls.dialogs.createLoadingApiAlertDialog
import com.dornevia.android.pa.databinding.ConsentBinding
import com.dornevia.android.pa.ui.about.dialog.AboutLink
import com.dornevia.android.pa.ui.about.dialog.LegalDialog
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.showPreviousPageIfPossible
import com.dornevia.android.pa.util.setBindingContentView
import com.dornevia.android.pa.util.loadDrawable
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.showNextPage
import com.dornevia.pa.R

class ConsentActivity : BaseDaggerActivity() {
    /**
     * Created on first read of viewModel, from this activity's store and the factory from the base
     * class, so it is kept across configuration changes.
     */
    private val viewModelDelegate = ViewModelLazy(
        ConsentViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )
    private val viewModel: ConsentViewModel
        get() = viewModelDelegate.value

    private lateinit var binding: ConsentBinding
    private val loadingDialog by lazy { createLoadingApiAlertDialog() }

    /**
     * Built once, so each later fragment list replaces the items of the same adapter.
     */
    private val pagerAdapter by lazy { ConsentPagerAdapter(this, supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBindingContentView<ConsentBinding>(this, R.layout.activity_consent).also {
            setContentView(it.root)
            it.setViewModel(viewModel)
        }

        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
        observeViewModel()

        // A missing extra counts as false; this is set after the observers are registered.
        viewModel.launchedForResult = intent.getBooleanExtra("is_from_home", false)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun observeViewModel(): ConsentViewModel =
        viewModel.apply {
            completionEvent.observe(this@ConsentActivity) { binding.viewPagerConsent.showNextPage() }

            fragments.observeLiveData(this@ConsentActivity) { setViewPager(it) }

            // A null state is ignored; true shows the dialog with a delay tied to this activity's
            // lifecycle, false dismisses it.
            loading.observeLiveData(this@ConsentActivity) { loadingState ->
                loadingState?.let { if (it) loadingDialog.showWithLifecycleDelayed(this@ConsentActivity) else loadingDialog.dismiss() }
            }

            networkError.observeLiveData(this@ConsentActivity) {
                // The error value must be non-null, since !! throws otherwise; the first action
                // closes through the view model, the second does nothing.
                buildConnectionErrorDialog(it!!, { viewModel.close() }, {})
                    .show(supportFragmentManager, "dialog")
            }

            privacyPolicyEvent.observe(this@ConsentActivity, object : Observer<Unit> {
                override fun onChanged(value: Unit) {
                    // The legal dialog gets its type as the ordinal of PRIVACY_NOTICE in its
                    // arguments.
                    LegalDialog()
                        .apply { arguments = bundleOf("dialog-type" to AboutLink.PRIVACY_NOTICE.ordinal) }
                        .show(supportFragmentManager, "dialog")
                }
            })
        }

    private fun setViewPager(fragments: List<BaseFragment>) {
        binding.viewPagerConsent.apply {
            pagerAdapter.items = fragments

            // Swiping is off, so pages change only through completionEvent and back.
            isUserInputEnabled = false
            adapter = pagerAdapter
            // Keeps every page alive off screen; the list must not be empty, since ViewPager2
            // rejects a limit of zero.
            offscreenPageLimit = pagerAdapter.itemCount

            binding.progressConsent.attachViewPager(binding.viewPagerConsent)
        }
    }

    @BindingAdapter("consent:backButtonVisibility")
    fun setBackButtonVisibility(toolbar: Toolbar, isVisible: Boolean) {
        // False removes the icon entirely; true loads the back icon and tints it with fg_1
        // resolved from the toolbar's own context.
        if (!isVisible) {
            toolbar.navigationIcon = null
            return
        }

        toolbar.navigationIcon = loadDrawable(this, R.drawable.icon_back_android)
        toolbar.navigationIcon?.setTint(ContextCompat.getColor(toolbar.context, R.color.fg_1))
    }

    /**
     * Back, including the toolbar arrow, turns to the previous page, and leaves the screen only from
     * the first page.
     */
    override fun onBackPressed() {
        if (!binding.viewPagerConsent.showPreviousPageIfPossible()) {
            super.onBackPressed()
        }
    }
}
