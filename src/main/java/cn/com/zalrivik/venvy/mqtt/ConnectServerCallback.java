/*
 * Handles the reply that supplies the video id. On success it stores the id, triggers the theme
 * request and the visit report, starts MQTT in landscape and, unless mUrlType is 2, requests tags
 * and chat; on failure it re-sends through onTellServerJsonHttp a limited number of times.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.zalrivik.venvy.task.RequestTask;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.ScreenUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

final class ConnectServerCallback extends ResultHandler {

    final VenvyBaseLayout controller;

    private final RequestTask requestResult;

    ConnectServerCallback(VenvyBaseLayout controller, RequestTask requestResult) {
        this.controller = controller;
        this.requestResult = requestResult;
    }

    @Override
    public final void onResult(final String data) {
        // Saved before the data is checked, so the request timestamp is stored even for an empty
        // reply.
        SpUtils.saveLong(controller.mContext, "serverTime", requestResult.getTimestamp());
        if(!TextUtils.isEmpty(data)) {
            try {
                final JSONObject jsonObject = new JSONObject(data);
                final int status = jsonObject.optInt("status");
                // A missing status also reads as 0. A missing msg object then throws a
                // NullPointerException, which the generic catch prints, after mExit and
                // mAgainHttpNum have already been reset.
                if(status == 0) {
                    controller.mExit = false;
                    controller.mAgainHttpNum = 0;
                    controller.mVideoId = jsonObject.optJSONObject("msg").optString("_id");
                    controller.onThemeConnectServerJsonHttp();

                    controller.mConnectUtils.reportVideoVisit(controller.mContext, controller.mVideoId);

                    // On both branches initMqtt runs only in landscape; in portrait it is skipped
                    // here.
                    if(controller.mUrlType == 2) {
                        if(!ScreenUtils.isPortrait(controller.mContext)) {
                            controller.initMqtt();
                        }
                    } else {
                        if(!ScreenUtils.isPortrait(controller.mContext)) {
                            controller.initMqtt();
                        }
                        final int tagsCdnStatus = jsonObject.optJSONObject("msg").optInt("tagsCdnStatus");
                        final String tagsCdnUrl = jsonObject.optJSONObject("msg").optString("tagsCdnUrl");
                        controller.onTagConnectServerJsonHttp(controller.mVideoId, 0);
                        controller.onChatConnectServerJsonHttp(controller.mVideoId);
                    }
                } else {
                    if(status != 0) {
                        // Because success resets the counter to 0, up to three retries are
                        // allowed: 0, 1 and 2 pass the check and 3 does not. The counter grows
                        // even when mSaveUri is null, and in that case the resend is skipped.
                        if(controller.mAgainHttpNum <= 2) {
                            controller.mAgainHttpNum++;
                            if(controller.mSaveUri != null) {
                                controller.onTellServerJsonHttp(controller.mSaveUri.toString());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
