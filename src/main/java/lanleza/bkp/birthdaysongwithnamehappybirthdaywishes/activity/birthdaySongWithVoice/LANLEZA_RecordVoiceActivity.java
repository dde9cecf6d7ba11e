/*
 * Captures 16-bit mono samples at 44100 Hz on a background thread into a growing array, or decodes
 * a picked MP3 off the main thread. Both paths end in showEditor, which keeps the untouched file
 * for reset and hands it to setSound. Marker drags, the play ticker and stops all go through
 * updateDisplay, which turns the millisecond selection into waveform pixels and moves the handles.
 * Playback copies only the selected samples into a static AudioTrack and estimates its position
 * from the uptime clock rather than from the track. The record thread and the main thread share
 * state through the volatile recording flag and sample count, and the main thread reads the
 * samples only after joining the thread.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithVoice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_MarkerView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_SoundFile;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews.LANLEZA_WaveformView;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Records a voice (AudioRecord PCM, with a running time) or takes an existing MP3, then shows its
 * waveform with start and end markers: play the selection, crop to it, reset. Done saves the
 * selection as an MP3 among the recorded voices and returns its path as "INTENT_AUDIO_FILE".
 */
public class LANLEZA_RecordVoiceActivity extends AppCompatActivity implements LANLEZA_MarkerView.MarkerListener {

    /**
     * Samples per second for capture and playback of recordings; it is also the divisor that turns
     * recordedLength into elapsed time in recordTimer.
     */
    private static final int SAMPLE_RATE = 44100;
    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult pick out their own
     * answers.
     */
    private static final int REQUEST_RECORD_AUDIO = 2;
    private static final int REQUEST_PICK_AUDIO = 3;

    RelativeLayout llAudioCapture, rlAudioEdit;
    TextView txtAudioRecordTimeUpdate, txtAudioRecordUpdate, txtStartPosition, txtEndPosition, txtAudioPlay;
    LANLEZA_WaveformView audioWaveform;
    /**
     * Draggable handles that report to this activity through MarkerListener; updateDisplay places
     * them from startMs and endMs.
     */
    LANLEZA_MarkerView markerStart, markerEnd;

    /**
     * Main-looper handler that runs both the record timer and the play ticker; onDestroy drops
     * everything still queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Set on the main thread and polled by the record thread's loop; volatile so the loop sees
     * stopRecording's false and exits, which lets join return.
     */
    private volatile boolean recording;
    /**
     * Starts with room for one second of samples and doubles whenever the next read would run past
     * the end, e.g. 44100 becomes 88200.
     */
    private short[] recorded = new short[SAMPLE_RATE];
    /**
     * Count of valid samples in recorded; only the record thread writes it, while recordTimer
     * reads it on the main thread.
     */
    private volatile int recordedLength;

    /**
     * original is the file as first recorded or loaded, kept for reset; sound is the current,
     * possibly cropped file that the markers and playback refer to.
     */
    private LANLEZA_SoundFile original, sound;
    /**
     * Selection bounds in milliseconds within sound, kept by markerTouchMove so that 0 ≤ startMs ≤
     * endMs ≤ duration; touchStartMs is the dragged marker's value when the touch began.
     */
    private int startMs, endMs, touchStartMs;
    private float touchStartX;
    /**
     * Non-null exactly while a selection plays; the play button and playTicker test it to know the
     * state.
     */
    private AudioTrack audioTrack;
    private long playStartedAt;

