/*
 * Binds the activity_addfirstidear layout, rooted in a RelativeLayout, to six typed fields: an
 * ImageFilterView, an ImageView, a nested RelativeLayout and three TextViews. The static inflate
 * overloads create the view tree and pass it to bind. bind finds all six by id in declaration
 * order and builds the object only when none is missing.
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

public final class ActivityAddfirstidearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ConstraintLayout's ImageFilterView, so the layout must declare that class under this
   * id, or bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ImageView ivTakephoto;

  @NonNull
  public final RelativeLayout rlTakephoto;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView txContent;

  @NonNull
  public final TextView txNext;

  private ActivityAddfirstidearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivPhoto, @NonNull ImageView ivTakephoto,
      @NonNull RelativeLayout rlTakephoto, @NonNull TextView tx1, @NonNull TextView txContent,
      @NonNull TextView txNext) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivTakephoto = ivTakephoto;
    this.rlTakephoto = rlTakephoto;
    this.tx1 = tx1;
    this.txContent = txContent;
    this.txNext = txNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfirstidearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfirstidearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_addfirstidear, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException; with a
    // parent, the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfirstidearBinding bind(@NonNull View rootView) {
    // any missing view ends in a NullPointerException naming its id
    int id;
    // Lookups run in field order and id is overwritten before each one, so a break leaves the id
    // of the first missing view for the message after the block.
    missingId: {
      id = R.id.iv_photo;
      ImageFilterView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_takephoto;
      ImageView ivTakephoto = rootView.findViewById(id);
      if (ivTakephoto == null) {
        break missingId;
      }

      id = R.id.rl_takephoto;
      RelativeLayout rlTakephoto = rootView.findViewById(id);
      if (rlTakephoto == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx_content;
      TextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_next;
      TextView txNext = rootView.findViewById(id);
      if (txNext == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here, after all the lookups have passed.
      return new ActivityAddfirstidearBinding((RelativeLayout) rootView, ivPhoto, ivTakephoto,
          rlTakephoto, tx1, txContent, txNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
