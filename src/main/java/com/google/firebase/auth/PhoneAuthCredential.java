/*
 * Represents a phone sign-in credential, built from a verification id plus an SMS code, from a
 * phone number plus a temporary proof, or with a verification-proof flag plus a phone number or
 * enrollment id. The constructor rejects any mix of fields that fits none of those shapes, and
 * copies made through F3 and clone go back through it. writeToParcel stores all seven fields under
 * ids that match the constructor parameters.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "PhoneAuthCredentialCreator")
public class PhoneAuthCredential extends AuthCredential implements Cloneable {

  public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new zzw();

  @SafeParcelable.Field(id = 1, getter = "getSessionInfo")
  private String sessionInfo;

  @SafeParcelable.Field(id = 2, getter = "getSmsCode")
  private String smsCode;

  @SafeParcelable.Field(id = 3, getter = "getHasVerificationProof")
  private boolean hasVerificationProof;

  @SafeParcelable.Field(id = 4, getter = "getPhoneNumber")
  private String phoneNumber;

  @SafeParcelable.Field(id = 5, getter = "getAutoCreate")
  private boolean autoCreate;

  @SafeParcelable.Field(id = 6, getter = "getTemporaryProof")
  private String temporaryProof;

  @Nullable
  @SafeParcelable.Field(id = 7, getter = "getMfaEnrollmentId")
  private String mfaEnrollmentId;

  /**
   * Passes no phone number and no proof flag, so the constructor accepts it only through the
   * sessionInfo and smsCode clause; an empty or null smsCode makes it throw.
   */
  public static PhoneAuthCredential fromVerificationCode(String verificationId, String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode, false, null, true, null, null);
  }

  public static PhoneAuthCredential fromTemporaryProof(
      @NonNull String phoneNumber, @NonNull String temporaryProof) {
    // Accepted only through the phoneNumber and temporaryProof clause; if either is empty or null
    // the constructor throws.
    return new PhoneAuthCredential(null, null, false, phoneNumber, true, temporaryProof, null);
  }

  @Override
  @NonNull
  public String E3() {
    return "phone";
  }

  @Override
  @NonNull
  public String r3() {
    return "phone";
  }

  @Override
  public final AuthCredential F3() {
    try {
      // clone builds a fresh instance through the constructor; the catch is there only because
      // clone declares a checked exception, and rethrow passes anything caught on unwrapped.
      return (PhoneAuthCredential) clone();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @SafeParcelable.Constructor
  PhoneAuthCredential(
      @Nullable @SafeParcelable.Param(id = 1) String sessionInfo,
      @Nullable @SafeParcelable.Param(id = 2) String smsCode,
      @SafeParcelable.Param(id = 3) boolean hasVerificationProof,
      @Nullable @SafeParcelable.Param(id = 4) String phoneNumber,
      @SafeParcelable.Param(id = 5) boolean autoCreate,
      @Nullable @SafeParcelable.Param(id = 6) String temporaryProof,
      @Nullable @SafeParcelable.Param(id = 7) String mfaEnrollmentId) {
    // Four shapes pass: proof flag with a phone number and no enrollment id, proof flag with an
    // enrollment id and no phone number, both sessionInfo and smsCode set, or both phoneNumber and
    // temporaryProof set. For example (null, null, true, "", true, null, null) fails every clause
    // and throws IllegalArgumentException, because TextUtils.isEmpty treats null and "" alike.
    Preconditions.checkArgument(
        (hasVerificationProof && !TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(mfaEnrollmentId))
            || (hasVerificationProof && TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(mfaEnrollmentId))
            || ((!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))
                || (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(temporaryProof))),
        "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
    this.sessionInfo = sessionInfo;
    this.smsCode = smsCode;
    this.hasVerificationProof = hasVerificationProof;
    this.phoneNumber = phoneNumber;
    this.autoCreate = autoCreate;
    this.temporaryProof = temporaryProof;
    this.mfaEnrollmentId = mfaEnrollmentId;
  }

  @Nullable
  public String getSmsCode() {
    return smsCode;
  }

  public final PhoneAuthCredential withoutAutoCreate(boolean autoCreate) {
    this.autoCreate = false;
    return this;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Copies every field including mfaEnrollmentId, and the constructor check runs again on the
    // copy.
    return new PhoneAuthCredential(
        sessionInfo,
        getSmsCode(),
        hasVerificationProof,
        phoneNumber,
        autoCreate,
        temporaryProof,
        mfaEnrollmentId);
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // These ids must stay in step with the ids declared on the fields and constructor parameters
    // so that each value is read back into the right slot.
    SafeParcelWriter.writeString(parcel, 1, sessionInfo, false);
    SafeParcelWriter.writeString(parcel, 2, getSmsCode(), false);
    SafeParcelWriter.writeBoolean(parcel, 3, hasVerificationProof);
    SafeParcelWriter.writeString(parcel, 4, phoneNumber, false);
    SafeParcelWriter.writeBoolean(parcel, 5, autoCreate);
    SafeParcelWriter.writeString(parcel, 6, temporaryProof, false);
    SafeParcelWriter.writeString(parcel, 7, mfaEnrollmentId, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  public final String getSessionInfo() {
    return sessionInfo;
  }

  /**
   * Null for credentials made by fromVerificationCode.
   */
  public final String getPhoneNumber() {
    return phoneNumber;
  }

  /**
   * True for credentials from both factory methods.
   */
  public final boolean isAutoCreate() {
    return autoCreate;
  }

  public final String getTemporaryProof() {
    return temporaryProof;
  }

  // Rethrows the given throwable unchanged, without declaring or wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
