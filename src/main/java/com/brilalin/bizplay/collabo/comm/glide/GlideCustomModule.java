/*
 * Declares an empty public class with no fields or methods.
 */
package com.brilalin.bizplay.collabo.comm.glide;

public class GlideCustomModule {
}
