package com.google.firebase.appinvite;

import android.os.Bundle;

import com.google.android.gms.internal.appinvite.zzt;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Helper methods to get Firebase App Invite data from the base dynamic link data.
 */
public abstract class FirebaseAppInvite {

  /**
   * Attempts to create an AppInvite instance from a PendingDynamicLinkData.
   *
   * @param data The dynamic link data for retrieving the invitation data from.
   * @return An AppInvite instance or null if no invitation data was present in the link.
   */
  public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
    // A null extension bundle, or one without an invitation id, means the link carries no
    // invitation, so null is returned.
    Bundle extensionBundle = data.getExtensions();
    if (extensionBundle != null) {
      String invitationId =
          extensionBundle.getString("com.google.firebase.appinvite.fdl.extension.InvitationId");
      // Only the presence of the id is checked; the whole bundle is passed on.
      if (invitationId != null) {
        return new zzt(extensionBundle);
      }
    }
    return null;
  }

  /**
   * Returns the invitation id sent along with the invitation.
   */
  public abstract String getInvitationId();
}
