/*
 * Rebuilds the navigation arguments from a Bundle that must hold a non-null "ipTag" entry. Any
 * other content ends in an exception instead of an object with a missing tag.
 */
package com.dornevia.android.pa.ui.fixme

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.android.sdk.storage.models.IpTag
import java.io.Serializable

data class FixMeCreatingFragmentArgs(
        val ipTag: IpTag
) : NavArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): FixMeCreatingFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel an IpTag
            // defined in this app.
            bundle.classLoader = FixMeCreatingFragmentArgs::class.java.classLoader
            val __ipTag : IpTag?
            if (bundle.containsKey("ipTag")) {
                // The type check runs at runtime: a type that is neither Parcelable nor
                // Serializable is refused outright instead of cast.
                if (Parcelable::class.java.isAssignableFrom(IpTag::class.java) || Serializable::class.java.isAssignableFrom(IpTag::class.java)) {
                    __ipTag = bundle.get("ipTag") as IpTag?
                    if (__ipTag == null) {
                        throw IllegalArgumentException("Argument \"ipTag\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(IpTag::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error because the argument has no default to fall back on.
                throw IllegalArgumentException("Required argument \"ipTag\" is missing and does not have an android:defaultValue")
            }
            return FixMeCreatingFragmentArgs(__ipTag)
        }
    }
}
