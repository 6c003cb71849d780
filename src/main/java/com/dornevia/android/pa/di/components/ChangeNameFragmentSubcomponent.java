package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.save_program.ChangeNameFragment;

public interface ChangeNameFragmentSubcomponent extends d.b.b_2<ChangeNameFragment> {
    interface Builder extends d.b.b_2.b_3<ChangeNameFragment> { }
}
