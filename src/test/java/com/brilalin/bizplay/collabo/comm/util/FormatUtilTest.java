/*
 * Pins FormatUtil's date, session-age and phone-number rules with fixed inputs under Robolectric;
 * only the session test depends on the current clock.
 */
package com.brilalin.bizplay.collabo.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilTest {

    @Test
    public void dayDiffIsPositiveOnceTheDateHasPassed() {
        // 2024 is a leap year, so 27 Feb to 1 Mar passes 28 and 29 Feb: three days. The 14-digit
        // first argument in the next line still gives -1 against the day before.
        assertEquals(3, FormatUtil.getDayDiff("20240227", "20240301"));
        assertEquals(-1, FormatUtil.getDayDiff("20241231235959", "20241230"));
        assertEquals(0, FormatUtil.getDayDiff(FormatUtil.getToday(), FormatUtil.getToday()));
    }

    @Test
    public void sessionExpiresAfterItsIdleMinutes() {
        // Timestamps are in local time to the minute. The Dbf session has expired at 40 idle
        // minutes but not at 10, and the Hec session has not expired even at 40.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        String tenMinutesAgo = f.format(new Date(System.currentTimeMillis() - 10 * 60_000));
        String fortyMinutesAgo = f.format(new Date(System.currentTimeMillis() - 40 * 60_000));
        assertFalse(FormatUtil.isDbfSessionExpired(tenMinutesAgo));
        assertTrue(FormatUtil.isDbfSessionExpired(fortyMinutesAgo));
        assertFalse(FormatUtil.isHecSessionExpired(fortyMinutesAgo));
    }

    @Test
    public void koreanPhoneNumbersGetDashes() {
        // The country code may be bare or prefixed as "KR_82". Korean or empty codes get dashes
        // grouped by the area prefix, while other codes get "+code " in front of the unchanged
        // digits.
        assertEquals("010-1234-5678", FormatUtil.formatPhoneNumber("01012345678", "82"));
        assertEquals("02-123-4567", FormatUtil.formatPhoneNumber("021234567", ""));
        assertEquals("+1 4155550100", FormatUtil.formatPhoneNumber("4155550100", "1"));
        assertEquals("010-1234-5678", FormatUtil.formatPhoneNumber("01012345678", "KR_82"));
        assertEquals("+81 9012345678", FormatUtil.formatPhoneNumber("9012345678", "JP_81"));
    }
}
