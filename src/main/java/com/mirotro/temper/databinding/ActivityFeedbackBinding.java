/*
 * Gives typed access to the views of the activity_feedback layout, including a nested binding for
 * an included layout found under R.id.tb. inflate builds the tree and hands its root to bind. bind
 * resolves ten direct child views plus the included one by ID in a fixed order and throws a
 * NullPointerException naming the first absent ID. Otherwise it returns a binding whose final
 * fields hold every reference alongside the LinearLayout root.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * Created only through bind, since the constructor is private; every field is final and non-null
 * once construction finishes.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edC;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlJubao;

  /**
   * Not a view itself but the binding of the included layout; that layout's own views are reached
   * through this object.
   */
  @NonNull
  public final TitleBarBinding tb;

  @NonNull
  public final TextView tj1;

  @NonNull
  public final TextView tj2;

  @NonNull
  public final TextView txCommit;

  @NonNull
  public final TextView txIndex;

  @NonNull
  public final TextView txJubaoxinxi;

  @NonNull
  public final TextView txJubaoxinxi2;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edC,
      @NonNull ImageView ivSelect, @NonNull RecyclerView rcv, @NonNull RelativeLayout rlJubao,
      @NonNull TitleBarBinding tb, @NonNull TextView tj1, @NonNull TextView tj2,
      @NonNull TextView txCommit, @NonNull TextView txIndex, @NonNull TextView txJubaoxinxi,
      @NonNull TextView txJubaoxinxi2) {
    this.rootView = rootView;
    this.edC = edC;
    this.ivSelect = ivSelect;
    this.rcv = rcv;
    this.rlJubao = rlJubao;
    this.tb = tb;
    this.tj1 = tj1;
    this.tj2 = tj2;
    this.txCommit = txCommit;
    this.txIndex = txIndex;
    this.txJubaoxinxi = txJubaoxinxi;
    this.txJubaoxinxi2 = txJubaoxinxi2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; a parent passed
    // in only supplies the layout params.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Adds the root to the parent only on request, keeping bind's argument the layout root whether
    // or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // A failed check breaks out of this block with id left at the failing ID, which the code after
    // the block reports; later IDs are then never checked.
    missingId: {
      id = R.id.ed_c;
      EditText edC = rootView.findViewById(id);
      if (edC == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_jubao;
      RelativeLayout rlJubao = rootView.findViewById(id);
      if (rlJubao == null) {
        break missingId;
      }

      id = R.id.tb;
      // The included layout is first fetched as a plain View, so its absence is reported with this
      // method's own message before any binding is built for it.
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The nested binding is created here, in the middle of the lookups, so any exception from
      // TitleBarBinding.bind escapes before tj1 and the later views are looked up.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      id = R.id.tj1;
      TextView tj1 = rootView.findViewById(id);
      if (tj1 == null) {
        break missingId;
      }

      id = R.id.tj2;
      TextView tj2 = rootView.findViewById(id);
      if (tj2 == null) {
        break missingId;
      }

      id = R.id.tx_commit;
      TextView txCommit = rootView.findViewById(id);
      if (txCommit == null) {
        break missingId;
      }

      id = R.id.tx_index;
      TextView txIndex = rootView.findViewById(id);
      if (txIndex == null) {
        break missingId;
      }

      id = R.id.tx_jubaoxinxi;
      TextView txJubaoxinxi = rootView.findViewById(id);
      if (txJubaoxinxi == null) {
        break missingId;
      }

      id = R.id.tx_jubaoxinxi2;
      TextView txJubaoxinxi2 = rootView.findViewById(id);
      if (txJubaoxinxi2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edC, ivSelect, rcv, rlJubao,
          binding_tb, tj1, tj2, txCommit, txIndex, txJubaoxinxi, txJubaoxinxi2);
    }
    // getResourceName gives the package:id/entry form of the ID, which makes the message point at
    // a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
