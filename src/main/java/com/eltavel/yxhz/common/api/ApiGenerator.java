/*
 * Builds the app's Retrofit services on one shared OkHttpClient that carries a session cookie to
 * and from the API host. A static block builds the client and a Retrofit builder once, when the
 * class is first used, and the two createService methods then bind service interfaces to them. On
 * each request, AddCookiesInterceptor attaches the stored cookie. ReceivedCookiesInterceptor folds
 * any Set-Cookie headers of the reply through encodeCookie into one string and hands it to
 * LocalConfig and BaseNetRequest. isApiHost limits both interceptors to the host named by
 * ApiUrl.getBaseUrl().
 */
package com.eltavel.yxhz.common.api;

import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.net.BaseNetRequest;
import com.solvonex.frame.util.FL;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiGenerator {

    /**
     * In seconds, and applied only to connecting, so reads and writes keep OkHttp's own defaults.
     */
    public static final int TIME_OUT = 20;
    private static OkHttpClient client;

    private static Retrofit.Builder builder;

    static {
        if (FL.isDebug) {
            //log拦截器
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY); //设置log等级（显示log的内容，全部、只有请求、只有请求体等）
            // The logging interceptor is added first, which makes it the outermost application
            // interceptor: it logs each request before the Cookie header is added, and logs the
            // response after the cookie has been saved.
            client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)//把Log拦截器添加到okhttpclient中
                    .addInterceptor(new AddCookiesInterceptor())//添加鉴权
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .build();
        }

        // The base URL is read only once, here, so a later change to the yxhz.api.base property or
        // to the debug flag does not reach services made by the single-argument createService.
        builder = new Retrofit.Builder()
                .baseUrl(ApiUrl.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());

    }

    public static <T> T createService(Class<T> service) {
        // Each call sets the client on the same shared builder and builds a fresh Retrofit, so the
        // result always uses the base URL fixed when the class loaded.
        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(service);
    }

    public static <T> T createService(String baseUrl, Class<T> service){
        // Only the client is shared here: no Gson converter or RxJava adapter is registered, so
        // the service may use only Retrofit's built-in body and return types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build()
                .create(service);
    }

    /**
     * Splits every header at semicolons, drops exact duplicate pieces, and joins the rest with
     * semicolons in HashSet order. For example, ["a=1; Path=/", "b=2; Path=/"] yields the pieces
     * a=1, " Path=/" and b=2 in any order. The leading space is kept, so " Path=/" and "Path=/"
     * would count as different pieces.
     */
    private static String encodeCookie(List<String> cookies) {
        StringBuilder sb = new StringBuilder();
        Set<String> set = new HashSet<>();
        for (String cookie : cookies) {
            String[] arr = cookie.split(";");
            for (String s : arr) {
                if (!set.contains(s)) {
                    set.add(s);
                }
            }
        }
        Iterator<String> ite = set.iterator();

        while (ite.hasNext()) {
            String cookie = ite.next();
            sb.append(cookie).append(";");
        }

        // The loop always leaves a trailing semicolon after a non-empty set, and it is removed
        // here.
        int last = sb.lastIndexOf(";");
        if (sb.length() - 1 == last) {
            sb.deleteCharAt(last);
        }

        return sb.toString();
    }

    /**
     * The session cookie belongs to the app's own API host; requests to other hosts neither send
     * nor replace it.
     */
    private static boolean isApiHost(Request request) {
        // Only hosts are compared, so scheme and port do not matter, and the base URL is read
        // again for every request.
        return request.url().host().equals(HttpUrl.get(ApiUrl.getBaseUrl()).host());
    }

    /**
     * 为服务器添加cookie使用
     */
    public static class AddCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The stored cookie is sent on every request to the API host, including the first one
            // before any login.
            String key = LocalConfig.getInstance().getCookie();
            if (isApiHost(chain.request())) {
                // addHeader appends, so a Cookie header already on the request is kept alongside
                // this one.
                builder.addHeader("Cookie", key);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * 在服务器返回后，对cookie进行保存
     */
    public static class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response origResponse = chain.proceed(chain.request());
            // Only API-host responses with at least one Set-Cookie header change the stored
            // cookie, which also means encodeCookie never receives an empty list.
            if (isApiHost(chain.request()) && !origResponse.headers("Set-Cookie").isEmpty()) {

                List<String> cookies = origResponse.headers("Set-Cookie");
                String newCookies = encodeCookie(cookies);

                // The new string comes from this response alone; it is not merged with the cookie
                // stored before.
                LocalConfig.getInstance().saveCookie(newCookies);
                BaseNetRequest.setCookie(newCookies);

            }
            return origResponse;
        }
    }
}
