/*
 * Supplies StickersDAO by giving the StickersDatabase from its provider to
 * StickersDatabaseModule.provideStickersDao. It links the stickers database factory to the
 * stickers repository factory.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.stickers.StickersDAO;
import com.landetor.core.database.stickers.StickersDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StickersDatabaseModule_ProvideStickersDaoFactory implements Factory<StickersDAO> {
  private final StickersDatabaseModule module;

  private final Provider<StickersDatabase> stickersDatabaseProvider;

  public StickersDatabaseModule_ProvideStickersDaoFactory(StickersDatabaseModule module, Provider<StickersDatabase> stickersDatabaseProvider) {
    this.module = module;
    this.stickersDatabaseProvider = stickersDatabaseProvider;
  }

  @Override
  public StickersDAO get() {
    // Nothing is cached. Every call resolves the database and asks the module for the DAO again,
    // so repeated calls may yield distinct objects unless the module or the component reuses them.
    return provideStickersDao(module, stickersDatabaseProvider.get());
  }

  public static StickersDatabaseModule_ProvideStickersDaoFactory create(StickersDatabaseModule module, Provider<StickersDatabase> stickersDatabaseProvider) {
    return new StickersDatabaseModule_ProvideStickersDaoFactory(module, stickersDatabaseProvider);
  }

  public static StickersDAO provideStickersDao(StickersDatabaseModule instance, StickersDatabase stickersDatabase) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersDao(stickersDatabase));
  }
}
