/*
 * Gives the song playback screen a typed handle on each of its required views, from the ad
 * container through the seek bar to the song name text. inflate creates the tree and passes its
 * root to bind. bind checks the IDs in declaration order and builds the instance only when all are
 * present.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Binding for lanleza_activity_play_song. All nine referenced views, including
 * ad_view_container, must exist in the layout, or bind throws.
 */
public final class LanlezaActivityPlaySongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A nested ConstraintLayout, separate from the root one that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout musicLogoBg;

  /**
   * Typed as the platform SeekBar, so bind throws ClassCastException if the view under sb is some
   * other widget class.
   */
  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvSongName;

  private LanlezaActivityPlaySongBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull ImageView btnPlayPause, @NonNull ImageView ivDelete, @NonNull ImageView ivShare,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout musicLogoBg, @NonNull SeekBar sb,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnPlayPause = btnPlayPause;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.llTop = llTop;
    this.musicLogoBg = musicLogoBg;
    this.sb = sb;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Attaching
    // is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lanleza_activity_play_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityPlaySongBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // ad_view_container comes first, so a layout lacking it fails before any other view is
    // checked.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.music_logo_bg;
      ConstraintLayout musicLogoBg = rootView.findViewById(id);
      if (musicLogoBg == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = rootView.findViewById(id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with ClassCastException.
      return new LanlezaActivityPlaySongBinding((ConstraintLayout) rootView, adViewContainer,
          back, btnPlayPause, ivDelete, ivShare, llTop, musicLogoBg, sb, tvSongName);
    }
    // Resolves the numeric ID to a readable name; e.g. a missing sb yields a message ending in
    // :id/sb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
