// Stand-in for the Kakao SDK's OptionalBoolean (not served on Maven Central): a yes/no answer that may be missing.
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE, NONE
}
