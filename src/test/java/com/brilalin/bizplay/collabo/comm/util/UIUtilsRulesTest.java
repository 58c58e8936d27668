/*
 * Exercises UIUtils' upload and text rules in the Robolectric application context. It covers
 * file-size limits and their toast, extension blocking against a server list, restricted names,
 * and markup and mentions turned into plain text with one style map per character.
 */
package com.brilalin.bizplay.collabo.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileSizeLimitIsInMegabytesAndUnknownLimitAllowsAll() {
        // A limit of -1 accepts 50 MB. With a limit of 10, exactly 10×1024×1024 bytes passes under
        // "Y", and one byte more fails under "N".
        assertTrue(UIUtils.checkFileSize(context, "N", 50L * 1024 * 1024, -1));
        assertTrue(UIUtils.checkFileSize(context, "Y", 10L * 1024 * 1024, 10));
        assertFalse(UIUtils.checkFileSize(context, "N", 10L * 1024 * 1024 + 1, 10));
        // The rejection shows a toast formatted with the limit "10".
        assertEquals(context.getString(com.brilalin.bizplay.collabo.R.string.util_file_too_large_free, "10"), ShadowToast.getTextOfLatestToast());
        assertTrue(UIUtils.isOverFileSize(context, 3L * 1024 * 1024, 2));
    }

    @Test
    public void blockedExtensionsMatchWholeEntriesOfTheServerList() {
        // The list is space-separated with a trailing space. Matching ignores case ("EXE") but
        // needs a whole entry, so "ex" passes, and an empty list blocks nothing.
        String blocked = "exe bat ";
        assertTrue(UIUtils.isBlockedExtension("EXE", blocked));
        assertTrue(UIUtils.isBlockedExtension("bat", blocked));
        assertFalse(UIUtils.isBlockedExtension("ex", blocked));
        assertFalse(UIUtils.isBlockedExtension("pdf", blocked));
        assertFalse(UIUtils.isBlockedExtension("exe", ""));
    }

    @Test
    public void restrictedNamesCatchHiddenProgramTypes() {
        assertTrue(UIUtils.isRestrictedFile("invoice.pdf.exe"));
        assertTrue(UIUtils.isRestrictedFile("setup.BAT"));
        assertFalse(UIUtils.isRestrictedFile("report.final.pdf"));
        // A bare "exe" with no dot is not restricted, while a final ".exe" or ".BAT" is, in either
        // case.
        assertFalse(UIUtils.isRestrictedFile("exe"));
    }

    @Test
    public void markUpAndMentionsBecomeStyledPlainText() {
        ArrayList<HashMap<String, Boolean>> styles = new ArrayList<>();
        // styles gets one map per character of the plain text: indexes 0 and 1 ("Hi") are bold,
        // and index 2, the space after, is not.
        SpannableStringBuilder text = UIUtils.parseMarkUp("<b>Hi</b> @[Kim](u7) #plan", styles);
        // The mention markup becomes "@Kim", while "#plan" passes through unchanged.
        text = UIUtils.Mention.applyMention(context, text, styles, "1");

        assertEquals("Hi @Kim #plan", text.toString());
        assertTrue(styles.get(0).get("b"));
        assertFalse(styles.get(2).get("b"));
        // getMentions returns ids in the order they appear; only the first is compared.
        assertEquals(Arrays.asList("u7"), UIUtils.Mention.getMentions("@[Kim](u7) and @[Lee](u9)").subList(0, 1));
        assertEquals("@Kim says hi", UIUtils.Mention.removeMentionFormat("@[Kim](u7) says hi"));
    }
}
