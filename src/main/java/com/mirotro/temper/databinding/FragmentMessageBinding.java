/*
 * Binds the fragment_message layout by inflating it or accepting an already-inflated root, then
 * finding thirteen child views by ID and holding them in final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. Lookup stops at the first absent ID and throws, so a binding exists only
 * when every listed view was found and the root is a LinearLayout.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout instead of the
   * plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hscv;

  @NonNull
  public final LinearLayout llHscv;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final LinearLayout rlNodata1;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final SmartRefreshLayout smrv;

  @NonNull
  public final TextView txLeft;

  @NonNull
  public final TextView txRight;

  @NonNull
  public final View vLeft;

  @NonNull
  public final ImageFilterView vRedLeft;

  @NonNull
  public final ImageFilterView vRedRight;

  @NonNull
  public final View vRight;

  @NonNull
  public final ViewPager vpp;

  /**
   * Called only from bind, after every lookup has returned non-null, so none of these fields is
   * ever null.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView hscv,
      @NonNull LinearLayout llHscv, @NonNull RelativeLayout rlLeft, @NonNull LinearLayout rlNodata1,
      @NonNull RelativeLayout rlRight, @NonNull SmartRefreshLayout smrv,
      @NonNull TextView txLeft, @NonNull TextView txRight, @NonNull View vLeft,
      @NonNull ImageFilterView vRedLeft, @NonNull ImageFilterView vRedRight, @NonNull View vRight,
      @NonNull ViewPager vpp) {
    this.rootView = rootView;
    this.hscv = hscv;
    this.llHscv = llHscv;
    this.rlLeft = rlLeft;
    this.rlNodata1 = rlNodata1;
    this.rlRight = rlRight;
    this.smrv = smrv;
    this.txLeft = txLeft;
    this.txRight = txRight;
    this.vLeft = vLeft;
    this.vRedLeft = vRedLeft;
    this.vRedRight = vRedRight;
    this.vRight = vRight;
    this.vpp = vpp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // bind needs for its cast; a non-null parent still supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a LinearLayout and that contains all thirteen
   * IDs in the root or its descendants; findViewById's generic return means a view of the wrong
   * class under a listed ID throws ClassCastException instead of the message below.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and falls through
    // to the throw with id still holding the ID that was not found.
    missingId: {
      id = R.id.hscv;
      HorizontalScrollView hscv = rootView.findViewById(id);
      if (hscv == null) {
        break missingId;
      }

      id = R.id.ll_hscv;
      LinearLayout llHscv = rootView.findViewById(id);
      if (llHscv == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_nodata1;
      LinearLayout rlNodata1 = rootView.findViewById(id);
      if (rlNodata1 == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.smrv;
      SmartRefreshLayout smrv = rootView.findViewById(id);
      if (smrv == null) {
        break missingId;
      }

      id = R.id.tx_left;
      TextView txLeft = rootView.findViewById(id);
      if (txLeft == null) {
        break missingId;
      }

      id = R.id.tx_right;
      TextView txRight = rootView.findViewById(id);
      if (txRight == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_red_left;
      ImageFilterView vRedLeft = rootView.findViewById(id);
      if (vRedLeft == null) {
        break missingId;
      }

      id = R.id.v_red_right;
      ImageFilterView vRedRight = rootView.findViewById(id);
      if (vRedRight == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vpp;
      ViewPager vpp = rootView.findViewById(id);
      if (vpp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new FragmentMessageBinding((LinearLayout) rootView, hscv, llHscv, rlLeft, rlNodata1,
          rlRight, smrv, txLeft, txRight, vLeft, vRedLeft, vRedRight, vRight, vpp);
    }
    // Example: if R.id.smrv were absent, the five lookups before it succeed and id is left at
    // R.id.smrv. The message then ends with its resource name in package:id/smrv form rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
