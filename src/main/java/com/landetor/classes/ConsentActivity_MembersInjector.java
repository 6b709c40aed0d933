/*
 * Fills ConsentActivity's utils field. On each call, injectMembers takes a Utils from the provider
 * and hands it to the static injectUtils, which assigns the field directly, so that field cannot
 * be private.
 */
package com.landetor.classes;

import com.landetor.core.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentActivity_MembersInjector implements MembersInjector<ConsentActivity> {
  private final Provider<Utils> utilsProvider;

  public ConsentActivity_MembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ConsentActivity> create(Provider<Utils> utilsProvider) {
    return new ConsentActivity_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(ConsentActivity instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(ConsentActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
