// Stand-in for zeroonezero.android.audio_mixer.input.BlankAudioInput of the AudioMixer library,
// which no package registry serves: silence of the given duration.
package zeroonezero.android.audio_mixer.input;

import java.io.IOException;

public class BlankAudioInput extends AudioInput {
    private final long durationUs;

    public BlankAudioInput(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public void read(Sink sink, int outRate, int outChannels) throws IOException {
        long frames = durationUs * outRate / 1_000_000L;
        short[] chunk = new short[1152 * outChannels];
        for (long done = 0; done < frames; ) {
            int n = (int) Math.min(1152, frames - done);
            done += n;
            if (!sink.write(chunk, n * outChannels, outChannels, outRate, (double) done / frames)) return;
        }
    }
}
