package app.imagetransform;

import android.content.Context;

import androidx.annotation.NonNull;

import e0.k_2;

import h0.v_2;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements k_2<T> {
  public static final IdentityTransformation instance = new IdentityTransformation<>();

  @Override
  public final void b(@NonNull MessageDigest messageDigest) {
  }

  @NonNull
  @Override
  public final v_2<T> a(
      @NonNull Context context, @NonNull v_2<T> resource, int outWidth, int outHeight) {
    return resource;
  }

}
