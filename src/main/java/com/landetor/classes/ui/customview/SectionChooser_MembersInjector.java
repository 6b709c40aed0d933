/*
 * Dagger members injector for SectionChooser that assigns its appEventsHelper and adsManager
 * fields from providers. injectMembers calls each provider once per call and assigns the fields in
 * a fixed order. The static inject methods are also called directly by SectionChooser_Factory.
 */
package com.landetor.classes.ui.customview;

import com.landetor.core.ads.AdsManager;
import com.landetor.core.events.AppEventsHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionChooser_MembersInjector implements MembersInjector<SectionChooser> {
  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public SectionChooser_MembersInjector(Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<SectionChooser> create(
      Provider<AppEventsHelper> appEventsHelperProvider, Provider<AdsManager> adsManagerProvider) {
    return new SectionChooser_MembersInjector(appEventsHelperProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(SectionChooser instance) {
    injectAppEventsHelper(instance, appEventsHelperProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  // Assigns the field directly instead of through a setter, so the field must stay non-private and
  // visible from this package for this to compile.
  @InjectedFieldSignature("com.landetor.classes.ui.customview.SectionChooser.appEventsHelper")
  public static void injectAppEventsHelper(SectionChooser instance,
      AppEventsHelper appEventsHelper) {
    instance.appEventsHelper = appEventsHelper;
  }

  @InjectedFieldSignature("com.landetor.classes.ui.customview.SectionChooser.adsManager")
  public static void injectAdsManager(SectionChooser instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
