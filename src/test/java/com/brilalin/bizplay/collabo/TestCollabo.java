package com.brilalin.bizplay.collabo;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under test (robolectric.properties): Collabo, with ButterKnife's click debouncer armed at each test's
 * start. The debouncer turns every bound listener off until a message it posted on the main looper runs;
 * Robolectric drops that message when a test ends right after a tap, which would leave later tests' taps ignored.
 */
public class TestCollabo extends Collabo {

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
