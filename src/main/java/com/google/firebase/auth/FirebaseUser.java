package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * Each method below resolves FirebaseAuth from this user's own FirebaseApp, so a user signed in on
 * a secondary app is handled by that app's instance rather than the default one.
 */
public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {

  /** @return the FirebaseApp associated with this FirebaseUser instance. */
  @NonNull
  public abstract FirebaseApp getFirebaseApp();

  /** @return information like provider id and uid specific to the {@link FirebaseUser}. */
  @NonNull
  public abstract List<? extends UserInfo> getProviderData();

  /** Returns a non-null MultiFactor object specific to the {@link FirebaseUser}. */
  @NonNull
  public abstract MultiFactor getMultiFactor();

  /**
   * Returns metadata like the time the user was created or last signed in, or null if it is not
   * populated.
   */
  @Nullable
  public abstract FirebaseUserMetadata getMetadata();

  @Override
  @NonNull
  public abstract String a();

  @Override
  @NonNull
  public abstract String d();

  /** @return true if the {@link FirebaseUser} is anonymous, false otherwise. */
  public abstract boolean isAnonymous();

  /** @return the refresh token for this user. */
  @NonNull
  public abstract String getRefreshToken();

  @Nullable public abstract String getTenantId();

  /** Returns a token result for this user, optionally forcing a refresh. */
  @NonNull
  public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
    // The lookup runs on every call; nothing here caches the FirebaseAuth instance.
    return FirebaseAuth.getInstance(getFirebaseApp()).T(this, forceRefresh);
  }

  /** @return the display name of the user. */
  @Override
  @Nullable
  public abstract String getDisplayName();

  /** @return the photo url of the user. */
  @Override
  @Nullable
  public abstract Uri getPhotoUrl();

  /** @return the email of the user. */
  @Override
  @Nullable
  public abstract String getEmail();

  /** @return the phone number of the user. */
  @Override
  @Nullable
  public abstract String getPhoneNumber();

  /** Links the user account with the given credential. */
  @NonNull
  public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
    // A null credential throws here, before any FirebaseAuth call is made.
    Preconditions.checkNotNull(credential);
    return FirebaseAuth.getInstance(getFirebaseApp()).l0(this, credential);
  }

  /**
   * Updates the credential for the current user.
   *
   * @param credential The AuthCredential used for update the credentials.
   * @return A Task representing whether the update credential operation succeeded.
   */
  @NonNull
  public Task<Void> updateCredential(@NonNull AuthCredential credential) {
    Preconditions.checkNotNull(credential);
    return FirebaseAuth.getInstance(getFirebaseApp()).N(this, credential);
  }

  /** Re-authenticates the user with the given credential. */
  @NonNull
  public Task<AuthResult> reauthenticateWithCredential(@NonNull AuthCredential credential) {
    Preconditions.checkNotNull(credential);
    return FirebaseAuth.getInstance(getFirebaseApp()).h0(this, credential);
  }

  /** Deletes the user account. */
  @NonNull
  public Task<Void> delete() {
    return FirebaseAuth.getInstance(getFirebaseApp()).M(this);
  }

  /** Sends a verification email to the user. */
  @NonNull
  public Task<Void> sendEmailVerification() {
    // Runs T with forceRefresh false first, the same call getAccessToken makes. continueWithTask
    // starts zzq once that task completes, whether it succeeded or failed.
    return FirebaseAuth.getInstance(getFirebaseApp())
        .T(this, false)
        .continueWithTask(new zzq(this));
  }

  /** Sends a verification email to the user with the given action code settings. */
  @NonNull
  public Task<Void> sendEmailVerificationWithSettings(@NonNull ActionCodeSettings actionCodeSettings) {
    // Same two-step chain as sendEmailVerification; the settings are handed to zzs with this user.
    return FirebaseAuth.getInstance(getFirebaseApp())
        .T(this, false)
        .continueWithTask(new zzs(this, actionCodeSettings));
  }

  /**
   * Starts the interactive Link with Provider flow.
   *
   * @param activity an {@link Activity} instance to resolve the Link with Provider interaction.
   * @param provider the non-null {@link FederatedAuthProvider} representing the IDP to authenticate
   *     against.
   * @return a Task<AuthResult> that produces an authentication result.
   */
  @NonNull
  public Task<AuthResult> startActivityForLinkWithProvider(
      @NonNull Activity activity, @NonNull FederatedAuthProvider provider) {
    // Both arguments are checked before the FirebaseAuth lookup, so a null fails synchronously
    // instead of through the returned Task.
    Preconditions.checkNotNull(activity);
    Preconditions.checkNotNull(provider);
    return FirebaseAuth.getInstance(getFirebaseApp()).K(activity, provider, this);
  }

  /**
   * Starts the interactive re-authentication flow.
   *
   * @param activity an {@link Activity} instance to resolve the re-authentication with provider
   *     interaction.
   * @param provider the non-null {@link FederatedAuthProvider} representing the IDP to authenticate
   *     against.
   * @return a Task<AuthResult> that produces an authentication result.
   */
  @NonNull
  public Task<AuthResult> startActivityForReauthenticateWithProvider(
      @NonNull Activity activity, @NonNull FederatedAuthProvider provider) {
    Preconditions.checkNotNull(activity);
    Preconditions.checkNotNull(provider);
    return FirebaseAuth.getInstance(getFirebaseApp()).f0(activity, provider, this);
  }

  @NonNull
  public Task<AuthResult> unlink(@NonNull String provider) {
    // checkNotEmpty rejects both null and the empty string.
    Preconditions.checkNotEmpty(provider);
    return FirebaseAuth.getInstance(getFirebaseApp()).S(this, provider);
  }

  @NonNull
  public Task<Void> updateEmail(@NonNull String email) {
    Preconditions.checkNotEmpty(email);
    return FirebaseAuth.getInstance(getFirebaseApp()).i0(this, email);
  }

  @NonNull
  public Task<Void> updatePassword(@NonNull String password) {
    Preconditions.checkNotEmpty(password);
    return FirebaseAuth.getInstance(getFirebaseApp()).m0(this, password);
  }

  @NonNull
  public Task<Void> updatePhoneNumber(@NonNull PhoneAuthCredential credential) {
    // Unlike the other update methods, the credential is passed on without a null check here.
    return FirebaseAuth.getInstance(getFirebaseApp()).P(this, credential);
  }

  @NonNull
  public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
    Preconditions.checkNotNull(request);
    return FirebaseAuth.getInstance(getFirebaseApp()).Q(this, request);
  }

  @NonNull
  public Task<Void> verifyBeforeUpdateEmail(@NonNull String newEmail) {
    // Same as the settings variant, with null for the ActionCodeSettings.
    return verifyBeforeUpdateEmailWithSettings(newEmail, null);
  }

  @NonNull
  public Task<Void> verifyBeforeUpdateEmailWithSettings(
      @NonNull String newEmail, @Nullable ActionCodeSettings actionCodeSettings) {
    // Uses the same T-then-continue chain; newEmail is not checked before it reaches zzr.
    return FirebaseAuth.getInstance(getFirebaseApp())
        .T(this, false)
        .continueWithTask(new zzr(this, newEmail, actionCodeSettings));
  }

  /** Reloads the user's profile data. */
  @NonNull
  public Task<Void> reload() {
    return FirebaseAuth.getInstance(getFirebaseApp()).g0(this);
  }

  public abstract void setInternalUser(@NonNull zzff user);


  @NonNull
  public abstract zzff getInternalUser();

  public abstract FirebaseUser copy();

  public abstract void setEnrolledFactors(List<MultiFactorInfo> factors);

  @NonNull
  public abstract FirebaseUser withUserInfos(@NonNull List<? extends UserInfo> userInfos);

  @Nullable
  public abstract List<String> getEnrolledProviders();

  @NonNull
  public abstract String getAccessTokenString();
}
