/*
 * Supplies IpStepsContract objects through a no-argument factory. create always returns the same
 * factory instance, which the JVM builds the first time InstanceHolder is loaded; get and
 * newInstance each construct a new contract.
 */
package com.dornevia.android.pa.ui.fixme;

import dagger.internal.Factory;
public final class FixMeRecommendationsPresenterFactory implements Factory<IpStepsContract> {
    @Override
    public IpStepsContract get() {
        return newInstance();
    }

    public static FixMeRecommendationsPresenterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IpStepsContract newInstance() {
        return new IpStepsContract();
    }

    private static final class InstanceHolder {
        private static final FixMeRecommendationsPresenterFactory INSTANCE = new FixMeRecommendationsPresenterFactory();
    }
}
