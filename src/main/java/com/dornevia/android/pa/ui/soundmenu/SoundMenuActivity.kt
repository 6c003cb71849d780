/*
 * Runs a sound menu screen: a RecyclerView of menu items above a pager whose pages are the
 * fragment classes of the same items. The item list arrives through the data-binding adapter
 * setMenuList, which fills both adapters and applies the selected position restored from the
 * launching intent. A tap on an item briefly blocks touches, scrolls the list, moves the pager and
 * updates the selection, and each change of selection is logged to the tracker. A back press or
 * the end of a drag passes the selected position to the view model's finishWithSavedState, and
 * finish then applies any exit animation stored earlier.
 */
package com.dornevia.android.pa.ui.soundmenu

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.draggableview.DraggableListenerAdapter
import com.dornevia.android.pa.databinding.SoundMenuBinding
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.equalizer.EqualizerFragment
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.setBindingContentView
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.postWith as postApply
import com.dornevia.android.pa.util.smoothScrollToCenter as smoothScrollToItem
import com.dornevia.pa.R
import com.dornevia.ui.catalog.components.delegates.RecyclerItemTouchListener
import com.dornevia.ui.catalog.components.delegates.ThrottledItemClickListener
import kotlin.properties.Delegates
import kotlin.reflect.KClass

@Suppress("unused")
class SoundMenuActivity : BaseDaggerActivity() {

    private lateinit var binding: SoundMenuBinding
    lateinit var soundMenuAdapter: MenuAdapter
    private lateinit var soundMenuViewPagerAdapter: SoundMenuPagerAdapter
    private lateinit var itemTouchListener: RecyclerItemTouchListener
    /**
     * Exit animation for finish; it stays 0, meaning none, unless onBackPressed set it first.
     */
    private var pendingExitAnimation = 0

    /**
     * Undoes disableTouchTemporarily by re-enabling the list and re-adding the touch listener that
     * method removed.
     */
    private val enableRecyclerRunnable =
        Runnable {
            binding.soundMenuRecyclerView.apply {
                isEnabled = true
                addOnItemTouchListener(itemTouchListener)
            }
        }

    private val viewModel: SoundMenuViewModel by viewModels { viewModelFactory }

    private val itemClickListener: ThrottledItemClickListener =
        object : ThrottledItemClickListener() {
            override fun onThrottledItemClick(
                recyclerView: RecyclerView,
                view: View,
                position: Int
            ) {
                // Touch is blocked first, so another tap cannot start a second scroll while this
                // one runs.
                disableTouchTemporarily()
                scrollToItem(recyclerView, position)
                binding.soundMenuPager.postApply {
                    setCurrentItem(position, true)
                }
                // Setting the delegated property logs the screen change when the position differs;
                // the adapter highlight is then updated to match.
                selectedNavigationItemPosition = position
                soundMenuAdapter.selectedMenuItemPosition = selectedNavigationItemPosition
            }
        }

    /**
     * Reads soundMenuAdapter.menuItems, so it must not run before setupRecyclerView creates the
     * adapter.
     */
    private val selectedTitleResId: Int
        @StringRes get() = getTitleResForPosition(selectedNavigationItemPosition)

