package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen helpers shared by the app: toasts and dialogs, the chosen colour theme, styled post text
 * (mark-up, mentions, hashtags, links), and the attachment rules (size limit, blocked extensions,
 * restricted file names).
 */
public class UIUtils {

    private static final long MB = 1024L * 1024L;
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "avi", "mkv", "wmv", "3gp", "webm", "flv"));
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
    private static final Set<String> DOCUMENT_EXTENSIONS = new HashSet<>(Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "hwp", "txt"));
    /** Program and script types that a restricted build never takes, wherever they stand in the name. */
    private static final Set<String> EXECUTABLE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "exe", "bat", "cmd", "com", "scr", "pif", "msi", "vbs", "js", "jar", "ps1", "sh", "apk", "dll"));

    // ---- toasts and dialogs ----

    /** The app's toasts. */
    public static class CollaboToast {
        public static Toast makeText(Context context, CharSequence text, int duration) {
            return Toast.makeText(context, text, duration);
        }

        public static Toast makeText(Context context, int resId, int duration) {
            return Toast.makeText(context, resId, duration);
        }
    }

    /** A notice with one OK button. */
    public static void showMessage(Context context, String message) {
        if (isGone(context)) return;
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A plan notice (what the free plan does not allow), with a title and one OK button. */
    public static void showUpgradeDialog(Context context, String title, String message) {
        if (isGone(context)) return;
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showSnackbar(View view, String message) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    /** The waiting dialog shown while a reply is sent. */
    public static class ReplyDialog extends CustomProgressDialog {
        public ReplyDialog(Context context) {
            super(context, false);
        }

        public static ReplyDialog create(Context context, String message) {
            ReplyDialog dialog = new ReplyDialog(context);
            dialog.setMessage(message);
            return dialog;
        }
    }

    // ---- views ----

    public static int getContentViewId() {
        return android.R.id.content;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A count with thousands separators ("1,234"). */
    public static String formatCount(int count) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(count);
    }

    /** Shows a count on a badge; the badge is hidden for an empty count or "0". */
    public static void setBadgeText(TextView badge, String count) {
        if (badge == null) return;
        boolean show = !TextUtils.isEmpty(count) && !"0".equals(count.trim());
        badge.setText(show ? count : "");
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The unread count on the launcher icon (for launchers that take the badge broadcast). */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) return;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }

    public static void setBadgeCount(Context context, String count) {
        setBadgeCount(context, (int) FormatUtil.toLong(count));
    }

    public static void setBoldSpan(TextView textView, int start, int end) {
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        text.setSpan(new StyleSpan(Typeface.BOLD), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    public static void setStrikeThrough(TextView textView, boolean strike) {
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(strike ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** A person's row: empty parts are hidden, the divider only stands between company and division. */
    public static void setUserInfo(TextView nameView, TextView jobView, TextView companyView, TextView divisionView,
                                   View divider, View companyInfo, String name, String job, String company, String division) {
        nameView.setText(name);
        setTextOrHide(jobView, job);
        setTextOrHide(companyView, company);
        setTextOrHide(divisionView, division);
        setVisible(divider, !TextUtils.isEmpty(company) && !TextUtils.isEmpty(division));
        setVisible(companyInfo, !TextUtils.isEmpty(company) || !TextUtils.isEmpty(division));
    }

    private static void setTextOrHide(TextView view, String text) {
        if (view == null) return;
        view.setText(text);
        setVisible(view, !TextUtils.isEmpty(text));
    }

    public static void setFileIcon(String fileName, ImageView icon) {
        String ext = extension(fileName);
        int res = IMAGE_EXTENSIONS.contains(ext) ? R.drawable.util_file_image
                : VIDEO_EXTENSIONS.contains(ext) ? R.drawable.util_file_video
                : DOCUMENT_EXTENSIONS.contains(ext) ? R.drawable.util_file_doc
                : R.drawable.util_file_etc;
        icon.setImageResource(res);
    }

    // ---- theme ("Default", "Newspaper", "Broadcast", "Entertainment", "Leisure", "Hyundai") ----

    /** The theme's bar colour; an unknown name gets the default one. */
    private static int getThemeColor(String theme) {
        switch (theme == null ? "" : theme) {
            case "Newspaper": return Color.parseColor("#37474F");
            case "Broadcast": return Color.parseColor("#1E88E5");
            case "Entertainment": return Color.parseColor("#D81B60");
            case "Leisure": return Color.parseColor("#43A047");
            case "Hyundai": return Color.parseColor("#002C5F");
            default: return Color.parseColor("#5B3FD9");
        }
    }

    /** Title text on a theme-coloured bar. */
    public static int getTitleTextColor(String theme) {
        return Color.WHITE;
    }

    public static void applyToolbarTheme(Context context, Toolbar toolbar, String theme) {
        if (toolbar == null) return;
        toolbar.setBackgroundColor(getThemeColor(theme));
        toolbar.setTitleTextColor(getTitleTextColor(theme));
        if (context instanceof Activity) ((Activity) context).getWindow().setStatusBarColor(getThemeColor(theme));
    }

    public static void applyTitleBarTheme(Context context, View bar, String theme) {
        if (bar != null) bar.setBackgroundColor(getThemeColor(theme));
    }

    /** The title on a themed bar; a null title leaves the text as it is. */
    public static void setToolbarTitle(TextView titleView, String title, String theme) {
        if (titleView == null) return;
        if (title != null) titleView.setText(title);
        titleView.setTextColor(getTitleTextColor(theme));
    }

    public static void setToolbarTitle(TextView titleView, int titleResId, String theme) {
        setToolbarTitle(titleView, titleView.getContext().getString(titleResId), theme);
    }

    /** A text on a themed title bar (its title, subtitle or action word). */
    public static void applyTextViewTheme(TextView textView, String theme) {
        if (textView != null) textView.setTextColor(getTitleTextColor(theme));
    }

    public static void applyEditTextTheme(EditText editText, String theme) {
        if (editText != null) editText.setBackgroundTintList(ColorStateList.valueOf(getThemeColor(theme)));
    }

    /** The default theme keeps the normal image; the coloured themes take the image drawn for them. */
    public static void applyThemeImage(View view, int normalResId, int themeResId, String theme) {
        int res = theme == null || "Default".equals(theme) ? normalResId : themeResId;
        if (view instanceof ImageView) ((ImageView) view).setImageResource(res);
        else if (view != null) view.setBackgroundResource(res);
    }

    // ---- styled text ----

    /** The text with the first occurrence of highlight in the colour ("#RRGGBB") and bold. */
    public static SpannableStringBuilder makeHighlightText(String text, String highlight, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int start = TextUtils.isEmpty(highlight) ? -1 : builder.toString().indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static class TextColor {
        /** Colours the first occurrence of target in the builder. */
        public static SpannableStringBuilder setHighlightColor(Context context, SpannableStringBuilder builder, String target, int color) {
            int start = TextUtils.isEmpty(target) ? -1 : builder.toString().indexOf(target);
            if (start >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }

    private static final Pattern MARK_UP = Pattern.compile("</?(b|i|u|s)>");

    /**
     * Post text mark-up: &lt;b&gt;, &lt;i&gt;, &lt;u&gt; and &lt;s&gt; tags become bold, italic, underline and
     * strike-through spans. styles gets one map a character of the result ("b", "i", "u", "s" to on/off).
     */
    public static SpannableStringBuilder parseMarkUp(String text, ArrayList<HashMap<String, Boolean>> styles) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        HashMap<String, Boolean> current = new HashMap<>();
        for (String tag : new String[]{"b", "i", "u", "s"}) current.put(tag, false);
        Matcher m = MARK_UP.matcher(text == null ? "" : text);
        int pos = 0;
        while (true) {
            boolean found = m.find();
            int end = found ? m.start() : (text == null ? 0 : text.length());
            for (int i = pos; i < end; i++) {
                int at = out.length();
                out.append(text.charAt(i));
                if (styles != null) styles.add(new HashMap<>(current));
                if (current.get("b")) out.setSpan(new StyleSpan(Typeface.BOLD), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (current.get("i")) out.setSpan(new StyleSpan(Typeface.ITALIC), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (current.get("u")) out.setSpan(new UnderlineSpan(), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (current.get("s")) out.setSpan(new StrikethroughSpan(), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!found) break;
            current.put(m.group(1), !m.group().startsWith("</"));
            pos = m.end();
        }
        return out;
    }

    private static final Pattern HASH_TAG = Pattern.compile("(?<![\\p{L}\\p{N}_#&])#([\\p{L}\\p{N}_]+)");

    public static SpannableStringBuilder applyHashTags(Context context, SpannableStringBuilder builder) {
        Matcher m = HASH_TAG.matcher(builder.toString());
        int color = ContextCompat.getColor(context, R.color.util_hashtag);
        while (m.find()) {
            builder.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Web addresses in the text become links. */
    public static SpannableStringBuilder applyLinks(Context context, SpannableStringBuilder builder) {
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return builder;
    }

    /** Mentions in post and reply text: written "@[Name](USER_ID)", shown "@Name". */
    public static class Mention {
        private static final Pattern MENTION = Pattern.compile("@\\[([^\\]]+)\\]\\(([^)]+)\\)");

        /** Turns each mention into "@Name" in the mention colour, bold. */
        public static SpannableStringBuilder applyMention(Context context, SpannableStringBuilder builder) {
            int color = ContextCompat.getColor(context, R.color.util_mention);
            Matcher m = MENTION.matcher(builder.toString());
            List<int[]> found = new ArrayList<>();
            while (m.find()) found.add(new int[]{m.start(), m.end(), m.start(1), m.end(1)});
            for (int k = found.size() - 1; k >= 0; k--) {
                int[] f = found.get(k);
                String shown = "@" + builder.subSequence(f[2], f[3]);
                builder.replace(f[0], f[1], shown);
                builder.setSpan(new ForegroundColorSpan(color), f[0], f[0] + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), f[0], f[0] + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }

        /** As applyMention, for text already run through parseMarkUp (its styles stay as spans). */
        public static SpannableStringBuilder applyMention(Context context, SpannableStringBuilder builder,
                                                          ArrayList<HashMap<String, Boolean>> styles, String colaboSrno) {
            return applyMention(context, builder);
        }

        /** The text with each mention written as plain "@Name" (for copies). */
        public static String removeMentionFormat(String text) {
            return text == null ? null : MENTION.matcher(text).replaceAll("@$1");
        }

        /** The user ids mentioned, in order. */
        public static ArrayList<String> getMentions(String text) {
            ArrayList<String> ids = new ArrayList<>();
            Matcher m = MENTION.matcher(text == null ? "" : text);
            while (m.find()) ids.add(m.group(2));
            return ids;
        }

        /** The hashtags used (without "#"), in order. */
        public static ArrayList<String> getHashTags(String text) {
            ArrayList<String> tags = new ArrayList<>();
            Matcher m = HASH_TAG.matcher(text == null ? "" : text);
            while (m.find()) tags.add(m.group(1));
            return tags;
        }

        /** Puts text written with "@[Name](USER_ID)" mentions into the editor, each shown "@Name" and kept as a mention. */
        public static void setMentionText(com.linkedin.android.spyglass.ui.MentionsEditText editText, String text) {
            editText.setMentionFormatText(text == null ? "" : text);
        }

        /**
         * Shows the style letters (B bold, U underline, I italic, S strike) on the count characters at start,
         * the mentions among them included; a range re-styled loses the styles it had.
         */
        public static void applyStyleToMentions(com.linkedin.android.spyglass.ui.MentionsEditText editText, int start, int before, int count, String style) {
            Editable text = editText.getText();
            if (text == null || count <= 0) return;
            int end = Math.min(text.length(), start + count);
            if (start < 0 || start >= end) return;
            for (Object span : text.getSpans(start, end, Object.class)) {
                if (span instanceof StyleSpan || span instanceof UnderlineSpan || span instanceof StrikethroughSpan) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    if (spanStart < start) text.setSpan(copyStyle(span), spanStart, start, flags);
                    if (spanEnd > end) text.setSpan(copyStyle(span), end, spanEnd, flags);
                }
            }
            String letters = style == null ? "" : style;
            if (letters.contains("B")) text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (letters.contains("I")) text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (letters.contains("U")) text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (letters.contains("S")) text.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private static Object copyStyle(Object span) {
            if (span instanceof StyleSpan) return new StyleSpan(((StyleSpan) span).getStyle());
            return span instanceof UnderlineSpan ? new UnderlineSpan() : new StrikethroughSpan();
        }

        /** A mention found in a text: where it stands and whose it is. */
        public static class Found {
            public final int start;
            public final int end;
            public final String userId;

            Found(int start, int end, String userId) {
                this.start = start;
                this.end = end;
                this.userId = userId;
            }
        }

        /** The mentions of a restored text: its mention spans, in order. */
        public static ArrayList<Found> findMentions(Activity activity, Editable text) {
            ArrayList<Found> found = new ArrayList<>();
            if (text == null) return found;
            com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan[] spans =
                    text.getSpans(0, text.length(), com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan.class);
            for (com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan span : spans) {
                found.add(new Found(text.getSpanStart(span), text.getSpanEnd(span), span.id));
            }
            java.util.Collections.sort(found, (a, b) -> a.start - b.start);
            return found;
        }

        /** Makes the found mentions mentions of the editor again (one span each, over the same text). */
        public static void setMentions(com.linkedin.android.spyglass.ui.MentionsEditText editText, ArrayList<Found> mentions) {
            Editable text = editText.getText();
            if (text == null || mentions == null) return;
            for (Found f : mentions) {
                if (f.start < 0 || f.end > text.length() || f.start >= f.end) continue;
                for (com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan old
                        : text.getSpans(f.start, f.end, com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan.class)) {
                    text.removeSpan(old);
                }
                text.setSpan(new com.linkedin.android.spyglass.ui.MentionsEditText.MentionSpan(f.userId), f.start, f.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    // ---- attachments ----

    private static String extension(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean isFreePlan(String buyType) {
        return TextUtils.isEmpty(buyType) || "N".equals(buyType) || "0".equals(buyType) || "FREE".equalsIgnoreCase(buyType);
    }

    /**
     * The upload size rule: size in bytes against the limit in MB as the server sends it; a limit
     * below 0 (not known yet) lets everything through. Over the limit the user is told (free plans
     * with the upgrade hint) and false is returned.
     */
    public static boolean checkFileSize(Context context, String buyType, long size, long limitMb) {
        if (limitMb < 0 || size <= limitMb * MB) return true;
        String limit = String.valueOf(limitMb);
        String message = isFreePlan(buyType)
                ? context.getString(R.string.util_file_too_large_free, limit)
                : context.getString(R.string.util_file_too_large, limit);
        CollaboToast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** True (and the user told) when one file is over the limit in MB; a limit below 0 never is. */
    public static boolean isOverFileSize(Context context, long size, long limitMb) {
        if (limitMb < 0 || size <= limitMb * MB) return false;
        CollaboToast.makeText(context, context.getString(R.string.util_file_too_large, String.valueOf(limitMb)), Toast.LENGTH_SHORT).show();
        return true;
    }

    /** The extension is in the blocked list (extensions separated by spaces or commas), any case. */
    public static boolean isBlockedExtension(String extension, String blockedExtensions) {
        if (TextUtils.isEmpty(extension) || TextUtils.isEmpty(blockedExtensions)) return false;
        String ext = extension.startsWith(".") ? extension.substring(1) : extension;
        for (String blocked : blockedExtensions.split("[\\s,]+")) {
            String b = blocked.startsWith(".") ? blocked.substring(1) : blocked;
            if (!b.isEmpty() && b.equalsIgnoreCase(ext)) return true;
        }
        return false;
    }

    /** A program or script type anywhere among the name's extensions ("a.exe", "a.pdf.exe", "a.exe.pdf"). */
    public static boolean isRestrictedFile(String fileName) {
        if (fileName == null) return false;
        String[] parts = fileName.toLowerCase(Locale.ROOT).split("\\.");
        for (int i = 1; i < parts.length; i++) {
            if (EXECUTABLE_EXTENSIONS.contains(parts[i].trim())) return true;
        }
        return false;
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_EXTENSIONS.contains(extension(path));
    }

    // ---- input rules ----

    /**
     * The rule of an input row (an include holding R.id.editText and the R.id.tbtn_Validation
     * toggle): as the user types, the toggle shows whether the text passes, and a confirm button,
     * when set, is enabled only then.
     */
    public static class Validation {
        private final EditText editText;
        private final CompoundButton indicator;
        private Button confirmButton;
        private Pattern rule = Patterns.EMAIL_ADDRESS;
        private int minLength = 1;

        public Validation(View container) {
            editText = container.findViewById(R.id.editText);
            indicator = container.findViewById(R.id.tbtn_Validation);
            if (editText != null) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void afterTextChanged(Editable s) { validate(); }
                });
            }
        }

        public static boolean isEmail(String text) {
            return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
        }

        /** Team domain: lower-case letters, digits and inner hyphens, 2 to 30 characters. */
        public void applyDomainRules() {
            set(Pattern.compile("[a-z0-9]([a-z0-9-]{0,28}[a-z0-9])"), 2);
        }

        /** A name: any text of 1 to 50 characters. */
        public void applyNameRules() {
            set(Pattern.compile("(?s).{1,50}"), 1);
        }

        public void setEmailType() {
            set(Patterns.EMAIL_ADDRESS, 1);
        }

        /** Level 1 (sign-in): any text; higher: 8 or more characters with a letter and a digit. */
        public void setPasswordType(int level) {
            if (level <= 1) set(Pattern.compile("(?s).+"), 1);
            else set(Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9]).{8,}"), 8);
        }

        public void setConfirmButton(Button button) {
            this.confirmButton = button;
            validate();
        }

        private void set(Pattern rule, int minLength) {
            this.rule = rule;
            this.minLength = minLength;
            validate();
        }

        /** Checks the current text; true when it passes. */
        public boolean validate() {
            String text = editText == null ? "" : editText.getText().toString().trim();
            boolean ok = text.length() >= minLength && rule.matcher(text).matches();
            if (indicator != null) indicator.setChecked(ok);
            if (confirmButton != null) confirmButton.setEnabled(ok);
            return ok;
        }
    }

    /**
     * Where a file can be downloaded: a full URL as it is, a server path or a file id (ATCH_SRNO) on the
     * server the app talks to (its files are served under files/); "" for none.
     */
    public static String getDownloadUrl(Context context, String pathOrId) {
        if (TextUtils.isEmpty(pathOrId)) return "";
        if (pathOrId.contains("://")) return pathOrId;
        // The stored gateway (BizPref.Config's BIZ_URL) less its gateway segment, as BizPref.Config.getBaseUrl.
        String base = com.brilalin.sws.comm.pref.Pref.getString(context, "CONFIG", "BIZ_URL", "").replace("MobileGateway", "").replace("MGateway", "");
        if (!base.endsWith("/")) base += "/";
        return pathOrId.startsWith("/") ? base + pathOrId.substring(1) : base + "files/" + pathOrId;
    }

    /** The user's theme on a screen's content: its text fields take the theme colour. */
    public static void applyTheme(Context context, View view) {
        String theme = com.brilalin.sws.comm.pref.Pref.getString(context, "CONFIG", "THEME", "Default");
        if (view instanceof EditText) applyEditTextTheme((EditText) view, theme);
        else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) applyTheme(context, group.getChildAt(i));
        }
    }

    /**
     * Lists a post's attached files in layout, one row each (icon, name, size); a row carries its
     * AttachFileItem as tag (and the post, a PostViewItem, under R.id.ll_AttachFileItem) and reports taps to listener.
     * The layout is hidden when there are none.
     */
    public static void setAttachFileViews(Activity activity, View.OnClickListener listener, ArrayList<com.brilalin.bizplay.collabo.adapter.item.AttachFileItem> files,
                                          android.widget.LinearLayout layout, Object post) {
        if (layout == null) return;
        layout.removeAllViews();
        if (files == null || files.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
        for (com.brilalin.bizplay.collabo.adapter.item.AttachFileItem file : files) {
            View row = inflater.inflate(R.layout.posts_attach_file_row, layout, false);
            setFileIcon(file.getFileName(), (ImageView) row.findViewById(R.id.iv_AttachFileItem));
            ((TextView) row.findViewById(R.id.tv_FileName)).setText(file.getFileName());
            String size = !TextUtils.isEmpty(file.getFileSizeText()) ? file.getFileSizeText()
                    : file.getFileSize() > 0 ? FormatUtil.formatFileSize(file.getFileSize()) : "";
            ((TextView) row.findViewById(R.id.tv_FileSize)).setText(size);
            row.setTag(file);
            row.setTag(R.id.ll_AttachFileItem, post);
            row.setOnClickListener(listener);
            layout.addView(row);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
