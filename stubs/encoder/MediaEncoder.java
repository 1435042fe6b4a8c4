// Stand-in for the recording library's encoder base: one MediaCodec whose output goes to a track of the muxer.
package encoder;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class MediaEncoder {
    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper muxer;
    final MediaEncoderListener listener;
    protected MediaCodec codec;
    protected boolean recording;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private int track = -1, input;
    private long lastPts;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    // Configures and starts the codec, then calls listener.onPrepared.
    abstract void prepare() throws IOException;

    void startRecording() {
        recording = true;
        drain(false);
    }

    // Takes the next chunk of input when the muxer asks for it.
    void feed() {
    }

    void stopRecording() {
        recording = false;
        if (nextInput() != null) queue(0, lastPts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        codec.stop();
        codec.release();
        muxer.encoderStopped();
    }

    protected ByteBuffer nextInput() {
        input = codec.dequeueInputBuffer(10000);
        if (input < 0) return null;
        ByteBuffer b = codec.getInputBuffer(input);
        b.clear();
        return b;
    }

    // Queues the buffer from nextInput and moves all ready output into the muxer.
    protected void queue(int size, long ptsUs, int flags) {
        codec.queueInputBuffer(input, 0, size, ptsUs, flags);
        if (flags == 0) lastPts = ptsUs;
        drain(flags != 0);
    }

    // Until the end of stream is seen when eos, otherwise while output is ready.
    private void drain(boolean eos) {
        while (true) {
            int i = codec.dequeueOutputBuffer(info, eos ? 10000 : 0);
            if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
            } else if (i >= 0) {
                if (track < 0) track = muxer.addTrack(codec.getOutputFormat());
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
                    muxer.writeSampleData(track, codec.getOutputBuffer(i), info);
                codec.releaseOutputBuffer(i, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            } else if (!eos) {
                return;
            }
        }
    }
}