    /**
     * Logs the old and new titles only on a real change: moving from 0 to 2 logs the labels of
     * items 0 and 2, while reassigning 2 logs nothing.
     */
    private var selectedNavigationItemPosition: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            trackerManager.logScreenChangeResources(
                getTitleResForPosition(oldValue),
                getTitleResForPosition(newValue)
            )
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, pendingExitAnimation)
    }

    /**
     * Does not call super; closing is left to the view model. The slide animation is stored first
     * so finish can use it.
     */
    override fun onBackPressed() {
        trackerManager.logScreenChangeResources(selectedTitleResId, R.string.home_screen_analytic)
        pendingExitAnimation = R.anim.slide_in_down
        viewModel.finishWithSavedState(selectedNavigationItemPosition)
    }

    /**
     * Zero here because onCreate sets the content through setBindingContentView.
     */
    override val contentLayoutRes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBindingContentView<SoundMenuBinding>(this, R.layout.activity_sound_menu).apply {
            setViewModel(this@SoundMenuActivity.viewModel)
            draggableView.apply {
                setDragListener(object : DraggableListenerAdapter() {

                    // The drag-out close mirrors a back press but leaves pendingExitAnimation at
                    // 0.
                    override fun onDragEnded() {
                        this@SoundMenuActivity.viewModel.finishWithSavedState(selectedNavigationItemPosition)
                        trackerManager.logScreenChangeResources(selectedTitleResId, R.string.home_screen_analytic)
                    }
                })
            }
        }
        itemTouchListener =
            RecyclerItemTouchListener(
                clickListener = itemClickListener
            )
        // Must come before the assignment below, because that assignment's delegate reads
        // soundMenuAdapter through getTitleResForPosition.
        setupRecyclerView()
        binding.soundMenuPager.apply {
            // The lambda reads the position only when it runs 100 ms later, so it sees the value
            // restored from the intent below and jumps there without animation.
            postDelayed(
                { binding.soundMenuPager.setCurrentItem(selectedNavigationItemPosition, false) },
                100
            )
        }
        // Restores the position the screen was closed with, defaulting to the first item.
        selectedNavigationItemPosition =
            intent.getIntExtra("sound_menu_saved_state", 0)
        setupToolbar(
            binding.toolbarView.toolbarView,
            "",
            true
        ) {
            setNavigationIcon(R.drawable.icon_down)
            navigationIcon?.setTint(getColor(R.color.fg_1))
        }
        // The view model is registered as a lifecycle observer and removed again on ON_DESTROY.
        lifecycle.addSelfRemovingObserver(viewModel, Lifecycle.Event.ON_DESTROY)
        observeViewModel()
        startObservingRoutingWithoutNavController(viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.help_menu,
            menu
        )
        return true
    }

    // Positions outside the menu fall back to the view model's default item
    private fun getTitleResForPosition(
        position: Int
    ): Int {
        // With three items, position 5 or -1 gives the default item's label.
        val list = soundMenuAdapter.menuItems
        return (if (position in 0..list.lastIndex) list[position] else SoundMenuViewModel.defaultItem).label
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The empty observer is there only to keep programLiveData observed.
            programLiveData.observeLiveData(this@SoundMenuActivity) {}
            getProgramChanged().observe(this@SoundMenuActivity) {
                // Only true counts; the position is reset to 0 before leaving, so 0 is what
                // finishWithSavedState receives.
                if (!it) return@observe
                selectedNavigationItemPosition = 0
                onBackPressed()
            }
            getTitle().observeLiveData(this@SoundMenuActivity) {
                supportActionBar?.let { actionBar ->
                    actionBar.title = "${getString(R.string.sound_menu_adjusting)} $it"
                }
            }
            getMenuVisible().observe(this@SoundMenuActivity) {
                // Only false changes the overscroll mode; true leaves the current mode unchanged.
                if (!it) {
                    binding.soundMenuRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }
    }

    private fun setupRecyclerView(): RecyclerView {
        return binding.soundMenuRecyclerView.also {
            soundMenuAdapter = MenuAdapter()
            it.adapter = soundMenuAdapter
            it.addOnItemTouchListener(itemTouchListener)
        }
    }

    private fun scrollToItem(recyclerView: RecyclerView, position: Int) {
        // Skips NO_POSITION (-1), which a click may report when the item has no adapter position.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        recyclerView.smoothScrollToItem(position)
    }

    /**
     * Touch returns after delay milliseconds, 300 by default, when enableRecyclerRunnable runs.
     */
    fun disableTouchTemporarily(delay: Long = 300) {
        binding.soundMenuRecyclerView.apply {
            removeOnItemTouchListener(itemTouchListener)
            isEnabled = false
            postDelayed(
                enableRecyclerRunnable,
                delay
            )
        }
    }

    @BindingAdapter("soundMenu:menuList")
    fun setMenuList(
        recyclerView: RecyclerView,
        menuList: List<SoundMenuItem>?
    ) {
        // A null list is ignored; each non-null list builds a new pager adapter.
        menuList?.also {
            soundMenuAdapter.menuItems = it
            soundMenuViewPagerAdapter = SoundMenuPagerAdapter(
                supportFragmentManager,
                lifecycle,
                it.toFragmentClasses()
            )
            soundMenuAdapter.selectedMenuItemPosition = selectedNavigationItemPosition
            recyclerView.scrollToPosition(selectedNavigationItemPosition)
            binding.soundMenuPager.apply {
                // Swiping is turned off, so only item taps change pages.
                isUserInputEnabled = false
                adapter = soundMenuViewPagerAdapter
            }
            // Logs entering this screen from home, using the restored selection's title.
            trackerManager.logScreenChangeResources(R.string.home_screen_analytic, selectedTitleResId)
        }
    }

    /**
     * An empty list still gives the pager one EqualizerFragment page, while the menu list itself
     * stays empty.
     */
    private fun List<SoundMenuItem>.toFragmentClasses(): List<KClass<out Fragment>> = if (isNotEmpty()) {
        this.map { it.fragmentClass }
    } else {
        listOf(EqualizerFragment::class)
    }
}
