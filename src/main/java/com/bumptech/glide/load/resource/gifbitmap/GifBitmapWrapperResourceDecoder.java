/*
 * Decodes an image source into a wrapper that holds either an animated GIF resource or a bitmap
 * resource, never both. The public decode borrows a byte buffer from the shared pool and returns
 * it in a finally block. The private decode sends a source with a stream through decodeStream, and
 * a source without one straight to the bitmap decoder. decodeStream wraps the stream with the
 * buffer, peeks at the header and rewinds. It then tries the GIF decoder for GIF headers and falls
 * back to the bitmap decoder whenever no GIF result comes back. A null from every path becomes a
 * null resource for the caller.
 */
package com.bumptech.glide.load.resource.gifbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source either as a GIF resource or as a bitmap, picking the decoder from the stream's
 * header when the source has a stream.
 */
public class GifBitmapWrapperResourceDecoder
  implements ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper>
{
  /**
   * Equals the mark limit used before header parsing; reset only works if the header is read
   * within this many bytes.
   */
  static final int MARK_LIMIT_BYTES = 2048;
  /**
   * These shared defaults hold no fields, so the public constructor gives one instance to every
   * decoder.
   */
  private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
  /**
   * The header parser and stream factory are fields rather than direct calls, so the
   * package-private constructor can swap them.
   */
  private static final BufferedStreamFactory DEFAULT_STREAM_FACTORY = new BufferedStreamFactory();
  /**
   * Used both for sources without a stream and as the fallback after a GIF decode that returns
   * null.
   */
  private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
  /**
   * Only used to wrap the first frame of a single-frame GIF as a BitmapResource.
   */
  private final BitmapPool bitmapPool;
  private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
  /**
   * Stays null until the first getId call builds it.
   */
  private String id;
  private final ImageTypeParser parser;
  private final BufferedStreamFactory streamFactory;
  
  public GifBitmapWrapperResourceDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool)
  {
    this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_STREAM_FACTORY);
  }
  
  /**
   * Takes the header parser and stream factory directly; the public constructor passes the static
   * defaults.
   */
  GifBitmapWrapperResourceDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, ImageTypeParser parser, BufferedStreamFactory streamFactory)
  {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.bitmapPool = bitmapPool;
    this.parser = parser;
    this.streamFactory = streamFactory;
  }
  
  /**
   * The buffer is only passed on to the stream factory; this method never reads or writes it.
   */
  private GifBitmapWrapper decode(ImageVideoWrapper source, int width, int height, byte[] buffer)
    throws IOException
  {
    // With no stream there is no header to peek at, so the source goes straight to the bitmap
    // decoder.
    if (source.getStream() != null) {
      return decodeStream(source, width, height, buffer);
    }
    return decodeBitmapWrapper(source, width, height);
  }
  
  /**
   * A null resource from the bitmap decoder yields a null wrapper, which decodeStream reads as "no
   * result".
   */
  private GifBitmapWrapper decodeBitmapWrapper(ImageVideoWrapper source, int width, int height)
    throws IOException
  {
    Resource<Bitmap> resource = bitmapDecoder.decode(source, width, height);
    if (resource != null) {
      return new GifBitmapWrapper(resource, null);
    }
    return null;
  }
  
  private GifBitmapWrapper decodeGifWrapper(InputStream stream, int width, int height)
    throws IOException
  {
    // Reads from the same buffered stream that was just reset to the marked start.
    Resource<GifDrawable> resource = gifDecoder.decode(stream, width, height);
    if (resource != null)
    {
      // For example, a frame count of 3 keeps the GifDrawable resource as it is, while a count of
      // 1 hands its first frame out through a BitmapResource backed by bitmapPool.
      GifDrawable gif = resource.get();
      // Only values above 1 keep the GIF resource; 0 or 1 falls through to the bitmap wrapper.
      if (gif.getFrameCount() > 1) {
        return new GifBitmapWrapper(null, resource);
      }
      // A single-frame GIF is handed out as a plain bitmap
      return new GifBitmapWrapper(new BitmapResource(gif.getFirstFrame(), bitmapPool), null);
    }
    return null;
  }
  
  private GifBitmapWrapper decodeStream(ImageVideoWrapper source, int width, int height, byte[] buffer)
    throws IOException
  {
    // The source stream is wrapped together with the borrowed buffer, and every read below goes
    // through this wrapper.
    InputStream stream = streamFactory.build(source.getStream(), buffer);
    // Peek at the header, then rewind so the chosen decoder reads from the start
    stream.mark(MARK_LIMIT_BYTES);
    // Any header type other than GIF skips the GIF decoder entirely and goes straight to the
    // bitmap path.
    ImageHeaderParser.ImageType type = parser.parse(stream);
    stream.reset();
    GifBitmapWrapper result = null;
    if (type == ImageHeaderParser.ImageType.GIF) {
      result = decodeGifWrapper(stream, width, height);
    }
    // A GIF header whose decode yields null still falls back to the bitmap decoder, using a new
    // source on the same stream.
    if (result == null) {
      // The fallback source keeps the original file descriptor but carries the buffered stream in
      // place of the raw one, so the bytes already read for the header stay available after the
      // reset.
      result = decodeBitmapWrapper(new ImageVideoWrapper(stream, source.getFileDescriptor()), width, height);
    }
    return result;
  }
  
  @Override
  public Resource<GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height)
    throws IOException
  {
    // The buffer obtained here goes back in the finally block, whether decoding succeeds or
    // throws.
    ByteArrayPool pool = ByteArrayPool.get();
    // The buffer comes from a process-wide pool, so it must not be kept after this call returns;
    // the finally block below hands it back.
    byte[] buffer = pool.getBytes();
    GifBitmapWrapper wrapper;
    try
    {
      wrapper = decode(source, width, height, buffer);
    }
    finally
    {
      pool.releaseBytes(buffer);
    }
    // When every decoder path gives null, the caller gets null rather than an empty resource.
    if (wrapper != null) {
      return new GifBitmapWrapperResource(wrapper);
    }
    return null;
  }
  
  @Override
  public String getId()
  {
    // Built once from the GIF decoder's id followed by the bitmap decoder's, then cached; swapping
    // the order changes the id.
    if (id == null) {
      // The getIds are called on the first request only, so a decoder whose id changes later is
      // not reflected here.
      id = gifDecoder.getId() + bitmapDecoder.getId();
    }
    return id;
  }
  
  /**
   * Creates a fresh ImageHeaderParser for every stream; the class holds no state, so one instance
   * can be shared by every decoder.
   */
  static class ImageTypeParser
  {
    /**
     * Reads from the current position, so callers mark before this call and reset after it.
     */
    public ImageHeaderParser.ImageType parse(InputStream stream)
      throws IOException
    {
      return new ImageHeaderParser(stream).getType();
    }
  }
  
  static class BufferedStreamFactory
  {
    public InputStream build(InputStream stream, byte[] buffer)
    {
      // The buffered stream wraps the source stream and the pooled buffer, so it is only valid
      // until the public decode releases that buffer.
      return new RecyclableBufferedInputStream(stream, buffer);
    }
  }
}
