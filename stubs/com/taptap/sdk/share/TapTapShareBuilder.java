/*
 * Holds a post's title, text, hashtag ids, group label id and image URIs until build() passes them
 * to TapTapShare.
 */
package com.taptap.sdk.share;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for TapTap's share builder: collects the post's parts for TapTapShare.
 */
public class TapTapShareBuilder {
    String title;
    String contents;
    String hashtagIds;
    String groupLabelId;
    ArrayList<Uri> footerImageUrls = new ArrayList<>();

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder addHashtagIds(String hashtagIds) {
        this.hashtagIds = hashtagIds;
        return this;
    }

    public TapTapShareBuilder addGroupLabelId(String groupLabelId) {
        this.groupLabelId = groupLabelId;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(ArrayList<Uri> footerImageUrls) {
        this.footerImageUrls = footerImageUrls;
        return this;
    }

    public TapTapShare build() {
        return new TapTapShare(this);
    }
}
