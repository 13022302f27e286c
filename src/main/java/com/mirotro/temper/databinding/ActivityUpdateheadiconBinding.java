/*
 * Wraps the inflated activity_updateheadicon layout, whose root is a RelativeLayout. inflate
 * passes that root to bind. bind looks up iv_head and tx_update and uses the root itself as rlC,
 * so only those two ids can be reported as missing.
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

import com.mirotro.temper.R;

public final class ActivityUpdateheadiconBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns a RelativeLayout, and bind requires the root to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * Holds the same object as rootView, because bind assigns the root to it rather than looking it
   * up.
   */
  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final TextView txUpdate;

  private ActivityUpdateheadiconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlC, @NonNull TextView txUpdate) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlC = rlC;
    this.txUpdate = txUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateheadiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateheadiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_updateheadicon, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateheadiconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // There is no lookup for rlC and no null check, because the root is the view itself. A
      // non-RelativeLayout root throws ClassCastException at this cast, before tx_update is
      // checked.
      RelativeLayout rlC = (RelativeLayout) rootView;

      id = R.id.tx_update;
      TextView txUpdate = rootView.findViewById(id);
      if (txUpdate == null) {
        break missingId;
      }

      return new ActivityUpdateheadiconBinding((RelativeLayout) rootView, ivHead, rlC, txUpdate);
    }
    // Example: if iv_head is absent, id still equals R.id.iv_head, and the message ends with
    // "<package>:id/iv_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
