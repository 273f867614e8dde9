package com.taptap.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.taptap.sdk.core.TapTapSdk;

/**
 * Stand-in for a built TapTap share. share() hands the post to the TapTap app and answers 0;
 * -1 when TapTap is not installed, 1 when the installed TapTap takes no shared posts.
 */
public class TapTapShare {
    private final TapTapShareBuilder builder;

    TapTapShare(TapTapShareBuilder builder) {
        this.builder = builder;
    }

    public int share(Activity activity) {
        if (!TapTapSdk.isTapTapInstalled(activity)) {
            return -1;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setPackage(TapTapSdk.TAPTAP_PACKAGE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TITLE, builder.title);
        intent.putExtra(Intent.EXTRA_TEXT, builder.contents);
        intent.putExtra("hashtag_ids", builder.hashtagIds);
        intent.putExtra("group_label_id", builder.groupLabelId);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, builder.footerImageUrls);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return 1;
        }
        activity.startActivity(intent);
        return 0;
    }
}
