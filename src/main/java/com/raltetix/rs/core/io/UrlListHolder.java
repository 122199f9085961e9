/*
 * Holds the single UrlList, created on first access to this holder.
 */
package com.raltetix.rs.core.io;

final class UrlListHolder {
    static final UrlList instance = new UrlList();

    private UrlListHolder() {}
}
