/*
 * Builds one shared Retrofit instance over an OkHttp client with 10-second connect, read and write
 * timeouts, a Gson converter and callbacks posted to the main looper. Every request passes through
 * AuthInterceptor: the placeholder paths wxgettoken and wxgetUserInfo are rewritten onto
 * WECHAT_URL with their query string kept, and those and login calls are sent with no further
 * handling. Any other response with status 401 clears the stored Token and USER values through
 * PrefsStore and starts LoginActivity, yet is still returned to the caller. getInstance creates
 * the singleton lazily, and createService builds ApiService proxies from it.
 */
package app.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.elmevo.fskn.ui.LoginActivity;
import com.elmevo.fskn.ui.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求类
 */
public final class ApiClient {
    public Retrofit retrofit;
    /** The app's server and the WeChat host; the system properties point them at another server (this machine's replacement). */
    public static final String BASE_URL = System.getProperty("fskn.api", "https://app.example/api/");
    public static final String WECHAT_URL = System.getProperty("fskn.wechat", "https://api.weixin.qq.com/");
    public static volatile ApiClient instance = null;   //采用单例模式

    public ApiClient() {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Added as an application interceptor, so it runs once per call and can swap the URL
        // before OkHttp opens a connection.
        okHttpClient.interceptors().add(new AuthInterceptor());

        // 设置超时时间
        okHttpClient.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.readTimeout(10, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = okHttpClient.build();


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                //将字符串转化陈java对象的工具，称为转换器(Converter)
                .addConverterFactory(GsonConverterFactory.create())
                //自定义 OkHttpClient，设置拦截器
                .client(client)
                // Callbacks run on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        retrofit = builder.build();
    }

    //权限 拦截器
    public final class AuthInterceptor implements Interceptor {
        @Override
        public final Response intercept(@NonNull Chain chain)
                throws IOException {

            Chain chain_ = chain;
            Request request_ = chain_.request();

            String oldUrl = request_.url().toString();

            String newUrl = oldUrl;
            // Example: ".../wxgettoken?appid=a&code=b" splits at "?" into "appid=a&code=b", giving
            // WECHAT_URL + "sns/oauth2/access_token?appid=a&code=b". The [1] index needs a "?" in
            // the URL, so the query map must not be empty.
            if (oldUrl.contains("wxgettoken")) {
                // 分割出参数
                String str = oldUrl.split("\\?")[1];
                newUrl = WECHAT_URL + "sns/oauth2/access_token?" + str;
            } else if (oldUrl.contains("wxgetUserInfo")) {
                // 分割出参数
                String str = oldUrl.split("\\?")[1];
                newUrl = WECHAT_URL + "sns/userinfo?" + str;
            }

            Response response_;
            // 微信接口和登录接口：使用新的请求地址，不做 401 处理
            if (newUrl.startsWith(WECHAT_URL) || newUrl.contains("v1/login")) {
                Request.Builder requestBuilder = request_.newBuilder();
                requestBuilder.url(newUrl);
                Request updateRequest = requestBuilder.build();

                return chain_.proceed(updateRequest);
            } else {
                response_ = chain_.proceed(request_); //正常请求，不改变参数
            }

            try {
                //一个请求的时候触发该方法， 多个请求的时候多次触发该方法。
                int status = response_.code();
                // The try/catch means a failure while clearing storage or starting the activity is
                // only printed, and the response still reaches the caller.
                if (status == 401) {
                    //token 失效
                    PrefsStore.putValue("Token", "");
                    PrefsStore.putValue("USER", "");

                    //需要启动一个Activity并且设置启动flag为FLAG_ACTIVITY_NEW_TASK
                    Intent intent = new Intent(MyApplication.appContext, LoginActivity.class);
                    intent.putExtra("LoginInfo", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This runs on whichever OkHttp thread handled the call, so calls that fail
                    // together each start the login screen.
                    MyApplication.appContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response_;
        }
    }


    //单例模式
    public static ApiClient getInstance() {
        // instance is volatile, so a thread that skips the lock never sees a half-built client.
        // The second check stops two threads that waited on the lock from both constructing one.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    //创建服务器请求的接口 - 根据接口模板, 自动生成实现接口类
    // 返回类型为Object，由调用方转换为 ApiService
    public ApiService createService() {
        // Each call makes a new proxy, but every proxy shares the single OkHttp client and its
        // interceptor.
        return retrofit.create(ApiService.class);
    }

}
