/*
 * Holds typed references to the twelve child views of the dialog_flashchatrequest layout, so
 * callers can reach them without doing their own lookups. The inflate overloads create the view
 * tree and pass it to bind, while bind alone can wrap a tree that was inflated elsewhere. bind
 * searches for each child by id in a fixed order and builds the object only once all of them are
 * found; otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mirotro.temper.R;

public final class DialogFlashchatrequestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivXx;

  @NonNull
  public final LottieAnimationView llVP;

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

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private DialogFlashchatrequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageFilterView ivHead, @NonNull ImageView ivSex,
      @NonNull ImageView ivXx, @NonNull LottieAnimationView llVP, @NonNull TextView txAge,
      @NonNull TextView txIdercount, @NonNull TextView txJieshouchat, @NonNull TextView txJuli,
      @NonNull TextView txName, @NonNull TextView txPpd) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.ivXx = ivXx;
    this.llVP = llVP;
    this.txAge = txAge;
    this.txIdercount = txIdercount;
    this.txJieshouchat = txJieshouchat;
    this.txJuli = txJuli;
    this.txName = txName;
    this.txPpd = txPpd;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlashchatrequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlashchatrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it. Attaching
    // is done by addView below, so inflate returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_flashchatrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlashchatrequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first, so a failed check that breaks out of this labelled
    // block leaves id holding the missing one. If iv1 and iv2 exist but iv_head does not, id ends
    // as R.id.iv_head and the exception names it.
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

      return new DialogFlashchatrequestBinding((LinearLayout) rootView, iv1, iv2, ivHead, ivSex,
          ivXx, llVP, txAge, txIdercount, txJieshouchat, txJuli, txName, txPpd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
