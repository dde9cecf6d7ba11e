/*
 * Collects the voice recording screen's views behind typed public fields. inflate creates the tree
 * from lanleza_activity_record_voice and passes the root to bind, which looks up each ID in turn
 * and stops at the first one missing. The app's own waveform and marker view classes sit alongside
 * platform layouts, text views and image views. The type each field declares must match the view
 * the layout defines under that ID, or the lookup throws ClassCastException.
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
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_MarkerView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_WaveformView;

/**
 * Binding for lanleza_activity_record_voice. Its root is a RelativeLayout, unlike the
 * ConstraintLayout roots of the other activity bindings here. All twenty-four child views are
 * required.
 */
public final class LanlezaActivityRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An app-defined LANLEZA_WaveformView; bind's assignment throws ClassCastException if
   * audioWaveform resolves to a different class.
   */
  @NonNull
  public final LANLEZA_WaveformView audioWaveform;

  @NonNull
  public final LinearLayout llAudioBottom;

  /**
   * Its type is RelativeLayout, so layout params for its children must be
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llAudioCapture;

  @NonNull
  public final LinearLayout mainBg;

  @NonNull
  public final LinearLayout mainBgAudio;

  /**
   * markerEnd and markerStart share the LANLEZA_MarkerView type and are told apart only by their
   * IDs.
   */
  @NonNull
  public final LANLEZA_MarkerView markerEnd;

  @NonNull
  public final LANLEZA_MarkerView markerStart;

  @NonNull
  public final RelativeLayout rlAudioEdit;

  /**
   * An ImageView, not a TextView, though it shares the txt prefix with the text fields. The same
   * holds for txtAudioCancel1, txtAudioRecord, txtAudioUpload and txtAudioUpload1.
   */
  @NonNull
  public final ImageView txtAudioCancel;

  @NonNull
  public final ImageView txtAudioCancel1;

  @NonNull
  public final TextView txtAudioCrop;

  @NonNull
  public final TextView txtAudioDone;

  @NonNull
  public final TextView txtAudioEditTitle;

  @NonNull
  public final TextView txtAudioPlay;

  @NonNull
  public final ImageView txtAudioRecord;

  @NonNull
  public final TextView txtAudioRecordTime;

  @NonNull
  public final TextView txtAudioRecordTimeUpdate;

  @NonNull
  public final TextView txtAudioRecordUpdate;

  @NonNull
  public final TextView txtAudioReset;

  @NonNull
  public final ImageView txtAudioUpload;

  @NonNull
  public final ImageView txtAudioUpload1;

  @NonNull
  public final TextView txtEndPosition;

  @NonNull
  public final TextView txtStartPosition;

  @NonNull
  public final RelativeLayout waveBg;

  /**
   * Private so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private LanlezaActivityRecordVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LANLEZA_WaveformView audioWaveform, @NonNull LinearLayout llAudioBottom,
      @NonNull RelativeLayout llAudioCapture, @NonNull LinearLayout mainBg,
      @NonNull LinearLayout mainBgAudio, @NonNull LANLEZA_MarkerView markerEnd,
      @NonNull LANLEZA_MarkerView markerStart, @NonNull RelativeLayout rlAudioEdit,
      @NonNull ImageView txtAudioCancel, @NonNull ImageView txtAudioCancel1,
      @NonNull TextView txtAudioCrop, @NonNull TextView txtAudioDone,
      @NonNull TextView txtAudioEditTitle, @NonNull TextView txtAudioPlay,
      @NonNull ImageView txtAudioRecord, @NonNull TextView txtAudioRecordTime,
      @NonNull TextView txtAudioRecordTimeUpdate, @NonNull TextView txtAudioRecordUpdate,
      @NonNull TextView txtAudioReset, @NonNull ImageView txtAudioUpload,
      @NonNull ImageView txtAudioUpload1, @NonNull TextView txtEndPosition,
      @NonNull TextView txtStartPosition, @NonNull RelativeLayout waveBg) {
    this.rootView = rootView;
    this.audioWaveform = audioWaveform;
    this.llAudioBottom = llAudioBottom;
    this.llAudioCapture = llAudioCapture;
    this.mainBg = mainBg;
    this.mainBgAudio = mainBgAudio;
    this.markerEnd = markerEnd;
    this.markerStart = markerStart;
    this.rlAudioEdit = rlAudioEdit;
    this.txtAudioCancel = txtAudioCancel;
    this.txtAudioCancel1 = txtAudioCancel1;
    this.txtAudioCrop = txtAudioCrop;
    this.txtAudioDone = txtAudioDone;
    this.txtAudioEditTitle = txtAudioEditTitle;
    this.txtAudioPlay = txtAudioPlay;
    this.txtAudioRecord = txtAudioRecord;
    this.txtAudioRecordTime = txtAudioRecordTime;
    this.txtAudioRecordTimeUpdate = txtAudioRecordTimeUpdate;
    this.txtAudioRecordUpdate = txtAudioRecordUpdate;
    this.txtAudioReset = txtAudioReset;
    this.txtAudioUpload = txtAudioUpload;
    this.txtAudioUpload1 = txtAudioUpload1;
    this.txtEndPosition = txtEndPosition;
    this.txtStartPosition = txtStartPosition;
    this.waveBg = waveBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout root itself. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.lanleza_activity_record_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityRecordVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. A break leaves id at the ID that failed,
    // and control skips the return and goes to the exception after the block.
    missingId: {
      // IDs here mix camelCase names such as audioWaveform with snake_case ones such as main_bg
      // and wave_bg. The fields always use camelCase, so R.id.main_bg maps to mainBg.
      id = R.id.audioWaveform;
      LANLEZA_WaveformView audioWaveform = rootView.findViewById(id);
      if (audioWaveform == null) {
        break missingId;
      }

      id = R.id.llAudioBottom;
      LinearLayout llAudioBottom = rootView.findViewById(id);
      if (llAudioBottom == null) {
        break missingId;
      }

      id = R.id.llAudioCapture;
      RelativeLayout llAudioCapture = rootView.findViewById(id);
      if (llAudioCapture == null) {
        break missingId;
      }

      id = R.id.main_bg;
      LinearLayout mainBg = rootView.findViewById(id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.main_bg_audio;
      LinearLayout mainBgAudio = rootView.findViewById(id);
      if (mainBgAudio == null) {
        break missingId;
      }

      // markerEnd is checked before markerStart, so a layout missing both reports markerEnd.
      id = R.id.markerEnd;
      LANLEZA_MarkerView markerEnd = rootView.findViewById(id);
      if (markerEnd == null) {
        break missingId;
      }

      id = R.id.markerStart;
      LANLEZA_MarkerView markerStart = rootView.findViewById(id);
      if (markerStart == null) {
        break missingId;
      }

      id = R.id.rlAudioEdit;
      RelativeLayout rlAudioEdit = rootView.findViewById(id);
      if (rlAudioEdit == null) {
        break missingId;
      }

      id = R.id.txtAudioCancel;
      ImageView txtAudioCancel = rootView.findViewById(id);
      if (txtAudioCancel == null) {
        break missingId;
      }

      id = R.id.txtAudioCancel1;
      ImageView txtAudioCancel1 = rootView.findViewById(id);
      if (txtAudioCancel1 == null) {
        break missingId;
      }

      id = R.id.txtAudioCrop;
      TextView txtAudioCrop = rootView.findViewById(id);
      if (txtAudioCrop == null) {
        break missingId;
      }

      id = R.id.txtAudioDone;
      TextView txtAudioDone = rootView.findViewById(id);
      if (txtAudioDone == null) {
        break missingId;
      }

      id = R.id.txtAudioEditTitle;
      TextView txtAudioEditTitle = rootView.findViewById(id);
      if (txtAudioEditTitle == null) {
        break missingId;
      }

      id = R.id.txtAudioPlay;
      TextView txtAudioPlay = rootView.findViewById(id);
      if (txtAudioPlay == null) {
        break missingId;
      }

      id = R.id.txtAudioRecord;
      ImageView txtAudioRecord = rootView.findViewById(id);
      if (txtAudioRecord == null) {
        break missingId;
      }

      id = R.id.txtAudioRecordTime;
      TextView txtAudioRecordTime = rootView.findViewById(id);
      if (txtAudioRecordTime == null) {
        break missingId;
      }

      id = R.id.txtAudioRecordTimeUpdate;
      TextView txtAudioRecordTimeUpdate = rootView.findViewById(id);
      if (txtAudioRecordTimeUpdate == null) {
        break missingId;
      }

      id = R.id.txtAudioRecordUpdate;
      TextView txtAudioRecordUpdate = rootView.findViewById(id);
      if (txtAudioRecordUpdate == null) {
        break missingId;
      }

      id = R.id.txtAudioReset;
      TextView txtAudioReset = rootView.findViewById(id);
      if (txtAudioReset == null) {
        break missingId;
      }

      id = R.id.txtAudioUpload;
      ImageView txtAudioUpload = rootView.findViewById(id);
      if (txtAudioUpload == null) {
        break missingId;
      }

      id = R.id.txtAudioUpload1;
      ImageView txtAudioUpload1 = rootView.findViewById(id);
      if (txtAudioUpload1 == null) {
        break missingId;
      }

      id = R.id.txtEndPosition;
      TextView txtEndPosition = rootView.findViewById(id);
      if (txtEndPosition == null) {
        break missingId;
      }

      id = R.id.txtStartPosition;
      TextView txtStartPosition = rootView.findViewById(id);
      if (txtStartPosition == null) {
        break missingId;
      }

      // wave_bg is the last check; reaching the return past it means every lookup succeeded.
      id = R.id.wave_bg;
      RelativeLayout waveBg = rootView.findViewById(id);
      if (waveBg == null) {
        break missingId;
      }

      // The root cast requires lanleza_activity_record_voice to have a RelativeLayout root. A view
      // from another layout fails with the missing-ID exception if any lookup fails first, and
      // otherwise throws ClassCastException here.
      return new LanlezaActivityRecordVoiceBinding((RelativeLayout) rootView, audioWaveform,
          llAudioBottom, llAudioCapture, mainBg, mainBgAudio, markerEnd, markerStart, rlAudioEdit,
          txtAudioCancel, txtAudioCancel1, txtAudioCrop, txtAudioDone, txtAudioEditTitle,
          txtAudioPlay, txtAudioRecord, txtAudioRecordTime, txtAudioRecordTimeUpdate,
          txtAudioRecordUpdate, txtAudioReset, txtAudioUpload, txtAudioUpload1, txtEndPosition,
          txtStartPosition, waveBg);
    }
    // Resolves the failing ID to its package:id/name string; e.g. if only txtEndPosition is
    // absent, the message ends in :id/txtEndPosition.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the message even though no null was dereferenced, so callers
    // catching it can see which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
