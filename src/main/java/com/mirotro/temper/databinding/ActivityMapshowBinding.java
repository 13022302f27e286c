/*
 * Binds the map display layout: a MapView and an included title bar found under the root
 * LinearLayout. inflate loads activity_mapshow and calls bind. bind looks up map first and tb
 * second and throws, naming the first id it cannot find.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.mirotro.temper.R;

public final class ActivityMapshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView map;

  /**
   * Holds a nested binding rather than a raw view, so title bar children are reached through tb's
   * own fields.
   */
  @NonNull
  public final TitleBarBinding tb;

  private ActivityMapshowBinding(@NonNull LinearLayout rootView, @NonNull MapView map,
      @NonNull TitleBarBinding tb) {
    this.rootView = rootView;
    this.map = map;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mapshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapshowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      // The found view is handed to TitleBarBinding.bind, and only that result is kept in the tb
      // field.
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityMapshowBinding((LinearLayout) rootView, map, binding_tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
