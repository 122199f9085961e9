/*
 * Pairs a source and a target URL string with the UrlList whose addUrl created it; only owner is
 * final.
 */
package com.raltetix.rs.core.io;

// UrlEntry 다운로드 주소와 위치를 저장
public final class UrlEntry {
    final UrlList owner;
    public String sourceUrl;
    public String targetUrl;

    public UrlEntry(UrlList argOwner, String argSourceUrl, String argTargetUrl) {
        this.owner = argOwner;
        this.sourceUrl = argSourceUrl;
        this.targetUrl = argTargetUrl;
    }
}
