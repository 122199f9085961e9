/*
 * Process-wide list of source and target URL pairs reached through getInstance, with a current
 * index stored beside it; addUrl fills the list and logUrls writes each pair to RemoteLog.
 */
package com.raltetix.rs.core.io;

import com.raltetix.rs.util.RemoteLog;

import java.util.ArrayList;
import java.util.List;

public final class UrlList {
    /**
     * Stored as given; no method here checks it against the list size.
     */
    int currentIndex;

    // 다운로드할 링크
    List urls = new ArrayList();

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Returns the live list, so changes made through it affect the shared instance.
     */
    public final List getUrls() {
        return urls;
    }

    public final void clearUrls() {
        urls.clear();
    }

    public final void addUrl(String sourceUrl, String targetUrl) {
        urls.add(new UrlEntry(this, sourceUrl, targetUrl));
    }

    public static UrlList getInstance() {
        return UrlListHolder.instance;
    }

    private String getUrl(int index) {
        // An index at or past size returns an empty string instead of throwing.
        return urls.size() <= index ? "" : ((UrlEntry)urls.get(index)).targetUrl;
    }

    // 링크 Download 확인
    public final void logUrls() {
        for(int i = 0; i < urls.size(); i++) {
            RemoteLog.info("DataChannel", "rcpDownloadURLStart URL : " + ((UrlEntry)urls.get(i)).sourceUrl);
            RemoteLog.info("DataChannel", "rcpDownloadURLStart URL : " + ((UrlEntry)urls.get(i)).targetUrl);
        }
    }
}
