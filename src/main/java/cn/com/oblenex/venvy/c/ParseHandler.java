/*
 * Turns parse-result messages into player actions. A message with code 300, 600 or 700 carries a
 * VideoSDKParseBean. Status 0 passes the bean to onGetParse. Statuses 103, 104 and 500 send the
 * saved URI to mHttpUtils.parseVideo again and raise the shared retry counter mAgainHttpNum. Every
 * other status, including 3 and 403, is dropped. Code 501 becomes an onJjOpenFailed(0, 0) call,
 * and nothing runs unless the player is still reachable and has a context.
 */
package cn.com.oblenex.venvy.c;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;

import java.lang.ref.WeakReference;

final class ParseHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep the player alive; once the player is
     * collected, handleMessage does nothing.
     */
    private final WeakReference<VideoPlayer> target;

    public ParseHandler(VideoPlayer videoPlayer) {
        target = new WeakReference<>(videoPlayer);
    }

    // Failed parse results are retried while mAgainHttpNum allows it
    @Override
    public final void handleMessage(Message message) {
        VideoPlayer videoPlayer = target.get();
        if (videoPlayer != null && videoPlayer.getContext() != null) {
            switch (message.what) {
                case 300:
                    try {
                        // A null or wrong-typed obj throws here and ends in the catch below, so
                        // nothing else runs for that message.
                        VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                        int status = videoSDKParseBean.getStatus();
                        if (0 == status) {
                            // This handler never resets mAgainHttpNum, even on success.
                            videoPlayer.onGetParse(videoSDKParseBean);
                        } else if (103 == status && videoPlayer.mAgainHttpNum <= 2) {
                            // Status 103 also clears mTimestamp, so this retry and any later 104
                            // or 500 retry pass false as the timestamp flag.
                            videoPlayer.mAgainHttpNum++;
                            videoPlayer.mTimestamp = false;
                            // With no saved URI the counter still goes up, but no request is sent.
                            if (videoPlayer.mSaveUri != null) {
                                videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                            }
                        } else if (3 != status) {
                            // Status 3 never reaches this point, so it gets no retry and no
                            // callback.
                            if (104 == status && videoPlayer.mAgainHttpNum <= 2) {
                                videoPlayer.mAgainHttpNum++;
                                if (videoPlayer.mSaveUri != null) {
                                    videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                }
                            } else if (403 != status || videoPlayer.mAgainHttpNum > 2) {
                                // Status 403 never retries: the condition above lets it in only
                                // when the counter is above 2, where this test fails. For 500 the
                                // counter is checked again after the increment. From a counter of
                                // 0, repeated 500s therefore send two retries (0 to 1, 1 to 2),
                                // while repeated 103s or 104s send three.
                                if (500 == status && videoPlayer.mAgainHttpNum <= 2) {
                                    videoPlayer.mAgainHttpNum++;
                                    if (videoPlayer.mSaveUri != null && videoPlayer.mAgainHttpNum <= 2 && videoPlayer.mSaveUri != null) {
                                        videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                // 501 is what the parse callbacks send when the server gives no answer or a body
                // they cannot parse; with no error listener set it is ignored.
                case 501:
                    if (videoPlayer.mOnJjErrorListener != null) {
                        videoPlayer.mOnJjErrorListener.onJjOpenFailed(0, 0);
                        return;
                    }
                    return;
                // 600 follows the same steps as 300, but exceptions here are swallowed without
                // being printed.
                case 600:
                    try {
                        VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                        int status = videoSDKParseBean.getStatus();
                        if (0 == status) {
                            videoPlayer.onGetParse(videoSDKParseBean);
                        } else if (103 == status && videoPlayer.mAgainHttpNum <= 2) {
                            videoPlayer.mAgainHttpNum++;
                            videoPlayer.mTimestamp = false;
                            if (videoPlayer.mSaveUri != null) {
                                videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                            }
                        } else if (3 != status) {
                            if (104 == status && videoPlayer.mAgainHttpNum <= 2) {
                                videoPlayer.mAgainHttpNum++;
                                if (videoPlayer.mSaveUri != null) {
                                    videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                }
                            } else if (403 != status || videoPlayer.mAgainHttpNum > 2) {
                                if (500 == status && videoPlayer.mAgainHttpNum <= 2) {
                                    videoPlayer.mAgainHttpNum++;
                                    if (videoPlayer.mSaveUri != null && videoPlayer.mAgainHttpNum <= 2 && videoPlayer.mSaveUri != null) {
                                        videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    return;
                // 700 follows the same steps as 300, printing any exception.
                case 700:
                    try {
                        VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                        int status = videoSDKParseBean.getStatus();
                        if (0 == status) {
                            videoPlayer.onGetParse(videoSDKParseBean);
                        } else if (103 == status && videoPlayer.mAgainHttpNum <= 2) {
                            videoPlayer.mAgainHttpNum++;
                            videoPlayer.mTimestamp = false;
                            if (videoPlayer.mSaveUri != null) {
                                videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                            }
                        } else if (3 != status) {
                            if (104 == status && videoPlayer.mAgainHttpNum <= 2) {
                                videoPlayer.mAgainHttpNum++;
                                if (videoPlayer.mSaveUri != null) {
                                    videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                }
                            } else if (403 != status || videoPlayer.mAgainHttpNum > 2) {
                                if (500 == status && videoPlayer.mAgainHttpNum <= 2) {
                                    videoPlayer.mAgainHttpNum++;
                                    if (videoPlayer.mSaveUri != null && videoPlayer.mAgainHttpNum <= 2 && videoPlayer.mSaveUri != null) {
                                        videoPlayer.mHttpUtils.parseVideo(videoPlayer.mSaveUri.toString(), videoPlayer.mPlayerHandler, videoPlayer.mTimestamp);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                // Any other message code is ignored.
                default:
                    return;
            }
        }
    }
}
