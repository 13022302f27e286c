/*
 * Binds the logout layout, whose root RelativeLayout is also exposed as rlC, plus one LinearLayout
 * and two TextViews found by id. The inflate overloads load activity_logout and pass the root to
 * bind. bind checks each looked-up child in order and throws, naming the first id it cannot find.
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

import com.mirotro.temper.R;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llc;

  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final TextView txOk;

  @NonNull
  public final TextView txcontent;

  private ActivityLogoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llc,
      @NonNull RelativeLayout rlC, @NonNull TextView txOk, @NonNull TextView txcontent) {
    this.rootView = rootView;
    this.llc = llc;
    this.rlC = rlC;
    this.txOk = txOk;
    this.txcontent = txcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llc;
      LinearLayout llc = rootView.findViewById(id);
      if (llc == null) {
        break missingId;
      }

      // rl_c is the root view itself
      RelativeLayout rlC = (RelativeLayout) rootView;

      // No lookup happens for rlC, so only llc, tx_ok and txcontent can trigger the missing-id
      // exception; rlC and getRoot() return the same object.
      id = R.id.tx_ok;
      TextView txOk = rootView.findViewById(id);
      if (txOk == null) {
        break missingId;
      }

      id = R.id.txcontent;
      TextView txcontent = rootView.findViewById(id);
      if (txcontent == null) {
        break missingId;
      }

      return new ActivityLogoutBinding((RelativeLayout) rootView, llc, rlC, txOk, txcontent);
    }
    // id still holds the value from the failed lookup here, for example R.id.tx_ok when llc was
    // found but tx_ok was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