    /**
     * Shows elapsed recording time every 200 ms, e.g. 88200 samples give 88200 * 1000 / 44100 =
     * 2000 ms, shown as "00:02.0"; the product is taken in long so it cannot overflow before the
     * division, and the timer stops re-posting once recording is false.
     */
    private final Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            txtAudioRecordTimeUpdate.setText(formatTime((int) (recordedLength * 1000L / SAMPLE_RATE)));
            if (recording) handler.postDelayed(this, 200);
        }
    };

    /**
     * Moves the play cursor every 50 ms; once the estimated position reaches endMs it stops
     * playback, because the track holds only the selection, and the null check ends a tick that
     * runs after stopPlaying.
     */
    private final Runnable playTicker = new Runnable() {
        @Override
        public void run() {
            if (audioTrack == null) return;
            if (playPositionMs() >= endMs) {
                stopPlaying();
                return;
            }
            updateDisplay();
            handler.postDelayed(this, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_record_voice);
        LANLEZA_HelperResizer.FS(this);

        llAudioCapture = findViewById(R.id.llAudioCapture);
        rlAudioEdit = findViewById(R.id.rlAudioEdit);
        txtAudioRecordTimeUpdate = findViewById(R.id.txtAudioRecordTimeUpdate);
        txtAudioRecordUpdate = findViewById(R.id.txtAudioRecordUpdate);
        txtStartPosition = findViewById(R.id.txtStartPosition);
        txtEndPosition = findViewById(R.id.txtEndPosition);
        txtAudioPlay = findViewById(R.id.txtAudioPlay);
        audioWaveform = findViewById(R.id.audioWaveform);
        markerStart = findViewById(R.id.markerStart);
        markerEnd = findViewById(R.id.markerEnd);
        ImageView txtAudioRecord = findViewById(R.id.txtAudioRecord);

        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.txtAudioCancel), 100);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.txtAudioCancel1), 100);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.txtAudioUpload1), 100);
        LANLEZA_HelperResizer.setHeightByWidth(this, findViewById(R.id.txtAudioUpload), 150);
        LANLEZA_HelperResizer.setHeightByWidth(this, txtAudioRecord, 260);

        findViewById(R.id.txtAudioCancel).setOnClickListener(v -> finish());
        findViewById(R.id.txtAudioCancel1).setOnClickListener(v -> finish());
        findViewById(R.id.txtAudioUpload).setOnClickListener(v -> pickAudio());
        findViewById(R.id.txtAudioUpload1).setOnClickListener(v -> pickAudio());
        // One button both starts and stops; permission is asked only when missing, and
        // onRequestPermissionsResult starts recording once it is granted.
        txtAudioRecord.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
        });
        // Reset goes back to original, dropping every crop, and the selection becomes the whole
        // file again.
        findViewById(R.id.txtAudioReset).setOnClickListener(v -> setSound(original));
        txtAudioPlay.setOnClickListener(v -> {
            if (audioTrack != null) stopPlaying();
            else play();
        });
        // Crop makes the selection the whole sound, so the markers then span it end to end;
        // original stays for reset.
        findViewById(R.id.txtAudioCrop).setOnClickListener(v -> {
            if (hasSelection()) setSound(sound.crop(startMs, endMs));
        });
        // Done saves only the selection, not all of sound, and stops playback first so the track
        // is released before the activity finishes.
        findViewById(R.id.txtAudioDone).setOnClickListener(v -> {
            if (!hasSelection()) return;
            stopPlaying();
            new SaveVoiceTask(sound.crop(startMs, endMs)).execute();
        });
        markerStart.setListener(this);
        markerEnd.setListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) return;
        // An empty result array counts as a denial, like an explicit refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();
        }
    }

    private void startRecording() {
        // The capture buffer is at least 8192 bytes even when the platform minimum is smaller.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 8192);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // When the device cannot provide this capture, the object is released at once and
        // recording stays false, so the button keeps offering to record.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            Toast.makeText(this, "Microphone not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before the flag goes up, so a new take overwrites the previous one from the
        // start and the timer begins at zero.
        recordedLength = 0;
        recording = true;
        audioRecord.startRecording();
        // Reads 2048-sample chunks until recording drops; a zero or negative read is skipped, and
        // the array grows before the copy, e.g. length 43000 plus 2048 exceeds 44100, so it grows
        // to 88200.
        recordThread = new Thread(() -> {
            short[] buffer = new short[2048];
            while (recording) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n <= 0) continue;
                if (recordedLength + n > recorded.length) recorded = Arrays.copyOf(recorded, recorded.length * 2);
                System.arraycopy(buffer, 0, recorded, recordedLength, n);
                recordedLength += n;
            }
        });
        recordThread.start();
        txtAudioRecordUpdate.setText("Tap to stop");
        handler.post(recordTimer);
    }

    /**
     * The flag drops and the thread is joined before stop and release, so the thread's last read
     * finishes before the AudioRecord is torn down.
     */
    private void stopRecording() {
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        handler.removeCallbacks(recordTimer);
        txtAudioRecordUpdate.setText("Tap to record");
        if (recordedLength == 0) {
            Toast.makeText(this, "Nothing recorded.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the filled prefix is copied, so the editor sees exactly recordedLength samples.
        showEditor(new LANLEZA_SoundFile(Arrays.copyOf(recorded, recordedLength), SAMPLE_RATE));
    }

    private void pickAudio() {
        if (recording) return;
        // Only MP3 files are offered, which matches LoadVoiceTask's decodeMp3.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/mpeg"), REQUEST_PICK_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri is ignored.
        if (requestCode == REQUEST_PICK_AUDIO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new LoadVoiceTask().execute(data.getData());
        }
    }

    /**
     * original is set only here, so reset returns to what was recorded or loaded, never to a crop.
     */
    private void showEditor(LANLEZA_SoundFile file) {
        original = file;
        setSound(file);
        llAudioCapture.setVisibility(View.GONE);
        rlAudioEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Playback stops first so no track keeps playing samples of the previous file; the selection
     * then becomes the full length.
     */
    private void setSound(LANLEZA_SoundFile file) {
        stopPlaying();
        sound = file;
        startMs = 0;
        endMs = file.getDurationMs();
        audioWaveform.setSoundFile(file);
        // Posted to the waveform's queue, so the markers are placed after the view has taken the
        // new file rather than inside this call.
        audioWaveform.post(this::updateDisplay);
    }

    /**
     * Common redraw for drags, playback ticks and stops; the cursor is -1 when nothing plays.
     */
    private void updateDisplay() {
        int start = audioWaveform.millisToPixels(startMs), end = audioWaveform.millisToPixels(endMs);
        audioWaveform.setParameters(start, end, audioTrack == null ? -1 : audioWaveform.millisToPixels(playPositionMs()));
        // the start handle hangs right of its position, the end handle left of it, at the bottom
        markerStart.setTranslationX(start);
        markerEnd.setTranslationX(end - markerEnd.getWidth());
        markerEnd.setTranslationY(audioWaveform.getHeight() - markerEnd.getHeight());
        txtStartPosition.setText(formatTime(startMs));
        txtEndPosition.setText(formatTime(endMs));
    }

    @Override
    public void markerTouchStart(LANLEZA_MarkerView marker, float x) {
        touchStartX = x;
        touchStartMs = marker == markerStart ? startMs : endMs;
    }

    /**
     * The new value is the anchored value plus the drag distance in milliseconds, so the marker
     * moves by the distance dragged instead of jumping to x; e.g. startMs 1000 and a drag worth
     * 500 ms give 1500, clamped so neither marker crosses the other or leaves the file.
     */
    @Override
    public void markerTouchMove(LANLEZA_MarkerView marker, float x) {
        int ms = touchStartMs + audioWaveform.pixelsToMillis((int) (x - touchStartX));
        if (marker == markerStart) {
            startMs = Math.max(0, Math.min(ms, endMs));
        } else {
            endMs = Math.max(startMs, Math.min(ms, sound.getDurationMs()));
        }
        updateDisplay();
    }

    /**
     * Compares sample indices rather than milliseconds, so a selection shorter than one sample
     * counts as empty; it then shows a hint and returns false.
     */
    private boolean hasSelection() {
        if (sound.msToSample(endMs) > sound.msToSample(startMs)) return true;
        Toast.makeText(this, "Select a part of the voice.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * A static track sized to exactly the selection in bytes, two per 16-bit sample, is filled and
     * then played, e.g. samples 0 to 44100 need 88200 bytes.
     */
    private void play() {
        int from = sound.msToSample(startMs), to = sound.msToSample(endMs);
        if (to <= from) return;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sound.getSampleRate(), AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, (to - from) * 2, AudioTrack.MODE_STATIC);
        audioTrack.write(sound.getSamples(), from, to - from);
        audioTrack.play();
        playStartedAt = SystemClock.uptimeMillis();
        txtAudioPlay.setText("Stop");
        handler.post(playTicker);
    }

    /**
     * Estimated from uptime since play started, counted from startMs, not read from the track
     * itself.
     */
    private int playPositionMs() {
        return startMs + (int) (SystemClock.uptimeMillis() - playStartedAt);
    }

    /**
     * Returns at once when nothing plays, so setSound, Done and onPause can call it
     * unconditionally.
     */
    private void stopPlaying() {
        if (audioTrack == null) return;
        handler.removeCallbacks(playTicker);
        audioTrack.release();
        audioTrack = null;
        txtAudioPlay.setText("Play");
        updateDisplay();
    }

    private static String formatTime(int ms) {
        // Minutes, seconds and tenths, e.g. 75300 ms gives 1 minute, 75 % 60 = 15 seconds and 753
        // % 10 = 3 tenths, shown as "01:15.3".
        return String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms / 100 % 10);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends a recording, which opens the editor with what was captured, and
        // stops playback.
        if (recording) stopRecording();
        stopPlaying();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timer or ticker so none runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Decodes off the main thread; a null stream or any I/O or runtime failure yields null, which
     * onPostExecute reports as unsupported.
     */
    class LoadVoiceTask extends AsyncTask<Uri, Void, LANLEZA_SoundFile> {
        @Override
        protected LANLEZA_SoundFile doInBackground(Uri... uris) {
            try (InputStream in = getContentResolver().openInputStream(uris[0])) {
                return in == null ? null : LANLEZA_SoundFile.decodeMp3(in);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(LANLEZA_SoundFile file) {
            if (file == null) {
                Toast.makeText(LANLEZA_RecordVoiceActivity.this, "Unsupported audio file.", Toast.LENGTH_SHORT).show();
            } else {
                showEditor(file);
            }
        }
    }

    /**
     * Writes the selection it was built with; a directory that cannot be made or a failed write
     * gives null and a toast instead of a result.
     */
    class SaveVoiceTask extends AsyncTask<Void, Void, File> {
        private final LANLEZA_SoundFile voice;

        SaveVoiceTask(LANLEZA_SoundFile voice) {
            this.voice = voice;
        }

        @Override
        protected File doInBackground(Void... voids) {
            File dir = new File(LANLEZA_Utils.getBirthDaySongForRecordedVoicesStorageStringPath(getApplicationContext()));
            // Named after the current time down to the second, with the app's audio extension.
            File file = new File(dir, "Voice_" + DateFormat.format("dd_MM_yy_hh_mm_ss", new Date()) + LANLEZA_Utils.AUDIO_FORMAT);
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                voice.writeMp3(file);
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(LANLEZA_RecordVoiceActivity.this, "Unable to save voice.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scans the new file so media apps list it, then returns its absolute path to the
            // caller.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            setResult(RESULT_OK, new Intent().putExtra("INTENT_AUDIO_FILE", file.getAbsolutePath()));
            finish();
        }
    }
}
