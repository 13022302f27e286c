/*
 * Holds the views of the activity_acanclelation layout: a LinearLayout root with a WebView, two
 * TextViews, an inner LinearLayout and a title-bar include. Both inflate overloads end in bind,
 * which resolves each id in turn and fails on the first one that is absent.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityAcanclelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llZx;

  @NonNull
  public final TitleBarBinding tb;

  @NonNull
  public final TextView txQqno;

  @NonNull
  public final TextView txZhuxiao;

  /**
   * bind assigns the lookup result to a WebView, so a view of another type under this id throws a
   * ClassCastException there.
   */
  @NonNull
  public final WebView web;

  private ActivityAcanclelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llZx, @NonNull TitleBarBinding tb, @NonNull TextView txQqno,
      @NonNull TextView txZhuxiao, @NonNull WebView web) {
    this.rootView = rootView;
    this.llZx = llZx;
    this.tb = tb;
    this.txQqno = txQqno;
    this.txZhuxiao = txZhuxiao;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcanclelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcanclelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout root that
    // bind needs, so attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_acanclelation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcanclelationBinding bind(@NonNull View rootView) {
    // any missing view ends in a NullPointerException naming its id
    int id;
    missingId: {
      id = R.id.ll_zx;
      LinearLayout llZx = rootView.findViewById(id);
      if (llZx == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      id = R.id.tx_qqno;
      TextView txQqno = rootView.findViewById(id);
      if (txQqno == null) {
        break missingId;
      }

      id = R.id.tx_zhuxiao;
      TextView txZhuxiao = rootView.findViewById(id);
      if (txZhuxiao == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      return new ActivityAcanclelationBinding((LinearLayout) rootView, llZx, binding_tb, txQqno,
          txZhuxiao, web);
    }
    // Reached only through a break; id still holds the first missing id from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
