/*
 * Wraps the categories-list layout, whose root must be a ConstraintLayout that contains a
 * RecyclerView with the id categories_list. inflate always inflates without attaching, adds the
 * root to parent only if asked, and then calls bind. bind looks up the list and throws a
 * NullPointerException naming the id if the list is missing.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landetor.ringtones.R;

public final class ViewCategoriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesList;

  private ViewCategoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesList) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params without attaching. The addView
    // below attaches, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoriesListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id to report it.
    int id;
    missingId: {
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, R.id.categories_list);
      if (categoriesList == null) {
        id = R.id.categories_list;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewCategoriesListBinding((ConstraintLayout) rootView, categoriesList);
    }
    // Resolves the numeric id to its full package:type/entry resource name, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
