/*
 * Two Robolectric tests run with native graphics, so real bitmaps are decoded and drawn. One
 * builds tiny GIF and PNG images in memory with Java ImageIO and checks what the decode helper
 * returns for each. The other presses and releases the first category card on the home screen and
 * checks that a colour filter is set only while it is pressed.
 */
package com.alsavia.shadikiraat.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.alsavia.shadikiraat.videos.Activities.MainActivity;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.d.c;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

    /** An 8x8 image of the given format, with one frame per colour. */
    private static byte[] image(String format, Color... frames) throws Exception {
        // Takes the first ImageIO writer for the format; the JDK ships writers for both GIF and
        // PNG.
        ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            // A single colour is written as a plain image; more than one uses a write sequence,
            // which gives a multi-frame file.
            boolean sequence = frames.length > 1;
            if (sequence) {
                writer.prepareWriteSequence(null);
            }
            for (Color colour : frames) {
                // Each frame is a solid 8x8 block, the same 8x8 size that decode asks for.
                BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = frame.getGraphics();
                graphics.setColor(colour);
                graphics.fillRect(0, 0, 8, 8);
                if (sequence) {
                    writer.writeToSequence(new IIOImage(frame, null, null), null);
                } else {
                    writer.write(frame);
                }
            }
            if (sequence) {
                writer.endWriteSequence();
            }
        }
        return bytes.toByteArray();
    }

    private static GifBitmapWrapper decode(byte[] data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BitmapPoolAdapter keeps no bitmaps, so every decode allocates fresh ones.
        BitmapPool pool = new BitmapPoolAdapter();
        c decoder = new c(new ImageVideoBitmapDecoder(new StreamBitmapDecoder(pool), new FileDescriptorBitmapDecoder(app)),
                new GifResourceDecoder(app, pool), pool);
        // The input is given only as a stream, with no file descriptor.
        return decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(data), null), 8, 8).get();
    }

    @Test
    public void decoderKeepsAnimatedGifsAndDecodesTheRestAsBitmaps() throws Exception {
        // Two frames: the result is expected to hold a GIF resource and no bitmap.
        GifBitmapWrapper animated = decode(image("gif", Color.RED, Color.BLUE));
        assertEquals(2, animated.getGifResource().get().getFrameCount());
        assertNull(animated.getBitmapResource());

        // A one-frame GIF is expected back as a plain bitmap at its 8-pixel width.
        Bitmap still = decode(image("gif", Color.GREEN)).getBitmapResource().get();
        assertEquals(8, still.getWidth());

        // A PNG is expected to carry no GIF resource at all.
        GifBitmapWrapper png = decode(image("png", Color.YELLOW));
        assertNull(png.getGifResource());
        assertEquals(8, png.getBitmapResource().get().getHeight());
    }

    @Test
    public void categoryCardIsTintedWhilePressed() {
        // Built directly rather than through the launcher, since the test needs only the card view
        // and no server.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView card = (ImageView) ((ViewPager) home.findViewById(R.id.hicvp)).getChildAt(0).findViewById(R.id.image);
        long now = SystemClock.uptimeMillis();
        // A press at (1,1), inside the card.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(card.getColorFilter());
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(card.getColorFilter());
    }
}
