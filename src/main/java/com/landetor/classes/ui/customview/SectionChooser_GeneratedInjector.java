/*
 * Implemented by the view component; Hilt_SectionChooser casts the component to this to inject.
 */
package com.landetor.classes.ui.customview;

/**
 * Lets the component inject members into an already created SectionChooser.
 */
public interface SectionChooser_GeneratedInjector {
  void injectSectionChooser(SectionChooser sectionChooser);
}
