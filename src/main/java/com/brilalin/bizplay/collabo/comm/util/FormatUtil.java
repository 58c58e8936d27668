package com.brilalin.bizplay.collabo.comm.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates, times, phone numbers, places and sizes as the app shows and sends them. The server's
 * date-times are "yyyyMMddHHmmss" (any prefix of it, at least "yyyyMMdd") in Korean time.
 */
public class FormatUtil {

    private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("Asia/Seoul");
    private static final long DBF_SESSION_MINUTES = 30;
    private static final long HEC_SESSION_MINUTES = 60;

    private static Date parse(String value, String pattern, TimeZone zone) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setLenient(false);
        if (zone != null) f.setTimeZone(zone);
        return f.parse(value.substring(0, pattern.length()));
    }

    private static String format(Date date, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** A server date-time read as a date, or null when it is not one. */
    private static Date date(String dttm) {
        if (dttm == null) return null;
        String digits = dttm.replaceAll("[^0-9]", "");
        try {
            if (digits.length() >= 14) return parse(digits, "yyyyMMddHHmmss", null);
            if (digits.length() >= 12) return parse(digits, "yyyyMMddHHmm", null);
            if (digits.length() >= 8) return parse(digits, "yyyyMMdd", null);
        } catch (ParseException ignored) {
        }
        return null;
    }

    /** "yyyy.MM.dd"; text that is no date is returned as it is. */
    public static String formatDate(String dttm) {
        Date d = date(dttm);
        return d == null ? String.valueOf(dttm) : format(d, "yyyy.MM.dd", Locale.ROOT);
    }

    /** A task or schedule date: "yyyy.MM.dd (weekday)". */
    public static String formatDisplayDate(Context context, String dttm) {
        Date d = date(dttm);
        return d == null ? String.valueOf(dttm) : format(d, "yyyy.MM.dd (EEE)", Locale.getDefault());
    }

    /** "yyyy.MM.dd HH:mm". */
    public static String formatDateTime(String dttm) {
        Date d = date(dttm);
        return d == null ? String.valueOf(dttm) : format(d, "yyyy.MM.dd HH:mm", Locale.ROOT);
    }

    public static String formatDateTime(Context context, String dttm) {
        return formatDateTime(dttm);
    }

    /** A chat message's time ("a h:mm"), with the date in front when withDate. */
    public static String convertDateTime(Context context, String dttm, boolean withDate) {
        Date d = date(dttm);
        if (d == null) return "";
        return format(d, withDate ? "yyyy.MM.dd a h:mm" : "a h:mm", Locale.getDefault());
    }

    /** The day line between chat messages: "yyyy.MM.dd weekday". */
    public static String getChatDateHeader(Context context, String dttm) {
        Date d = date(dttm);
        return d == null ? "" : format(d, "yyyy.MM.dd EEEE", Locale.getDefault());
    }

    /** A time of day given as "HHmm" (or longer), shown as "a h:mm". */
    public static String formatTime(Context context, String hhmm) {
        if (hhmm == null || hhmm.length() < 4) return "";
        try {
            return format(parse(hhmm, "HHmm", null), "a h:mm", Locale.getDefault());
        } catch (ParseException e) {
            return hhmm;
        }
    }

    /** Today as "yyyyMMdd". */
    public static String getToday() {
        return format(new Date(), "yyyyMMdd", Locale.ROOT);
    }

    /** Now as "yyyyMMddHHmmss". */
    public static String getCurrentTime() {
        return format(new Date(), "yyyyMMddHHmmss", Locale.ROOT);
    }

    /** Whole days from the first date to the second: positive when the first lies before. */
    public static long getDayDiff(String from, String to) {
        Long a = utcDay(from), b = utcDay(to);
        return a == null || b == null ? 0 : b - a;
    }

    private static Long utcDay(String dttm) {
        String digits = dttm == null ? "" : dttm.replaceAll("[^0-9]", "");
        if (digits.length() < 8) return null;
        try {
            return TimeUnit.MILLISECONDS.toDays(parse(digits, "yyyyMMdd", TimeZone.getTimeZone("UTC")).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole days from a "yyyyMMdd" date up to today; throws on text that is no date. */
    public static long getDaysSince(String yyyyMMdd) {
        if (date(yyyyMMdd) == null) throw new IllegalArgumentException("no date: " + yyyyMMdd);
        return getDayDiff(yyyyMMdd, getToday());
    }

    private static boolean isOlderThan(String yyyyMMddHHmm, long minutes) {
        Date last = date(yyyyMMddHHmm);
        if (last == null) return false;
        return System.currentTimeMillis() - last.getTime() > TimeUnit.MINUTES.toMillis(minutes);
    }

    /** The DBF build's session ends after 30 minutes without use ("yyyyMMddHHmm" of the last use). */
    public static boolean isDbfSessionExpired(String lastUse) {
        return isOlderThan(lastUse, DBF_SESSION_MINUTES);
    }

    /** The HEC build's session ends after 60 minutes without use. */
    public static boolean isHecSessionExpired(String lastUse) {
        return isOlderThan(lastUse, HEC_SESSION_MINUTES);
    }

    private static String convert(String dttm, TimeZone fromZone, TimeZone toZone) {
        if (dttm == null) return null;
        String digits = pad14(dttm);
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            in.setTimeZone(fromZone);
            SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            out.setTimeZone(toZone);
            return out.format(in.parse(digits));
        } catch (ParseException e) {
            return dttm;
        }
    }

    private static String pad14(String dttm) {
        StringBuilder b = new StringBuilder(dttm.replaceAll("[^0-9]", ""));
        while (b.length() < 14) b.append('0');
        return b.substring(0, 14);
    }

    /** A server date-time (Korean time) in the device's time zone, "yyyyMMddHHmmss". */
    public static String toLocalDateTime(String serverDttm) {
        return convert(serverDttm, SERVER_ZONE, TimeZone.getDefault());
    }

    /** A device date-time in the server's time zone, "yyyyMMddHHmmss". */
    public static String toServerDateTime(String localDttm) {
        return convert(localDttm, TimeZone.getDefault(), SERVER_ZONE);
    }

    /** "yyyy-MM-dd" of a date-time. */
    public static String toIsoDate(String dttm) {
        Date d = date(dttm);
        return d == null ? dttm : format(d, "yyyy-MM-dd", Locale.ROOT);
    }

    /** The English weekday name ("Monday") of a "yyyy-MM-dd" date, as recurrences name it. */
    public static String getDayOfWeek(String isoDate) {
        Date d = date(isoDate);
        return d == null ? "" : format(d, "EEEE", Locale.ENGLISH);
    }

    /** The weekday's short name in the user's language, of a date in the given pattern. */
    public static String getDayOfWeek(Context context, String date, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            Date d = f.parse(date, new ParsePosition(0));
            if (d == null && date.length() > pattern.length()) d = parse(date, pattern, null);
            return d == null ? "" : format(d, "EEE", Locale.getDefault());
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getDayOfMonth(String isoDate) {
        Date d = date(isoDate);
        return d == null ? "" : format(d, "d", Locale.ROOT);
    }

    /** The English month name ("March"). */
    public static String getMonthOfYear(String isoDate) {
        Date d = date(isoDate);
        return d == null ? "" : format(d, "MMMM", Locale.ENGLISH);
    }

    /** The English short month name ("Mar") of a "yyyyMMdd" date. */
    public static String getMonthName(String date) {
        Date d = date(date);
        return d == null ? "" : format(d, "MMM", Locale.ENGLISH);
    }

    /**
     * A phone number with dashes: Korean numbers (no nation code, or 82 as "82", "+82" or "KR_82") as 02-123-4567,
     * 031-123-4567, 010-1234-5678; others as "+code number". Text with other characters is left.
     */
    public static String formatPhoneNumber(String number, String nationCode) {
        if (TextUtils.isEmpty(number)) return "";
        String digits = number.replaceAll("[^0-9]", "");
        String code = TextUtils.isEmpty(nationCode) ? "" : nationCode.replaceAll(".*_|\\+", "");
        boolean korean = code.isEmpty() || "82".equals(code);
        if (!korean) return "+" + code + " " + digits;
        if (digits.startsWith("82")) digits = "0" + digits.substring(2);
        int n = digits.length();
        if (digits.startsWith("02") && n >= 9 && n <= 10) {
            return digits.substring(0, 2) + "-" + digits.substring(2, n - 4) + "-" + digits.substring(n - 4);
        }
        if (digits.startsWith("0") && n >= 10 && n <= 11) {
            return digits.substring(0, 3) + "-" + digits.substring(3, n - 4) + "-" + digits.substring(n - 4);
        }
        if (n >= 7 && n <= 8 && !digits.startsWith("0")) {
            return digits.substring(0, n - 4) + "-" + digits.substring(n - 4);
        }
        return number;
    }

    public static String formatPhoneNumber(String number) {
        return formatPhoneNumber(number, "");
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /** Digits (with dashes, spaces or a leading +) of 7 to 15 digits. */
    public static boolean isPhoneNumber(String text) {
        if (text == null || !text.trim().matches("\\+?[0-9\\- ]+")) return false;
        int digits = text.replaceAll("[^0-9]", "").length();
        return digits >= 7 && digits <= 15;
    }

    /** Re-formats a phone number field with dashes as the user types. */
    public static class PhoneNumTextWatcher implements TextWatcher {
        private final EditText editText;
        private boolean editing;

        public PhoneNumTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing) return;
            String formatted = formatPhoneNumber(s.toString());
            if (formatted.equals(s.toString())) return;
            editing = true;
            s.replace(0, s.length(), formatted);
            editText.setSelection(s.length());
            editing = false;
        }
    }

    public static Double getLatitude(LatLng latLng) {
        return latLng == null ? null : latLng.latitude;
    }

    public static Double getLongitude(LatLng latLng) {
        return latLng == null ? null : latLng.longitude;
    }

    /** "geo:lat,lng", to which callers add "?q=place" for a map app. */
    public static String getGeoUri(LatLng latLng) {
        return "geo:" + latLng.latitude + "," + latLng.longitude;
    }

    /** A byte count for people: "512 B", "1.5 KB", "2.3 MB", "1.1 GB". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    public static String formatFileSize(String bytes) {
        return formatFileSize(toLong(bytes));
    }

    /** The number in the text, 0 when there is none. */
    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
