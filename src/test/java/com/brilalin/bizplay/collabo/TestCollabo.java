package com.brilalin.bizplay.collabo;

import com.brilalin.bizplay.collabo.chatting.ChatUploadUtil;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under test (robolectric.properties): Collabo, with ButterKnife's click debouncer armed at each test's
 * start. The debouncer turns every bound listener off until a message it posted on the main looper runs;
 * Robolectric drops that message when a test ends right after a tap, which would leave later tests' taps ignored.
 * Each test also starts as a new process would, with no chat upload in progress: ChatUploadUtil keeps each room's
 * unfinished sends for the whole process, and a room of the next test's server (the same ROOM_SRNO) would send them again.
 */
public class TestCollabo extends Collabo {

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field uploads = ChatUploadUtil.class.getDeclaredField("uploadObjects");
            uploads.setAccessible(true);
            ((java.util.Map<?, ?>) uploads.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
