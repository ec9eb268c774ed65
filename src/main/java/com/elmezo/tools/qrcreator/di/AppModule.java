/*
 * Gives the singleton component one DataStoreManager and one AdMobManager, both built on the
 * application context, so neither holds an Activity.
 */
package com.elmezo.tools.qrcreator.di;

import android.content.Context;

import com.elmezo.tools.qrcreator.ad.AdMobManager;
import com.elmezo.tools.qrcreator.data.local.DataStoreManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Java, so that Dagger's processor writes its factories in the same pass as the component.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
  /**
   * Private, since Dagger only calls the static provider methods and never needs an instance.
   */
  private AppModule() {
  }

  @Provides
  @Singleton
  public static DataStoreManager provideDataStoreManager(@ApplicationContext Context context) {
    return new DataStoreManager(context);
  }

  @Provides
  @Singleton
  public static AdMobManager provideAdMobManager(@ApplicationContext Context context) {
    return new AdMobManager(context);
  }
}
