/*
 * Declares typed references to the four views of the control_volume_meter_bar layout, a meter
 * view, a VolumeControlSeekBar and two image views, for a generated subclass to fill. It has no
 * bindable variables or included layouts. Its static inflate helpers create it from the layout,
 * and unlike the fragment bindings they let the caller choose a parent container and whether to
 * attach to it.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornevia.android.pa.controls.volumecontrol.VolumeControlSeekBar;
import com.dornevia.pa.R;

public abstract class VolumeMeterBarBinding extends ViewDataBinding
{

    // views
    @NonNull
    public final View meterView;
    @NonNull
    public final VolumeControlSeekBar volumeSeekBar;
    @NonNull
    public final AppCompatImageView volumeHigh;
    @NonNull
    public final AppCompatImageView volumeLow;

    protected VolumeMeterBarBinding(Object bindingComponent, View root, int localFieldCount
        , View meterView
        , VolumeControlSeekBar volumeSeekBar
        , AppCompatImageView volumeHigh
        , AppCompatImageView volumeLow
    ) {
        // localFieldCount is passed through unchanged; this class registers no observed fields of
        // its own.
        super(bindingComponent, root, localFieldCount);
        this.meterView = meterView;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeHigh = volumeHigh;
        this.volumeLow = volumeLow;
    }

    @Deprecated
    @NonNull
    public static VolumeMeterBarBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup container,
                                                boolean attachToParent,
                                                @Nullable Object dataBindingComponent)
    {
        // With attachToParent set to true the inflated root is added to container; with false,
        // container only supplies layout parameters and may be null.
        return (VolumeMeterBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.control_volume_meter_bar, container, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static VolumeMeterBarBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup container,
                                                boolean attachToParent)
    {
        // Uses the default DataBindingComponent, which is equivalent to the deprecated overload
        // called with it.
        return inflate(inflater, container, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
