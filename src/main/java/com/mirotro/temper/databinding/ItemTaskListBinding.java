/*
 * Binds the item_task_list layout. inflate builds it, and bind finds five child views by ID,
 * requires every one, and stores them with the ConstraintLayout root in one holder. If any view is
 * absent, bind throws a NullPointerException naming the first missing ID instead of returning.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivDl;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final TextView tvDl;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivDl,
      @NonNull ImageFilterView ivIcon, @NonNull TextView tvDl, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDl = ivDl;
    this.ivIcon = ivIcon;
    this.tvDl = tvDl;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout parameters. Attaching,
    // if asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the failure path can report which view was missing.
    int id;
    // Lookups run in the order iv_dl, iv_icon, tv_dl, tv_status, tv_title. The first null breaks
    // out here, so once one lookup fails the later IDs are never checked.
    missingId: {
      id = R.id.iv_dl;
      ImageFilterView ivDl = (ImageFilterView) rootView.findViewById(id);
      if (ivDl == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageFilterView ivIcon = (ImageFilterView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_dl;
      TextView tvDl = (TextView) rootView.findViewById(id);
      if (tvDl == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemTaskListBinding((ConstraintLayout) rootView, ivDl, ivIcon, tvDl, tvStatus,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
