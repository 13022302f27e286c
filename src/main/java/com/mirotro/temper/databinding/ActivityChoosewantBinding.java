/*
 * Gives typed access to the two required views of the activity_choosewant layout, a TextView and a
 * WarpLinearLayout, under a RelativeLayout root. Both inflate methods defer to bind. bind looks up
 * tx1 and then wlayout, throws on the first one it cannot find, and otherwise passes both views to
 * the private constructor.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.WarpLinearLayout;

public final class ActivityChoosewantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tx1;

  /**
   * A WarpLinearLayout from the app's own view package, looked up under R.id.wlayout. Any other
   * class declared under that ID fails the inferred cast in bind.
   */
  @NonNull
  public final WarpLinearLayout wlayout;

  private ActivityChoosewantBinding(@NonNull RelativeLayout rootView, @NonNull TextView tx1,
      @NonNull WarpLinearLayout wlayout) {
    this.rootView = rootView;
    this.tx1 = tx1;
    this.wlayout = wlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosewantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosewantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root for bind to search. When
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_choosewant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosewantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block with id set to the ID that was searched for.
    missingId: {
      id = R.id.tx1;
      TextView tx1 = rootView.findViewById(id);
      if (tx1 == null) {
        break missingId;
      }

      id = R.id.wlayout;
      WarpLinearLayout wlayout = rootView.findViewById(id);
      if (wlayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a different top-level element
      // throws a ClassCastException.
      return new ActivityChoosewantBinding((RelativeLayout) rootView, tx1, wlayout);
    }
    // Reached only after a break, so id names the first missing view, tx1 before wlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
