/*
 * Holds the views of the include_image_more layout, whose root is a RelativeLayout: three
 * ImageViews and a TextView named tvTotal. Inflating goes through bind, which checks each id in
 * the order iv_photo, iv_photo_1, iv_photo_2, tv_total and throws on the first one missing. A
 * built binding therefore has every field set.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IncludeImageMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final TextView tvTotal;

  private IncludeImageMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeImageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeImageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout root itself rather than the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.include_image_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeImageMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_1;
      ImageView ivPhoto1 = rootView.findViewById(id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ImageView ivPhoto2 = rootView.findViewById(id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a RelativeLayout; a view of another type
      // throws ClassCastException here, after all four lookups have passed.
      return new IncludeImageMoreBinding((RelativeLayout) rootView, ivPhoto, ivPhoto1, ivPhoto2,
          tvTotal);
    }
    // For example, if tv_total is absent, id still holds R.id.tv_total and the message ends with a
    // name of the form package:id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
