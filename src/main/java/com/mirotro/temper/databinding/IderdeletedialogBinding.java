/*
 * Binds the iderdeletedialog layout, holding its root LinearLayout plus the llDelete container and
 * the txCancle text view. inflate creates the tree and passes it to bind. bind finds both children
 * by ID in order and throws, naming the first one it could not find.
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

public final class IderdeletedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView txCancle;

  private IderdeletedialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDelete,
      @NonNull TextView txCancle) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.txCancle = txCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IderdeletedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IderdeletedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view joins the parent solely
    // through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.iderdeletedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IderdeletedialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // ll_delete is checked before tx_cancle, so when both are missing the error names ll_delete.
    missingId: {
      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tx_cancle;
      TextView txCancle = rootView.findViewById(id);
      if (txCancle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when both
      // children exist.
      return new IderdeletedialogBinding((LinearLayout) rootView, llDelete, txCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
