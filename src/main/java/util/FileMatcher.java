/*
 * Opens the video with MediaExtractor, finds the first track whose MIME type starts with "audio/",
 * and feeds that track's samples unchanged into a MediaMuxer writing an MPEG-4 file. The extractor
 * is released in the finally block on every path, while the muxer is stopped and released only
 * after a complete copy.
 */
package util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

// Copies the audio track of a video into an MPEG-4 audio file, sample by sample, without re-encoding.
public final class FileMatcher {
    private FileMatcher() {
    }

    // Returns false when the video has no audio track.
    public static boolean copyAudioTrack(String videoPath, String outputPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            int track = 0;
            while (track < extractor.getTrackCount()
                    && !extractor.getTrackFormat(track).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                track++;
            }
            // Reaching the end of the track list means no audio track was found; no muxer exists
            // yet, so no output file has been created.
            if (track == extractor.getTrackCount()) {
                return false;
            }
            extractor.selectTrack(track);
            MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int audio = muxer.addTrack(extractor.getTrackFormat(track));
            muxer.start();
            // This single 1 MiB buffer (1 << 20 = 1,048,576 bytes) is reused for each sample in
            // turn.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // readSampleData returns -1 after the last sample, which ends the loop; each sample's
            // size, time and flags go to the muxer under the track index that addTrack returned.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(audio, buffer, info);
                extractor.advance();
            }
            muxer.stop();
            muxer.release();
            return true;
        } finally {
            extractor.release();
        }
    }
}
