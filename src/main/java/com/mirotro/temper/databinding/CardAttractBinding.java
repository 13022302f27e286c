/*
 * Binds the card_attract layout by looking up 21 descendants of its ConstraintLayout root once by
 * id and holding them in public final fields: nine ImageFilterViews, four LinearLayouts, a Space
 * and seven TextViews. The inflate overloads inflate the layout and hand the root to bind, which
 * is the only path to the private constructor. bind walks the ids in a fixed order and stops at
 * the first absent one, so a fully built instance never holds a null view.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class CardAttractBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the return type to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivChat;

  @NonNull
  public final ImageFilterView ivClose;

  @NonNull
  public final ImageFilterView ivCloseBig;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivLike;

  @NonNull
  public final ImageFilterView ivLikeBig;

  @NonNull
  public final ImageFilterView ivLinkStatus;

  @NonNull
  public final ImageFilterView ivMood;

  @NonNull
  public final ImageFilterView ivSex;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMatch;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTemper;

  @NonNull
  public final Space spacePlaceholder;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMatchRate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWant;

  @NonNull
  public final TextView tvXy;

  private CardAttractBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivChat,
      @NonNull ImageFilterView ivClose, @NonNull ImageFilterView ivCloseBig,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView ivLike,
      @NonNull ImageFilterView ivLikeBig, @NonNull ImageFilterView ivLinkStatus,
      @NonNull ImageFilterView ivMood, @NonNull ImageFilterView ivSex, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llMatch, @NonNull LinearLayout llRight, @NonNull LinearLayout llTemper,
      @NonNull Space spacePlaceholder, @NonNull TextView tvAge, @NonNull TextView tvDistance,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMatchRate, @NonNull TextView tvNickname,
      @NonNull TextView tvWant, @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivCloseBig = ivCloseBig;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivLikeBig = ivLikeBig;
    this.ivLinkStatus = ivLinkStatus;
    this.ivMood = ivMood;
    this.ivSex = ivSex;
    this.llInfo = llInfo;
    this.llMatch = llMatch;
    this.llRight = llRight;
    this.llTemper = llTemper;
    this.spacePlaceholder = spacePlaceholder;
    this.tvAge = tvAge;
    this.tvDistance = tvDistance;
    this.tvLikeCount = tvLikeCount;
    this.tvMatchRate = tvMatchRate;
    this.tvNickname = tvNickname;
    this.tvWant = tvWant;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root stays detached and gets no layout params generated
   * from a container.
   */
  @NonNull
  public static CardAttractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAttractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params here, and the addView below
    // attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_attract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that contains all 21 ids;
   * findViewById searches the root and its descendants, so the views need not be direct children.
   */
  @NonNull
  public static CardAttractBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that failed.
    int id;
    // The lookups run in alphabetical order of id name, so when several views are absent only the
    // first is reported: with tv_age and tv_xy both missing, the message names tv_age.
    missingId: {
      id = R.id.iv_chat;
      // Each cast assumes the view's class, so a view found under this id but of another type
      // throws ClassCastException, not the NullPointerException below.
      ImageFilterView ivChat = (ImageFilterView) rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageFilterView ivClose = (ImageFilterView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_big;
      ImageFilterView ivCloseBig = (ImageFilterView) rootView.findViewById(id);
      if (ivCloseBig == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageFilterView ivLike = (ImageFilterView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_big;
      ImageFilterView ivLikeBig = (ImageFilterView) rootView.findViewById(id);
      if (ivLikeBig == null) {
        break missingId;
      }

      id = R.id.iv_link_status;
      ImageFilterView ivLinkStatus = (ImageFilterView) rootView.findViewById(id);
      if (ivLinkStatus == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageFilterView ivMood = (ImageFilterView) rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageFilterView ivSex = (ImageFilterView) rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_match;
      LinearLayout llMatch = (LinearLayout) rootView.findViewById(id);
      if (llMatch == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_temper;
      LinearLayout llTemper = (LinearLayout) rootView.findViewById(id);
      if (llTemper == null) {
        break missingId;
      }

      // The placeholder is cast like the rest, so the view under this id must be a Space or a
      // subclass of it, not any empty View.
      id = R.id.space_placeholder;
      Space spacePlaceholder = (Space) rootView.findViewById(id);
      if (spacePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_match_rate;
      TextView tvMatchRate = (TextView) rootView.findViewById(id);
      if (tvMatchRate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = (TextView) rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = (TextView) rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CardAttractBinding((ConstraintLayout) rootView, ivChat, ivClose, ivCloseBig,
          ivCover, ivLike, ivLikeBig, ivLinkStatus, ivMood, ivSex, llInfo, llMatch, llRight,
          llTemper, spacePlaceholder, tvAge, tvDistance, tvLikeCount, tvMatchRate, tvNickname,
          tvWant, tvXy);
    }
    // getResourceName returns "package:type/entry", for example "com.mirotro.temper:id/tv_xy" when
    // tv_xy is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id here is always one of the ids checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
