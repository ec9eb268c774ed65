/*
 * Builds GenerateViewModel instances from a DataStoreManager provider. get resolves the provider
 * and passes the result to newInstance, so every get call constructs a new view model. create
 * wraps a provider in a factory, and newInstance builds a view model from a DataStoreManager that
 * is already resolved.
 */
package com.elmezo.tools.qrcreator.presentation.viewmodel;

import com.elmezo.tools.qrcreator.data.local.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenerateViewModel_Factory implements Factory<GenerateViewModel> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public GenerateViewModel_Factory(Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public GenerateViewModel get() {
    // The provider is asked again on each call, so nothing is cached between view models here.
    return newInstance(dataStoreManagerProvider.get());
  }

  public static GenerateViewModel_Factory create(Provider<DataStoreManager> dataStoreManagerProvider) {
    return new GenerateViewModel_Factory(dataStoreManagerProvider);
  }

  public static GenerateViewModel newInstance(DataStoreManager dataStoreManager) {
    return new GenerateViewModel(dataStoreManager);
  }
}
