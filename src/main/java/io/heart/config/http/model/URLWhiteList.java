/*
 * Tells whether a URL contains any path fragment from a list filled in the constructor; subclasses
 * may override addToWhiteList to add fragments.
 */
package io.heart.config.http.model;

import java.util.ArrayList;
import java.util.List;

public class URLWhiteList {

    protected List<String> urlList = new ArrayList<>();

    public URLWhiteList() {
        addToWhiteList();
    }

    public boolean checkInWhiteList(String targetUrl) {
        for (String url : urlList) {
            // This is a substring test, so a fragment matching anywhere in the URL, including its
            // query, counts as a hit.
            if (targetUrl.contains(url)) return true;
        }
        return false;
    }

    protected void addToWhiteList() {
        urlList.add("verifycode/getcode");
        urlList.add("user/login");
    }
}
