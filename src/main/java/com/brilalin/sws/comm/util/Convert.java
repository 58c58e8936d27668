package com.brilalin.sws.comm.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Text padding, digit extraction and dp conversion. */
public class Convert {

    /** s padded on the left with pad up to len characters, e.g. ("7", 2, "0") gives "07". */
    public static String pubCharL(String s, int len, String pad) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < len) sb.insert(0, pad);
        return sb.toString();
    }

    /** s padded on the right with pad up to len characters, e.g. ("202401011230", 14, "0") gives "20240101123000". */
    public static String pubCharR(String s, int len, String pad) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < len) sb.append(pad);
        return sb.toString();
    }

    /** The digits of s only, e.g. "010-1234-5678" gives "01012345678". */
    public static String getNumber(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    public static int getDipToPixel(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dates and times as digit strings (yyyyMMdd, yyyyMMddHHmmss, HHmm). */
    public static class ComDate {

        private static String now(String pattern) {
            return new SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().getTime());
        }

        public static String today() {
            return now("yyyyMMdd");
        }

        public static String currDateTime() {
            return now("yyyyMMddHHmmss");
        }

        public static String getCurrHourMn() {
            return now("HHmm");
        }

        /** The current time to the millisecond, yyyyMMddHHmmssSSS. */
        public static String getCurrentTime() {
            return now("yyyyMMddHHmmssSSS");
        }

        /** The yyyyMMdd date days after date (before it when days is negative). */
        public static String getAfterDate(String date, int days) throws Exception {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(date));
            cal.add(Calendar.DATE, days);
            return format.format(cal.getTime());
        }
    }

    /** Phone numbers for display. */
    public static class PhoneNum {

        /** The digits of num grouped with dashes, e.g. "01012345678" gives "010-1234-5678"; other lengths are kept as given. */
        public static String formatPhoneNum(String num) {
            String digits = getNumber(num);
            int len = digits.length();
            if (digits.startsWith("02") && (len == 9 || len == 10)) {
                return "02-" + digits.substring(2, len - 4) + "-" + digits.substring(len - 4);
            }
            if (len == 10 || len == 11) {
                return digits.substring(0, 3) + "-" + digits.substring(3, len - 4) + "-" + digits.substring(len - 4);
            }
            if (len == 8) {
                return digits.substring(0, 4) + "-" + digits.substring(4);
            }
            return num == null ? "" : num;
        }
    }
}
