/*
 * Maps the inflated categories views into numbered slots, wraps the included list in its own
 * binding, and records pending work in a dirty-flag word. The constructor marks the binding dirty
 * and requests a rebind. executeBindings then only clears the flags, because it pushes no values
 * into the views. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.CategoryViewModel;

public class WllpFragmentCategoriesBindingImpl extends WllpFragmentCategoriesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot map for mapBindings: include_list goes to slot 1 and view to slot 2, while slot 0 holds
    // the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_list, 1);
    sViewsWithIds.put(R.id.view, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public WllpFragmentCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots are the root plus the two ids above; with sIncludes null, the included list is
    // wrapped by hand in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WllpFragmentCategoriesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observables are tracked; slot 1 gets its own binding only
    // when the view was found.
    super(bindingComponent, root, 0
        , bindings[1] != null ? WllpViewCategoriesListBinding.bind((View) bindings[1]) : null
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the inflation tag on the root, then setRootTag registers this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with 0x2, the only bit this class sets; any
        // nonzero value keeps hasPendingBindings true.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8192011 is the binding id of the viewModel variable
    if (8192011 == variableId) {
      setViewModel((CategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CategoryViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no observable is registered, so no change is ever reported here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Set to all ones before the constructor body runs; invalidateAll in the constructor replaces
   * it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
