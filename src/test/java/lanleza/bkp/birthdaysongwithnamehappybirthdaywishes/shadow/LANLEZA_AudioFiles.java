/*
 * Works out the real playing time of an audio file for the media shadows. durationMs turns a file
 * data source into a local path and reads the whole file. It passes the bytes to wavMs when they
 * begin with "RIFF" and to mp3Ms otherwise. Every failure, from a non-file source to a parse
 * exception, becomes -1.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.shadow;

import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Test host: the real duration of an audio file (MP3 from its frame headers, WAV from its header), for the media shadows. */
final class LANLEZA_AudioFiles {
    /**
     * Indexed by a frame header's 4-bit bitrate field; values 0 and 15 are rejected before lookup,
     * and 15 would be out of range.
     */
    private static final int[] MPEG1_L3 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_L3 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES = {44100, 48000, 32000};

    private LANLEZA_AudioFiles() {}

    /** Duration in ms of a file data source (path or file: URI), or -1 when it is no readable MP3/WAV. */
    static int durationMs(DataSource source) {
        String s = ReflectionHelpers.getField(source, "dataSource");
        // Only a "file:" URI or an absolute path yields a path; anything else gives null and so
        // -1.
        String path = s == null ? null : s.startsWith("file:") ? Uri.parse(s).getPath() : s.startsWith("/") ? s : null;
        if (path == null || !new File(path).isFile()) return -1;
        try {
            byte[] b = Files.readAllBytes(new File(path).toPath());
            return b.length > 12 && new String(b, 0, 4, "ISO-8859-1").equals("RIFF") ? wavMs(b) : mp3Ms(b);
        } catch (Exception e) {
            return -1;
        }
    }

    private static int wavMs(byte[] b) {
        ByteBuffer buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 0;
        // Chunks start at offset 12; each step skips the 8-byte chunk header plus the chunk size
        // rounded up to even, since RIFF pads odd sizes.
        for (int i = 12; i + 8 <= b.length; i += 8 + ((buf.getInt(i + 4) + 1) & ~1)) {
            String id = new String(b, i, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (id.equals("fmt ")) byteRate = buf.getInt(i + 16) & 0xffffffffL;
            // Data bytes * 1000 / byteRate, with the size capped at what the file holds; for
            // example, 88200 bytes at 44100 bytes/s gives 2000 ms.
            if (id.equals("data") && byteRate > 0) return (int) (Math.min(buf.getInt(i + 4) & 0xffffffffL, b.length - i - 8) * 1000 / byteRate);
        }
        return -1;
    }

    private static int mp3Ms(byte[] b) {
        int i = 0;
        if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3')
            i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        double ms = 0;
        int frames = 0;
        while (i + 4 <= b.length) {
            int version = (b[i + 1] >> 3) & 3, layer = (b[i + 1] >> 1) & 3, bitrate = (b[i + 2] >> 4) & 15, rate = (b[i + 2] >> 2) & 3;
            if ((b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0 || version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
                i++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = RATES[rate] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int kbps = (mpeg1 ? MPEG1_L3 : MPEG2_L3)[bitrate];
            // Frame length is 144 (MPEG-1) or 72 times bitrate * 1000 / sample rate, plus the
            // padding bit; for example, 128 kbps at 44100 Hz gives 417 bytes.
            i += (mpeg1 ? 144 : 72) * kbps * 1000 / sampleRate + ((b[i + 2] >> 1) & 1);
            // Each frame adds 1152 or 576 samples over the sample rate; 576 at 16000 Hz is 36 ms.
            ms += (mpeg1 ? 1152 : 576) * 1000.0 / sampleRate;
            frames++;
        }
        return frames == 0 ? -1 : (int) Math.round(ms);
    }
}
