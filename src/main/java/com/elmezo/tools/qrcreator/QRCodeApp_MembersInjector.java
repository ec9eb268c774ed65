/*
 * Fills the adMobManager field of a QRCodeApp from a provider held since construction.
 */
package com.elmezo.tools.qrcreator;

import com.elmezo.tools.qrcreator.ad.AdMobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeApp_MembersInjector implements MembersInjector<QRCodeApp> {
  private final Provider<AdMobManager> adMobManagerProvider;

  public QRCodeApp_MembersInjector(Provider<AdMobManager> adMobManagerProvider) {
    this.adMobManagerProvider = adMobManagerProvider;
  }

  public static MembersInjector<QRCodeApp> create(
      Provider<AdMobManager> adMobManagerProvider) {
    return new QRCodeApp_MembersInjector(adMobManagerProvider);
  }

  @Override
  public void injectMembers(QRCodeApp instance) {
    // Calls get on every injection, so whether instances are shared depends on the provider's
    // binding.
    injectAdMobManager(instance, adMobManagerProvider.get());
  }

  public static void injectAdMobManager(QRCodeApp instance, AdMobManager adMobManager) {
    // Assigns the field directly, overwriting any earlier value; the field must be reachable from
    // this package.
    instance.adMobManager = adMobManager;
  }
}
