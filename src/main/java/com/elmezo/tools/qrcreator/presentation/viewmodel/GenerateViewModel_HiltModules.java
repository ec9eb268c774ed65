/*
 * Registers GenerateViewModel with Hilt's view model lookup through two modules. BindsModule puts
 * the instance into a map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a key set.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenerateViewModel_HiltModules {
  private GenerateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elmezo.tools.qrcreator.presentation.viewmodel.GenerateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GenerateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the StringKey in BindsModule; if the two ever differ, the key
     * set and the map no longer name the same entry.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elmezo.tools.qrcreator.presentation.viewmodel.GenerateViewModel";
    }
  }
}
