/*
 * Gives the generated binding classes the activity or fragment objects whose adapter methods a
 * layout uses, by casting the activity or fragment passed at construction. Only the getter that
 * matches the actual type of the held object can succeed.
 */
package com.dornevia.android.pa.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.consent.mydata.MyDataFragment
import com.dornevia.android.pa.ui.findmyha.SearchHaFragment
import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragment
import com.dornevia.android.pa.ui.home.HomeFragment
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity
import com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment
import com.dornevia.android.pa.ui.termsofuse.TermsOfUseFragment

/**
 * A Data Binding Component implementation for activities/fragments.
 */
class FragmentBindingComponent(
    private val activity: AppCompatActivity,
    private val fragment: Fragment?
) : DataBindingComponent {

    /**
     * Each fragment getter casts fragment; if fragment is null or of another type, the cast
     * throws, so a layout bound with this component may use only adapters from the object it was
     * built with.
     */
    override fun getHomeFragment() = fragment as HomeFragment
    override fun getFixMeRecommendationsFragment() = fragment as FixMeRecommendationsFragment
    override fun getDirectionalFocusFragment() = fragment as DirectionalFocusFragment
    override fun getSoundMixerFragment() = fragment as SoundMixerFragment
    override fun getTermsOfUseFragment() = fragment as TermsOfUseFragment
    /**
     * Activity getters cast activity in the same way.
     */
    override fun getConsentActivity() = activity as ConsentActivity
    override fun getIpStepsActivity() = activity as IpStepsActivity
    override fun getMyDataFragment() = fragment as MyDataFragment
    override fun getSearchHaFragment() = fragment as SearchHaFragment
    override fun getSoundMenuActivity() = activity as SoundMenuActivity
}
