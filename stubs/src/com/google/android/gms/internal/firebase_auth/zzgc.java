// Stand-in for firebase-auth's internal zzgc (not served): the verify-assertion request an identity-provider credential becomes.
package com.google.android.gms.internal.firebase_auth;

public class zzgc {
  private final String[] fields;

  public zzgc(String idToken, String accessToken, String providerId, String authCode, String secret,
      String serverAuthCode, String tenantId, String pendingToken, String nonce) {
    this.fields = new String[] {idToken, accessToken, providerId, authCode, secret, serverAuthCode, tenantId,
        pendingToken, nonce};
  }
}
