/*
 * Inflates layout_wantupdate and binds an image view, a RelativeLayout and a text view under ids
 * iv_icon, rl_back and tx_title, plus the RelativeLayout root. inflate builds the tree and
 * delegates to bind. bind returns a binding only when all three ids resolve; otherwise it throws a
 * NullPointerException naming the first absent id.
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

/**
 * A view binding for the layout/layout_wantupdate.xml file.
 */
public final class LayoutWantupdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView txTitle;

  private LayoutWantupdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivIcon, @NonNull RelativeLayout rlBack, @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlBack = rlBack;
    this.txTitle = txTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWantupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWantupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to yet. addView runs
    // only on request, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wantupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWantupdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id before searching. A missing tx_title, for example, exits with id
    // equal to R.id.tx_title, after iv_icon and rl_back were already found.
    missingId: {
      id = R.id.iv_icon;
      // findViewById casts to the variable's type, so an iv_icon view of another class throws
      // ClassCastException instead of reaching the null check.
      ImageFilterView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new LayoutWantupdateBinding((RelativeLayout) rootView, ivIcon, rlBack, txTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
