/*
 * Dagger factory that builds a SectionChooser. It first calls the constructor with a Context and
 * AttributeSet from their providers, then assigns the two injected fields through
 * SectionChooser_MembersInjector. Each get() call asks every provider again and returns a new
 * instance.
 */
package com.landetor.classes.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.landetor.core.ads.AdsManager;
import com.landetor.core.events.AppEventsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionChooser_Factory implements Factory<SectionChooser> {
  private final Provider<Context> contextProvider;

  private final Provider<AttributeSet> attrsProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public SectionChooser_Factory(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.contextProvider = contextProvider;
    this.attrsProvider = attrsProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public SectionChooser get() {
    // The constructor runs before either field is assigned, so appEventsHelper and adsManager are
    // not yet injected while it runs.
    SectionChooser instance = newInstance(contextProvider.get(), attrsProvider.get());
    SectionChooser_MembersInjector.injectAppEventsHelper(instance, appEventsHelperProvider.get());
    SectionChooser_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    return instance;
  }

  // Static creator used by the generated graph; it only wraps the providers and calls none of
  // them.
  public static SectionChooser_Factory create(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<AppEventsHelper> appEventsHelperProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new SectionChooser_Factory(contextProvider, attrsProvider, appEventsHelperProvider, adsManagerProvider);
  }

  // Constructs only: the returned view has no injected fields until the injector methods are
  // applied to it.
  public static SectionChooser newInstance(Context context, AttributeSet attrs) {
    return new SectionChooser(context, attrs);
  }
}
