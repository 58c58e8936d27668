package com.brilalin.bizplay.collabo.tran;

/**
 * The messages ComTran shows for its own error codes: T... for failures on this side of the
 * network (T001 the request could not be built, T004 the answer could not be read, T005 no
 * network, T999 anything else) and HTTPnnn for an HTTP status other than 200.
 */
public final class ComTranErrorCode {

    private ComTranErrorCode() {
    }

    public static String getErrorMessage(String errorCode) {
        if (errorCode == null) {
            return "An unknown error occurred.";
        }
        switch (errorCode) {
            case "T001":
                return "The request could not be prepared. Please try again.";
            case "T004":
                return "The server's answer could not be read. Please try again.";
            case "T005":
                return "No network connection. Check Wi-Fi or mobile data and try again.";
            case "T999":
                return "A temporary error occurred. Please try again.";
            case "HTTP503":
                return "The server is busy. Please try again later.";
            default:
                return errorCode.startsWith("HTTP")
                        ? "The server could not handle the request (" + errorCode.substring(4) + ")."
                        : "An error occurred (" + errorCode + ").";
        }
    }
}
