/*
 * A Glide transformation that returns the resource it is given unchanged and writes nothing to the
 * disk cache key, so applying it leaves both the image and its cache entry as they were.
 */
package app.imagetransform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
  /**
   * Raw-typed shared instance; the class has no fields, so one object can serve any resource type.
   */
  public static final IdentityTransformation instance = new IdentityTransformation<>();

  /**
   * Writes no bytes to the digest, so this transformation adds nothing to the cache key.
   */
  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  @NonNull
  @Override
  public final Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

}
