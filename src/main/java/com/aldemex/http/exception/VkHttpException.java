/*
 * Checked exception that carries only a message; each static factory returns a fresh instance with
 * a fixed English message for the unknown, missing-breakpoint and expired-breakpoint cases.
 */
package com.aldemex.http.exception;

public class VkHttpException extends Exception {

	private static final long serialVersionUID = -8641198158155821498L;

	public VkHttpException(String detailMessage) {
		super(detailMessage);
	}

	public static VkHttpException UNKNOWN() {
		return new VkHttpException("unknown exception!");
	}

	public static VkHttpException BREAKPOINT_NOT_EXIST() {
		return new VkHttpException("breakpoint file does not exist!");
	}

	public static VkHttpException BREAKPOINT_EXPIRED() {
		return new VkHttpException("breakpoint file has expired!");
	}

}
