/*
 * Inflates or wraps the mask image layout. Under a ConstraintLayout root it finds a CardView, a
 * FrameLayout, seven ImageViews, a ZoomImageView, two LinearLayouts, a LANLEZA_PhotoEditorView, a
 * RecyclerView and a TextView. Both inflate overloads hand the inflated root to bind. bind looks
 * up the fifteen ids in field order and throws at the first one it cannot find, naming that id.
 * Callers use the public fields and getRoot only after inflate or bind has returned.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;

import com.impulsive.zoomimageview.ZoomImageView;

/**
 * Holds the fifteen views of R.layout.lanleza_activity_mask_image, including a ZoomImageView
 * and a LANLEZA_PhotoEditorView. Fields are set once in the constructor and none is null.
 */
public final class LanlezaActivityMaskImageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It must be a ConstraintLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivAddSticker;

  @NonNull
  public final ImageView ivAddText;

  @NonNull
  public final ImageView ivChangeOffline;

  @NonNull
  public final ImageView ivChangeOnline;

  @NonNull
  public final ImageView ivCloseRv;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ZoomImageView ivUserImage;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LANLEZA_PhotoEditorView photoEditor;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txtCurrentTool;

  /**
   * Private, so bind is the only way in, and it calls this only after all fifteen lookups have
   * returned non-null. Arguments are positional and must line up with that call.
   */
  private LanlezaActivityMaskImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull FrameLayout fl, @NonNull ImageView imgClose,
      @NonNull ImageView ivAddSticker, @NonNull ImageView ivAddText,
      @NonNull ImageView ivChangeOffline, @NonNull ImageView ivChangeOnline,
      @NonNull ImageView ivCloseRv, @NonNull ImageView ivDone, @NonNull ZoomImageView ivUserImage,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llTop,
      @NonNull LANLEZA_PhotoEditorView photoEditor, @NonNull RecyclerView rv,
      @NonNull TextView txtCurrentTool) {
    this.rootView = rootView;
    this.card = card;
    this.fl = fl;
    this.imgClose = imgClose;
    this.ivAddSticker = ivAddSticker;
    this.ivAddText = ivAddText;
    this.ivChangeOffline = ivChangeOffline;
    this.ivChangeOnline = ivChangeOnline;
    this.ivCloseRv = ivCloseRv;
    this.ivDone = ivDone;
    this.ivUserImage = ivUserImage;
    this.llOptions = llOptions;
    this.llTop = llTop;
    this.photoEditor = photoEditor;
    this.rv = rv;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityMaskImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params and is not
    // attached; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityMaskImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout's own root for bind while
    // parent still shapes its layout params. A true attachToParent requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.lanleza_activity_mask_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants and keeps the first match for an id. A
   * cast to the wrong class throws ClassCastException instead of reaching the missing-view
   * message.
   */
  @NonNull
  public static LanlezaActivityMaskImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = (FrameLayout) rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      // This id and txtCurrentTool are spelled in camel case, unlike the underscore ids around
      // them. The R constants follow the layout's spelling, so renaming either id in the layout
      // means renaming it here.
      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_add_sticker;
      ImageView ivAddSticker = (ImageView) rootView.findViewById(id);
      if (ivAddSticker == null) {
        break missingId;
      }

      id = R.id.iv_add_text;
      ImageView ivAddText = (ImageView) rootView.findViewById(id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_change_offline;
      ImageView ivChangeOffline = (ImageView) rootView.findViewById(id);
      if (ivChangeOffline == null) {
        break missingId;
      }

      id = R.id.iv_change_online;
      ImageView ivChangeOnline = (ImageView) rootView.findViewById(id);
      if (ivChangeOnline == null) {
        break missingId;
      }

      id = R.id.iv_close_rv;
      ImageView ivCloseRv = (ImageView) rootView.findViewById(id);
      if (ivCloseRv == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      // The view with this id must be a ZoomImageView or a subclass, or the cast throws.
      ZoomImageView ivUserImage = (ZoomImageView) rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = (LinearLayout) rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.photo_editor;
      // As with ivUserImage, the cast requires the layout element to be a LANLEZA_PhotoEditorView
      // or a subclass of it.
      LANLEZA_PhotoEditorView photoEditor = (LANLEZA_PhotoEditorView) rootView.findViewById(id);
      if (photoEditor == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // Last lookup. If only txtCurrentTool is absent, id still holds R.id.txtCurrentTool, and the
      // message ends with ":id/txtCurrentTool".
      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = (TextView) rootView.findViewById(id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast can still throw if rootView is not
      // a ConstraintLayout.
      return new LanlezaActivityMaskImageBinding((ConstraintLayout) rootView, card, fl,
          imgClose, ivAddSticker, ivAddText, ivChangeOffline, ivChangeOnline, ivCloseRv, ivDone,
          ivUserImage, llOptions, llTop, photoEditor, rv, txtCurrentTool);
    }
    // Because lookups stop at the first null, a layout missing both card and rv reports only card,
    // the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
