/*
 * Pagination built with "15": after one nextPage it is on page "2" with start index "15", and once
 * setHasNext(false) a further nextPage leaves both as they are. initialize returns the page to
 * "1".
 */
package com.brilalin.bizplay.collabo.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PaginationTest {

    @Test
    public void stopsAtTheLastPageUntilInitialized() {
        Pagination p = new Pagination("15");
        p.nextPage();
        p.setHasNext(false);
        p.nextPage();
        assertFalse(p.hasNext());
        assertEquals("2", p.getPageNo());
        assertEquals("15", p.getStartIndex());
        p.initialize();
        assertEquals("1", p.getPageNo());
    }
}
