/*
 * Lays interactive tags, option panels and chat bubbles over a host's video and keeps them in step
 * with the server and the player. Setting the video path registers the video with the HTTP server.
 * Signed GET and POST requests then hand their answers to callback objects that fill the overlay.
 * Pushed MQTT payloads go through loveLogic into the TagHandler or the OverlayLayout. start runs a
 * tag poll task over mTagMsgs on its own HandlerThread, startChat runs a separate chat thread, and
 * stop, stopChat and release undo them. onTagClick stores the tapped tag and panel ids in shared
 * fields that the panel callbacks work from.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.param.onCurrentListener;
import cn.com.zalrivik.venvy.param.onOutsideLinkClickClickListener;
import cn.com.zalrivik.venvy.param.onSendChatListener;
import cn.com.zalrivik.venvy.param.onShowKeyboardListener;
import cn.com.zalrivik.venvy.param.onTagClickListener;
import cn.com.zalrivik.venvy.param.onTagDgDismissListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.task.RequestTask;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.ScreenUtils;
import cn.com.zalrivik.venvy.util.SignatureUtil;
import cn.com.zalrivik.venvy.view.TipView;
import cn.com.zalrivik.venvy.widget.BaseIvaWidget;
import cn.com.zalrivik.venvy.widget.IvaContainerView;

/**
 * 视频插件控制器：注册视频、拉取配置/标签/弹幕、随播放进度显示标签、打开卡片、MQTT 实时推送。
 * The host puts it over the video, gives it the player position and the video path, and hears
 * back through the param listeners. Servers: the setting venvy.server (HTTP) and venvy.mqtt
 * (broker URI).
 */
public class VenvyBaseLayout extends FrameLayout implements TagClickListener {

    public static final String SERVER_SETTING = "venvy.server";
    public static final String MQTT_SETTING = "venvy.mqtt";

    /**
     * Static, so every overlay in the process signs its requests with the key and page name that
     * were set last; ConnectUtils.sign reads them on each request.
     */
    static String mAppKey;
    static String mBase64AppKey;
    static String mPackage;

    Context mContext;
    TagHandler mHander;
    OverlayLayout mShowTagLayout;
    ConnectUtils mConnectUtils;
    MqttClient mClient;
    MqttConnectOptions mConnectOption;
    String mClientId;
    String mVideoId;
    String mTagId;
    String mDgId;
    private String mVideoTitle;
    Uri mSaveUri;
    int mIvaType;
    int mCardIndex;
    int mUrlType;
    int mAgainHttpNum;
    int mChatHttpNum;
    int mChatTotal;
    int mSeekToCount;
    int mRenderViewWidth;
    int mRenderViewHigth;
    int mScreenWidth;
    int mScreenHeight;
    long mRateTime = 100;
    long mStartShowDgTime;
    long CURPOSTION_LAST_TIME;
    /**
     * Stays true until start is called; stop sets it back.
     */
    boolean mExit = true;
    boolean mBubble;
    boolean mWindmill;
    boolean mToMyApp;
    boolean mMqttHttp;
    boolean mSwitchCloudChain = true;
    private boolean mUserRenderView;
    private HandlerThread mTagThread;
    private Thread mChatThread;
    /**
     * The tag list is handed to the poll task on the tag thread and the chat thread runs beside
     * the UI thread, so these use concurrent collections.
     */
    List<Scene> mTagMsgs = new CopyOnWriteArrayList<>();
    List<TipView> mChatItemLayouts = new CopyOnWriteArrayList<>();
    Map<String, IvaContainerView> mShowTagViews = new ConcurrentHashMap<>();
    Map<String, IvaContainerView> mLoveViews = new HashMap<>();
    int[] mResChatImage;

    onCurrentListener mCurrentListener;
    onSendChatListener mSendChatListener;
    onOutsideLinkClickClickListener mOutsideLinkClickClickListener;
    onTagClickListener mTagClickListener;
    onTagDgDismissListener mTagDismissListener;
    onShowKeyboardListener mShowKeyboardListener;

    public VenvyBaseLayout(Context context) {
        super(context);
        init(context);
    }

