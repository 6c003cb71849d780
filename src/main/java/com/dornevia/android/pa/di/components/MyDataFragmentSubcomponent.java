package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.mydata.MyDataFragment;

public interface MyDataFragmentSubcomponent extends d.b.b_2<MyDataFragment> {
    interface Builder extends d.b.b_2.b_3<MyDataFragment> {
    }
}
