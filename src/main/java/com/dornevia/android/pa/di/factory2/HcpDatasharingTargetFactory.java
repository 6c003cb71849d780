/*
 * Dagger factory that supplies an HcpDatasharingType by passing Resources to
 * FeatureFlags.createHcpDatasharingTarget. The get method pulls Resources from its provider on
 * each call and goes through the static provide method, which a generated component can also call
 * directly with values it already holds.
 */
package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.dornevia.android.pa.consent.model.HcpDatasharingType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HcpDatasharingTargetFactory implements Factory<HcpDatasharingType> {
    private final FeatureFlags module;
    private final Provider<Resources> resourcesProvider;

    public HcpDatasharingTargetFactory(FeatureFlags module, Provider<Resources> provider) {
        this.module = module;
        resourcesProvider = provider;
    }

    public static HcpDatasharingTargetFactory create(FeatureFlags featureFlags, Provider<Resources> provider) {
        return new HcpDatasharingTargetFactory(featureFlags, provider);
    }

    public static HcpDatasharingType provideHcpDatasharingTarget(FeatureFlags featureFlags, Resources resources) {
        HcpDatasharingType hcpDatasharingType = featureFlags.createHcpDatasharingTarget(resources);
        // Throws NullPointerException if the module returns null, so anything injected with this
        // binding never receives null.
        Preconditions.checkNotNullFromProvides(hcpDatasharingType);
        return hcpDatasharingType;
    }

    @Override
    public HcpDatasharingType get() {
        return provideHcpDatasharingTarget(module, resourcesProvider.get());
    }
}
