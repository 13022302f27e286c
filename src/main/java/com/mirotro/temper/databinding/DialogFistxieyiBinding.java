/*
 * Gives typed access to the two TextViews of dialog_fistxieyi, tx_jujue and tx_tongyi, alongside
 * the LinearLayout root. Either inflate overload builds the view tree and hands it to bind. bind
 * finds both views and only then calls the private constructor. If a view is absent, it throws
 * NullPointerException naming the first missing id.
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

/**
 * A view binding for the {@code dialog_fistxieyi.xml} layout.
 */
public final class DialogFistxieyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txJujue;

  @NonNull
  public final TextView txTongyi;

  private DialogFistxieyiBinding(@NonNull LinearLayout rootView, @NonNull TextView txJujue,
      @NonNull TextView txTongyi) {
    this.rootView = rootView;
    this.txJujue = txJujue;
    this.txTongyi = txTongyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFistxieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFistxieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is forced to false; the root is
    // added by addView below, and calling with attachToParent true and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fistxieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFistxieyiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tx_jujue;
      TextView txJujue = rootView.findViewById(id);
      if (txJujue == null) {
        break missingId;
      }

      // Tried only after tx_jujue is found, so with both missing the message names tx_jujue.
      id = R.id.tx_tongyi;
      TextView txTongyi = rootView.findViewById(id);
      if (txTongyi == null) {
        break missingId;
      }

      return new DialogFistxieyiBinding((LinearLayout) rootView, txJujue, txTongyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
