package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>ResourceDecoder</code> that decodes data as first a Gif and if that fails Bitmap.
 */
public class c implements ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> {
    /**
     * Shared default wrappers for the public constructor: ImageTypeParser reads the image type
     * through ImageHeaderParser, and BufferedStreamFactory wraps a stream as a
     * RecyclableBufferedInputStream using a caller-supplied byte array.
     */
    private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
    private static final BufferedStreamFactory DEFAULT_STREAM_FACTORY = new BufferedStreamFactory();

    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final BitmapPool bitmapPool;
    private final ImageTypeParser parser;
    private final BufferedStreamFactory streamFactory;
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private String id;

    public c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
             ResourceDecoder<InputStream, GifDrawable> gifDecoder,
             BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_STREAM_FACTORY);
    }

    /**
     * Package-private so the header parser and the stream wrapper can be supplied in place of the
     * shared defaults.
     */
    c(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      ResourceDecoder<InputStream, GifDrawable> gifDecoder,
      BitmapPool bitmapPool, ImageTypeParser parserWrapper, BufferedStreamFactory streamWrapper) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.parser = parserWrapper;
        this.streamFactory = streamWrapper;
    }

    @Override
    public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height)
            throws IOException {
        GifBitmapWrapper result = null;

        ByteArrayPool pool = ByteArrayPool.get();
        // The array taken here is handed back in the finally block, so it returns to pool even
        // when decoding throws.
        byte[] tempBytes = pool.getBytes();
        try {
            result = decode(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }

        // A failed decode stays null rather than being wrapped.
        return result != null ? new GifBitmapWrapperResource(result) : null;
    }

    private GifBitmapWrapper decode(ImageVideoWrapper source, int width, int height,
            byte[] tempBytes) throws IOException {
        GifBitmapWrapper result;
        // Only a non-null source.getStream() goes through header sniffing and the gif attempt;
        // otherwise the bitmap decoder gets the source unchanged.
        if (source.getStream() != null) {
            result = decodeStream(source, width, height, tempBytes);
        } else {
            result = decodeBitmapWrapper(source, width, height);
        }
        return result;
    }

    private GifBitmapWrapper decodeGifWrapper(InputStream inputStream, int width, int height)
            throws IOException {
        Resource<GifDrawable> decoded = gifDecoder.decode(inputStream, width, height);
        GifBitmapWrapper result = null;
        if (decoded != null) {
            GifDrawable gifData = decoded.get();
            // Only a frame count above 1 keeps the gif resource; 0 or 1 goes to the bitmap branch.
            if (gifData.getFrameCount() > 1) {
                result = new GifBitmapWrapper(null, decoded);
            } else {
                // A single-frame gif is handed on as a plain bitmap.
                BitmapResource bitmapResource =
                        new BitmapResource(gifData.getFirstFrame(), bitmapPool);
                result = new GifBitmapWrapper(bitmapResource, null);
            }
        }
        return result;
    }

    private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height)
            throws IOException {
        Resource<Bitmap> decoded = bitmapDecoder.decode(source, width, height);
        return decoded != null ? new GifBitmapWrapper(decoded, null) : null;
    }

    private GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height,
            byte[] tempBytes) throws IOException {
        InputStream bis = streamFactory.build(source.getStream(), tempBytes);
        // Mark the start so the stream can be rewound after reading the header.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = parser.parse(bis);
        // Rewinding before the gif decoder runs lets it see the stream from its first byte.
        bis.reset();
        GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = decodeGifWrapper(bis, width, height);
        }
        // Decoding the gif failed, or we intentionally didn't try it, fallback to the bitmap decoder.
        if (result == null) {
            // The fallback reads bis, not source.getStream(), since bis was wrapped and already
            // read; source.getFileDescriptor() is carried over.
            ImageVideoWrapper wrapped = new ImageVideoWrapper(bis, source.getFileDescriptor());

            result = decodeBitmapWrapper(wrapped, width, height);
        }
        return result;
    }

    @Override
    public String getId() {
        if (id == null) {
            // Built once from both decoders' ids and then reused.
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }

    /**
     * Kept as a separate class so the constructor can take another type reader.
     */
    static class ImageTypeParser {
        public ImageHeaderParser.ImageType parse(InputStream bis) throws IOException {
            return new ImageHeaderParser(bis).getType();
        }
    }

    /**
     * Kept as a separate class so the constructor can take another stream wrapper.
     */
    static class BufferedStreamFactory {
        public InputStream build(InputStream is, byte[] bytes) {
            return new RecyclableBufferedInputStream(is, bytes);
        }
    }
}
