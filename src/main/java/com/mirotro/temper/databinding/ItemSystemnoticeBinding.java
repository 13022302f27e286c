/*
 * Holds direct references to the views of the item_systemnotice layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up nine child views by ID, requires each one, and stores them with the
 * LinearLayout root in an instance whose fields never change. If any view is missing, binding
 * stops with a NullPointerException that names that ID, so no partly filled binding is ever
 * returned.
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

import com.liji.circleimageview.CircleImageView;
import com.mirotro.temper.R;

public final class ItemSystemnoticeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivContent;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llImgc;

  @NonNull
  public final LinearLayout llPersonname;

  @NonNull
  public final RelativeLayout rlTx;

  @NonNull
  public final TextView txContentImg;

  @NonNull
  public final TextView txContentText;

  @NonNull
  public final TextView txPName;

  @NonNull
  public final TextView txTime;

  private ItemSystemnoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivContent,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout llImgc,
      @NonNull LinearLayout llPersonname, @NonNull RelativeLayout rlTx,
      @NonNull TextView txContentImg, @NonNull TextView txContentText, @NonNull TextView txPName,
      @NonNull TextView txTime) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivHead = ivHead;
    this.llImgc = llImgc;
    this.llPersonname = llPersonname;
    this.rlTx = rlTx;
    this.txContentImg = txContentImg;
    this.txContentText = txContentText;
    this.txPName = txPName;
    this.txTime = txTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemnoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemnoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // parameters can be resolved against it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_systemnotice, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemnoticeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the error path. Lookups run in a fixed order, so if both iv_content and tx_time are
    // absent, only iv_content is reported.
    missingId: {
      id = R.id.iv_content;
      ImageFilterView ivContent = (ImageFilterView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_imgc;
      LinearLayout llImgc = (LinearLayout) rootView.findViewById(id);
      if (llImgc == null) {
        break missingId;
      }

      id = R.id.ll_personname;
      LinearLayout llPersonname = (LinearLayout) rootView.findViewById(id);
      if (llPersonname == null) {
        break missingId;
      }

      id = R.id.rl_tx;
      RelativeLayout rlTx = (RelativeLayout) rootView.findViewById(id);
      if (rlTx == null) {
        break missingId;
      }

      id = R.id.tx_content_img;
      TextView txContentImg = (TextView) rootView.findViewById(id);
      if (txContentImg == null) {
        break missingId;
      }

      id = R.id.tx_content_text;
      TextView txContentText = (TextView) rootView.findViewById(id);
      if (txContentText == null) {
        break missingId;
      }

      id = R.id.tx_p_name;
      TextView txPName = (TextView) rootView.findViewById(id);
      if (txPName == null) {
        break missingId;
      }

      id = R.id.tx_time;
      TextView txTime = (TextView) rootView.findViewById(id);
      if (txTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemSystemnoticeBinding((LinearLayout) rootView, ivContent, ivHead, llImgc,
          llPersonname, rlTx, txContentImg, txContentText, txPName, txTime);
    }
    // Turns the numeric ID into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
