/*
 * Binds the fragment_idea_child2 layout, a ConstraintLayout root holding one RecyclerView, to an
 * object that exposes that list as rvAttract. inflate creates the tree and passes its root to
 * bind. bind throws a NullPointerException naming rv_attract if the list is absent.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class FragmentIdeaChild2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAttract;

  private FragmentIdeaChild2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAttract) {
    this.rootView = rootView;
    this.rvAttract = rvAttract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaChild2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root even when a parent is passed. The parent
    // only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_idea_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaChild2Binding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_attract;
      RecyclerView rvAttract = rootView.findViewById(id);
      if (rvAttract == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentIdeaChild2Binding((ConstraintLayout) rootView, rvAttract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
