package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a source either as a GIF resource or as a bitmap, picking the decoder from the stream's
 * header when the source has a stream.
 */
public class c
  implements com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, com.bumptech.glide.load.resource.e.a_2>
{
  /**
   * Equals the mark limit used before header parsing; reset only works if the header is read
   * within this many bytes.
   */
  static final int a = 2048;
  /**
   * These shared defaults hold no fields, so the public constructor gives one instance to every
   * decoder.
   */
  private static final b_2 b = new b_2();
  private static final a_2 c = new a_2();
  private final com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> d;
  private final com.bumptech.glide.load.b.a.c f;
  private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.d.b_2> e;
  private String i;
  private final b_2 g;
  private final a_2 h;
  
  public c(com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.d.b_2> gifDecoder, com.bumptech.glide.load.b.a.c bitmapPool)
  {
    this(bitmapDecoder, gifDecoder, bitmapPool, b, c);
  }
  
  /**
   * Takes the header parser and stream factory directly; the public constructor passes the static
   * defaults.
   */
  c(com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.d.b_2> gifDecoder, com.bumptech.glide.load.b.a.c bitmapPool, b_2 headerParser, a_2 streamFactory)
  {
    d = bitmapDecoder;
    e = gifDecoder;
    f = bitmapPool;
    g = headerParser;
    h = streamFactory;
  }
  
  private com.bumptech.glide.load.resource.e.a_2 a(com.bumptech.glide.load.c.g source, int width, int height, byte[] buffer)
    throws IOException
  {
    // With no stream there is no header to peek at, so the source goes straight to the bitmap
    // decoder.
    if (source.a() != null) {
      return b(source, width, height, buffer);
    }
    return b(source, width, height);
  }
  
  private com.bumptech.glide.load.resource.e.a_2 b(com.bumptech.glide.load.c.g source, int width, int height)
    throws IOException
  {
    m<Bitmap> resource = d.a(source, width, height);
    if (resource != null) {
      return new com.bumptech.glide.load.resource.e.a_2(resource, null);
    }
    return null;
  }
  
  private com.bumptech.glide.load.resource.e.a_2 a(InputStream stream, int width, int height)
    throws IOException
  {
    m<com.bumptech.glide.load.resource.d.b_2> resource = e.a(stream, width, height);
    if (resource != null)
    {
      com.bumptech.glide.load.resource.d.b_2 gif = resource.b();
      // Only values above 1 keep the GIF resource; 0 or 1 falls through to the bitmap wrapper.
      if (gif.f() > 1) {
        return new com.bumptech.glide.load.resource.e.a_2(null, resource);
      }
      // A single-frame GIF is handed out as a plain bitmap
      return new com.bumptech.glide.load.resource.e.a_2(new com.bumptech.glide.load.resource.bitmap.d(gif.b(), f), null);
    }
    return null;
  }
  
  private com.bumptech.glide.load.resource.e.a_2 b(com.bumptech.glide.load.c.g source, int width, int height, byte[] buffer)
    throws IOException
  {
    // The source stream is wrapped together with the borrowed buffer, and every read below goes
    // through this wrapper.
    InputStream stream = h.a(source.a(), buffer);
    // Peek at the header, then rewind so the chosen decoder reads from the start
    stream.mark(2048);
    ImageHeaderParser.ImageType type = g.a(stream);
    stream.reset();
    com.bumptech.glide.load.resource.e.a_2 result = null;
    if (type == ImageHeaderParser.ImageType.GIF) {
      result = a(stream, width, height);
    }
    // A GIF header whose decode yields null still falls back to the bitmap decoder, using a new
    // source on the same stream.
    if (result == null) {
      result = b(new com.bumptech.glide.load.c.g(stream, source.b()), width, height);
    }
    return result;
  }
  
  @Override
  public m<com.bumptech.glide.load.resource.e.a_2> a(com.bumptech.glide.load.c.g source, int width, int height)
    throws IOException
  {
    // The buffer obtained here goes back in the finally block, whether decoding succeeds or
    // throws.
    com.bumptech.glide.h.a_2 pool = com.bumptech.glide.h.a_2.a();
    byte[] buffer = pool.c();
    com.bumptech.glide.load.resource.e.a_2 wrapper;
    try
    {
      wrapper = a(source, width, height, buffer);
    }
    finally
    {
      pool.a(buffer);
    }
    // When every decoder path gives null, the caller gets null rather than an empty resource.
    if (wrapper != null) {
      return new com.bumptech.glide.load.resource.e.b_2(wrapper);
    }
    return null;
  }
  
  @Override
  public String a()
  {
    // Built once from the GIF decoder's id followed by the bitmap decoder's, then cached; swapping
    // the order changes the id.
    if (i == null) {
      i = (e.a() + d.a());
    }
    return i;
  }
  
  static class b_2
  {
    /**
     * Reads from the current position, so callers mark before this call and reset after it.
     */
    public ImageHeaderParser.ImageType a(InputStream stream)
      throws IOException
    {
      return new ImageHeaderParser(stream).b();
    }
  }
  
  static class a_2
  {
    public InputStream a(InputStream stream, byte[] buffer)
    {
      return new o(stream, buffer);
    }
  }
}
