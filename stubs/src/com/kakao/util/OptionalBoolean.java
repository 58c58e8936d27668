// Stands for the Kakao SDK (not served by Maven Central): Kakao isn't reachable here, so it behaves as a user who cancels.
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE, NONE
}
