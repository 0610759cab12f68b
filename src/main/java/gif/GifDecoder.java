/*
 * Reads the whole GIF stream into Glide's StandardGifDecoder, closing the stream once read. It
 * then walks the frames in order, rendering each into its own bitmap. A stream Glide cannot parse,
 * or one with no frames, ends in an IOException rather than an empty list.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Splits a GIF into its frames, each a whole picture, with Glide's GIF decoder.
public class GifDecoder {

    public ArrayList<Bitmap> decode(InputStream in) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        try (InputStream stream = in) {
            if (decoder.read(stream, 0) != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new IOException("not a GIF");
            }
        }
        ArrayList<Bitmap> frames = new ArrayList<>();
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance moves the decoder onto the frame that getNextFrame then renders, so this
            // order on each pass yields the frames in sequence.
            decoder.advance();
            frames.add(decoder.getNextFrame());
        }
        return frames;
    }
}
