package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.faq.FaqFragment;

public interface FaqFragmentSubcomponent extends d.b.b_2<FaqFragment> {
    interface Builder extends d.b.b_2.b_3<FaqFragment> {
    }
}
