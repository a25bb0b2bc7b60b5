package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>ResourceDecoder</code> that decodes data as first a Gif and if that fails Bitmap.
 */
public class c implements com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> {
    /**
     * Shared default wrappers for the public constructor: b reads the image type through
     * ImageHeaderParser, and a wraps a stream as n using a caller-supplied byte array.
     */
    private static final b a_3 = new b();
    private static final a b = new a();

    private final com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> d;
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool e;
    private final b f;
    private final a g;
    private final com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> c;
    private String h;

    public c(com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> bitmapDecoder,
             com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder,
             com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a_3, b);
    }

    /**
     * Package-private so the header parser and the stream wrapper can be supplied in place of the
     * shared defaults.
     */
    c(com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, Bitmap> bitmapDecoder,
      com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder,
      com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, b parserWrapper, a streamWrapper) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parserWrapper;
        this.g = streamWrapper;
    }

    @Override
    public Resource<com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> decode(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height)
            throws IOException {
        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;

        com.bumptech.glide.util.ByteArrayPool pool = com.bumptech.glide.util.ByteArrayPool.get();
        // The array taken here is handed back in the finally block, so it returns to pool even
        // when decoding throws.
        byte[] tempBytes = pool.getBytes();
        try {
            result = a(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }

        // A failed decode stays null rather than being wrapped.
        return result != null ? new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource(result) : null;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height,
                                                   byte[] tempBytes) throws IOException {
        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result;
        // Only a non-null source.a() goes through header sniffing and the gif attempt; otherwise
        // the bitmap decoder gets the source unchanged.
        if (source.getStream() != null) {
            result = b(source, width, height, tempBytes);
        } else {
            result = b(source, width, height);
        }
        return result;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(InputStream inputStream, int width, int height)
            throws IOException {
        Resource<com.bumptech.glide.load.resource.gif.GifDrawable> decoded = d.decode(inputStream, width, height);
        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;
        if (decoded != null) {
            com.bumptech.glide.load.resource.gif.GifDrawable gifData = decoded.get();
            // Only a gifData.e() above 1 keeps the gif resource; 0 or 1 goes to the bitmap branch.
            if (gifData.getFrameCount() > 1) {
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(null, decoded);
            } else {
                // A single-frame gif is handed on as a plain bitmap.
                com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource =
                        new com.bumptech.glide.load.resource.bitmap.BitmapResource(gifData.getFirstFrame(), e);
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(bitmapResource, null);
            }
        }
        return result;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper b(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height)
            throws IOException {
        Resource<Bitmap> decoded = c.decode(source, width, height);
        return decoded != null ? new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(decoded, null) : null;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper b(com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height,
                                                   byte[] tempBytes) throws IOException {
        InputStream bis = g.a(source.getStream(), tempBytes);
        // Mark the start so the stream can be rewound after reading the header.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = f.a(bis);
        // Rewinding before the gif decoder runs lets it see the stream from its first byte.
        bis.reset();
        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = a(bis, width, height);
        }
        // Decoding the gif failed, or we intentionally didn't try it, fallback to the bitmap decoder.
        if (result == null) {
            // The fallback reads bis, not source.a(), since bis was wrapped and already read;
            // source.b() is carried over.
            com.bumptech.glide.load.model.ImageVideoWrapper wrapped = new com.bumptech.glide.load.model.ImageVideoWrapper(bis, source.getFileDescriptor());

            result = b(wrapped, width, height);
        }
        return result;
    }

    @Override
    public String getId() {
        if (h == null) {
            // Built once from both decoders' ids and then reused.
            h = d.getId() + c.getId();
        }
        return h;
    }

    /**
     * Kept as a separate class so the constructor can take another type reader.
     */
    static class b {
        public ImageHeaderParser.ImageType a(InputStream bis) throws IOException {
            return new ImageHeaderParser(bis).getType();
        }
    }

    /**
     * Kept as a separate class so the constructor can take another stream wrapper.
     */
    static class a {
        public InputStream a(InputStream is, byte[] bytes) {
            return new RecyclableBufferedInputStream(is, bytes);
        }
    }
}
