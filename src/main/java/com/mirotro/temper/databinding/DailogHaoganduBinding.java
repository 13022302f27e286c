/*
 * Binds the RecyclerView and the single TextView of dailog_haogandu to typed fields. The inflate
 * overloads create the tree from the layout and delegate to bind. bind looks up rcv first and then
 * tx_haogandu, and it returns a binding only if both are found.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * A view binding for the {@code dailog_haogandu.xml} layout.
 */
public final class DailogHaoganduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is kept; no adapter or layout manager is set here, so the caller must
   * supply both before the list shows any rows.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView txHaogandu;

  private DailogHaoganduBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TextView txHaogandu) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.txHaogandu = txHaogandu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogHaoganduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogHaoganduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_haogandu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogHaoganduBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      // Checked only after rcv is found; with both views missing, the exception names rcv.
      id = R.id.tx_haogandu;
      TextView txHaogandu = rootView.findViewById(id);
      if (txHaogandu == null) {
        break missingId;
      }

      return new DailogHaoganduBinding((LinearLayout) rootView, rcv, txHaogandu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
