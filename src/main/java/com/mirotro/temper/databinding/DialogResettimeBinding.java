/*
 * Collects the six child views of the dialog_resettime layout behind final fields, including a
 * LottieAnimationView from the Lottie library. Instances come from bind, reached directly or
 * through the inflate overloads. bind builds one only when every child id resolves; on the first
 * absent id it throws a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mirotro.temper.R;

public final class DialogResettimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final LottieAnimationView llVP;

  @NonNull
  public final RelativeLayout rlGodo;

  @NonNull
  public final TextView txChongdian;

  @NonNull
  public final TextView txDianli;

  @NonNull
  public final TextView txSydianli;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private DialogResettimeBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivHead,
      @NonNull LottieAnimationView llVP, @NonNull RelativeLayout rlGodo,
      @NonNull TextView txChongdian, @NonNull TextView txDianli, @NonNull TextView txSydianli) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llVP = llVP;
    this.rlGodo = rlGodo;
    this.txChongdian = txChongdian;
    this.txDianli = txDianli;
    this.txSydianli = txSydianli;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResettimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResettimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_resettime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResettimeBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in field order, starting from iv_head, so when several ids are absent only the
    // first is reported; id tracks the one being tried when the break happens.
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_v_p;
      // The lookup result is cast to LottieAnimationView at this assignment, so a view with this
      // id but of another class throws ClassCastException rather than being reported as missing.
      LottieAnimationView llVP = rootView.findViewById(id);
      if (llVP == null) {
        break missingId;
      }

      id = R.id.rl_godo;
      RelativeLayout rlGodo = rootView.findViewById(id);
      if (rlGodo == null) {
        break missingId;
      }

      id = R.id.tx_chongdian;
      TextView txChongdian = rootView.findViewById(id);
      if (txChongdian == null) {
        break missingId;
      }

      id = R.id.tx_dianli;
      TextView txDianli = rootView.findViewById(id);
      if (txDianli == null) {
        break missingId;
      }

      id = R.id.tx_sydianli;
      TextView txSydianli = rootView.findViewById(id);
      if (txSydianli == null) {
        break missingId;
      }

      return new DialogResettimeBinding((LinearLayout) rootView, ivHead, llVP, rlGodo, txChongdian,
          txDianli, txSydianli);
    }
    // Uses the root view's resources to turn the failing id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
