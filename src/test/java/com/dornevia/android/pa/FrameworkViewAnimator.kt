package com.dornevia.android.pa

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

// Test-only shadow: the emulated phone's ViewAnimator (TextSwitcher, ImageSwitcher, ViewFlipper) runs Android's own
// code. Robolectric's default ShadowViewAnimator keeps a displayed index of its own, which ViewSwitcher.getNextView
// does not read, so each TextSwitcher.setText after the first wrote into the shown child and then showed the other.
// Named for every test in src/test/resources/robolectric.properties (one shadow for all: a test class that named it
// in @Config made a later one without it fail to cast the shadow in the same run).
@Implements(ViewAnimator::class)
class FrameworkViewAnimator : ShadowViewGroup()
