// Stand-in for the recording library's audio encoder: microphone PCM (44.1 kHz mono 16 bit) into an AAC MediaCodec.
package encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaAudioEncoder extends MediaEncoder {
    private static final int RATE = 44100, CHUNK = 4096;
    private AudioRecord record;
    private long samples;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat f = MediaFormat.createAudioFormat("audio/mp4a-latm", RATE, 1);
        f.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        f.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        codec.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK) * 2);
        listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        record.startRecording();
        super.startRecording();
    }

    // Whatever the microphone has ready (one input buffer at most); the time stamp counts samples.
    @Override
    void feed() {
        // In this stub the microphone is read only when a video frame calls feed. The recording
        // sample's audio encoder instead reads in its own thread for as long as recording lasts.
        if (!recording) return;
        ByteBuffer b = nextInput();
        if (b == null) return;
        int n = Math.max(record.read(b, Math.min(b.capacity(), CHUNK), AudioRecord.READ_NON_BLOCKING), 0);
        queue(n, samples * 1000000L / RATE, 0);
        samples += n / 2;
    }

    @Override
    void stopRecording() {
        super.stopRecording();
        record.stop();
        record.release();
    }
}
