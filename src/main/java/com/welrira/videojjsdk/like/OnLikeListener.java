/*
 * Callback that LikeButton calls after a click, passing the button that changed.
 */
package com.welrira.videojjsdk.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);
    void unLiked(LikeButton likeButton);
}
