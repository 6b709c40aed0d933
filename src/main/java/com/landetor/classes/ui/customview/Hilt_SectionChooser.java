/*
 * Gives the custom view a dependency component of its own and fills SectionChooser's injected
 * fields from it as soon as the view is built. The component manager is made on first use and
 * reaches the activity's component through the view's context, then creates the view component
 * from it. The injected flag makes inject() act only once, even if it is called again.
 */
package com.landetor.classes.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SectionChooser for @AndroidEntryPoint: its fields are injected in the constructor,
 * before SectionChooser's own initializers run, through a view component under the activity's
 * component (the view must live in a Hilt activity).
 */
public abstract class Hilt_SectionChooser extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_SectionChooser(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // Without fragment bindings the view can sit directly in an activity, but it can't reach
    // objects that only a fragment's component provides.
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // The manager is created lazily and without a lock, because the constructor and any later
    // calls happen on the thread that builds the view.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs. The cast to SectionChooser holds only because
      // that class extends this one.
      injected = true;
      ((SectionChooser_GeneratedInjector) this.generatedComponent()).injectSectionChooser(UnsafeCasts.<SectionChooser>unsafeCast(this));
    }
  }
}
