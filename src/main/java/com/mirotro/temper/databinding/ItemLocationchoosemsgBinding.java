/*
 * Binds the item_locationchoosemsg layout to typed fields. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind finds each named
 * child, or fails with an exception naming the first ID it cannot find. rlC is the root view
 * itself, so the layout's root must be a RelativeLayout.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * All fields are final and are assigned only through the private constructor, which bind calls
 * once every lookup has succeeded.
 */
public final class ItemLocationchoosemsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final TextView txAddress;

  @NonNull
  public final TextView txJuli;

  @NonNull
  public final TextView txTitle;

  private ItemLocationchoosemsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView i1,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlC, @NonNull TextView txAddress,
      @NonNull TextView txJuli, @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.i1 = i1;
    this.ivClose = ivClose;
    this.rlC = rlC;
    this.txAddress = txAddress;
    this.txJuli = txJuli;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationchoosemsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationchoosemsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root pointing at the layout's top view, which is what bind searches. The parent
    // only contributes layout parameters until addView runs.
    View root = inflater.inflate(R.layout.item_locationchoosemsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationchoosemsgBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. With i1 present but iv_close absent, the
    // second lookup breaks out while id still equals R.id.iv_close, and getResourceName turns that
    // into the name shown in the message.
    missingId: {
      id = R.id.i1;
      ImageView i1 = rootView.findViewById(id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This view is cast, not looked up, so rlC and getRoot() return one object.
      RelativeLayout rlC = (RelativeLayout) rootView;

      id = R.id.tx_address;
      TextView txAddress = rootView.findViewById(id);
      if (txAddress == null) {
        break missingId;
      }

      id = R.id.tx_juli;
      TextView txJuli = rootView.findViewById(id);
      if (txJuli == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new ItemLocationchoosemsgBinding((RelativeLayout) rootView, i1, ivClose, rlC,
          txAddress, txJuli, txTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
