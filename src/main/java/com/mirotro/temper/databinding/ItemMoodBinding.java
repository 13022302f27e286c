/*
 * Exposes the item_mood layout's root, a RelativeLayout, and its child views as typed fields.
 * inflate builds the tree detached, attaches it to the parent only on request, and hands the root
 * to bind. bind looks up each ID once in order and throws, naming the first missing ID, before any
 * binding is created.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemMoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivC;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txTitle;

  private ItemMoodBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView ivC,
      @NonNull RelativeLayout rlTop, @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.ivC = ivC;
    this.rlTop = rlTop;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes root the layout's top view rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.item_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the shared error path with id still set. If only tx_title is absent,
    // iv_c and rl_top resolve, and the reported name ends in id/tx_title.
    missingId: {
      id = R.id.iv_c;
      ImageFilterView ivC = rootView.findViewById(id);
      if (ivC == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ItemMoodBinding((RelativeLayout) rootView, ivC, rlTop, txTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