    public VenvyBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VenvyBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VenvyBaseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. The render size starts as the full display size until
     * setVideoRenderView or onSizeChanged replaces it.
     */
    private void init(Context context) {
        mContext = context;
        mHander = new TagHandler(this);
        mConnectUtils = new ConnectUtils(this);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mRenderViewWidth = mScreenWidth;
        mRenderViewHigth = mScreenHeight;
        // Avatar resource names are numbered from 1, so slot 0 holds the id of
        // venvy_iva_sdk_chat_head1, and the last slot holds the name ending in CHAT_IMAGE_COUNT.
        mResChatImage = new int[RandomUtil.CHAT_IMAGE_COUNT];
        for (int i = 0; i < mResChatImage.length; i++) {
            mResChatImage[i] = ResourceUtils.getImageId(context, "venvy_iva_sdk_chat_head" + (i + 1));
        }
        // Each callback object gets this layout, so panel events come back into its fields and
        // listeners. The overlay child fills the whole layout.
        mShowTagLayout = new OverlayLayout(context);
        mShowTagLayout.setShowCallback(new TagDismissCallback(this));
        mShowTagLayout.setLinkCallback(new LinkClickHandler(this));
        mShowTagLayout.setTagCallback(new ConnectionListenerAdapter(this));
        mShowTagLayout.setTextCallback(new SendChatHandler(this));
        mShowTagLayout.setExitCallback(new KeyboardShowCallback(this));
        mShowTagLayout.setConnectCallback(new ConnectListener(this));
        addView(mShowTagLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Base URL of the overlay's HTTP server, read on every request.
     */
    static String serverUrl() {
        // The system property is read on every call, so a change applies to the next request;
        // without it the default host is used.
        return System.getProperty(SERVER_SETTING, "http://service.example");
    }

    /**
     * GET on the server with the params in the query and the credentials as headers.
     */
    private RequestTask fetch(String path, Map<String, String> params) {
        // Example: path /api/bubbles with v=abc and pn=2 gives /api/bubbles?v=abc&pn=2. Only the
        // values are encoded, not the keys. sign adds its entries to the same map after the URL
        // string is built, so they do not appear in the query.
        StringBuilder url = new StringBuilder(serverUrl()).append(path);
        char separator = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
            separator = '&';
        }
        return RequestTask.fetch(url.toString(), ConnectUtils.sign(mContext, params));
    }

    /**
     * Reads the arguments as key/value pairs; an odd last key is dropped, so params("a", "1", "b")
     * gives {a=1}. The LinkedHashMap keeps the pairs in call order, both in the query and in the
     * map that is signed.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    // ---- video registration and data requests ----

    void onTellServerJsonHttp(String uri) {
        // The title and type are read at call time, so they must be set before setVideoPath. A
        // null title is sent as the text "null".
        RequestTask task = RequestTask.post(serverUrl() + "/api/videos", ConnectUtils.sign(mContext,
                params("url", uri, "title", String.valueOf(mVideoTitle), "type", String.valueOf(mUrlType))));
        // The callback gets the task itself as well as this layout.
        task.setHandler(new ConnectServerCallback(this, task));
    }

    void onThemeConnectServerJsonHttp() {
        fetch("/api/config", params("v", mVideoId)).setHandler(new ThemeConfigCallback(this));
    }

    /**
     * The second argument is the tags' CDN status; the tags always come from this server.
     */
    void onTagConnectServerJsonHttp(String videoId, int cdnStatus) {
        fetch("/api/tags", params("v", videoId)).setHandler(new TagListCallback(this));
    }

    /**
     * Pages of 1000 bubbles; mChatHttpNum counts the pages already loaded.
     */
    void onChatConnectServerJsonHttp(String videoId) {
        // The page number is one past the pages already loaded, so after two pages it asks for
        // pn=3.
        fetch("/api/bubbles", params("v", videoId, "pn", String.valueOf(mChatHttpNum + 1), "ps", "1000"))
                .setHandler(new ChatResponseCallback(this));
    }

    void onTellServeMqttClient() {
        RequestTask.post(serverUrl() + "/api/mqtt/clients", ConnectUtils.sign(mContext,
                params("v", mVideoId, "clientId", mClientId))).setHandler(new HttpFallbackListener(this));
    }

    // ---- MQTT ----

    void initMqtt() {
        // Only one client per layout; a second call, for example on another rotation to landscape,
        // does nothing until release clears mClient.
        if (mClient != null) {
            return;
        }
        try {
            // The random client id also serves as the user name and as the input to the HMAC
            // password.
            mClientId = "venvy_" + RandomUtil.randomString();
            mClient = new MqttClient(System.getProperty(MQTT_SETTING, "tcp://mqtt.service.example:1883"), mClientId,
                    new MemoryPersistence());
            mClient.setCallback(new MqttEventHandler(this));
            mConnectOption = new MqttConnectOptions();
            mConnectOption.setCleanSession(true);
            mConnectOption.setUserName(mClientId);
            mConnectOption.setPassword(SignatureUtil.signHmacSha1(mClientId));
            // The connect runs on a new thread.
            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void connect() {
        new Thread(new ConnectRunnable(this)).start();
    }

    void startReconnect() {
        // The retry is posted on the tag handler and runs 3000 ms later.
        mHander.postDelayed(new ReconnectTask(this), 3000);
    }

    /**
     * A pushed payload {"type":..., "msg":...}: "vote" carries live option counts, "tag" a
     * floating tag, "chat" a chat bubble.
     */
    void loveLogic(String payload) {
        try {
            // Only the type is read here; the matching parser then parses the whole payload again.
            // An unknown or missing type is ignored, and malformed JSON is printed and dropped.
            String type = new JSONObject(payload).optString("type");
            if ("vote".equals(type)) {
                mShowTagLayout.setTagInfo(JsonParser.parseTypedQuestionResponse(payload).getTimeline());
            } else if ("tag".equals(type)) {
                // Tag and chat updates go through mHander as messages, so they run on the
                // handler's thread rather than the caller's.
                mHander.obtainMessage(10010, JsonParser.parseTypedTagResponse(payload).getTarget()).sendToTarget();
            } else if ("chat".equals(type)) {
                mHander.obtainMessage(10007, JsonParser.parseListResponse(payload).getTagInfo()).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- tags ----

    /**
     * Places a tag with its anchor at (x, y) of the render area. Tags in the right half lay their
     * title out to the left of the icon.
     */
    void updateTagLocation(IvaContainerView tagView, int type, int location, int x, int y) {
        // Example: with a render width of 1920, x = 1000 counts as the right half, so the title
        // goes to the left of the icon.
        boolean right = x > mRenderViewWidth / 2;
        View child = tagView.getChildAt(0);
        if (child instanceof BaseIvaWidget) {
            if (right) {
                ((BaseIvaWidget) child).alignRight();
            } else {
                ((BaseIvaWidget) child).alignLeft();
            }
        }
        if (type == 104 || type == 10004) {
            tagView.getFileView().startCountdown();
        }
        // Measuring with no limits gives the tag's natural size, which the margins below need.
        tagView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A right-half tag ends at x: at x = 1000 with a width of 300 its left edge is 700. The
        // result never goes below 0.
        params.leftMargin = Math.max(0, right ? x - tagView.getMeasuredWidth() : x);
        // Keeps the tag's bottom inside the render area. With a render height of 1080, a tag
        // height of 120 and y = 1000, the top becomes 960. A tag taller than the area goes to 0.
        params.topMargin = Math.max(0, Math.min(y, mRenderViewHigth - tagView.getMeasuredHeight()));
        tagView.setLayoutParams(params);
    }

    /**
     * A tap on a tag: a link opens at once; otherwise the tag's panel opens and its data loads.
     */
    @Override
    public void onTagClick(View view, Episode episode, String dgId, String tagId, String link, String label,
                           int ivaType, int cardIndex) {
        // A link tap only stores the ids and passes the link to the overlay's link callback. It
        // skips the type check and the host's tag-click listener.
        if (!TextUtils.isEmpty(link)) {
            mTagId = tagId;
            mDgId = dgId;
            mShowTagLayout.linkCallback.onLinkClicked(link);
            return;
        }
        // A tap on any other type changes no state and opens nothing.
        if (!(ivaType == 1 || ivaType == 4 || ivaType == 5 || ivaType == 8 || ivaType == 101 || ivaType == 102
                || ivaType == 103 || ivaType == 104 || ivaType == 10004)) {
            return;
        }
        mTagId = tagId;
        mDgId = dgId;
        mIvaType = ivaType;
        mCardIndex = cardIndex;
        mStartShowDgTime = System.currentTimeMillis();
        if (mTagClickListener != null) {
            mTagClickListener.onTagClick();
        }
        // Before the first layout getHeight is 0, so the screen height is used instead.
        mShowTagLayout.switchTagView(getHeight() > 0 ? getHeight() : mScreenHeight, ivaType);
        mShowTagLayout.setTagLabel(ivaType, tagId);
        mShowTagLayout.setTagText(label, ivaType);
        // Coupon codes are cached in shared preferences under "coupon" plus the panel id. A cache
        // hit fills the panel without a request; on a miss the callback gets the same key.
        if (ivaType == 10004) {
            String cacheKey = "coupon" + dgId;
            String code = mContext.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE).getString(cacheKey, null);
            if (code != null) {
                mShowTagLayout.updateTagContent(ivaType, mVideoId + mTagId, code);
                mShowTagLayout.bindTagData(episode, ivaType, cardIndex);
            } else {
                fetch("/api/coupons", params("v", mVideoId, "tag", tagId, "dg", dgId))
                        .setHandler(new TagDataCallback(this, cacheKey, episode));
            }
        } else if (ivaType == 4 || ivaType == 104) {
            // Types 4 and 104 load the panel detail; every other type accepted above loads the
            // option counts.
            fetch("/api/dgs/detail", params("dg", dgId)).setHandler(new TagDetailCallback(this));
        } else {
            fetch("/api/dgs/options", params("dg", dgId)).setHandler(new OptionCountCallback(this, episode));
        }
    }

    public void start() {
        // Every call clears the exit flag, but only the first call after a stop creates a thread
        // and posts the poll task.
        mExit = false;
        if (mTagThread == null) {
            mTagThread = new HandlerThread("venvy-tags");
            mTagThread.start();
            new Handler(mTagThread.getLooper()).post(new TagPollTask(this, mTagMsgs));
        }
    }

    public void stop() {
        mExit = true;
        if (mTagThread != null) {
            // quitSafely lets messages that are already due finish before the looper ends.
            // Clearing the field lets the next start create a new thread.
            mTagThread.quitSafely();
            mTagThread = null;
        }
    }

    public void refreshRate(int rate) {
        mRateTime = rate;
    }

    // ---- chat bubbles ----

    public void startChat() {
        mBubble = true;
        mShowTagLayout.showTagLayer();
        openShowChat();
    }

    void openShowChat() {
        // A thread starts only while bubbles are on and no thread is recorded, so repeated calls
        // do not start a second one.
        if (mBubble && mChatThread == null) {
            mChatThread = new Thread(new ChatBubblePollTask(this), "venvy-chat");
            mChatThread.start();
        }
    }

    public void stopChat() {
        mBubble = false;
        // Clearing the reference lets the next startChat start a new thread.
        mChatThread = null;
        mShowTagLayout.hideTagLayer();
        mShowTagLayout.stopTagAnimation();
        // Disables every bubble that has been shown.
        for (TipView tipView : mChatItemLayouts) {
            tipView.getInfo().setEnabled(false);
        }
    }

    // ---- host setup ----

    public void setVenvyKey(String key) {
        mAppKey = key;
        // NO_WRAP keeps the encoded key on one line. getBytes uses the platform's default charset,
        // and a null key throws here.
        mBase64AppKey = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
    }

    public void setVenvyPageName(String pageName) {
        mPackage = pageName;
    }

    public void setVideoPath(Uri uri) {
        setVideoPath(uri.toString());
    }

    public void setVideoPath(String path) {
        // Every call registers the video with the server again at once.
        mSaveUri = Uri.parse(path);
        onTellServerJsonHttp(path);
    }

    public void setVideoTitle(String title) {
        mVideoTitle = title;
    }

    /**
     * 2 is a live stream: no tag list and no chat list.
     */
    public void setVideoType(int type) {
        mUrlType = type;
    }

    public void setVideoRenderView(int width, int height) {
        mRenderViewWidth = width;
        mRenderViewHigth = height;
    }

    /**
     * A view that has not been laid out yet reports 0 by 0.
     */
    public void setVideoRenderView(View view) {
        setVideoRenderView(view.getWidth(), view.getHeight());
    }

    public void updateVideoRenderView(int width, int height) {
        setVideoRenderView(width, height);
    }

    /**
     * True: the host gives the render size; false: the overlay's own size is used.
     */
    public void setUserRenderView(boolean userRenderView) {
        mUserRenderView = userRenderView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When the host supplies the render size, changes in the layout's own size are ignored.
        if (!mUserRenderView) {
            setVideoRenderView(w, h);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait stops the tag polling. Landscape only resumes once a video id exists; initMqtt
        // does nothing if a client is already set.
        if (ScreenUtils.isPortrait(mContext)) {
            stop();
        } else if (mVideoId != null) {
            initMqtt();
            post(new StartRunnable(this));
        }
    }

    public void setCurrentListener(onCurrentListener listener) {
        mCurrentListener = listener;
    }

    public void setOnSendChatListener(onSendChatListener listener) {
        mSendChatListener = listener;
    }

    public void setOutsideLinkClickClickListener(onOutsideLinkClickClickListener listener) {
        mOutsideLinkClickClickListener = listener;
    }

    public void setTagClickListener(onTagClickListener listener) {
        mTagClickListener = listener;
    }

    public void setTagDismissListener(onTagDgDismissListener listener) {
        mTagDismissListener = listener;
    }

    public void setonShowKeyboardListener(onShowKeyboardListener listener) {
        mShowKeyboardListener = listener;
    }

    // ---- layers, panel and hint ----

    public boolean isOpenCloudWindow() {
        return mShowTagLayout.isTagShowing();
    }

    public void onCloseCloudWindow() {
        mShowTagLayout.closeCloudWindow(mIvaType);
    }

    public void onOpenShowChain() {
        mSwitchCloudChain = true;
        mShowTagLayout.onOpenShowChain();
    }

    public void onCloseShowChain() {
        mSwitchCloudChain = false;
        mShowTagLayout.onCloseShowChain();
    }

    public void onOpenHideChain() {
        mShowTagLayout.onOpenHideChain();
    }

    public void onCloseHideChain() {
        mShowTagLayout.onCloseHideChain();
    }

    /**
     * Shows the hint bubble with its default text when the config turned the windmill on.
     */
    public void onInitWindmill() {
        // Does nothing while the windmill flag is false.
        if (mWindmill) {
            onOpenWindmill();
            mShowTagLayout.refreshCloudTag();
        }
    }

    public void onOpenWindmill() {
        mShowTagLayout.onOpenWindmill();
    }

    public void onCloseWindmill() {
        mShowTagLayout.onCloseWindmill();
    }

    // ---- play tracking ----

    public void onStartPlayerTrack(long position) {
        // Start, pause and release send the same position as both from and to; only a seek sends
        // two different positions.
        mConnectUtils.reportPlay(mContext, mVideoId, "start", position, position);
    }

    public void onPausePlayerTrack(long position) {
        mConnectUtils.reportPlay(mContext, mVideoId, "pause", position, position);
    }

    public void onReleasePlayerTrack(long position) {
        mConnectUtils.reportPlay(mContext, mVideoId, "release", position, position);
    }

    public void onSeekBarChangePlayerTrack(long from, long to) {
        mConnectUtils.reportPlay(mContext, mVideoId, "seek", from, to);
    }

    // ---- teardown ----

    /**
     * Stops polling and chat, leaves the broker and removes every tag.
     */
    public void release() {
        // Polling and chat stop first. Pending handler messages are then removed so that no queued
        // tag or chat update runs against the views cleared below.
        stop();
        stopChat();
        mHander.removeCallbacksAndMessages(null);
        if (mClient != null) {
            // disconnect waits for the broker, so it runs on its own thread. Clearing mClient lets
            // a later initMqtt create a new client.
            new Thread(new DisconnectRunnable(mClient)).start();
            mClient = null;
        }
        mShowTagViews.clear();
        mLoveViews.clear();
        mShowTagLayout.clearAllViews();
    }

    public void onDestroy() {
        release();
        // Unlike release, this also drops the tag and bubble data, so after release alone a later
        // start still has the loaded tags.
        mTagMsgs.clear();
        mChatItemLayouts.clear();
    }
}
