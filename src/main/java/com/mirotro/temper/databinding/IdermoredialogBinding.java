/*
 * Binds the idermoredialog layout, exposing its root LinearLayout and the single txDelete text
 * view. Either inflate overload builds the tree and calls bind, which looks up tx_delete and
 * either returns a complete binding or throws.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IdermoredialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txDelete;

  private IdermoredialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txDelete) {
    this.rootView = rootView;
    this.txDelete = txDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdermoredialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdermoredialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw; with it false, the parent may
    // be null and the view is returned unattached.
    View root = inflater.inflate(R.layout.idermoredialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdermoredialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // There is only one lookup, so a break here always means tx_delete was not found under
    // rootView.
    missingId: {
      id = R.id.tx_delete;
      TextView txDelete = rootView.findViewById(id);
      if (txDelete == null) {
        break missingId;
      }

      return new IdermoredialogBinding((LinearLayout) rootView, txDelete);
    }
    // The numeric ID becomes its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
