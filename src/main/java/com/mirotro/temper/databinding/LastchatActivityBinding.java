/*
 * Wraps the lastchat_activity layout, whose LinearLayout root holds an EditText, an ImageView,
 * three RecyclerViews, a SmartRefreshLayout and several layouts and text views, in one object with
 * a final field for each view. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind. bind resolves seventeen children by ID in a
 * fixed order and uses the root itself for the eighteenth field. The first lookup that returns
 * null aborts binding with a NullPointerException naming that ID, so a returned instance has every
 * field non-null.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class LastchatActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. In this binding it is the same object as the public rlCcc field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edC;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMore2;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvHaoyou;

  @NonNull
  public final RecyclerView rcvSearch;

  /**
   * Never looked up by ID; it is the root view, so any change made through it affects the whole
   * layout.
   */
  @NonNull
  public final LinearLayout rlCcc;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SmartRefreshLayout smartview;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txHaoyou;

  @NonNull
  public final TextView txNodata;

  @NonNull
  public final TextView txZjlt;

  /**
   * Typed as a plain View, so bind applies no cast and a widget of any class with ID v1 is
   * accepted.
   */
  @NonNull
  public final View v1;

  private LastchatActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText edC,
      @NonNull ImageView iv1, @NonNull LinearLayout llBack, @NonNull LinearLayout llMore2,
      @NonNull RecyclerView rcv, @NonNull RecyclerView rcvHaoyou, @NonNull RecyclerView rcvSearch,
      @NonNull LinearLayout rlCcc, @NonNull RelativeLayout rlNodata,
      @NonNull RelativeLayout rlSearch, @NonNull SmartRefreshLayout smartview,
      @NonNull LinearLayout titleBar, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull TextView txHaoyou, @NonNull TextView txNodata, @NonNull TextView txZjlt,
      @NonNull View v1) {
    this.rootView = rootView;
    this.edC = edC;
    this.iv1 = iv1;
    this.llBack = llBack;
    this.llMore2 = llMore2;
    this.rcv = rcv;
    this.rcvHaoyou = rcvHaoyou;
    this.rcvSearch = rcvSearch;
    this.rlCcc = rlCcc;
    this.rlNodata = rlNodata;
    this.rlSearch = rlSearch;
    this.smartview = smartview;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.txHaoyou = txHaoyou;
    this.txNodata = txNodata;
    this.txZjlt = txZjlt;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastchatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastchatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only sets layout parameters. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.lastchat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastchatActivityBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup under way, which the error path turns into a resource name
    // after a break.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Because the order is fixed,
    // if both ed_c and v1 are missing, only ed_c is reported.
    missingId: {
      id = R.id.ed_c;
      EditText edC = (EditText) rootView.findViewById(id);
      if (edC == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_more2;
      LinearLayout llMore2 = (LinearLayout) rootView.findViewById(id);
      if (llMore2 == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_haoyou;
      RecyclerView rcvHaoyou = (RecyclerView) rootView.findViewById(id);
      if (rcvHaoyou == null) {
        break missingId;
      }

      id = R.id.rcv_search;
      RecyclerView rcvSearch = (RecyclerView) rootView.findViewById(id);
      if (rcvSearch == null) {
        break missingId;
      }

      // The root view itself is rl_ccc.
      LinearLayout rlCcc = (LinearLayout) rootView;

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = (RelativeLayout) rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.smartview;
      SmartRefreshLayout smartview = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = (LinearLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_haoyou;
      TextView txHaoyou = (TextView) rootView.findViewById(id);
      if (txHaoyou == null) {
        break missingId;
      }

      id = R.id.tx_nodata;
      TextView txNodata = (TextView) rootView.findViewById(id);
      if (txNodata == null) {
        break missingId;
      }

      id = R.id.tx_zjlt;
      TextView txZjlt = (TextView) rootView.findViewById(id);
      if (txZjlt == null) {
        break missingId;
      }

      id = R.id.v1;
      // No cast is needed because the field is typed as View.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The cast root fills both the first and the ninth constructor slot, so the private root and
      // the public rlCcc field are the same instance.
      return new LastchatActivityBinding(rlCcc, edC, iv1, llBack, llMore2, rcv,
          rcvHaoyou, rcvSearch, rlCcc, rlNodata, rlSearch, smartview, titleBar, tvCancel, tvTitle,
          txHaoyou, txNodata, txZjlt, v1);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
