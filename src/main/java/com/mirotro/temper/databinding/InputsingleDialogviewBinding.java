/*
 * Binds the inputsingle_dialogview layout: a RelativeLayout root with an EditText (et_c) and two
 * TextViews (tx_index, tx_sure), exposed as final fields. inflate inflates the layout and
 * delegates to bind. bind checks the three ids in field order and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding never holds a null view.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class InputsingleDialogviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etC;

  @NonNull
  public final TextView txIndex;

  @NonNull
  public final TextView txSure;

  private InputsingleDialogviewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etC,
      @NonNull TextView txIndex, @NonNull TextView txSure) {
    this.rootView = rootView;
    this.etC = etC;
    this.txIndex = txIndex;
    this.txSure = txSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputsingleDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputsingleDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inputsingle_dialogview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputsingleDialogviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_c;
      EditText etC = rootView.findViewById(id);
      if (etC == null) {
        break missingId;
      }

      id = R.id.tx_index;
      TextView txIndex = rootView.findViewById(id);
      if (txIndex == null) {
        break missingId;
      }

      id = R.id.tx_sure;
      TextView txSure = rootView.findViewById(id);
      if (txSure == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a RelativeLayout
      // fails here with a ClassCastException even after every child was found.
      return new InputsingleDialogviewBinding((RelativeLayout) rootView, etC, txIndex, txSure);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message ends
    // in something like "id/tx_sure" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
