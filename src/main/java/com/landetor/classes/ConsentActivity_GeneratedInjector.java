/*
 * Hilt_ConsentActivity casts its activity component to this type to inject itself once.
 */
package com.landetor.classes;

/**
 * Lets the component inject members into an already created ConsentActivity.
 */
public interface ConsentActivity_GeneratedInjector {
  void injectConsentActivity(ConsentActivity consentActivity);
}
