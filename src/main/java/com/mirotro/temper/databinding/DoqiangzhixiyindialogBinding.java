/*
 * Wraps the inflated doqiangzhixiyindialog layout, whose root is a LinearLayout, in an object
 * holding typed references to fourteen of its child views. Both inflate overloads lead into the
 * three-argument one, which inflates the layout and passes the root to bind. bind finds each child
 * by id and throws before any object exists if one is missing; otherwise it calls the private
 * constructor. Callers read the public final fields and use getRoot for the view to show.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * The constructor is private and only bind calls it, so a live instance always has a non-null
 * reference in each field.
 */
public final class DoqiangzhixiyindialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivs1;

  @NonNull
  public final ImageFilterView ivs2;

  @NonNull
  public final ImageFilterView ivs3;

  @NonNull
  public final RelativeLayout rlDo1;

  @NonNull
  public final RelativeLayout rlDo2;

  @NonNull
  public final RelativeLayout rlDo3;

  @NonNull
  public final TextView txChongdian;

  @NonNull
  public final TextView txForce1;

  @NonNull
  public final TextView txForce2;

  @NonNull
  public final TextView txForce3;

  @NonNull
  public final TextView txForceSucess1;

  @NonNull
  public final TextView txForceSucess2;

  @NonNull
  public final TextView txForceSucess3;

  @NonNull
  public final TextView txSydl;

  private DoqiangzhixiyindialogBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivs1,
      @NonNull ImageFilterView ivs2, @NonNull ImageFilterView ivs3, @NonNull RelativeLayout rlDo1,
      @NonNull RelativeLayout rlDo2, @NonNull RelativeLayout rlDo3, @NonNull TextView txChongdian,
      @NonNull TextView txForce1, @NonNull TextView txForce2, @NonNull TextView txForce3,
      @NonNull TextView txForceSucess1, @NonNull TextView txForceSucess2,
      @NonNull TextView txForceSucess3, @NonNull TextView txSydl) {
    this.rootView = rootView;
    this.ivs1 = ivs1;
    this.ivs2 = ivs2;
    this.ivs3 = ivs3;
    this.rlDo1 = rlDo1;
    this.rlDo2 = rlDo2;
    this.rlDo3 = rlDo3;
    this.txChongdian = txChongdian;
    this.txForce1 = txForce1;
    this.txForce2 = txForce2;
    this.txForce3 = txForce3;
    this.txForceSucess1 = txForceSucess1;
    this.txForceSucess2 = txForceSucess2;
    this.txForceSucess3 = txForceSucess3;
    this.txSydl = txSydl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoqiangzhixiyindialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout attributes have nothing to resolve against, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoqiangzhixiyindialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. False
    // stops the inflater from attaching, because inflate would then return the parent rather than
    // the root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.doqiangzhixiyindialog, parent, false);
    // Attaching happens here, by hand, after inflation. With attachToParent true and a null
    // parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoqiangzhixiyindialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the failing id. The label and the String declared after the block share a
    // name, which Java allows because labels are kept apart from variables.
    missingId: {
      id = R.id.ivs1;
      ImageFilterView ivs1 = rootView.findViewById(id);
      if (ivs1 == null) {
        break missingId;
      }

      // Order decides what is reported: if both ivs2 and txSydl are absent, the block exits here,
      // so the message names ivs2 and txSydl is never searched.
      id = R.id.ivs2;
      ImageFilterView ivs2 = rootView.findViewById(id);
      if (ivs2 == null) {
        break missingId;
      }

      id = R.id.ivs3;
      ImageFilterView ivs3 = rootView.findViewById(id);
      if (ivs3 == null) {
        break missingId;
      }

      id = R.id.rl_do_1;
      RelativeLayout rlDo1 = rootView.findViewById(id);
      if (rlDo1 == null) {
        break missingId;
      }

      id = R.id.rl_do_2;
      RelativeLayout rlDo2 = rootView.findViewById(id);
      if (rlDo2 == null) {
        break missingId;
      }

      id = R.id.rl_do_3;
      RelativeLayout rlDo3 = rootView.findViewById(id);
      if (rlDo3 == null) {
        break missingId;
      }

      id = R.id.tx_chongdian;
      TextView txChongdian = rootView.findViewById(id);
      if (txChongdian == null) {
        break missingId;
      }

      id = R.id.tx_force_1;
      TextView txForce1 = rootView.findViewById(id);
      if (txForce1 == null) {
        break missingId;
      }

      id = R.id.tx_force_2;
      TextView txForce2 = rootView.findViewById(id);
      if (txForce2 == null) {
        break missingId;
      }

      id = R.id.tx_force_3;
      TextView txForce3 = rootView.findViewById(id);
      if (txForce3 == null) {
        break missingId;
      }

      id = R.id.tx_force_sucess_1;
      TextView txForceSucess1 = rootView.findViewById(id);
      if (txForceSucess1 == null) {
        break missingId;
      }

      id = R.id.tx_force_sucess_2;
      TextView txForceSucess2 = rootView.findViewById(id);
      if (txForceSucess2 == null) {
        break missingId;
      }

      id = R.id.tx_force_sucess_3;
      TextView txForceSucess3 = rootView.findViewById(id);
      if (txForceSucess3 == null) {
        break missingId;
      }

      id = R.id.tx_sydl;
      TextView txSydl = rootView.findViewById(id);
      if (txSydl == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new DoqiangzhixiyindialogBinding((LinearLayout) rootView, ivs1, ivs2, ivs3, rlDo1,
          rlDo2, rlDo3, txChongdian, txForce1, txForce2, txForce3, txForceSucess1, txForceSucess2,
          txForceSucess3, txSydl);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
