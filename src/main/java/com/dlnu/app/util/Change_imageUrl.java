/*
 * Turns the server's backslash picture paths into slash paths for URLs.
 */
package com.dlnu.app.util;

public class Change_imageUrl {

	/**
	 * The server keeps picture paths with backslashes, e.g. "upload\ads\1.png"; a URL needs
	 * slashes.
	 */
	public static String changePath(String path) {
		return path.replace('\\', '/');
	}
}
