/*
 * Binds the photo editor text overlay layout: a frame-layout root holding a border frame, a close
 * icon and a text view. It follows the same lookup order and failure path as the image overlay
 * binding, but the third child is a TextView under tvPhotoEditorText. bind either returns a
 * binding with all three views found or throws, naming the first id it could not resolve.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaViewPhotoEditorTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the frmBorder id with the image overlay layout, but each binding looks it up only
   * inside its own root.
   */
  @NonNull
  public final FrameLayout frmBorder;

  @NonNull
  public final ImageView imgPhotoEditorClose;

  @NonNull
  public final TextView tvPhotoEditorText;

  private LanlezaViewPhotoEditorTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmBorder, @NonNull ImageView imgPhotoEditorClose,
      @NonNull TextView tvPhotoEditorText) {
    this.rootView = rootView;
    this.frmBorder = frmBorder;
    this.imgPhotoEditorClose = imgPhotoEditorClose;
    this.tvPhotoEditorText = tvPhotoEditorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaViewPhotoEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaViewPhotoEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The text overlay root is returned, not parent, since attachToRoot is false; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.lanleza_view_photo_editor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaViewPhotoEditorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frmBorder;
      FrameLayout frmBorder = (FrameLayout) rootView.findViewById(id);
      if (frmBorder == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorClose;
      ImageView imgPhotoEditorClose = (ImageView) rootView.findViewById(id);
      if (imgPhotoEditorClose == null) {
        break missingId;
      }

      id = R.id.tvPhotoEditorText;
      // A non-TextView under this id throws ClassCastException before the null check.
      TextView tvPhotoEditorText = (TextView) rootView.findViewById(id);
      if (tvPhotoEditorText == null) {
        break missingId;
      }

      return new LanlezaViewPhotoEditorTextBinding((FrameLayout) rootView, frmBorder,
          imgPhotoEditorClose, tvPhotoEditorText);
    }
    // Runs only after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
