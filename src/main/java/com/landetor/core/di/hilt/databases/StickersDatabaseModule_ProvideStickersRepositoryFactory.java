/*
 * Supplies StickersRepository from a Context and the StickersDAO through
 * StickersDatabaseModule.provideStickersRepository. A request resolves the Context first and then
 * the DAO, whose own provider first goes through the stickers database binding.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.stickers.StickersDAO;
import com.landetor.core.database.stickers.repository.StickersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StickersDatabaseModule_ProvideStickersRepositoryFactory implements Factory<StickersRepository> {
  private final StickersDatabaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Filled by the stickers DAO binding, which depends on the stickers database.
   */
  private final Provider<StickersDAO> stickersDAOProvider;

  public StickersDatabaseModule_ProvideStickersRepositoryFactory(StickersDatabaseModule module, Provider<Context> contextProvider, Provider<StickersDAO> stickersDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stickersDAOProvider = stickersDAOProvider;
  }

  @Override
  public StickersRepository get() {
    // Both inputs are looked up fresh on every call, and this class holds no repository between
    // calls.
    return provideStickersRepository(module, contextProvider.get(), stickersDAOProvider.get());
  }

  public static StickersDatabaseModule_ProvideStickersRepositoryFactory create(StickersDatabaseModule module, Provider<Context> contextProvider, Provider<StickersDAO> stickersDAOProvider) {
    return new StickersDatabaseModule_ProvideStickersRepositoryFactory(module, contextProvider, stickersDAOProvider);
  }

  public static StickersRepository provideStickersRepository(StickersDatabaseModule instance, Context context, StickersDAO stickersDAO) {
    // A null repository from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersRepository(context, stickersDAO));
  }
}
