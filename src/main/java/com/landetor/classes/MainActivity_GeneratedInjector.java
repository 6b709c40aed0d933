/*
 * Hilt_MainActivity casts its activity component to this type to inject itself once.
 */
package com.landetor.classes;

/**
 * Lets the component inject members into an already created MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
