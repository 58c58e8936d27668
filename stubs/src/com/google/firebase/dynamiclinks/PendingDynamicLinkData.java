// Stand-in for firebase-dynamic-links' PendingDynamicLinkData (not served): a received dynamic link and its extension bundle.
package com.google.firebase.dynamiclinks;

import android.os.Bundle;

public class PendingDynamicLinkData {
  private final Bundle extensions;

  public PendingDynamicLinkData(Bundle extensions) {
    this.extensions = extensions;
  }

  public Bundle getExtensions() {
    return extensions;
  }
}
