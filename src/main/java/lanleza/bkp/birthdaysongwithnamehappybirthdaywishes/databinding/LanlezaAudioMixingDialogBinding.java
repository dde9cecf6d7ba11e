/*
 * Binds the audio-mixing dialog layout. Its LinearLayout root also serves as the downloadDialog
 * field, alongside a cancel image, a download image, a ProgressBar and a progress TextView.
 * inflate builds the tree and calls bind. bind looks up four children by id and returns an
 * instance only when all four are found.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaAudioMixingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Same object as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout downloadDialog;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView progress;

  private LanlezaAudioMixingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout downloadDialog,
      @NonNull ImageView ivDownload, @NonNull ProgressBar pb, @NonNull TextView progress) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downloadDialog = downloadDialog;
    this.ivDownload = ivDownload;
    this.pb = pb;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaAudioMixingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaAudioMixingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lanleza_audio_mixing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaAudioMixingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root view itself is the download dialog container.
      LinearLayout downloadDialog = (LinearLayout) rootView;

      // No id is assigned for downloadDialog, so a missing-view error never names it. A root that
      // is not a LinearLayout fails with ClassCastException at the cast above instead.
      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.pb;
      // bind only finds pb and progress; the caller holding this binding is responsible for
      // updating their values.
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new LanlezaAudioMixingDialogBinding((LinearLayout) rootView, cancel,
          downloadDialog, ivDownload, pb, progress);
    }
    // Reached only via break, with id set to the last attempted lookup; for example, R.id.pb when
    // cancel and iv_download exist but pb does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
