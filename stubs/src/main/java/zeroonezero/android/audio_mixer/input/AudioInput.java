// Stand-in for zeroonezero.android.audio_mixer.input.AudioInput of the AudioMixer library, which no
// package registry serves: a source of 16-bit PCM that AudioMixer reads one input after the other.
package zeroonezero.android.audio_mixer.input;

import java.io.IOException;

public abstract class AudioInput {

    /** Receives decoded PCM (interleaved 16-bit samples); returns false to stop reading. */
    public interface Sink {
        boolean write(short[] pcm, int length, int channels, int sampleRate, double done) throws IOException;
    }

    /** {sample rate, channels} of the source, or null when it has none of its own (silence). */
    public int[] format() throws IOException {
        return null;
    }

    /** Hands the whole input to the sink; silence is produced in the given output format. */
    public abstract void read(Sink sink, int outRate, int outChannels) throws IOException;
}
