// Stand-in for com.hyphenate.exceptions.HyphenateException of the Hyphenate IM SDK
// (io.hyphenate:hyphenate-chat).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
