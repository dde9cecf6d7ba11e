package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's microphone under Robolectric: AudioRecord reads the fed samples through Robolectric's
 * ShadowAudioRecord source provider; once they are used up, reads wait briefly and return nothing.
 */
public final class TestMicrophone {
    private static final AtomicInteger position = new AtomicInteger();
    private static volatile short[] samples = new short[0];

    private TestMicrophone() {}

    public static void feed(short[] fed) {
        samples = fed;
        position.set(0);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                int from = position.get(), n = Math.min(size, samples.length - from);
                if (n <= 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                System.arraycopy(samples, from, data, offset, n);
                position.addAndGet(n);
                return n;
            }
        });
    }

    public static boolean allRead() {
        return position.get() >= samples.length;
    }

    /** A 440 Hz tone of the given length, 16-bit mono. */
    public static short[] tone(int ms, int sampleRate) {
        short[] s = new short[(int) ((long) ms * sampleRate / 1000)];
        for (int i = 0; i < s.length; i++) s[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate));
        return s;
    }
}
