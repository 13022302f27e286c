/*
 * Binds the item_blacklist layout, a RelativeLayout row whose six children become final public
 * fields: three ImageViews, one of them a CircleImageView, and three TextViews. inflate inflates
 * the layout without attaching, optionally adds it to the parent, then calls bind on the row root.
 * bind looks the six ids up in a fixed order and either builds the binding from all of them or
 * throws. The fields are assigned once in the private constructor, so one binding per row replaces
 * repeated findViewById calls.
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

import com.liji.circleimageview.CircleImageView;
import com.mirotro.temper.R;

public final class ItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView txDianlizhi;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txUnblack;

  private ItemBlacklistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivSex, @NonNull TextView txDianlizhi,
      @NonNull TextView txName, @NonNull TextView txUnblack) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.txDianlizhi = txDianlizhi;
    this.txName = txName;
    this.txUnblack = txUnblack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the same order as the constructor arguments. If iv1 and iv_head are
      // present but iv_sex is not, the break leaves id set to R.id.iv_sex and the error names that
      // view.
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findViewById is generic, so the result is cast to CircleImageView by assignment. A view
      // with this id of another type fails with a ClassCastException rather than being reported as
      // missing.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tx_dianlizhi;
      TextView txDianlizhi = rootView.findViewById(id);
      if (txDianlizhi == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.tx_unblack;
      TextView txUnblack = rootView.findViewById(id);
      if (txUnblack == null) {
        break missingId;
      }

      return new ItemBlacklistBinding((RelativeLayout) rootView, iv1, ivHead, ivSex, txDianlizhi,
          txName, txUnblack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
