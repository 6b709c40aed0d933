/*
 * Implemented by the fragment component; Hilt_LanguagesFragment casts the component to this to
 * inject.
 */
package com.landetor.classes.ui.fragment;

/**
 * Lets the component inject members into an already created LanguagesFragment.
 */
public interface LanguagesFragment_GeneratedInjector {
  void injectLanguagesFragment(LanguagesFragment languagesFragment);
}
