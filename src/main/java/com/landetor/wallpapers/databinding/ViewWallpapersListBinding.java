/*
 * Plain view binding for the wallpapers list layout, whose root is a ConstraintLayout holding a
 * RecyclerView. The inflate methods always inflate without attaching, add the root to the parent
 * themselves when asked, and then call bind. bind looks up the RecyclerView by id and throws if it
 * is absent.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landetor.wallpapers.R;

public final class ViewWallpapersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView wallpapersList;

  private ViewWallpapersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wallpapersList) {
    this.rootView = rootView;
    this.wallpapersList = wallpapersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWallpapersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWallpapersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view keeps the parent's layout parameters. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_wallpapers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWallpapersListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one failure path: a missing view breaks out of it to the code that
    // names the id.
    missingId: {
      id = R.id.wallpapers_list;
      RecyclerView wallpapersList = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewWallpapersListBinding((ConstraintLayout) rootView, wallpapersList);
    }
    // Turns the id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
