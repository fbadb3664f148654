/*
 * Checks the app's HTTP helper end to end against the local server. GET, form POST and file upload
 * replies pass through MyObserver, and its JSON helpers turn replies into maps and maps into JSON.
 * The observer's own error toasts must appear for an empty body, an HTTP error and a refused
 * connection. Replies are collected in a list that the reply helper watches.
 */
package com.weldavex.service.netUtls;

import com.weldavex.service.AppTest;
import com.weldavex.service.ui.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class HttpTest extends AppTest {
    private final HttpManager http = HttpManager.getInstance();
    /**
     * Filled by each observer's success override, in the order the replies arrive.
     */
    private final List<String> replies = new ArrayList<>();
    private LoginActivity activity;

    /** Sends one request and returns the reply's body as MyObserver hands it on. */
    private String reply(Runnable request) {
        // Handles one request at a time: the reply is read at the index the list had before the
        // call. For example, with 2 entries before, the new one is at index 2.
        int n = replies.size();
        request.run();
        await(() -> replies.size() > n);
        return replies.get(n);
    }

    private MyObserver observer() {
        // The observer needs an activity, so a login screen is started once per test and then
        // reused.
        if (activity == null) activity = start(LoginActivity.class);
        return new MyObserver(activity) {
            @Override
            public void success(String result) {
                replies.add(result);
            }
        };
    }

    private File file(String text) throws Exception {
        // A temp file named like a PNG but holding the given text. The server later returns
        // exactly these bytes.
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static Map<String, String> form() {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "7");
        form.put("content", "好");
        form.put("role", "2");
        return form;
    }

    @Test
    public void getPostUploadAndJsonHelpers() throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("uid", String.valueOf(server.courierId()));
        query.put("type", "2");
        Map<String, Object> list = http.gsonToMap(reply(() -> http.get(Api.getList, query, observer())));
        // Gson reads JSON numbers as doubles, so a code of 0 arrives as 0.0.
        assertEquals(0.0, list.get("code"));
        assertEquals(3, ((List<?>) list.get("data")).size());

        Map<String, String> form = form();
        assertEquals("反馈成功", http.gsonToMap(reply(() -> http.post(Api.opinion, form, observer()))).get("msg"));
        // The server records the form as received, so its first entry equals the map that was
        // sent.
        assertEquals(form, server.feedback().get(0));

        File picture = file("png bytes");
        String url = (String) http.gsonToMap(reply(() -> http.post(Api.updateImg, picture, observer()))).get("data");
        // Fetching the address from the upload reply gives back the uploaded text.
        assertEquals("png bytes", reply(() -> http.get(url, null, observer())));

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", 7);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", "a");
        map.put("rows", Arrays.asList(row, row));
        // mapToJson writes numbers as strings, so id 7 comes out quoted as "7". A list of maps
        // becomes an array of objects.
        assertEquals("{\"name\":\"a\",\"rows\":[{\"id\":\"7\"},{\"id\":\"7\"}]}", http.mapToJson(map));
        map.put("name", "say \"hi\" \\ \n");
        map.put("rows", null);
        // Quotes, backslashes and newlines are escaped, and a null value is written as the bare
        // word null.
        assertEquals("{\"name\":\"say \\\"hi\\\" \\\\ \\n\",\"rows\":null}", http.mapToJson(map));
    }

    @Test
    public void observerShowsMessagesForEmptyBodyHttpErrorAndRefusedConnection() throws Exception {
        File empty = file("");
        // Uploading an empty file yields an address whose body is empty, which the observer then
        // cannot parse.
        String url = (String) http.gsonToMap(reply(() -> http.post(Api.updateImg, empty, observer()))).get("data");
        http.get(url, null, observer());
        awaitToast("数据解析出错！");
        http.get("no/such/path", null, observer());
        awaitToast("服务器异常，请稍后重试！");
        // Binding to port 0 and closing at once leaves a loopback port with nothing listening, so
        // the POST is refused. The next test's setup points BASE_URL back at its own server.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        Api.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        http.post(Api.opinion, form(), observer());
        awaitToast("网络异常，请检查您的网络状态！");
    }
}
