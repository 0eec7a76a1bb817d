/*
 * Creates one HTTP client and one Gson when the process starts, sets up the image loader with
 * default settings, and exposes them and the application through static getters.
 */
package com.welrira.videojjsdk;

import android.app.Application;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局的 Context、网络请求客户端和 Gson，并初始化图片加载
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static AsyncHttpClient client;
    private static Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so these fields are set by the time
        // screens read them; before that the getters return null.
        instance = this;
        client = new AsyncHttpClient();
        gson = new Gson();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static Gson getGson() {
        return gson;
    }
}
