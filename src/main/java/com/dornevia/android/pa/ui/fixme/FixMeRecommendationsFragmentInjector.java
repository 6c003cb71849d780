/*
 * Writes a recommendation adapter and an IpStepsContract into the fragment's package-visible
 * fields. The two methods set different fields and may run in either order, but both must finish
 * before the fragment uses those fields.
 */
package com.dornevia.android.pa.ui.fixme;

import com.dornevia.android.pa.ui.fixme.recommendation.RecommendationAdapter;

public final class FixMeRecommendationsFragmentInjector {
    public static void injectRecommendationsAdapter(FixMeRecommendationsFragment instance,
                                                    RecommendationAdapter recommendationsAdapter) {
        instance.recommendationsAdapter = recommendationsAdapter;
    }

    public static void injectIpStepsContract(FixMeRecommendationsFragment instance,
                                             IpStepsContract ipStepsContract) {
        instance.ipStepsContract = ipStepsContract;
    }
}
