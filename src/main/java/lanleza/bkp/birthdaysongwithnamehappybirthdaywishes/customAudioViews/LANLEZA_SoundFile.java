/*
 * Holds one array of samples and its rate, both fixed at construction. decodeMp3 builds an
 * instance by appending every decoded frame to a growing buffer. crop makes a new instance over a
 * millisecond range through msToSample, and writeMp3 feeds the array to the encoder in fixed
 * chunks. Time conversions use long arithmetic so a sample count times 1000 cannot overflow int.
 * getSamples returns the stored array itself, so callers and this instance share it.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.customAudioViews;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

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
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * A mono 16-bit voice in memory: recorded PCM or a decoded MP3 (JLayer), cropped by time and
 * written as MP3 (jump3r, the LAME port).
 */
public class LANLEZA_SoundFile {
    /**
     * Signed 16-bit PCM, one value per mono frame; the constructor keeps the caller's array as it
     * is.
     */
    private final short[] samples;
    private final int sampleRate;

    public LANLEZA_SoundFile(short[] samples, int sampleRate) {
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    /** Decodes an MP3 stream, mixing stereo down to mono. */
    public static LANLEZA_SoundFile decodeMp3(InputStream in) throws IOException {
        // Starts at 65536 samples and doubles, or grows straight to the needed size if that is
        // larger, so appending stays amortised linear.
        short[] out = new short[1 << 16];
        int length = 0, rate = 0;
        try {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Header h;
            // readFrame returns null at the end of the stream; closeFrame must follow each
            // decodeFrame before the next readFrame.
            while ((h = bitstream.readFrame()) != null) {
                SampleBuffer sb = (SampleBuffer) decoder.decodeFrame(h, bitstream);
                bitstream.closeFrame();
                // getBufferLength counts interleaved values, so n is frames: a stereo buffer of
                // 2304 values gives 1152.
                int ch = sb.getChannelCount(), n = sb.getBufferLength() / ch;
                // The last frame's rate is the one kept; frames at other rates are not resampled.
                rate = sb.getSampleFrequency();
                if (length + n > out.length) out = Arrays.copyOf(out, Math.max(out.length * 2, length + n));
                short[] buf = sb.getBuffer();
                for (int i = 0; i < n; i++) {
                    // Only the first two channels are averaged, in int before the cast, so 30000
                    // and 20000 give 25000 without overflowing a short.
                    out[length++] = ch == 1 ? buf[i] : (short) ((buf[i * ch] + buf[i * ch + 1]) / 2);
                }
            }
        } catch (JavaLayerException e) {
            // Decoder errors reach callers as the one exception type this method declares.
            throw new IOException(e);
        }
        // An empty or non-MP3 stream would otherwise leave rate at 0, which getDurationMs divides
        // by.
        if (length == 0) throw new IOException("No MP3 audio");
        return new LANLEZA_SoundFile(Arrays.copyOf(out, length), rate);
    }

    public short[] getSamples() {
        return samples;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getDurationMs() {
        // 44100 samples at 22050 Hz give 2000 ms; a zero rate throws ArithmeticException.
        return (int) (samples.length * 1000L / sampleRate);
    }

    public int msToSample(int ms) {
        // Floors and caps at the array length: 1500 ms at 8000 Hz gives 12000, and any time past
        // the end gives samples.length; negative ms give a negative index.
        return (int) Math.min(samples.length, (long) ms * sampleRate / 1000);
    }

    public LANLEZA_SoundFile crop(int startMs, int endMs) {
        // copyOfRange throws when the start index exceeds the end; equal indices give an empty
        // sound.
        return new LANLEZA_SoundFile(Arrays.copyOfRange(samples, msToSample(startMs), msToSample(endMs)), sampleRate);
    }

    /** Encodes the samples as a mono MP3; jump3r is wired as its LameEncoder does, without javax.sound. */
    public void writeMp3(File file) throws IOException {
        // Each jump3r module is created once and cross-linked through setModules before lame_init;
        // qupvt takes lame.enc.psy, so lame must already exist.
        Lame lame = new Lame();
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
        // The returned flags carry all encoder state; the fields below have to be set before
        // lame_init_params reads them.
        LameGlobalFlags flags = lame.lame_init();
        flags.num_channels = 1;
        flags.in_samplerate = sampleRate;
        flags.mode = MPEGMode.MONO;
        // Bitrate in kbit/s.
        flags.brate = 64;
        flags.quality = 5;
        id3.id3tag_init(flags);
        // Set after id3tag_init, which works on these flags, so this false value is the one that
        // stays.
        flags.write_id3tag_automatic = false;
        flags.bWriteVbrTag = false;
        // lame_init_params returns a negative value when it cannot accept the settings.
        if (lame.lame_init_params(flags) < 0) throw new IOException("MP3 encoder rejected " + sampleRate + " Hz");
        int[] chunk = new int[4608];
        // LAME's worst-case output bound, 1.25 × samples + 7200 bytes: 4608 samples give 12960
        // bytes.
        byte[] buf = new byte[chunk.length * 5 / 4 + 7200];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            for (int off = 0; off < samples.length; off += chunk.length) {
                int n = Math.min(chunk.length, samples.length - off);
                // Moves each 16-bit sample into the high half of an int, the full-scale range
                // lame_encode_buffer_int takes; the same array is then passed as both channels.
                for (int i = 0; i < n; i++) chunk[i] = samples[off + i] << 16;
                // The count returned is the bytes placed in buf, which can be 0 while LAME holds
                // samples back.
                out.write(buf, 0, lame.lame_encode_buffer_int(flags, chunk, chunk, n, buf, 0, buf.length));
            }
            // Flush emits the frames LAME still holds; without it the end of the audio is lost.
            out.write(buf, 0, lame.lame_encode_flush(flags, buf, 0, buf.length));
        } finally {
            // Frees the encoder state even when writing throws.
            lame.lame_close(flags);
        }
    }
}
