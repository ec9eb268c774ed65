/*
 * Fills the adMobManager field of a MainActivity from a provider given at construction.
 * injectMembers asks the provider for an AdMobManager on every call and passes it to the static
 * injectAdMobManager, which callers can also use directly with an instance they already hold.
 */
package com.elmezo.tools.qrcreator.presentation;

import com.elmezo.tools.qrcreator.ad.AdMobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AdMobManager> adMobManagerProvider;

  public MainActivity_MembersInjector(Provider<AdMobManager> adMobManagerProvider) {
    this.adMobManagerProvider = adMobManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AdMobManager> adMobManagerProvider) {
    return new MainActivity_MembersInjector(adMobManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAdMobManager(instance, adMobManagerProvider.get());
  }

  public static void injectAdMobManager(MainActivity instance, AdMobManager adMobManager) {
    // Assigns the field directly, so the field must stay visible within this package; any earlier
    // value is overwritten.
    instance.adMobManager = adMobManager;
  }
}
