/*
 * Supplies StickersDatabase from a Context through StickersDatabaseModule.provideStickersDatabase.
 * It is the root of the stickers chain that ends in StickersRepository.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.stickers.StickersDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StickersDatabaseModule_ProvideStickersDatabaseFactory implements Factory<StickersDatabase> {
  private final StickersDatabaseModule module;

  private final Provider<Context> contextProvider;

  public StickersDatabaseModule_ProvideStickersDatabaseFactory(StickersDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StickersDatabase get() {
    // The Context is taken from its provider only when get() runs; the constructor only stores the
    // provider.
    return provideStickersDatabase(module, contextProvider.get());
  }

  public static StickersDatabaseModule_ProvideStickersDatabaseFactory create(StickersDatabaseModule module, Provider<Context> contextProvider) {
    return new StickersDatabaseModule_ProvideStickersDatabaseFactory(module, contextProvider);
  }

  public static StickersDatabase provideStickersDatabase(StickersDatabaseModule instance, Context context) {
    // The static form lets callers that already hold a Context skip the providers. Both paths end
    // in the same null check, which throws NullPointerException on a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersDatabase(context));
  }
}
