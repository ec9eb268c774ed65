/*
 * Supplies the GenerateViewModel key string from KeyModule through the Factory interface. create
 * returns one shared instance, and get and provide both delegate to KeyModule.provide.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenerateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenerateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null key cannot
    // reach the key set.
    return Preconditions.checkNotNullFromProvides(GenerateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access, which happens on the first create call, so
     * the instance is built lazily and only once.
     */
    private static final GenerateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenerateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
