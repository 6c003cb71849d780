/*
 * Declares a component interface with ten getters, one per screen class, covering both activities
 * and fragments. An implementation hands these instances to data binding so binding code can reach
 * them. The interface holds no state and requires no particular order of calls.
 */
package androidx.databinding;

public interface DataBindingComponent {
    public com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity getIpStepsActivity();
    public com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment getSoundMixerFragment();
    public com.dornevia.android.pa.ui.home.HomeFragment getHomeFragment();
    public com.dornevia.android.pa.ui.findmyha.SearchHaFragment getSearchHaFragment();
    public com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment getDirectionalFocusFragment();
    public com.dornevia.android.pa.ui.termsofuse.TermsOfUseFragment getTermsOfUseFragment();
    public com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity getSoundMenuActivity();
    public com.dornevia.android.pa.ui.consent.ConsentActivity getConsentActivity();
    public com.dornevia.android.pa.ui.consent.mydata.MyDataFragment getMyDataFragment();
    public com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragment getFixMeRecommendationsFragment();
}
