/*
 * Shows a list of app themes and saves the one the user taps. The view model is bound to the
 * layout in onCreateView, and once the view exists its theme list LiveData feeds the injected
 * adapter. Taps pass through a touch listener that moves the adapter's selection and asks the view
 * model to save it. At attach the view model is added as a lifecycle observer that removes itself
 * on destroy, and connection intents and refresh calls are passed on to it.
 */
package com.dornevia.android.pa.ui.appearance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.FragmentAppearanceBinding
import com.dornevia.android.pa.ui.appearance.adapter.AppearanceAdapter
import com.dornevia.android.pa.ui.appearance.adapter.ThemeItem
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import javax.inject.Inject

class AppearanceFragment : BaseFragment() {

  /**
   * Created lazily by viewModelFactory and scoped to this fragment, so it is the same instance
   * used by onAttach and the binding.
   */
  private val viewModel: AppearanceViewModel by viewModels { viewModelFactory }
  /**
   * Assigned only in onCreateView, so reading it earlier, as in onViewCreated or onResume before a
   * view exists, throws.
   */
  private lateinit var binding: FragmentAppearanceBinding

  @Inject
  lateinit var appearanceThemeAdapter: AppearanceAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentAppearanceBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Set on every resume rather than once, so the toolbar title is applied again each time the
    // screen comes back.
    setupToolbarViewWithResId(binding.toolbarView.toolbarView, R.string.general_appearance)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
    // fragment itself lives on.
    viewModel.themeListLiveData.observeLiveData(viewLifecycleOwner, ::onThemeListChange)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
  }

  override fun onConnectionIntentReceived(intent: Intent) {
    super.onConnectionIntentReceived(intent)
    viewModel.handleIntent(intent)
  }

  override fun refresh() {
    startObservingRoutingFromOwner(viewModel)
  }


  /**
   * Sets up the theme list recycler view.
   */
  private fun setupRecyclerView() {
    binding.recyclerView.apply {
      adapter = appearanceThemeAdapter
      addOnItemTouchListener(
        RecyclerItemTouchListener { _, _, position ->
          if (appearanceThemeAdapter.selectedPosition == position) return@RecyclerItemTouchListener
          appearanceThemeAdapter.selectedPosition = position
          // The adapter position is passed as the theme index, so it relies on the adapter holding
          // the view model's list in the same order.
          viewModel.saveThemeSelection(position)
          // Redraws every row, so both the old and the new selection markers update.
          appearanceThemeAdapter.notifyDataSetChanged()
        })
    }
  }

  private fun onThemeListChange(data: List<ThemeItem>) {
    appearanceThemeAdapter += data
  }
}
