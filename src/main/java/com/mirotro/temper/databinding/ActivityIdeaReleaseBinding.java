/*
 * Binds the views of the activity_idea_release layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up nineteen required children by id in a fixed
 * order and throws on the first one that is absent, and only after all are found does it call the
 * private constructor. No field is the root itself and none wraps an included layout, so every
 * field comes from a direct findViewById on the tree.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityIdeaReleaseBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout. bind casts the given view to that type only
   * when constructing, so a root of another type throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlay;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageFilterView ivDel;

  @NonNull
  public final ImageFilterView ivMood;

  @NonNull
  public final ImageFilterView ivPhotoSingle;

  @NonNull
  public final ImageFilterView ivPlay;

  @NonNull
  public final ImageView ivdt;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RelativeLayout rlMedia;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWant;

  /**
   * Private, so instances come only from bind; it stores the arguments without checking them.
   */
  private ActivityIdeaReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlay, @NonNull EditText etContent, @NonNull ImageView ivClose,
      @NonNull ImageFilterView ivCover, @NonNull ImageFilterView ivDel,
      @NonNull ImageFilterView ivMood, @NonNull ImageFilterView ivPhotoSingle,
      @NonNull ImageFilterView ivPlay, @NonNull ImageView ivdt, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llTag, @NonNull ConstraintLayout llTop,
      @NonNull RelativeLayout rlMedia, @NonNull RecyclerView rvPhoto, @NonNull Space space,
      @NonNull TextView tvAddress, @NonNull TextView tvRelease, @NonNull TextView tvTitle,
      @NonNull TextView tvWant) {
    this.rootView = rootView;
    this.cardPlay = cardPlay;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.ivMood = ivMood;
    this.ivPhotoSingle = ivPhotoSingle;
    this.ivPlay = ivPlay;
    this.ivdt = ivdt;
    this.llAddress = llAddress;
    this.llTag = llTag;
    this.llTop = llTop;
    this.rlMedia = rlMedia;
    this.rvPhoto = rvPhoto;
    this.space = space;
    this.tvAddress = tvAddress;
    this.tvRelease = tvRelease;
    this.tvTitle = tvTitle;
    this.tvWant = tvWant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdeaReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdeaReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root rather than parent, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_idea_release, parent, false);
    // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdeaReleaseBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path after the block can name the view
    // that was not found.
    int id;
    // A failed lookup breaks out of this block to the throw below; the return at the end is the
    // only normal exit.
    missingId: {
      // Checks run in the order written, so if several views are missing, only the first, starting
      // with card_play, is reported.
      id = R.id.card_play;
      CardView cardPlay = rootView.findViewById(id);
      if (cardPlay == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageFilterView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageFilterView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_photo_single;
      ImageFilterView ivPhotoSingle = rootView.findViewById(id);
      if (ivPhotoSingle == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageFilterView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivdt;
      ImageView ivdt = rootView.findViewById(id);
      if (ivdt == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_media;
      RelativeLayout rlMedia = rootView.findViewById(id);
      if (rlMedia == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      // The Space view is bound like any other, so removing it from the layout makes bind throw
      // even though it draws nothing.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = rootView.findViewById(id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      // The cast is the last point that can fail; a non-ConstraintLayout root gets past every
      // lookup and throws only here.
      return new ActivityIdeaReleaseBinding((ConstraintLayout) rootView, cardPlay, etContent,
          ivClose, ivCover, ivDel, ivMood, ivPhotoSingle, ivPlay, ivdt, llAddress, llTag, llTop,
          rlMedia, rvPhoto, space, tvAddress, tvRelease, tvTitle, tvWant);
    }
    // Converts the failed id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
