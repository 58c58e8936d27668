// Stand-in for firebase-auth's MultiFactorSession (not served): the session type MultiFactor and its resolver hand out.
package com.google.firebase.auth;

public abstract class MultiFactorSession {
}
