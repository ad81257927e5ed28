// Stand-in for B4A's OkHttpClientWrapper (OkHttpUtils2's HTTP layer), written from how the app and httpjob call it; okhttp3 does the work.
package anywheresoftware.b4h.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpClientWrapper {
    private static OkHttpClient client;

    /** The one okhttp client the process shares (no cookie jar: the app sets its Cookie header itself). */
    public static synchronized OkHttpClient getClient() {
        if (client == null)
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
        return client;
    }

    /** A request being prepared: a method, a url, headers and an optional body. */
    public static class OkHttpRequest {
        private Request.Builder builder;
        private byte[] body;
        private String contentType = "application/x-www-form-urlencoded";

        public void InitializeGet(String url) {
            builder = new Request.Builder().url(url);
            body = null;
        }

        public void InitializePost2(String url, byte[] data) {
            builder = new Request.Builder().url(url);
            body = data;
        }

        public void SetHeader(String name, String value) {
            builder.header(name, value);
        }

        public void SetContentType(String type) {
            contentType = type;
        }

        /** The okhttp request as set up so far. */
        public Request build() {
            if (body != null)
                builder.post(RequestBody.create(body, MediaType.parse(contentType)));
            else
                builder.get();
            return builder.build();
        }
    }
}
