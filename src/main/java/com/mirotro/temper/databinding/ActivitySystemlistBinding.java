/*
 * Wraps the inflated activity_systemlist layout, exposing its id-bearing views in typed public
 * fields. inflate produces the view tree and calls bind. bind checks eight ids in order and either
 * returns a fully populated binding or throws on the first missing one.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class ActivitySystemlistBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed LinearLayout, so the view with id rl_nodata must be a LinearLayout or a subclass, or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlNodata;

  @NonNull
  public final SmartRefreshLayout smrv;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ActivitySystemlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llMore, @NonNull RecyclerView rcv,
      @NonNull LinearLayout rlNodata, @NonNull SmartRefreshLayout smrv, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llBack = llBack;
    this.llMore = llMore;
    this.rcv = rcv;
    this.rlNodata = rlNodata;
    this.smrv = smrv;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. A non-null parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_systemlist, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order runs iv_more, ll_back, ll_more, rcv, rl_nodata, smrv, tv_more, tv_title. Only the
    // first missing id in this order is reported.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      LinearLayout rlNodata = rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.smrv;
      SmartRefreshLayout smrv = rootView.findViewById(id);
      if (smrv == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ActivitySystemlistBinding((LinearLayout) rootView, ivMore, llBack, llMore, rcv,
          rlNodata, smrv, tvMore, tvTitle);
    }
    // Example: with smrv absent, id holds R.id.smrv, and the message reads "Missing required view
    // with ID: <package>:id/smrv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
