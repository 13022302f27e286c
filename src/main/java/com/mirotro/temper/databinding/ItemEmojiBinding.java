/*
 * Binds the item_emoji layout, a RelativeLayout root with a TextView tx_emoji and a plain View
 * vvv, to final fields. inflate builds the layout and delegates to bind. bind finds both children
 * and returns a binding only when both exist; otherwise it throws, naming the missing one.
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

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txEmoji;

  @NonNull
  public final View vvv;

  private ItemEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView txEmoji,
      @NonNull View vvv) {
    this.rootView = rootView;
    this.txEmoji = txEmoji;
    this.vvv = vvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The one-argument inflate
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tx_emoji;
      TextView txEmoji = rootView.findViewById(id);
      if (txEmoji == null) {
        break missingId;
      }

      id = R.id.vvv;
      // The lookup is typed as View, so a view of any class with this id passes; only its absence
      // makes the bind fail.
      View vvv = rootView.findViewById(id);
      if (vvv == null) {
        break missingId;
      }

      return new ItemEmojiBinding((RelativeLayout) rootView, txEmoji, vvv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
