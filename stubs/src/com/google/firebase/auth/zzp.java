// Stand-in for firebase-auth's internal component factory zzp (not served): builds FirebaseAuth for its FirebaseApp.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentFactory;

final class zzp {
  static final ComponentFactory<FirebaseAuth> a = c -> new FirebaseAuth(c.get(FirebaseApp.class));
}
