package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.save_program.change_icon.ChangeIconFragment;

public interface ChangeIconFragmentSubcomponent extends d.b.b_2<ChangeIconFragment> {
    interface Builder extends d.b.b_2.b_3<ChangeIconFragment> {
    }
}
