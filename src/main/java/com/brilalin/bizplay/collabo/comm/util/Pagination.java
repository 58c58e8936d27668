package com.brilalin.bizplay.collabo.comm.util;

/**
 * Page state of a list loaded page by page from the server: page number (from "1") and page size
 * as the requests send them, whether the server has a next/previous page, and whether a request
 * is under way.
 */
public class Pagination {

    private final String pageSize;
    private int pageNo = 1;
    private boolean hasNext = true;
    private boolean hasPrev = false;
    private boolean loading = false;

    public Pagination() {
        this("20");
    }

    public Pagination(String pageSize) {
        this.pageSize = pageSize;
    }

    /** Back to the first page, with a next page assumed and no request under way. */
    public void initialize() {
        pageNo = 1;
        hasNext = true;
        hasPrev = false;
        loading = false;
    }

    public String getPageNo() {
        return String.valueOf(pageNo);
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    /** Moves on to the next page; past the last page it stays where it is. */
    public void nextPage() {
        if (hasNext) pageNo++;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /** The server list is finished: no further page is asked for. */
    public void setEndOfList(boolean end) {
        this.hasNext = !end;
    }

    public boolean hasPreviousPage() {
        return hasPrev;
    }

    public void setHasPrev(boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Index (from 0) of the current page's first row, for lists paged by row index. */
    public String getStartIndex() {
        return String.valueOf((pageNo - 1) * Integer.parseInt(pageSize));
    }

    /** Rows covered up to and including the current page. */
    public int getTotalCount() {
        return pageNo * Integer.parseInt(pageSize);
    }
}
