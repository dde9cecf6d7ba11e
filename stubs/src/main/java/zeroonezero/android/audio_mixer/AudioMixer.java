// Stand-in for zeroonezero.android.audio_mixer.AudioMixer, a library no package registry serves.
// Only the members the app calls, with SEQUENTIAL mixing done for real: each input's audio one
// after the other (converted to the first input's rate and channels) into an MP3 encoded with
// jump3r (de.sciss:jump3r), on a worker thread that reports progress and onEnd.
package zeroonezero.android.audio_mixer;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;
import zeroonezero.android.audio_mixer.input.AudioInput;

/**
 * Unlike the AudioMixer library, which can also mix inputs in parallel, this stub only mixes them
 * in sequence, and start() must run before processAsync() because start() opens the stream that
 * the worker thread writes to.
 */
public class AudioMixer {
    /**
     * The library's MixingType also has PARALLEL; here SEQUENTIAL is the only constant.
     */
    public enum MixingType { SEQUENTIAL }

    public interface ProcessingListener {
        void onProgress(double progress);

        void onEnd();
    }

    private final File output;
    private final List<AudioInput> inputs = new ArrayList<>();
    private MixingType mixingType = MixingType.SEQUENTIAL;
    private volatile ProcessingListener listener;
    private volatile boolean stopped;
    private OutputStream out;
    private Thread worker;

    public AudioMixer(String outputPath) throws IOException {
        output = new File(outputPath);
        File dir = output.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
    }

    public void addDataSource(AudioInput input) throws IOException {
        if (input == null) throw new IOException("No audio input");
        inputs.add(input);
    }

    /** SEQUENTIAL is the only type the app uses, and the only one this stand-in mixes. */
    public void setMixingType(MixingType type) {
        // process() never reads mixingType, so the type passed here is stored and then ignored.
        mixingType = type;
    }

    public void setProcessingListener(ProcessingListener listener) {
        this.listener = listener;
    }

    public void start() throws IOException {
        out = new BufferedOutputStream(new FileOutputStream(output));
    }

    public void processAsync() {
        worker = new Thread(this::process, "AudioMixer");
        worker.start();
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        listener = null;
        if (worker == null && out != null) closeQuietly();
    }

    private void process() {
        List<AudioInput> list = new ArrayList<>(inputs);
        int[] last = {-1};
        boolean failed = false;
        try {
            int[] fmt = {44100, 1};
            for (AudioInput in : list) {
                int[] f = in.format();
                if (f != null) { fmt = f; break; }
            }
            Mp3Encoder encoder = new Mp3Encoder(fmt[0], fmt[1]);
            for (int i = 0; i < list.size() && !stopped; i++) {
                int index = i, rate = fmt[0], channels = fmt[1];
                double[] next = {0};
                long[] base = {0};
                list.get(i).read((pcm, length, ch, srcRate, done) -> {
                    // SEQUENTIAL: this input's frames, resampled by nearest frame, follow the previous input
                    int frames = length / ch;
                    double step = (double) srcRate / rate;
                    short[] conv = new short[((int) ((base[0] + frames - next[0]) / step) + 2) * channels];
                    int o = 0;
                    for (; next[0] < base[0] + frames; next[0] += step) {
                        int f = (int) (next[0] - base[0]) * ch;
                        for (int c = 0; c < channels; c++) {
                            conv[o++] = ch == channels ? pcm[f + c] : ch == 1 ? pcm[f] : (short) ((pcm[f] + pcm[f + 1]) / 2);
                        }
                    }
                    base[0] += frames;
                    encoder.encode(conv, o / channels, out);
                    int p = (int) ((index + done) * 100 / list.size());
                    ProcessingListener l = listener;
                    if (p != last[0] && l != null) {
                        last[0] = p;
                        l.onProgress(p / 100.0);
                    }
                    return !stopped;
                }, rate, channels);
            }
            encoder.finish(out);
        } catch (IOException | RuntimeException e) {
            Log.e("AudioMixer", "mixing failed", e);
            failed = true;
        }
        closeQuietly();
        if (failed || stopped) output.delete();
        ProcessingListener l = listener;
        if (l != null && (failed || !stopped)) l.onEnd();
    }

    private void closeQuietly() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    /** jump3r's LAME port wired as its LameEncoder does, without javax.sound (absent on Android). */
    private static final class Mp3Encoder {
        private final Lame lame = new Lame();
        private final LameGlobalFlags flags;
        private final int channels;
        private byte[] buf = new byte[16384];
        private int[] left = new int[0], right = new int[0];

        Mp3Encoder(int sampleRate, int channels) throws IOException {
            this.channels = channels;
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets p = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            de.sciss.jump3r.mp3.Version ver = new de.sciss.jump3r.mp3.Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();
            lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            p.setModules(lame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, lame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(lame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);
            flags = lame.lame_init();
            flags.num_channels = channels;
            flags.in_samplerate = sampleRate;
            flags.mode = channels == 1 ? MPEGMode.MONO : MPEGMode.JOINT_STEREO;
            flags.brate = 128;
            flags.quality = 5;
            id3.id3tag_init(flags);
            flags.write_id3tag_automatic = false;
            flags.bWriteVbrTag = false;
            if (lame.lame_init_params(flags) < 0) throw new IOException("MP3 encoder rejected " + sampleRate + " Hz");
        }

        void encode(short[] pcm, int frames, OutputStream out) throws IOException {
            if (left.length < frames) {
                left = new int[frames];
                right = new int[frames];
                buf = new byte[frames * 5 / 4 + 7200];
            }
            for (int i = 0; i < frames; i++) {
                left[i] = pcm[i * channels] << 16;
                right[i] = pcm[i * channels + channels - 1] << 16;
            }
            out.write(buf, 0, lame.lame_encode_buffer_int(flags, left, right, frames, buf, 0, buf.length));
        }

        void finish(OutputStream out) throws IOException {
            out.write(buf, 0, lame.lame_encode_flush(flags, buf, 0, buf.length));
            lame.lame_close(flags);
        }
    }
}
