/*
 * Holds typed references to the views of the lanleza_activity_recorded_song_list layout, so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and bind can also
 * be called directly on a root that is already inflated. bind resolves each required child by id
 * in a fixed order. It either returns an instance whose public fields are all non-null or throws,
 * naming the first view it could not find.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaActivityRecordedSongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView invisible;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  private LanlezaActivityRecordedSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull ImageView invisible,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.invisible = invisible;
    this.llTop = llTop;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityRecordedSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityRecordedSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can take layout params from it, and attach is always
    // false here; when attachment is asked for, it happens on the next line. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lanleza_activity_recorded_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityRecordedSongListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names the first view
    // that was not found.
    int id;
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

      id = R.id.invisible;
      ImageView invisible = rootView.findViewById(id);
      if (invisible == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new LanlezaActivityRecordedSongListBinding((ConstraintLayout) rootView,
          adViewContainer, back, invisible, llTop, rv);
    }
    // Example: if ad_view_container and back are found but invisible is not, id still equals
    // R.id.invisible here, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
