/*
 * Wraps the two-wheel dialog layout so callers get typed references to its title, save label, two
 * containers and two WheelPicker views without looking up IDs themselves. Both inflate overloads
 * funnel into bind, which resolves every required view by ID and only builds the binding once all
 * six are found. If any lookup fails, bind throws with the resource name of the first missing ID,
 * so a layout change that drops or renames a view fails at bind time rather than later.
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
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mirotro.temper.R;

public final class TwoSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView txTitle;

  @NonNull
  public final WheelPicker wheelleft;

  @NonNull
  public final WheelPicker wheelright;

  private TwoSelectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull TextView tvSave,
      @NonNull TextView txTitle, @NonNull WheelPicker wheelleft, @NonNull WheelPicker wheelright) {
    this.rootView = rootView;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvSave = tvSave;
    this.txTitle = txTitle;
    this.wheelleft = wheelleft;
    this.wheelright = wheelright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind always receives the LinearLayout it casts; attaching is then done as a separate addView
    // call.
    View root = inflater.inflate(R.layout.two_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoSelectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found, which the code after the block turns into the
    // exception message.
    missingId: {
      id = R.id.rl_1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      id = R.id.wheelleft;
      WheelPicker wheelleft = rootView.findViewById(id);
      if (wheelleft == null) {
        break missingId;
      }

      id = R.id.wheelright;
      WheelPicker wheelright = rootView.findViewById(id);
      if (wheelright == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a LinearLayout
      // or this throws ClassCastException instead of the missing-ID error.
      return new TwoSelectDialogLayoutBinding((LinearLayout) rootView, rl1, rl2, tvSave, txTitle,
          wheelleft, wheelright);
    }
    // getResourceName yields the qualified name (package, type and entry) of the missing ID, which
    // makes the message point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
