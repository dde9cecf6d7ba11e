/*
 * Binds the sticker row layout, a constraint-layout root with one image. The only lookup is
 * imgSticker; stickerBg is the root view itself, so bind fails only when the image is missing,
 * throwing with its resource name.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaRowStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSticker;

  /**
   * Refers to the same view as rootView, so any change made through stickerBg applies to the whole
   * row.
   */
  @NonNull
  public final ConstraintLayout stickerBg;

  private LanlezaRowStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSticker, @NonNull ConstraintLayout stickerBg) {
    this.rootView = rootView;
    this.imgSticker = imgSticker;
    this.stickerBg = stickerBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaRowStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaRowStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row root is returned; a true attachToParent then adds it to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.lanleza_row_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaRowStickerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has one break point, and id is set to imgSticker before it, so the error
    // path always names that view.
    missingId: {
      id = R.id.imgSticker;
      ImageView imgSticker = (ImageView) rootView.findViewById(id);
      if (imgSticker == null) {
        break missingId;
      }

      ConstraintLayout stickerBg = (ConstraintLayout) rootView;

      return new LanlezaRowStickerBinding((ConstraintLayout) rootView, imgSticker, stickerBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
