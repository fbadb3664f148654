/*
 * Singleton that builds a fresh OkHttp client and Retrofit instance against Api.BASE_URL for each
 * request, with a 20-second connect timeout and an interceptor that logs request and response
 * headers. Each call subscribes on the IO scheduler and delivers the ResponseBody to the observer
 * on the Android main thread. It also owns a reusable parameter map, handed out by getMap, and a
 * header map that only get sends. gsonToMap and mapToJson convert between JSON text and maps.
 */
package com.weldavex.service.netUtls;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldavex.service.bean.BaseBean;
import com.weldavex.service.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static HttpManager httpManager;

    private Gson gson;

    private Map<String, String> headerParams;
    /**
     * Reused parameter map: getMap clears it in place, so a map a caller still holds is emptied
     * when anyone else calls getMap; initHeader replaces the field with a new instance on every
     * request build.
     */
    private HashMap<String, String> map;

    /**
     * Creates the single instance on the first call; the method-level lock already makes callers
     * take turns.
     */
    public static synchronized HttpManager getInstance() {
        if (httpManager == null) {
            synchronized (HttpManager.class) {
                if (httpManager == null) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    /**
     * Runs on every request build, so both maps start fresh each time; the JSON content type only
     * goes out with get, because only getResult takes the header map.
     */
    public void  initHeader() {
        headerParams = new HashMap<String, String>();
        map = new HashMap();
        headerParams.put("Content-Type", "application/json");
    }

    public HashMap<String, String> getMap() {
        if (null == map) map = new HashMap();
        map.clear();
        return map;
    }

    /**
     * action is used only in the interceptor's log lines; rebuilding the client on each call means
     * a changed BASE_URL applies to the next request.
     */
    private Retrofit initBaseData(final String action) {

        initHeader();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(20, TimeUnit.SECONDS);
        //增加拦截器
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 拿到进行网络请求的请求体
                Request request = chain.request();
                Log.i("zzz", "request====1" + action);
                Log.i("zzz", "request====2" + request.headers().toString());
                Log.i("zzz", "request====3" + request.toString());
                // The response passes through unchanged; the interceptor only logs.
                Response proceed = chain.proceed(request);
                Log.i("zzz", "proceed====4" + proceed.headers().toString());
                // 获得结果数据
                return proceed;
            }
        });
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit.baseUrl(Api.BASE_URL);
        return retrofit.build();
    }

    /**
     * 请求接口,使用 Map<String,String>
     *
     * @param path     接口
     * @param maps     请求参数
     * @param observer 观察者模式
     * @param <T>      T extend BaseBean
     */
    public <T extends BaseBean> void get(String path, Map<String, String> maps,
                                         Observer<ResponseBody> observer) {
        // A null map becomes empty, so the request carries no query parameters.
        if (null == maps) maps = new HashMap();
        if (gson == null) gson = new Gson();
        // initBaseData must run before getResult is called, because initHeader is what creates the
        // headerParams map passed there.
        ApiServics service = initBaseData(path).create(ApiServics.class);

        // The JSONObject serves only for logging; parameters go out as a query map.
        JSONObject jsonObject = new JSONObject(maps);
        Log.i("zzz", "request====" + jsonObject);
        service.getResult(path, headerParams, maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求接口,使用 Map<String,String>
     *
     * @param path     接口
     * @param maps     请求参数
     * @param observer 观察者模式
     * @param <T>      T extend BaseBean
     */
    public <T extends BaseBean> void post(String path, Map<String, String> maps,
                                          Observer<ResponseBody> observer) {
        // Sent form-encoded as fields, with no custom headers; a null map posts an empty form.
        if (null == maps) maps = new HashMap();
        LogUtil.e("msgMap",maps.toString());
        ApiServics service = initBaseData(path).create(ApiServics.class);
        service.postResult(path, maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求接口,上传文件
     *
     * @param subUrl
     * @param file
     * @param observer
     * @param <T>
     */
    public <T extends BaseBean> void post(String subUrl, File file, Observer<ResponseBody> observer) {
        ApiServics service = initBaseData(subUrl).create(ApiServics.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent under the form field name "picture", using the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);

        service.upload(subUrl, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Gson parses into Map<String,Object>, so every JSON number comes back as a Double, e.g.
     * {"n":1} yields 1.0; null or empty input returns null.
     */
    public Map<String, Object> gsonToMap(String gsonString) {
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
        return map;
    }

    /**
     * 将map 转化为json
     *
     * @param map
     */
    public String mapToJson(Map<String, Object> map) {
        // Each value is first treated as a list of maps and written as an array of recursively
        // built objects. If the cast or iteration throws, the value is written as a quoted string
        // of its toString(). Example: {a=[{b=1}], c=2} becomes {"a":[{"b":"1"}],"c":"2"}, because
        // 1 and 2 fail the list cast. Key order follows the map's iteration order.
        String json = "";
        json += "{";
        int i = 0;
        for (String key : map.keySet()) {
            String value = "";
            if (i < map.size()) {
                try {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) map.get(key);
                    value += "[";
                    int j = 0;
                    for (Map<String, Object> map1 : list) {
                        if (j == list.size()) {
                            break;
                        }
                        // A comma follows every element except the last, e.g. two maps give
                        // "[{...},{...}]".
                        value = value + mapToJson(map1) + ((j == list.size() - 1) ? "" : ",");
                        j++;
                    }
                    value += "]";
                } catch (Exception e) {
                    // Gson quotes and escapes the text; a null value becomes null.
                    value = new Gson().toJson(map.get(key) == null ? null : map.get(key).toString());
                }
                // Entries are joined the same way; the counter i leaves the last entry without a
                // trailing comma.
                json = json + "" + "\"" + key + "\":" + value + ((i == map.size() - 1) ? "" : ",");
                i++;
            }
        }
        json += "}";
        return json;
    }


}
