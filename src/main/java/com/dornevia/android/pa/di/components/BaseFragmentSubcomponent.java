package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.base.BaseFragment;

public interface BaseFragmentSubcomponent extends d.b.b_2<BaseFragment> {
    interface Builder extends d.b.b_2.b_3<BaseFragment> {
    }
}
