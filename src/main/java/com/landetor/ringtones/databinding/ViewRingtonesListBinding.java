/*
 * Wraps the ringtones-list layout, whose root ConstraintLayout contains a RecyclerView with the id
 * ringtones_list. inflate never attaches during inflation, adds the root to parent only on
 * request, and passes the tree to bind. bind takes the root itself as listWrap and throws a
 * NullPointerException naming ringtones_list when the list cannot be found.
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

public final class ViewRingtonesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listWrap;

  @NonNull
  public final RecyclerView ringtonesList;

  private ViewRingtonesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listWrap, @NonNull RecyclerView ringtonesList) {
    this.rootView = rootView;
    this.listWrap = listWrap;
    this.ringtonesList = ringtonesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRingtonesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRingtonesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with the addView below, keeps the parent's layout params while deferring
    // attachment. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.view_ringtones_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRingtonesListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id to report it.
    int id;
    missingId: {
      // listWrap is the root view itself, so listWrap and rootView end up as the same object. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout listWrap = (ConstraintLayout) rootView;

      RecyclerView ringtonesList = ViewBindings.findChildViewById(rootView, R.id.ringtones_list);
      if (ringtonesList == null) {
        id = R.id.ringtones_list;
        break missingId;
      }

      return new ViewRingtonesListBinding((ConstraintLayout) rootView, listWrap, ringtonesList);
    }
    // Converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
