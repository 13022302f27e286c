/*
 * Binds the dialog_xiyinging layout to typed fields for its five required child views and its
 * LinearLayout root. The inflate overloads produce the tree and pass it to bind. bind resolves the
 * children one by one and either returns a fully populated binding or throws, naming the first id
 * it could not find.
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

public final class DialogXiyingingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final LottieAnimationView llVP;

  @NonNull
  public final RelativeLayout rlPB0;

  @NonNull
  public final RelativeLayout rlPB1;

  @NonNull
  public final TextView txBfb;

  private DialogXiyingingBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivHead,
      @NonNull LottieAnimationView llVP, @NonNull RelativeLayout rlPB0,
      @NonNull RelativeLayout rlPB1, @NonNull TextView txBfb) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llVP = llVP;
    this.rlPB0 = rlPB0;
    this.rlPB1 = rlPB1;
    this.txBfb = txBfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXiyingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXiyingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; setting attachToParent
    // to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_xiyinging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXiyingingBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block leaves id at the last id tried, which is the missing one;
    // views found earlier are dropped.
    missingId: {
      id = R.id.iv_head;
      ImageFilterView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_v_p;
      LottieAnimationView llVP = rootView.findViewById(id);
      if (llVP == null) {
        break missingId;
      }

      id = R.id.rl_p_b0;
      RelativeLayout rlPB0 = rootView.findViewById(id);
      if (rlPB0 == null) {
        break missingId;
      }

      id = R.id.rl_p_b1;
      RelativeLayout rlPB1 = rootView.findViewById(id);
      if (rlPB1 == null) {
        break missingId;
      }

      id = R.id.tx_bfb;
      TextView txBfb = rootView.findViewById(id);
      if (txBfb == null) {
        break missingId;
      }

      // Reached only after rl_p_b0, rl_p_b1 and the rest have all resolved; the root must also be
      // a LinearLayout or the cast throws.
      return new DialogXiyingingBinding((LinearLayout) rootView, ivHead, llVP, rlPB0, rlPB1, txBfb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
