package com.dornevia.android.pa

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

// Test-only shadow: the emulated phone's ViewAnimator (TextSwitcher, ImageSwitcher, ViewFlipper) runs Android's own
// code. Robolectric's default ShadowViewAnimator keeps a displayed index of its own, which ViewSwitcher.getNextView
// does not read, so each TextSwitcher.setText after the first wrote into the shown child and then showed the other.
// Tests that read a switcher's shown child run with @Config(shadows = [FrameworkViewAnimator::class]).
@Implements(ViewAnimator::class)
class FrameworkViewAnimator : ShadowViewGroup()
