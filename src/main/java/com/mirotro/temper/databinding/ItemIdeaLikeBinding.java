/*
 * Binds the item_idea_like layout, a ConstraintLayout root with two ImageFilterViews (iv_avatar,
 * iv_sex), a LinearLayout ll_dianli and three TextViews (tv_dl, tv_event, tv_name). Both inflate
 * overloads end in bind, which resolves the six ids in constructor order and returns a binding
 * only when all are found. Otherwise bind throws a NullPointerException naming the first missing
 * id. The fields are final and public, so callers read the views directly from the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemIdeaLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageFilterView ivSex;

  /**
   * tv_dl and the other children are looked up from the root, not from inside this LinearLayout,
   * so where they sit in the tree does not matter to bind.
   */
  @NonNull
  public final LinearLayout llDianli;

  @NonNull
  public final TextView tvDl;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvName;

  private ItemIdeaLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageFilterView ivSex,
      @NonNull LinearLayout llDianli, @NonNull TextView tvDl, @NonNull TextView tvEvent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.llDianli = llDianli;
    this.tvDl = tvDl;
    this.tvEvent = tvEvent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the returned view is the ConstraintLayout root.
    // With true, LayoutInflater would return parent instead, and the cast in bind would apply to
    // the wrong view.
    View root = inflater.inflate(R.layout.item_idea_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageFilterView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_dianli;
      LinearLayout llDianli = rootView.findViewById(id);
      if (llDianli == null) {
        break missingId;
      }

      id = R.id.tv_dl;
      TextView tvDl = rootView.findViewById(id);
      if (tvDl == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = rootView.findViewById(id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemIdeaLikeBinding((ConstraintLayout) rootView, ivAvatar, ivSex, llDianli, tvDl,
          tvEvent, tvName);
    }
    // This point is reached only through a break, so id is always one for which findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
