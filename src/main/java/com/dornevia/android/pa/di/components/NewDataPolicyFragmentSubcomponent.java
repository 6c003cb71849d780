package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.fragments.NewDataPolicyFragment;

public interface NewDataPolicyFragmentSubcomponent extends d.b.b_2<NewDataPolicyFragment> {
    interface Builder extends d.b.b_2.b_3<NewDataPolicyFragment> {
    }
}
