/*
 * Holds typed references to the chatmessagetypeinvitelayout views: a RelativeLayout root, a
 * ShapeableImageView, a LinearLayout and four TextViews. inflate creates the layout and passes its
 * root to bind. bind looks up the six ids in a fixed order and returns an instance only when all
 * of them are present.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.temper.R;

public final class ChatmessagetypeinvitelayoutBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; getRoot hands it back for attaching or
   * display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivdz;

  @NonNull
  public final LinearLayout llCaozou;

  @NonNull
  public final TextView txCotent;

  @NonNull
  public final TextView txJujue;

  @NonNull
  public final TextView txStatus;

  @NonNull
  public final TextView txTongyi;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ChatmessagetypeinvitelayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivdz, @NonNull LinearLayout llCaozou,
      @NonNull TextView txCotent, @NonNull TextView txJujue, @NonNull TextView txStatus,
      @NonNull TextView txTongyi) {
    this.rootView = rootView;
    this.ivdz = ivdz;
    this.llCaozou = llCaozou;
    this.txCotent = txCotent;
    this.txJujue = txJujue;
    this.txStatus = txStatus;
    this.txTongyi = txTongyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no parent layout params and stays unattached.
   */
  @NonNull
  public static ChatmessagetypeinvitelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching happens afterwards with
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ChatmessagetypeinvitelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatmessagetypeinvitelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ivdz, ll_caozou, tx_cotent, tx_jujue, tx_status, tx_tongyi. The first
   * null breaks out with id still set to that entry, so if both tx_jujue and tx_tongyi are missing
   * the message names tx_jujue.
   */
  @NonNull
  public static ChatmessagetypeinvitelayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivdz;
      ShapeableImageView ivdz = rootView.findViewById(id);
      if (ivdz == null) {
        break missingId;
      }

      id = R.id.ll_caozou;
      LinearLayout llCaozou = rootView.findViewById(id);
      if (llCaozou == null) {
        break missingId;
      }

      id = R.id.tx_cotent;
      TextView txCotent = rootView.findViewById(id);
      if (txCotent == null) {
        break missingId;
      }

      id = R.id.tx_jujue;
      TextView txJujue = rootView.findViewById(id);
      if (txJujue == null) {
        break missingId;
      }

      id = R.id.tx_status;
      TextView txStatus = rootView.findViewById(id);
      if (txStatus == null) {
        break missingId;
      }

      id = R.id.tx_tongyi;
      TextView txTongyi = rootView.findViewById(id);
      if (txTongyi == null) {
        break missingId;
      }

      return new ChatmessagetypeinvitelayoutBinding((RelativeLayout) rootView, ivdz, llCaozou,
          txCotent, txJujue, txStatus, txTongyi);
    }
    // Converts the stored int id into its resource name before throwing, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
