/*
 * Builds InAppHelper instances for Dagger from seven providers: a Context, PurchasesRepository,
 * FirebaseManager, RemoteConfigHelper, CurrencyConversionHelper, AdsRevenueHelper and
 * AppEventsHelper. get() resolves all seven and passes them positionally to newInstance(), which
 * calls the InAppHelper constructor, while create() only stores the providers. Nothing is resolved
 * until get() runs, so building the factory never touches any of the seven dependencies.
 */
package com.landetor.core.inapp.billing;

import android.content.Context;

import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.firebase.FirebaseManager;
import com.landetor.core.firebase.RemoteConfigHelper;
import com.currencyconv.currencyconverter.CurrencyConversionHelper;

import dagger.internal.Factory;

import db.PurchasesRepository;

import javax.inject.Provider;

public final class InAppHelper_Factory implements Factory<InAppHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  private final Provider<FirebaseManager> fBaseManagerProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<CurrencyConversionHelper> currencyConversionHelperProvider;

  private final Provider<AdsRevenueHelper> adsRevenueHelperProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  /**
   * The constructor only stores the providers; its parameter order matches create() and
   * newInstance(), which keeps the three entry points aligned.
   */
  public InAppHelper_Factory(Provider<Context> contextProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<FirebaseManager> fBaseManagerProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<CurrencyConversionHelper> currencyConversionHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.contextProvider = contextProvider;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    this.fBaseManagerProvider = fBaseManagerProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.currencyConversionHelperProvider = currencyConversionHelperProvider;
    this.adsRevenueHelperProvider = adsRevenueHelperProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public InAppHelper get() {
    // Providers are asked left to right in constructor-argument order, one call each, and a new
    // InAppHelper is returned every time; if a provider throws, the later providers are not called
    // and no helper is created.
    return newInstance(contextProvider.get(), purchasesRepositoryProvider.get(), fBaseManagerProvider.get(), remoteConfigHelperProvider.get(), currencyConversionHelperProvider.get(), adsRevenueHelperProvider.get(), appEventsHelperProvider.get());
  }

  public static InAppHelper_Factory create(Provider<Context> contextProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<FirebaseManager> fBaseManagerProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider,
      Provider<CurrencyConversionHelper> currencyConversionHelperProvider,
      Provider<AdsRevenueHelper> adsRevenueHelperProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new InAppHelper_Factory(contextProvider, purchasesRepositoryProvider, fBaseManagerProvider, remoteConfigHelperProvider, currencyConversionHelperProvider, adsRevenueHelperProvider, appEventsHelperProvider);
  }

  /**
   * All seven parameter types differ, so a reordering that no longer matches the InAppHelper
   * constructor shows up as a compile error rather than a silent swap of arguments.
   */
  public static InAppHelper newInstance(Context context, PurchasesRepository purchasesRepository,
      FirebaseManager fBaseManager, RemoteConfigHelper remoteConfigHelper,
      CurrencyConversionHelper currencyConversionHelper, AdsRevenueHelper adsRevenueHelper,
      AppEventsHelper appEventsHelper) {
    return new InAppHelper(context, purchasesRepository, fBaseManager, remoteConfigHelper, currencyConversionHelper, adsRevenueHelper, appEventsHelper);
  }
}
