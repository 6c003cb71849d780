/*
 * Supplies a map from Integer keys to lists of VideoGuide, built by
 * ResourceMapModule.provideResourceMap from a Context. Only the map reference is checked for null,
 * so null or empty lists inside it pass through unchanged. Every get() calls the module again, so
 * each injection may see a freshly built map.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.guides.VideoGuide;

import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class VideoGuideMapFactory implements Factory<Map<Integer, List<VideoGuide>>> {
  private final ResourceMapModule module;

  private final Provider<Context> contextProvider;

  public VideoGuideMapFactory(ResourceMapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static VideoGuideMapFactory create(ResourceMapModule module,
      Provider<Context> contextProvider) {
    return new VideoGuideMapFactory(module, contextProvider);
  }

  public static Map<Integer, List<VideoGuide>> provide(ResourceMapModule instance, Context context) {
    Map<Integer, List<VideoGuide>> map = instance.provideResourceMap(context);
    Preconditions.checkNotNullFromProvides(map);
    return map;
  }

  @Override
  public Map<Integer, List<VideoGuide>> get() {
    return provide(module, contextProvider.get());
  }
}
