/*
 * Holds typed references to the chatmessagetypeidear layout: a RelativeLayout root with a flag
 * image, a ShapeableImageView, an ImageFilterView and two TextViews. inflate builds the layout and
 * calls bind. bind finds the five ids in order and either returns an instance or throws
 * NullPointerException naming the first missing one.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.R;

public final class ChatmessagetypeidearBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlagv;

  @NonNull
  public final ShapeableImageView ividercontent;

  @NonNull
  public final ImageFilterView ivmood;

  @NonNull
  public final TextView txCotent;

  @NonNull
  public final TextView txMoodandwanna;

  private ChatmessagetypeidearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFlagv, @NonNull ShapeableImageView ividercontent,
      @NonNull ImageFilterView ivmood, @NonNull TextView txCotent,
      @NonNull TextView txMoodandwanna) {
    this.rootView = rootView;
    this.ivFlagv = ivFlagv;
    this.ividercontent = ividercontent;
    this.ivmood = ivmood;
    this.txCotent = txCotent;
    this.txMoodandwanna = txMoodandwanna;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmessagetypeidearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches with addView after inflating, so bind runs on the same tree whether or not it is
   * attached; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ChatmessagetypeidearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatmessagetypeidear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById returns the generic type inferred from each local, so a view whose id matches but
   * whose class differs fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public static ChatmessagetypeidearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flagv;
      ImageView ivFlagv = rootView.findViewById(id);
      if (ivFlagv == null) {
        break missingId;
      }

      id = R.id.ividercontent;
      ShapeableImageView ividercontent = rootView.findViewById(id);
      if (ividercontent == null) {
        break missingId;
      }

      id = R.id.ivmood;
      ImageFilterView ivmood = rootView.findViewById(id);
      if (ivmood == null) {
        break missingId;
      }

      id = R.id.tx_cotent;
      TextView txCotent = rootView.findViewById(id);
      if (txCotent == null) {
        break missingId;
      }

      id = R.id.tx_moodandwanna;
      TextView txMoodandwanna = rootView.findViewById(id);
      if (txMoodandwanna == null) {
        break missingId;
      }

      return new ChatmessagetypeidearBinding((RelativeLayout) rootView, ivFlagv, ividercontent,
          ivmood, txCotent, txMoodandwanna);
    }
    // id holds whichever lookup broke out; for example, a tree lacking only tx_moodandwanna
    // reaches here with id equal to R.id.tx_moodandwanna.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
