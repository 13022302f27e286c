/*
 * Gives typed access to the two required views of the activity_choosemood layout, a RecyclerView
 * and a TextView, under a RelativeLayout root. inflate builds the tree and defers to bind. bind
 * checks rcv and then tx1, throwing a NullPointerException that names the first missing ID, and
 * otherwise builds the binding.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityChoosemoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tx1;

  private ActivityChoosemoodBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TextView tx1) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.tx1 = tx1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosemoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosemoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root itself. The parent only
    // supplies layout params, and addView is called on it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choosemood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosemoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow this order: if rcv and tx1 were both missing, only rcv would be reported.
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked, so the layout's top-level element must be a
      // RelativeLayout.
      return new ActivityChoosemoodBinding((RelativeLayout) rootView, rcv, tx1);
    }
    // id still holds the ID whose lookup returned null. It is converted to its resource name so
    // the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
