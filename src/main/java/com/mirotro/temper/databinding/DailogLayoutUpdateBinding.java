/*
 * Gives typed access to the close ImageView and the three TextViews of dailog_layout_update, which
 * are tx_bbnumer, tx_updatecontent and tx_toupdate. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves the ids in the order iv_chacha, tx_bbnumer, tx_toupdate,
 * tx_updatecontent and builds the binding only once all four are found. Filling the texts and
 * handling clicks is left to the caller.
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
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * A view binding for the {@code dailog_layout_update.xml} layout.
 */
public final class DailogLayoutUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChacha;

  @NonNull
  public final TextView txBbnumer;

  @NonNull
  public final TextView txToupdate;

  @NonNull
  public final TextView txUpdatecontent;

  private DailogLayoutUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChacha,
      @NonNull TextView txBbnumer, @NonNull TextView txToupdate,
      @NonNull TextView txUpdatecontent) {
    this.rootView = rootView;
    this.ivChacha = ivChacha;
    this.txBbnumer = txBbnumer;
    this.txToupdate = txToupdate;
    this.txUpdatecontent = txUpdatecontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogLayoutUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogLayoutUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent; the parent only supplies layout
    // params, and the actual attach happens through addView so that the inflated root, not the
    // parent, is passed to bind.
    View root = inflater.inflate(R.layout.dailog_layout_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogLayoutUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_chacha;
      ImageView ivChacha = rootView.findViewById(id);
      if (ivChacha == null) {
        break missingId;
      }

      id = R.id.tx_bbnumer;
      TextView txBbnumer = rootView.findViewById(id);
      if (txBbnumer == null) {
        break missingId;
      }

      id = R.id.tx_toupdate;
      TextView txToupdate = rootView.findViewById(id);
      if (txToupdate == null) {
        break missingId;
      }

      id = R.id.tx_updatecontent;
      TextView txUpdatecontent = rootView.findViewById(id);
      if (txUpdatecontent == null) {
        break missingId;
      }

      return new DailogLayoutUpdateBinding((LinearLayout) rootView, ivChacha, txBbnumer, txToupdate,
          txUpdatecontent);
    }
    // Turns the integer id into a readable name such as com.mirotro.temper:id/tx_toupdate for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
