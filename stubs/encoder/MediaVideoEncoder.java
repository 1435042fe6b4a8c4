// Stand-in for the recording library's video encoder: Bitmap frames as YUV420 semi-planar into an AVC MediaCodec.
package encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaVideoEncoder extends MediaEncoder {
    private final int width, height;
    private long startUs, pts = -1;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat f = MediaFormat.createVideoFormat("video/avc", width, height);
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        f.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        f.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType("video/avc");
        codec.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        listener.onPrepared(this);
    }

    // Device angle in degrees; an unknown angle (negative) leaves the hint out.
    public void setRotation(int degrees) {
        if (degrees >= 0) muxer.setOrientationHint(degrees % 360);
    }

    @Override
    void startRecording() {
        startUs = System.nanoTime() / 1000;
        super.startRecording();
    }

    public void encodeFrame(Bitmap frame) {
        if (!recording) return;
        ByteBuffer b = nextInput();
        if (b == null) return;
        byte[] yuv = toYuv(Bitmap.createScaledBitmap(frame, width, height, true));
        b.put(yuv);
        pts = Math.max(System.nanoTime() / 1000 - startUs, pts + 1);
        queue(yuv.length, pts, 0);
        muxer.feed();
    }

    // ARGB to a Y plane then interleaved U/V per 2x2 block (BT.601).
    private byte[] toYuv(Bitmap s) {
        int[] px = new int[width * height];
        s.getPixels(px, 0, width, 0, 0, width, height);
        byte[] out = new byte[width * height * 3 / 2];
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                int c = px[j * width + i], r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
                out[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = width * height + (j >> 1) * width + i;
                    out[k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    out[k + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        return out;
    }
}
