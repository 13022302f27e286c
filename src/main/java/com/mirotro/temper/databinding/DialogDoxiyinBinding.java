/*
 * Binds six views of dialog_doxiyin to final fields: an ImageFilterView, a LottieAnimationView and
 * four TextViews. The inflate overloads build the tree and pass the root to bind. bind resolves
 * iv_head, ll_v_p, t1, t2, tx_do_c and tx_name in that order and builds the binding only after
 * every lookup succeeds. Starting the animation and filling in the texts are left to the caller.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mirotro.temper.R;

/**
 * A view binding for the {@code dialog_doxiyin.xml} layout.
 */
public final class DialogDoxiyinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivHead;

  /**
   * Lottie animation view held by reference only; nothing here loads or plays an animation, so any
   * playback must be started through this field.
   */
  @NonNull
  public final LottieAnimationView llVP;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView txDoC;

  @NonNull
  public final TextView txName;

  private DialogDoxiyinBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivHead,
      @NonNull LottieAnimationView llVP, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView txDoC, @NonNull TextView txName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llVP = llVP;
    this.t1 = t1;
    this.t2 = t2;
    this.txDoC = txDoC;
    this.txName = txName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoxiyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoxiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false means the root's layout params come from the
    // parent's type; addView then attaches it only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doxiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoxiyinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.tx_do_c;
      TextView txDoC = rootView.findViewById(id);
      if (txDoC == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      // Only reached when all six lookups return non-null, so no field of the returned binding is
      // ever null.
      return new DialogDoxiyinBinding((LinearLayout) rootView, ivHead, llVP, t1, t2, txDoC, txName);
    }
    // Names only the first missing id; any later views that are also absent go unreported until
    // that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
