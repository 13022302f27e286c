/*
 * Gives typed access to the two TextViews of the item_test layout under a RelativeLayout root.
 * inflate passes the new root to bind, which requires both views and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txId;

  @NonNull
  public final TextView txName;

  private ItemTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView txId,
      @NonNull TextView txName) {
    this.rootView = rootView;
    this.txId = txId;
    this.txName = txName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets layout parameters come from the parent
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view: if tx_id is found
    // but tx_name is not, it equals R.id.tx_name.
    int id;
    missingId: {
      id = R.id.tx_id;
      TextView txId = (TextView) rootView.findViewById(id);
      if (txId == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = (TextView) rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails with a ClassCastException.
      return new ItemTestBinding((RelativeLayout) rootView, txId, txName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
