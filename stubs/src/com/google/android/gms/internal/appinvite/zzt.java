// Stand-in for appinvite's internal zzt (not served): the invitation read from a dynamic link's extension bundle.
package com.google.android.gms.internal.appinvite;

import android.os.Bundle;

import com.google.firebase.appinvite.FirebaseAppInvite;

public class zzt extends FirebaseAppInvite {
  private final String invitationId;

  public zzt(Bundle extensions) {
    this.invitationId = extensions.getString("com.google.firebase.appinvite.fdl.extension.InvitationId");
  }

  @Override
  public String getInvitationId() {
    return invitationId;
  }
}
