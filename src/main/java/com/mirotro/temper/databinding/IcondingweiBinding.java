/*
 * Wraps the root RelativeLayout of the icondingwei layout so callers can inflate it, or attach it
 * to an existing tree, and then reach it through getRoot. Both inflate overloads end in bind,
 * which only rejects null and casts, because this layout exposes no child views.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IcondingweiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IcondingweiBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcondingweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcondingweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot
    // stays false so the addView below decides attachment; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.icondingwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcondingweiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new IcondingweiBinding((RelativeLayout) rootView);
  }
}
