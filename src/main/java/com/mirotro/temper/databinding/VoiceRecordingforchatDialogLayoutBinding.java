/*
 * Binds the chat voice-recording dialog layout, exposing its circular progress view, time and
 * description text, several containers and six plain View elements as typed final fields. inflate
 * creates the layout and hands its root to bind. bind checks each required ID in a fixed order and
 * either returns a fully populated binding or throws naming the first ID it could not find. The
 * llCc field is the root view itself, not a separate child, so llCc and getRoot refer to the same
 * object.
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

import com.mirotro.temper.R;
import com.mirotro.temper.view.CircularProgressView2;

/**
 * All fields are final and set once in the private constructor, so a binding instance always
 * describes one inflated view tree and cannot be repointed at another.
 */
public final class VoiceRecordingforchatDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressView2 ccp;

  @NonNull
  public final LinearLayout llCc;

  @NonNull
  public final RelativeLayout llVoice;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final LinearLayout rlSy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  private VoiceRecordingforchatDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView2 ccp, @NonNull LinearLayout llCc,
      @NonNull RelativeLayout llVoice, @NonNull RelativeLayout rlStart,
      @NonNull LinearLayout rlSy, @NonNull TextView tvTime, @NonNull TextView tvVoiceDesc,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5,
      @NonNull View v6) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.llCc = llCc;
    this.llVoice = llVoice;
    this.rlStart = rlStart;
    this.rlSy = rlSy;
    this.tvTime = tvTime;
    this.tvVoiceDesc = tvVoiceDesc;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecordingforchatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecordingforchatDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attach is false so the root's layout parameters are
    // generated against that parent, while the returned view stays the layout root needed by bind.
    View root = inflater.inflate(R.layout.voice_recordingforchat_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecordingforchatDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path after it, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.ccp;
      CircularProgressView2 ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      // No findViewById here: llCc is taken to be the root, so no ID is recorded for it and a
      // non-LinearLayout root surfaces as ClassCastException, not as the missing-ID exception.
      LinearLayout llCc = (LinearLayout) rootView;

      id = R.id.ll_voice;
      RelativeLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.rl_sy;
      LinearLayout rlSy = rootView.findViewById(id);
      if (rlSy == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = rootView.findViewById(id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      // The six View lookups that follow are required just like the typed ones, so removing any of
      // these IDs from the layout makes every bind of this layout throw.
      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = rootView.findViewById(id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = rootView.findViewById(id);
      if (v6 == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so after construction getRoot and
      // llCc return the same LinearLayout.
      return new VoiceRecordingforchatDialogLayoutBinding((LinearLayout) rootView, ccp, llCc,
          llVoice, rlStart, rlSy, tvTime, tvVoiceDesc, v1, v2, v3, v4, v5, v6);
    }
    // Only reached through a break, so id is always the ID of a view that findViewById returned
    // null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
