/*
 * Binds the include_idea_action layout: a root LinearLayout with six children, including the
 * llLike container, which sits beside a SwitchMaterial, plus comment and share images and their
 * text views. inflate creates the tree and passes it to bind. bind finds the six views by ID in
 * sequence and returns a filled binding or throws, naming the first absent one.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mirotro.temper.R;

public final class IncludeIdeaActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivComment;

  @NonNull
  public final ImageFilterView ivShare;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final SwitchMaterial swLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  private IncludeIdeaActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivComment, @NonNull ImageFilterView ivShare,
      @NonNull LinearLayout llLike, @NonNull SwitchMaterial swLike, @NonNull TextView tvComment,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.llLike = llLike;
    this.swLike = swLike;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIdeaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIdeaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine here, but if attachToParent is true the following addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_idea_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIdeaActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups are scoped to rootView's subtree, so IDs such as tv_comment that other layouts also
    // use do not clash, as long as this layout holds only one view with each ID.
    missingId: {
      id = R.id.iv_comment;
      ImageFilterView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageFilterView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.sw_like;
      // The view with ID sw_like must be a SwitchMaterial; another widget type throws
      // ClassCastException here rather than breaking out.
      SwitchMaterial swLike = rootView.findViewById(id);
      if (swLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeIdeaActionBinding((LinearLayout) rootView, ivComment, ivShare, llLike,
          swLike, tvComment, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
