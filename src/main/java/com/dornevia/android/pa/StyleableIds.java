package com.dornevia.android.pa;

import com.dornevia.pa.R;

/**
 * Attribute sets the app's custom views read by index (res/values/attrs_home_sound.xml).
 */
public final class StyleableIds {
    public static final int[] EqualizerSeekBar = R.styleable.EqualizerSeekBar;
    public static final int[] VolumeControlSeekBar = R.styleable.VolumeControlSeekBar;
    public static final int[] VolumeMeterBarLayout = R.styleable.VolumeMeterBarLayout;
    public static final int[] NumberPicker = R.styleable.NumberPicker;

    private StyleableIds() {
    }
}
