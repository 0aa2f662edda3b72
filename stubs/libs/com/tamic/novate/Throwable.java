// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate;

/**
 * The error handed to the callbacks: an HTTP status code, or a local code for failures that
 * never reached an HTTP status (1000 unknown, 1001 parse, 1002 connect, 1005 certificate,
 * 1006 timeout, 1008 class cast, 1010 unknown host).
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
