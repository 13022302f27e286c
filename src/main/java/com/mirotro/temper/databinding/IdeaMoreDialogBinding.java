/*
 * Binds the idea_more_dialog layout: inflate builds the view tree and bind finds five child views
 * by ID, storing them in public final fields beside the root LinearLayout. The lookups run in a
 * fixed order inside a labeled block. The first null breaks out with id still naming that view,
 * and the code after the block turns it into an error, so a returned binding always has every
 * field set.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IdeaMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineAttract;

  @NonNull
  public final View lineJubao;

  @NonNull
  public final TextView tvAttract;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvReport;

  private IdeaMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull View lineAttract,
      @NonNull View lineJubao, @NonNull TextView tvAttract, @NonNull TextView tvBlackList,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.lineAttract = lineAttract;
    this.lineJubao = lineJubao;
    this.tvAttract = tvAttract;
    this.tvBlackList = tvBlackList;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attachment happens only through the explicit addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.idea_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaMoreDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this block by break skips the return, so reaching the code after it means a lookup
    // failed. For example, if tv_attract is absent, line_attract and line_jubao were already
    // found, and id equals R.id.tv_attract when the break runs.
    missingId: {
      id = R.id.line_attract;
      View lineAttract = rootView.findViewById(id);
      if (lineAttract == null) {
        break missingId;
      }

      id = R.id.line_jubao;
      View lineJubao = rootView.findViewById(id);
      if (lineJubao == null) {
        break missingId;
      }

      id = R.id.tv_attract;
      TextView tvAttract = rootView.findViewById(id);
      if (tvAttract == null) {
        break missingId;
      }

      id = R.id.tv_black_list;
      TextView tvBlackList = rootView.findViewById(id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // after all five children were found.
      return new IdeaMoreDialogBinding((LinearLayout) rootView, lineAttract, lineJubao, tvAttract,
          tvBlackList, tvReport);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, and
    // the failure surfaces as a NullPointerException instead of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
