package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.connection.ConnectionFragment;

public interface ConnectionFragmentSubcomponent extends d.b.b_2<ConnectionFragment> {
    interface Builder extends d.b.b_2.b_3<ConnectionFragment> {
    }
}
