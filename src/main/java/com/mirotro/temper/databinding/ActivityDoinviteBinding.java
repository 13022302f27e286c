/*
 * Holds typed references to the views of the activity_doinvite layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds twelve child views by ID, stops at the first absent one with a
 * NullPointerException that names it, and otherwise stores them all with the LinearLayout root in
 * final fields. getRoot returns that root.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.WarpLinearLayout;

/**
 * The constructor is private, so instances come only from bind, and each field is set once and
 * never reassigned.
 */
public final class ActivityDoinviteBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, typed as LinearLayout because bind casts it to that type;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ImageView iva;

  @NonNull
  public final TextView tx1;

  @NonNull
  public final TextView tx2;

  @NonNull
  public final TextView tx3;

  @NonNull
  public final TextView txAddress;

  @NonNull
  public final TextView txContent;

  @NonNull
  public final TextView txNexttomrrow;

  @NonNull
  public final TextView txToday;

  @NonNull
  public final TextView txTomrrow;

  @NonNull
  public final WarpLinearLayout wlayout;

  /**
   * Arguments are stored as given; bind, the only caller, has already checked each one for null.
   */
  private ActivityDoinviteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivG,
      @NonNull ImageView ivX, @NonNull ImageView iva, @NonNull TextView tx1, @NonNull TextView tx2,
      @NonNull TextView tx3, @NonNull TextView txAddress, @NonNull TextView txContent,
      @NonNull TextView txNexttomrrow, @NonNull TextView txToday, @NonNull TextView txTomrrow,
      @NonNull WarpLinearLayout wlayout) {
    this.rootView = rootView;
    this.ivG = ivG;
    this.ivX = ivX;
    this.iva = iva;
    this.tx1 = tx1;
    this.tx2 = tx2;
    this.tx3 = tx3;
    this.txAddress = txAddress;
    this.txContent = txContent;
    this.txNexttomrrow = txNexttomrrow;
    this.txToday = txToday;
    this.txTomrrow = txTomrrow;
    this.wlayout = wlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoinviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoinviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the returned view is the layout root and not the
    // parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_doinvite, parent, false);
    // Attaching is done by hand after inflation, so bind below still receives the layout root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoinviteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found; lookups run in field order, so if tx2 and wlayout are both
    // absent, tx2 is the one reported.
    missingId: {
      id = R.id.iv_g;
      ImageView ivG = rootView.findViewById(id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.iva;
      ImageView iva = rootView.findViewById(id);
      if (iva == null) {
        break missingId;
      }

      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.tx2;
      TextView tx2 = rootView.findViewById(id);
      if (tx2 == null) {
        break missingId;
      }

      id = R.id.tx3;
      TextView tx3 = rootView.findViewById(id);
      if (tx3 == null) {
        break missingId;
      }

      id = R.id.tx_address;
      TextView txAddress = rootView.findViewById(id);
      if (txAddress == null) {
        break missingId;
      }

      id = R.id.tx_content;
      TextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_nexttomrrow;
      TextView txNexttomrrow = rootView.findViewById(id);
      if (txNexttomrrow == null) {
        break missingId;
      }

      id = R.id.tx_today;
      TextView txToday = rootView.findViewById(id);
      if (txToday == null) {
        break missingId;
      }

      id = R.id.tx_tomrrow;
      TextView txTomrrow = rootView.findViewById(id);
      if (txTomrrow == null) {
        break missingId;
      }

      id = R.id.wlayout;
      WarpLinearLayout wlayout = rootView.findViewById(id);
      if (wlayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the root to be a
      // LinearLayout, and any other type throws ClassCastException.
      return new ActivityDoinviteBinding((LinearLayout) rootView, ivG, ivX, iva, tx1, tx2, tx3,
          txAddress, txContent, txNexttomrrow, txToday, txTomrrow, wlayout);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the exception
    // names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
