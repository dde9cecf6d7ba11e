// Stand-in for zeroonezero.android.audio_mixer.input.GeneralAudioInput of the AudioMixer library,
// which no package registry serves: an MP3 file or content Uri, decoded with JLayer (javazoom:jlayer).
package zeroonezero.android.audio_mixer.input;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Decoding runs JLayer over the raw byte stream and drops the frames before the start offset in
 * software, while the library's GeneralAudioInput decodes through Android's MediaExtractor and
 * MediaCodec. Progress here comes from bytes read against the file length, so it stays 0 for
 * content Uris.
 */
public class GeneralAudioInput extends AudioInput {
    private final Context context;
    private final Uri uri;
    private long startOffsetUs;

    /** headers are for remote sources, which this stand-in does not open. */
    public GeneralAudioInput(Context context, Uri uri, Map<String, String> headers) throws IOException {
        this.context = context.getApplicationContext();
        this.uri = uri;
        open().close();
    }

    public void setStartOffsetUs(long startOffsetUs) {
        this.startOffsetUs = startOffsetUs;
    }

    private InputStream open() throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new BufferedInputStream(new FileInputStream(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        return new BufferedInputStream(in);
    }

    @Override
    public int[] format() throws IOException {
        try (InputStream in = open()) {
            Header h = new Bitstream(in).readFrame();
            if (h == null) throw new IOException("No MP3 frame in " + uri);
            return new int[]{h.frequency(), h.mode() == Header.SINGLE_CHANNEL ? 1 : 2};
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void read(Sink sink, int outRate, int outChannels) throws IOException {
        long size = uri.getScheme() == null || "file".equals(uri.getScheme()) ? new File(uri.getPath()).length() : -1;
        long[] consumed = {0};
        try (InputStream in = new FilterInputStream(open()) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) consumed[0] += n;
                return n;
            }
        }) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            long skip = -1, frames = 0;
            Header h;
            while ((h = bitstream.readFrame()) != null) {
                SampleBuffer sb = (SampleBuffer) decoder.decodeFrame(h, bitstream);
                bitstream.closeFrame();
                int ch = sb.getChannelCount(), n = sb.getBufferLength() / ch;
                if (skip < 0) skip = startOffsetUs * sb.getSampleFrequency() / 1_000_000L;
                int from = (int) Math.max(0, Math.min(n, skip - frames));
                frames += n;
                if (from == n) continue;
                short[] pcm = from == 0 ? sb.getBuffer() : java.util.Arrays.copyOfRange(sb.getBuffer(), from * ch, n * ch);
                double done = size > 0 ? Math.min(1, (double) consumed[0] / size) : 0;
                if (!sink.write(pcm, (n - from) * ch, ch, sb.getSampleFrequency(), done)) return;
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
    }
}
