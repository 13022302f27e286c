/*
 * Wraps a view tree built from the addcomment_dialogview layout and keeps direct references to its
 * LinearLayout root, one EditText and two TextViews. Both inflate overloads end in bind, which
 * alone calls the private constructor, so every instance has passed the null checks there.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class AddcommentDialogviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etC;

  @NonNull
  public final TextView txIndex;

  @NonNull
  public final TextView txSend;

  private AddcommentDialogviewBinding(@NonNull LinearLayout rootView, @NonNull EditText etC,
      @NonNull TextView txIndex, @NonNull TextView txSend) {
    this.rootView = rootView;
    this.etC = etC;
    this.txIndex = txIndex;
    this.txSend = txSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static AddcommentDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcommentDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left off here and done by hand below, so parent only supplies layout
    // params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.addcomment_dialogview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcommentDialogviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so that, after a break out of this block, id names the view
    // that was not found.
    missingId: {
      id = R.id.et_c;
      EditText etC = (EditText) rootView.findViewById(id);
      if (etC == null) {
        break missingId;
      }

      id = R.id.tx_index;
      TextView txIndex = (TextView) rootView.findViewById(id);
      if (txIndex == null) {
        break missingId;
      }

      id = R.id.tx_send;
      TextView txSend = (TextView) rootView.findViewById(id);
      if (txSend == null) {
        break missingId;
      }

      return new AddcommentDialogviewBinding((LinearLayout) rootView, etC, txIndex, txSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
