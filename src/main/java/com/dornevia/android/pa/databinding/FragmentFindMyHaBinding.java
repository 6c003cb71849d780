/*
 * Abstract data binding for the find-my-HA fragment layout, exposing its tab layout, back icon,
 * toolbar and view pager. The static inflate methods create a concrete instance through
 * ViewDataBinding.inflateInternal for R.layout.fragment_find_my_ha, with no parent and no
 * attachment.
 */
package com.dornevia.android.pa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevia.pa.R;

public abstract class FragmentFindMyHaBinding extends ViewDataBinding {
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final AppCompatImageView backIcon;
	@NonNull
	public final Toolbar toolbarView;
	@NonNull
	public final ViewPager viewPager;

	protected FragmentFindMyHaBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppBarLayout appBarLayout, TabLayout tabLayout, AppCompatImageView backIcon, Toolbar toolbarView,
			ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.backIcon = backIcon;
		this.toolbarView = toolbarView;
		this.viewPager = viewPager;
	}

	@NonNull
	public static FragmentFindMyHaBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the process-wide default binding component from DataBindingUtil, which may be null
		// if none was set.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentFindMyHaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// inflateInternal creates the concrete binding class registered for this layout; the cast
		// holds only if that class extends this one.
		return (FragmentFindMyHaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_find_my_ha, null,
				false, component);
	}
}
