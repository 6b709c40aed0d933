/*
 * Hilt_BaseApplication casts the singleton component to this type to inject the application once.
 */
package com.landetor.classes;

/**
 * Lets the component inject members into an already created BaseApplication.
 */
public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
