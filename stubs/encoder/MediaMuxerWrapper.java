// Stand-in for the recording library's muxer: an MPEG-4 MediaMuxer shared by a video and an audio encoder.
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {
    private final MediaMuxer muxer;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private int tracks, stopped;
    private boolean started;

    public MediaMuxerWrapper(String path) throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public void prepare() throws IOException {
        for (MediaEncoder e : encoders) e.prepare();
    }

    public void startRecording() {
        for (MediaEncoder e : encoders) e.startRecording();
    }

    // Every encoder ends its stream (the muxer closes after the last), then the listeners hear of it.
    public void stopRecording() {
        for (MediaEncoder e : encoders) e.stopRecording();
        for (MediaEncoder e : encoders) e.listener.onStopped(e);
    }

    void setOrientationHint(int degrees) {
        muxer.setOrientationHint(degrees);
    }

    // A video frame went in: the other encoders (audio) take their next chunk now.
    void feed() {
        for (MediaEncoder e : encoders) e.feed();
    }

    int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        if (++tracks == encoders.size()) {
            muxer.start();
            started = true;
        }
        return track;
    }

    void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) muxer.writeSampleData(track, data, info);
    }

    void encoderStopped() {
        if (++stopped < encoders.size()) return;
        if (started) muxer.stop();
        started = false;
        muxer.release();
    }
}
