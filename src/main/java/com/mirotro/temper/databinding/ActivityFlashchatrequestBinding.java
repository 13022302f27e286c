/*
 * Wraps the views of the activity_flashchatrequest layout in a binding object whose root is a
 * RelativeLayout. inflate creates the tree and calls bind. bind looks up thirteen children by ID
 * in a fixed order and throws a NullPointerException naming the first one missing. The remaining
 * field, rlC, is the root itself rather than a child, so it is never searched for.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mirotro.temper.R;

/**
 * All fields are final and filled only by the private constructor, which bind calls after every
 * lookup has succeeded.
 */
public final class ActivityFlashchatrequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Typed as ImageFilterView, so the view under this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivXx;

  @NonNull
  public final LottieAnimationView llVP;

  @NonNull
  public final RelativeLayout llc;

  /**
   * The same object as rootView, which is why bind never calls findViewById for it; changes made
   * through this field change the root.
   */
  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final TextView txAge;

  @NonNull
  public final TextView txIdercount;

  @NonNull
  public final TextView txJieshouchat;

  @NonNull
  public final TextView txJuli;

  @NonNull
  public final TextView txName;

  @NonNull
  public final TextView txPpd;

  private ActivityFlashchatrequestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageFilterView ivHead, @NonNull ImageView ivSex,
      @NonNull ImageView ivXx, @NonNull LottieAnimationView llVP, @NonNull RelativeLayout llc,
      @NonNull RelativeLayout rlC, @NonNull TextView txAge, @NonNull TextView txIdercount,
      @NonNull TextView txJieshouchat, @NonNull TextView txJuli, @NonNull TextView txName,
      @NonNull TextView txPpd) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.ivXx = ivXx;
    this.llVP = llVP;
    this.llc = llc;
    this.rlC = rlC;
    this.txAge = txAge;
    this.txIdercount = txIdercount;
    this.txJieshouchat = txJieshouchat;
    this.txJuli = txJuli;
    this.txName = txName;
    this.txPpd = txPpd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashchatrequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashchatrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always gets the layout
    // root; the parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_flashchatrequest, parent, false);
    // When attaching is requested, the root is added to the parent after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashchatrequestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing ID, and the
    // code after the block reports it.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageFilterView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_xx;
      ImageView ivXx = rootView.findViewById(id);
      if (ivXx == null) {
        break missingId;
      }

      id = R.id.ll_v_p;
      LottieAnimationView llVP = rootView.findViewById(id);
      if (llVP == null) {
        break missingId;
      }

      id = R.id.llc;
      RelativeLayout llc = rootView.findViewById(id);
      if (llc == null) {
        break missingId;
      }

      // rlC takes the root directly, with no lookup, so there is no missing-ID check and id is not
      // changed; a failure after this line still reports whichever later ID failed.
      RelativeLayout rlC = (RelativeLayout) rootView;

      id = R.id.tx_age;
      TextView txAge = rootView.findViewById(id);
      if (txAge == null) {
        break missingId;
      }

      id = R.id.tx_idercount;
      TextView txIdercount = rootView.findViewById(id);
      if (txIdercount == null) {
        break missingId;
      }

      id = R.id.tx_jieshouchat;
      TextView txJieshouchat = rootView.findViewById(id);
      if (txJieshouchat == null) {
        break missingId;
      }

      id = R.id.tx_juli;
      TextView txJuli = rootView.findViewById(id);
      if (txJuli == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = rootView.findViewById(id);
      if (txName == null) {
        break missingId;
      }

      id = R.id.tx_ppd;
      TextView txPpd = rootView.findViewById(id);
      if (txPpd == null) {
        break missingId;
      }

      // rootView has already been cast to RelativeLayout for rlC, so a root of another type throws
      // ClassCastException at that earlier cast, after iv1 through llc have been found.
      return new ActivityFlashchatrequestBinding((RelativeLayout) rootView, iv1, iv2, ivHead, ivSex,
          ivXx, llVP, llc, rlC, txAge, txIdercount, txJieshouchat, txJuli, txName, txPpd);
    }
    // Resolves the failing ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
