/*
 * Binds the download_dialogview layout, a LinearLayout root with two RelativeLayout children, to
 * an object that holds them as fields. inflate produces the view tree and hands its root to bind.
 * bind looks up rl_cancle and then rl_save, and builds the object only when both exist.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class DownloadDialogviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCancle;

  @NonNull
  public final RelativeLayout rlSave;

  private DownloadDialogviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCancle, @NonNull RelativeLayout rlSave) {
    this.rootView = rootView;
    this.rlCancle = rlCancle;
    this.rlSave = rlSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand when asked. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.download_dialogview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // If rl_cancle is missing, the block exits before rl_save is searched, so the message names
    // only rl_cancle even when both are absent.
    missingId: {
      id = R.id.rl_cancle;
      RelativeLayout rlCancle = rootView.findViewById(id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DownloadDialogviewBinding((LinearLayout) rootView, rlCancle, rlSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
