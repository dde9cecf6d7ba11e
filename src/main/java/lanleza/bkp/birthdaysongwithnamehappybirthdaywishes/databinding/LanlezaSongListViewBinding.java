/*
 * Binds the song list item layout: a relative-layout root containing an icon, a linear-layout
 * background container and a song-name text view. inflate builds the item and passes its root to
 * bind, which looks up the three children in that order and throws with the resource name of the
 * first one not found, so no field is null after construction.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaSongListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final LinearLayout musicListBg;

  @NonNull
  public final TextView tvSongName;

  private LanlezaSongListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIc, @NonNull LinearLayout musicListBg, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivIc = ivIc;
    this.musicListBg = musicListBg;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaSongListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaSongListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned even when a parent is given; the parent
    // still sets its layout params.
    View root = inflater.inflate(R.layout.lanleza_song_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaSongListViewBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.iv_ic;
      ImageView ivIc = (ImageView) rootView.findViewById(id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.music_list_bg;
      // The cast expects music_list_bg to be a LinearLayout in the layout; a different widget type
      // throws ClassCastException.
      LinearLayout musicListBg = (LinearLayout) rootView.findViewById(id);
      if (musicListBg == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = (TextView) rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new LanlezaSongListViewBinding((RelativeLayout) rootView, ivIc, musicListBg,
          tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
