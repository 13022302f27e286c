/*
 * Binds the item_photo_release layout, rooted in a ConstraintLayout, to typed fields for its child
 * views. inflate creates the tree detached, attaches it when asked, and delegates to bind. bind
 * finds each view by ID and reports the first missing one through a NullPointerException.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemPhotoReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivDel;

  @NonNull
  public final ImageFilterView ivPhoto;

  private ItemPhotoReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivDel, @NonNull ImageFilterView ivPhoto) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view; attaching is done afterwards, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_photo_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoReleaseBinding bind(@NonNull View rootView) {
    int id;
    // iv_del is checked before iv_photo, so when both are missing only iv_del is named in the
    // exception.
    missingId: {
      id = R.id.iv_del;
      ImageFilterView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageFilterView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPhotoReleaseBinding((ConstraintLayout) rootView, ivDel, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
