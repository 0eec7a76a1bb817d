/*
 * Reports a tap to a TagClickListener and chooses what to send from the tag's first track. A track
 * url with a scheme goes in the fifth argument next to the tag's code. A url that is empty or has
 * no scheme replaces the tag's code as the third argument. With no tracks, the tag's code is sent
 * and the fifth argument is null.
 */
package cn.com.zalrivik.venvy.widget;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

import java.util.List;
import java.util.Locale;

final class LinkTagClickListener implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;

    LinkTagClickListener(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // tag must be non-null here. A null or empty track list goes to the final branch.
        List<AdLink> tracks = tag.getTracks();
        if (tracks != null && tracks.size() > 0) {
            // Only the first track is used, and any later tracks are ignored.
            AdLink adLink = tracks.get(0);
            String url = adLink.getUrl();
            String protocol = null;
            try {
                Uri uri = Uri.parse(url);
                protocol = uri.getScheme();
                // getScheme() returns null for a url without a scheme, such as "shop/item".
                // toLowerCase then throws, the catch swallows it, and protocol stays null. A null
                // url can also end up in the catch.
                protocol = protocol.toLowerCase(Locale.getDefault());
            } catch (Exception e) {
                // no usable scheme: protocol stays null
            }
            // Example: "shop/item" yields a null protocol, so the url itself is passed where the
            // tag code normally goes. An empty url takes this branch as well.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(protocol)) {
                clickHandler.onTagClick(owner, tag, url, info.getCode(), null, null, owner.mIvaType, -1);
            } else {
                // A url with a scheme such as FTP, which lowercases to ftp, keeps the tag's code
                // in third place and passes the url as the fifth argument.
                clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), url, null, owner.mIvaType, -1);
            }
        } else {
            // No tracks at all gives the plain form, with tag code, scene code, and null for both
            // the fifth and sixth arguments.
            clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, null, owner.mIvaType, -1);
        }
    }
}
