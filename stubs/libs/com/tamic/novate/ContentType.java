// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate;

/**
 * The media type given to each uploaded file part.
 */
public enum ContentType {
    FORM("multipart/form-data");

    final String mediaType;

    ContentType(String mediaType) {
        this.mediaType = mediaType;
    }
}
