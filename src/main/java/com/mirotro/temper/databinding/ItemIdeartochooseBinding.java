/*
 * Wraps the item_ideartochoose layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each child once and stores it, and getRoot later returns that same root. The root must
 * be a RelativeLayout and every listed ID must exist under it, or bind throws before any binding
 * object exists.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * The constructor is private, so only bind creates instances, and it does so only after every
 * lookup has succeeded; no field is ever null.
 */
public final class ItemIdeartochooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlagv;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageFilterView ivTag;

  @NonNull
  public final ImageView ivXz;

  @NonNull
  public final RelativeLayout rlBacktag;

  /**
   * Holds the root object itself rather than a separate child, so rlCoent and getRoot() are the
   * same view.
   */
  @NonNull
  public final RelativeLayout rlCoent;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView txConent;

  @NonNull
  public final TextView txTag;

  private ItemIdeartochooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFlagv,
      @NonNull ImageFilterView ivHead, @NonNull ImageFilterView ivTag, @NonNull ImageView ivXz,
      @NonNull RelativeLayout rlBacktag, @NonNull RelativeLayout rlCoent,
      @NonNull RelativeLayout rlImg, @NonNull TextView txConent, @NonNull TextView txTag) {
    this.rootView = rootView;
    this.ivFlagv = ivFlagv;
    this.ivHead = ivHead;
    this.ivTag = ivTag;
    this.ivXz = ivXz;
    this.rlBacktag = rlBacktag;
    this.rlCoent = rlCoent;
    this.rlImg = rlImg;
    this.txConent = txConent;
    this.txTag = txTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeartochooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeartochooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; with true the inflater would return
    // the parent instead. The parent still supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_ideartochoose, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeartochooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The labeled break leaves id holding
    // the failing ID. If iv_tag were absent, iv_flagv and iv_head would resolve, the third lookup
    // would break, and the message would end in id/iv_tag.
    missingId: {
      id = R.id.iv_flagv;
      ImageView ivFlagv = rootView.findViewById(id);
      if (ivFlagv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageFilterView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageFilterView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_xz;
      ImageView ivXz = rootView.findViewById(id);
      if (ivXz == null) {
        break missingId;
      }

      id = R.id.rl_backtag;
      RelativeLayout rlBacktag = rootView.findViewById(id);
      if (rlBacktag == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rlCoent = (RelativeLayout) rootView;

      id = R.id.rl_img;
      RelativeLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tx_conent;
      TextView txConent = rootView.findViewById(id);
      if (txConent == null) {
        break missingId;
      }

      id = R.id.tx_tag;
      TextView txTag = rootView.findViewById(id);
      if (txTag == null) {
        break missingId;
      }

      return new ItemIdeartochooseBinding((RelativeLayout) rootView, ivFlagv, ivHead, ivTag, ivXz,
          rlBacktag, rlCoent, rlImg, txConent, txTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
