/*
 * Binds the views of the activity_like_notice layout: two avatar image views, an animation view
 * and a ConstraintLayout, plus the root itself. bind finds the children by id and throws on the
 * first one missing. The root is cast to LinearLayout and stored twice, as rootView and as
 * llLikeRoot, so both refer to one object.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.R;

public final class ActivityLikeNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final LottieAnimationView laBg;

  /**
   * Same object as rootView: bind fills it from the root, not through a lookup.
   */
  @NonNull
  public final LinearLayout llLikeRoot;

  @NonNull
  public final ConstraintLayout rlMatch;

  private ActivityLikeNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatar1, @NonNull ShapeableImageView ivAvatar2,
      @NonNull LottieAnimationView laBg, @NonNull LinearLayout llLikeRoot,
      @NonNull ConstraintLayout rlMatch) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.laBg = laBg;
    this.llLikeRoot = llLikeRoot;
    this.rlMatch = rlMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_like_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and leaves id set to the missing view's id for the error
    // message.
    missingId: {
      id = R.id.iv_avatar1;
      ShapeableImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ShapeableImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.la_bg;
      LottieAnimationView laBg = rootView.findViewById(id);
      if (laBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout. That
      // happens before rl_match is checked, so a wrong root type is reported even when rl_match is
      // also missing.
      LinearLayout llLikeRoot = (LinearLayout) rootView;

      id = R.id.rl_match;
      ConstraintLayout rlMatch = rootView.findViewById(id);
      if (rlMatch == null) {
        break missingId;
      }

      return new ActivityLikeNoticeBinding((LinearLayout) rootView, ivAvatar1, ivAvatar2, laBg,
          llLikeRoot, rlMatch);
    }
    // Turns the missing id into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
