/*
 * Binds the song-with-name list item layout: a constraint-layout root holding a linear-layout
 * container, a music icon and a song-name text view. bind checks lay, then musicicon, then
 * tvSongName by id; the first one missing ends the block and is reported by name, so a constructed
 * binding has all three non-null.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaSongWithNameListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by R.id.lay, a different view from rootView.
   */
  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final ImageView musicicon;

  @NonNull
  public final TextView tvSongName;

  private LanlezaSongWithNameListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lay, @NonNull ImageView musicicon, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.lay = lay;
    this.musicicon = musicicon;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaSongWithNameListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaSongWithNameListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the root itself with layout params for
    // parent; attaching is left to addView below.
    View root = inflater.inflate(R.layout.lanleza_song_with_name_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaSongWithNameListViewBinding bind(@NonNull View rootView) {
    // Set before each lookup; e.g. if lay is found but musicicon is not, id equals R.id.musicicon
    // when the block breaks, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.lay;
      LinearLayout lay = (LinearLayout) rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.musicicon;
      ImageView musicicon = (ImageView) rootView.findViewById(id);
      if (musicicon == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = (TextView) rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      return new LanlezaSongWithNameListViewBinding((ConstraintLayout) rootView, lay,
          musicicon, tvSongName);
    }
    // Reached only by a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
