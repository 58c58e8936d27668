/*
 * Registers FirebaseAuth, also exposed as InternalAuthProvider, as a component that needs
 * FirebaseApp and is built by zzp.a. It is created eagerly instead of on first request. A second
 * component reports the library name and version.
 */
package com.google.firebase.auth;

import androidx.annotation.Keep;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Arrays;
import java.util.List;

@Keep
@KeepForSdk
public class FirebaseAuthRegistrar implements ComponentRegistrar {

  @Keep
  @Override
  public List<Component<?>> getComponents() {
    return Arrays.asList(
        Component.builder(FirebaseAuth.class, InternalAuthProvider.class)
            .add(Dependency.required(FirebaseApp.class))
            .factory(zzp.a)
            .alwaysEager()
            .build(),
        LibraryVersionComponent.create("fire-auth", "19.4.0"));
  }
}
