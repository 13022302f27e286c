/*
 * Holds direct references to the views of the activity_aboutus layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks up each view by
 * id and wraps the title-bar include in its own binding before it constructs the object, so an
 * instance has every field set. getRoot returns the LinearLayout for the caller to install as
 * content.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iva;

  @NonNull
  public final ImageView ivbb;

  @NonNull
  public final ImageView ivc;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlUserxy;

  @NonNull
  public final RelativeLayout rlYsxy;

  /**
   * Kept as a nested binding rather than a View, so its child views are reached through this
   * field.
   */
  @NonNull
  public final TitleBarBinding tb;

  @NonNull
  public final TextView txZhuxiao;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iva, @NonNull ImageView ivbb, @NonNull ImageView ivc,
      @NonNull RelativeLayout rlUpdate, @NonNull RelativeLayout rlUserxy,
      @NonNull RelativeLayout rlYsxy, @NonNull TitleBarBinding tb, @NonNull TextView txZhuxiao) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iva = iva;
    this.ivbb = ivbb;
    this.ivc = ivc;
    this.rlUpdate = rlUpdate;
    this.rlUserxy = rlUserxy;
    this.rlYsxy = rlYsxy;
    this.tb = tb;
    this.txZhuxiao = txZhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent supplies only layout parameters.
    // Attaching is done by addView below, and passing true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // any missing view ends in a NullPointerException naming its id
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view that
    // was not found; the views after it are not checked.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iva;
      ImageView iva = rootView.findViewById(id);
      if (iva == null) {
        break missingId;
      }

      id = R.id.ivbb;
      ImageView ivbb = rootView.findViewById(id);
      if (ivbb == null) {
        break missingId;
      }

      id = R.id.ivc;
      ImageView ivc = rootView.findViewById(id);
      if (ivc == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rl_userxy;
      RelativeLayout rlUserxy = rootView.findViewById(id);
      if (rlUserxy == null) {
        break missingId;
      }

      id = R.id.rl_ysxy;
      RelativeLayout rlYsxy = rootView.findViewById(id);
      if (rlYsxy == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to TitleBarBinding.bind, which does its
      // own lookups for the title bar's children.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      id = R.id.tx_zhuxiao;
      TextView txZhuxiao = rootView.findViewById(id);
      if (txZhuxiao == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ActivityAboutusBinding((LinearLayout) rootView, iv1, iva, ivbb, ivc, rlUpdate,
          rlUserxy, rlYsxy, binding_tb, txZhuxiao);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
