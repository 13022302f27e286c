/*
 * Binds the addcomment_dialogviewsingleline layout by finding an EditText and two TextViews by id
 * under a LinearLayout root and keeping them in final public fields. Instances come only from
 * bind, reached directly or from either inflate overload, so an instance never holds a null view.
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

public final class AddcommentDialogviewsinglelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etC;

  @NonNull
  public final TextView txIndex;

  @NonNull
  public final TextView txSend;

  private AddcommentDialogviewsinglelineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etC, @NonNull TextView txIndex, @NonNull TextView txSend) {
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

  @NonNull
  public static AddcommentDialogviewsinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the resulting root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddcommentDialogviewsinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does that on request, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.addcomment_dialogviewsingleline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddcommentDialogviewsinglelineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view just
    // searched, which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.et_c;
      // A view under this id that is not an EditText throws ClassCastException instead of the
      // NullPointerException below.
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

      return new AddcommentDialogviewsinglelineBinding((LinearLayout) rootView, etC, txIndex,
          txSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
