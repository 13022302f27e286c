/*
 * Gives typed access to six children of the dialog_photo layout, whose root is a RelativeLayout.
 * inflate creates the tree and delegates to bind; bind finds each child by id in field order and
 * throws on the first one absent, so a returned binding always has every field set.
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
import androidx.viewpager.widget.ViewPager;

import com.mirotro.temper.R;

public final class DialogPhotoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout root; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivmore;

  @NonNull
  public final RelativeLayout llDd;

  @NonNull
  public final RelativeLayout rlCancle;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView txIndex;

  @NonNull
  public final ViewPager vp1;

  private DialogPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivmore,
      @NonNull RelativeLayout llDd, @NonNull RelativeLayout rlCancle,
      @NonNull RelativeLayout rlSave, @NonNull TextView txIndex, @NonNull ViewPager vp1) {
    this.rootView = rootView;
    this.ivmore = ivmore;
    this.llDd = llDd;
    this.rlCancle = rlCancle;
    this.rlSave = rlSave;
    this.txIndex = txIndex;
    this.vp1 = vp1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent, before the
    // optional addView.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id just tried. For example, if ivmore and ll_dd are found but rl_cancle is not, the
    // message names rl_cancle.
    missingId: {
      id = R.id.ivmore;
      ImageView ivmore = rootView.findViewById(id);
      if (ivmore == null) {
        break missingId;
      }

      id = R.id.ll_dd;
      RelativeLayout llDd = rootView.findViewById(id);
      if (llDd == null) {
        break missingId;
      }

      id = R.id.rl_cancle;
      RelativeLayout rlCancle = rootView.findViewById(id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tx_index;
      TextView txIndex = rootView.findViewById(id);
      if (txIndex == null) {
        break missingId;
      }

      id = R.id.vp1;
      ViewPager vp1 = rootView.findViewById(id);
      if (vp1 == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other type throws
      // ClassCastException even though all six children were found.
      return new DialogPhotoBinding((RelativeLayout) rootView, ivmore, llDd, rlCancle, rlSave,
          txIndex, vp1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
