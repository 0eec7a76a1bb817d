/*
 * Turns a JSON login response into saved preferences and, in the full path, tells a Handler the
 * login finished. Both goMainActivity overloads parse with the shared Gson into the static
 * loginuser field. The Handler overload stores more fields, URL-decodes the nickname and then
 * sends message what=1. The other stores a smaller set and sends nothing. waitCodeAsyn runs a
 * 60-second countdown on a verification-code button, and initrongyun registers a ClientUser before
 * starting SDKCoreHelper in forced-login mode.
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.core.ClientUser;
import com.welrira.videojjsdk.ui.SDKCoreHelper;
import com.google.gson.Gson;
import com.yuntongxun.ecsdk.ECInitParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * loginUtil
 */
public class LoginUtil {

    private static Gson gson;
    private static UserBean loginuser;

    public static void goMainActivity(Context context,
            Handler handler,
            JSONObject obj){

        gson= BaseApplication.getGson();
         // The JSONObject is re-serialized and parsed again; the lines below read loginuser.data,
         // so the response must contain that object.
         loginuser = gson.fromJson(obj.toString(), UserBean.class);
        LogUtil.d("user---", obj.toString());
        PrefUtils.putBoolean("logining", true, context);
        PrefUtils.putString("userId", loginuser.data.userId, context);
        PrefUtils.putString("userimg", loginuser.data.headImage, context);
        //圈子的tableid
        PrefUtils.putString("tableId", loginuser.tableid, context);
        try {
            // Decoding turns percent escapes into characters and '+' into a space; if it throws,
            // the username is simply not written.
            PrefUtils.putString("username", URLDecoder.decode(loginuser.data.nickName, "UTF-8"), context);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        PrefUtils.putString("sex", loginuser.data.gender, context);
        //登录接口里面“iffirstlg”标记 第一次登录 1 非第一次登录 0
        PrefUtils.putString("islogin", "1", context);
        PrefUtils.putString("account", loginuser.data.userName, context);
        // This only ever sets the flag to true; a value of 0 leaves any earlier value as it is.
        if(loginuser.iffirstlg==1){
            PrefUtils.putBoolean("isFirstUse",true,context);
        }
        // Sent last, so the receiver runs after every preference above has been written.
        welcomeMsg(context,handler);

    }

    public static void goMainActivity(Context context,JSONObject obj){

        gson=BaseApplication.getGson();
        loginuser = gson.fromJson(obj.toString(), UserBean.class);

        PrefUtils.putBoolean("logining", true, context);
        PrefUtils.putString("userId", loginuser.data.userId, context);
        PrefUtils.putString("userimg", loginuser.data.headImage, context);
        // Unlike the Handler overload, the nickname is stored without URL decoding.
        PrefUtils.putString("username", loginuser.data.nickName, context);
        PrefUtils.putString("sex", loginuser.data.gender, context);

    }

    private static void welcomeMsg(final Context context, final Handler handler){
        // The handler must not be null; the message carries only what=1, no data.
        final Message msg = handler.obtainMessage();
        msg.what=1;
        handler.sendMessage(msg);
    }




    public static void waitCodeAsyn(final Button view){
        //等待60秒 获取验证码的类
        class WaittingTask extends AsyncTask<Void, Integer, Boolean> {

            protected void onPreExecute() {
                view.setText("60秒");
                super.onPreExecute();
            };

            protected void onPostExecute(Boolean result) {
                view.setText("获取验证码");
                super.onPostExecute(result);
            };

            protected void onProgressUpdate(Integer... values) {
                view.setText(String.format("%s秒",values[0]));
                // Values arrive as 59, 58 … 0. The button is disabled while the value is above 1
                // and enabled at 1 and 0. It stays enabled during the first second, before the
                // first update arrives.
                if(values[0] > 1){
                    view.setEnabled(false);
                }else{
                    view.setEnabled(true);
                }
                super.onProgressUpdate(values);
            };

            @Override
            protected Boolean doInBackground(Void... params) {
                int time = 60;
                // Sixty one-second sleeps. An exception ends the loop early, but true is still
                // returned, so onPostExecute still resets the label.
                while (time > 0) {
                    try {
                        Thread.sleep(1000);
                        time--;
                        publishProgress(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                return true;
            }
        }

        // Each call creates and starts a new task; earlier tasks keep running.
        WaittingTask waittingTask = new WaittingTask();
        waittingTask.execute();
    }

    private static void initrongyun(Context context, UserBean loginuser) {
        // The user id from loginuser becomes the client identity, with normal auth. It is
        // registered with CCPAppManager before SDKCoreHelper.init runs.
        ClientUser clientUser = new ClientUser(loginuser.data.userId);
        clientUser.setAppKey("YOUR_APP_KEY");
        clientUser.setAppToken("YOUR_APP_TOKEN");
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        CCPAppManager.setClientUser(clientUser);
        SDKCoreHelper.init(context, ECInitParams.LoginMode.FORCE_LOGIN);
    }


}
