/*
 * Binds the include_match_card layout, whose root is a ConstraintLayout, to twenty-two typed
 * fields: shapeable avatar images, image filter views, a plain ImageView, two Lottie animation
 * views, linear layouts, a NestedScrollView and text views. The inflate overloads create the
 * layout and pass its root to bind, which is the only caller of the private constructor. bind
 * checks all twenty-two ids in field order and throws on the first one absent, so a built binding
 * always has every field non-null. Each findViewById result is assigned to the field's declared
 * type, so a view of the wrong class throws ClassCastException instead of being reported as
 * missing.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.R;

public final class IncludeMatchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivAvatar1 and ivAvatar2 are Material ShapeableImageViews, so shape and stroke settings apply
   * to them beyond those of a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAvatar1;

  @NonNull
  public final ShapeableImageView ivAvatar2;

  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageFilterView ivMood;

  @NonNull
  public final ImageFilterView ivMood2;

  /**
   * laAw and laFail are LottieAnimationView instances, so callers can start, stop or swap their
   * animations through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView laAw;

  @NonNull
  public final LottieAnimationView laFail;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llMatch;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llTemper1;

  @NonNull
  public final LinearLayout llTemper2;

  /**
   * nsSuccess is a NestedScrollView; views nested inside it are still found by bind, because
   * findViewById searches the whole subtree under the root.
   */
  @NonNull
  public final NestedScrollView nsSuccess;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvMatchRate;

  @NonNull
  public final TextView tvWant;

  @NonNull
  public final TextView tvWant2;

  @NonNull
  public final TextView tvXy;

  /**
   * Takes twenty-three arguments in the same order as the fields. Several neighbours share a type
   * (five LinearLayouts, eight TextViews), so a reordered argument would still compile and attach
   * a field to the wrong view.
   */
  private IncludeMatchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar1, @NonNull ShapeableImageView ivAvatar2,
      @NonNull ImageFilterView ivClose, @NonNull ImageView ivLogo, @NonNull ImageFilterView ivMood,
      @NonNull ImageFilterView ivMood2, @NonNull LottieAnimationView laAw,
      @NonNull LottieAnimationView laFail, @NonNull LinearLayout llFail,
      @NonNull LinearLayout llMatch, @NonNull LinearLayout llSend,
      @NonNull LinearLayout llTemper1, @NonNull LinearLayout llTemper2,
      @NonNull NestedScrollView nsSuccess, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvChat, @NonNull TextView tvMatchRate,
      @NonNull TextView tvWant, @NonNull TextView tvWant2, @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivMood = ivMood;
    this.ivMood2 = ivMood2;
    this.laAw = laAw;
    this.laFail = laFail;
    this.llFail = llFail;
    this.llMatch = llMatch;
    this.llSend = llSend;
    this.llTemper1 = llTemper1;
    this.llTemper2 = llTemper2;
    this.nsSuccess = nsSuccess;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChat = tvChat;
    this.tvMatchRate = tvMatchRate;
    this.tvWant = tvWant;
    this.tvWant2 = tvWant2;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens in the next
    // step, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_match_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMatchCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order; if both avatars are missing, the message names only
      // iv_avatar1.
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

      id = R.id.iv_close;
      // ivClose, ivMood and ivMood2 are typed ImageFilterView while ivLogo is a plain ImageView,
      // so the layout must declare each with the matching class or a subclass, or this assignment
      // throws ClassCastException.
      ImageFilterView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageFilterView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_mood2;
      ImageFilterView ivMood2 = rootView.findViewById(id);
      if (ivMood2 == null) {
        break missingId;
      }

      id = R.id.la_aw;
      LottieAnimationView laAw = rootView.findViewById(id);
      if (laAw == null) {
        break missingId;
      }

      id = R.id.la_fail;
      LottieAnimationView laFail = rootView.findViewById(id);
      if (laFail == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = rootView.findViewById(id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.ll_match;
      LinearLayout llMatch = rootView.findViewById(id);
      if (llMatch == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.ll_temper1;
      LinearLayout llTemper1 = rootView.findViewById(id);
      if (llTemper1 == null) {
        break missingId;
      }

      id = R.id.ll_temper2;
      LinearLayout llTemper2 = rootView.findViewById(id);
      if (llTemper2 == null) {
        break missingId;
      }

      id = R.id.ns_success;
      // A missing nsSuccess stops the lookup here and leaves the text views after it unchecked;
      // only the first gap is ever reported.
      NestedScrollView nsSuccess = rootView.findViewById(id);
      if (nsSuccess == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_match_rate;
      TextView tvMatchRate = rootView.findViewById(id);
      if (tvMatchRate == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      id = R.id.tv_want2;
      TextView tvWant2 = rootView.findViewById(id);
      if (tvWant2 == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      // Reaching this point means all twenty-two lookups returned non-null; the cast to
      // ConstraintLayout throws if bind was given a root of another type.
      return new IncludeMatchCardBinding((ConstraintLayout) rootView, ivAvatar1, ivAvatar2, ivClose,
          ivLogo, ivMood, ivMood2, laAw, laFail, llFail, llMatch, llSend, llTemper1, llTemper2,
          nsSuccess, tv1, tv2, tv3, tvChat, tvMatchRate, tvWant, tvWant2, tvXy);
    }
    // For example, if only tv_xy is absent, id still holds R.id.tv_xy from the last check, and the
    // message ends with a name of the form package:id/tv_xy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
