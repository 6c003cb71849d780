package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.BaseInAppPairingFragment;

public interface BaseInAppPairingFragmentSubcomponent extends d.b.b_2<BaseInAppPairingFragment> {
    interface Builder extends d.b.b_2.b_3<BaseInAppPairingFragment> { }
}
