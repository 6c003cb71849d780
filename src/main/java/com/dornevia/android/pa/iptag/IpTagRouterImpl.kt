package com.dornevia.android.pa.iptag

import androidx.navigation.NavDirections
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingFragmentDirections
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.sdk.storage.models.IpTag

class IpTagRouterImpl : BaseRouterImpl(), IpTagRouter {
    override fun showIpTag(ipTag: IpTag) {
        val direction: NavDirections =
            SslTaggingFragmentDirections.actionToFixMeCreating(ipTag)
        // The screen that observes navEventLiveData carries out the actual navigation.
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(direction, null))
    }
}
