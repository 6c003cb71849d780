/*
 * Inflates data-binding layouts with FragmentBindingComponent and makes the inflating fragment or
 * activity each binding's lifecycle owner. Only bindFragmentLayout and setContentViewBinding do
 * the work; the rest forward to them.
 */
package com.dornevia.android.pa.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dornevia.android.pa.binding.FragmentBindingComponent

// Data-binding inflation with the app's binding component (moved out of AndroidExtensions.kt and the
// facade: the component names the screens with instance binding adapters, so these build with it).

inline fun <reified T : ViewDataBinding> Fragment.bindFragmentLayout(inflater: LayoutInflater, @LayoutRes layoutRes: Int,
                                                                     container: ViewGroup?): T {
    // Inflated with attachToRoot false, so the view is not added to container here.
    val bindingLayout = inflater.inflate(layoutRes, container, false)
    // Throws if the fragment has no activity or its activity is not an AppCompatActivity.
    val appCompatActivity = activity as AppCompatActivity

    // The component gets both the host activity and this fragment.
    return DataBindingUtil.bind<T>(
        bindingLayout,
        FragmentBindingComponent(appCompatActivity, this)
    )!!.apply {
            // With a lifecycle owner set, LiveData used in the layout's expressions updates the
            // views.
            lifecycleOwner = this@bindFragmentLayout
    }
}

inline fun <reified T : ViewDataBinding> AppCompatActivity.setContentViewBinding(@LayoutRes layoutRes: Int): T {
    // No fragment here: the component gets only the activity.
    return DataBindingUtil.setContentView<T>(
        this,
        layoutRes,
        FragmentBindingComponent(this, null)
    )!!.apply {
            lifecycleOwner = this@setContentViewBinding
    }
}

inline fun <reified T : ViewDataBinding> AppCompatActivity.setBindingContentView(layoutRes: Int): T = setContentViewBinding(layoutRes)

/**
 * An extension compiles to the same JVM signature, so this overload needs its own JvmName.
 */
@JvmName("setBindingContentViewOf")
inline fun <reified T : ViewDataBinding> setBindingContentView(self: AppCompatActivity, layoutRes: Int): T = self.setContentViewBinding(layoutRes)

inline fun <reified T : ViewDataBinding> Fragment.inflateFragmentBinding(inflater: LayoutInflater, layoutRes: Int, container: ViewGroup?): T = bindFragmentLayout(inflater, layoutRes, container)

@JvmName("inflateFragmentBindingOf")
inline fun <reified T : ViewDataBinding> inflateFragmentBinding(self: Fragment, inflater: LayoutInflater, layoutRes: Int, container: ViewGroup?): T = self.bindFragmentLayout(inflater, layoutRes, container)
