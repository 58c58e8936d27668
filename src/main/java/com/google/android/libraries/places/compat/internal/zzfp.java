/*
 * Empty package-private class with no fields or methods.
 */
package com.google.android.libraries.places.compat.internal;

final class zzfp {
}
