package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.AskForPermissionsFragment;

public interface AskForPermissionsFragmentSubcomponent extends d.b.b_2<AskForPermissionsFragment> {
    interface Builder extends d.b.b_2.b_3<AskForPermissionsFragment> {
    }
}
