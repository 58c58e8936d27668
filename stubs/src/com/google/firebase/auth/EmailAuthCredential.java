// Stand-in for firebase-auth's EmailAuthCredential (not served): an email with a password or a sign-in link.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class EmailAuthCredential extends AuthCredential {
  private final String email;
  private final String password;
  private final String signInLink;
  private final String cachedState;
  private final boolean isForLinking;

  EmailAuthCredential(String email, String password) {
    this(email, password, null, null, false);
  }

  EmailAuthCredential(String email, String password, String signInLink, String cachedState, boolean isForLinking) {
    this.email = Preconditions.checkNotEmpty(email);
    if (TextUtils.isEmpty(password) && TextUtils.isEmpty(signInLink)) {
      throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
    }
    this.password = password;
    this.signInLink = signInLink;
    this.cachedState = cachedState;
    this.isForLinking = isForLinking;
  }

  /** Whether the link is an email sign-in link: it carries an oobCode and mode=signIn. */
  static boolean H3(String link) {
    if (TextUtils.isEmpty(link)) {
      return false;
    }
    Uri uri = Uri.parse(link);
    return !TextUtils.isEmpty(uri.getQueryParameter("oobCode")) && "signIn".equals(uri.getQueryParameter("mode"));
  }

  @Override
  public AuthCredential F3() {
    return new EmailAuthCredential(email, password, signInLink, cachedState, isForLinking);
  }

  @Override
  public String E3() {
    return EmailAuthProvider.a;
  }

  @Override
  public String r3() {
    return TextUtils.isEmpty(password) ? EmailAuthProvider.b : EmailAuthProvider.c;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, email, false);
    SafeParcelWriter.writeString(dest, 2, password, false);
    SafeParcelWriter.writeString(dest, 3, signInLink, false);
    SafeParcelWriter.writeString(dest, 4, cachedState, false);
    SafeParcelWriter.writeBoolean(dest, 5, isForLinking);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
