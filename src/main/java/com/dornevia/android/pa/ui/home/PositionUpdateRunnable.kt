/*
 * Reports a menu click at the stored position, then updates the program selection for that
 * position.
 */
package com.dornevia.android.pa.ui.home

class PositionUpdateRunnable(private val homeFragment: HomeFragment, private val position: Int) : Runnable {

    override fun run() {
        homeFragment.homeViewModel.onMenuItemClicked(position)
        // This step runs after the click is reported, so it reads selectedProgram afterwards.
        homeFragment.homeProgramsViewModel.updateProgramSelection(homeFragment.homeViewModel.selectedProgram, position)
    }
}
