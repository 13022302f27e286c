/*
 * Binds the item_choosetoshare layout, whose RelativeLayout root (rl_c) holds a check ImageView,
 * an ImageFilterView, two inner RelativeLayouts (rl_havedata and rl_nodata) and four TextViews.
 * inflate inflates without attaching and hands the root to bind. bind resolves eight children by
 * id and takes the root itself for rlC, so getRoot() and rlC return the same object. All fields
 * are final and set once in the private constructor.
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

public final class ItemChoosetoshareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageFilterView ivHead;

  /**
   * This is the same object as rootView, so changes made through rlC and through getRoot() affect
   * one view.
   */
  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final RelativeLayout rlHavedata;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final TextView txContent;

  @NonNull
  public final TextView txNameHavedata;

  @NonNull
  public final TextView txNameNodata;

  @NonNull
  public final TextView txTime;

  private ItemChoosetoshareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageFilterView ivHead, @NonNull RelativeLayout rlC,
      @NonNull RelativeLayout rlHavedata, @NonNull RelativeLayout rlNodata,
      @NonNull TextView txContent, @NonNull TextView txNameHavedata,
      @NonNull TextView txNameNodata, @NonNull TextView txTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivHead = ivHead;
    this.rlC = rlC;
    this.rlHavedata = rlHavedata;
    this.rlNodata = rlNodata;
    this.txContent = txContent;
    this.txNameHavedata = txNameHavedata;
    this.txNameNodata = txNameNodata;
    this.txTime = txTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosetoshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosetoshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself. With true it would return parent,
    // which bind would then cast to RelativeLayout and search instead of the row.
    View root = inflater.inflate(R.layout.item_choosetoshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosetoshareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageFilterView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // rl_c is the layout's root view itself
      RelativeLayout rlC = (RelativeLayout) rootView;

      // id keeps R.id.iv_head through the rlC step because no lookup happens there. A root that is
      // not a RelativeLayout has already failed at that cast before the lookups below run.
      id = R.id.rl_havedata;
      RelativeLayout rlHavedata = rootView.findViewById(id);
      if (rlHavedata == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.tx_content;
      TextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_name_havedata;
      TextView txNameHavedata = rootView.findViewById(id);
      if (txNameHavedata == null) {
        break missingId;
      }

      id = R.id.tx_name_nodata;
      TextView txNameNodata = rootView.findViewById(id);
      if (txNameNodata == null) {
        break missingId;
      }

      id = R.id.tx_time;
      TextView txTime = rootView.findViewById(id);
      if (txTime == null) {
        break missingId;
      }

      return new ItemChoosetoshareBinding((RelativeLayout) rootView, ivCheck, ivHead, rlC,
          rlHavedata, rlNodata, txContent, txNameHavedata, txNameNodata, txTime);
    }
    // On failure the message names the first id not found, in the order iv_check, iv_head,
    // rl_havedata, rl_nodata, tx_content, tx_name_havedata, tx_name_nodata, tx_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
