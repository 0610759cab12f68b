/*
 * Callers get a request from create, newRequest or with, which all build the same thing. They fill
 * the header and parameter maps and optionally one file, set callback, then call execute, start or
 * send. Each of those starts a new thread running fetch. fetch appends the parameters to the
 * address, opens the connection, writes the multipart body when a file is set, and reads and
 * decodes the reply. callback must be set before execution, because it is called with no null
 * check.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.ResponseCallback;

// One request to an address: its parameters go into the query, its headers with it (but one with no
// name, which can't be sent), a file is uploaded as a multipart form. It runs on a background thread;
// the callback gets the body, in the charset its Content-Type names (else UTF-8), or the exception
// that stopped it, on the main thread.
public class HttpRequest {
    /**
     * Takes the value after "charset=", skipping an optional opening quote and stopping at
     * whitespace, a semicolon or a quote, in any letter case: "text/html; Charset=\"ISO-8859-1\""
     * gives ISO-8859-1.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\\s;\"]+)", Pattern.CASE_INSENSITIVE);
    public ResponseCallback callback;
    /**
     * Passed to setUseCaches, so it decides whether the connection may use the HTTP cache.
     */
    public boolean cacheResult;
    // The connection keeps alive and follows redirects by default; the callers that ask for either get it.
    public boolean keepAlive = true;
    public boolean followRedirects = true;
    public String url;
    /**
     * Insertion order is kept, so headers and parameters go out in the order added; adding a name
     * again replaces its value but keeps its first place.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String fileField;
    private File file;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(Context context, String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest newRequest(Context context, String url) {
        return create(context, url);
    }

    public static HttpRequest with(Context context, String url) {
        return create(context, url);
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest header(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpRequest addParameter(String name, String value) {
        return addParam(name, value);
    }

    /**
     * Only one file per request: a second call replaces the field and the file.
     */
    public HttpRequest upload(String field, File file) {
        this.fileField = field;
        this.file = file;
        return this;
    }

    /**
     * Each call starts another thread and another full fetch; both the body and any exception are
     * posted, so the callback always runs on the main thread.
     */
    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = fetch();
                main.post(() -> callback.onResponse(body, null));
            } catch (Exception e) {
                main.post(() -> callback.onResponse(null, e));
            }
        }).start();
    }

    public void start() {
        execute();
    }

    public void send() {
        execute();
    }

    private String fetch() throws Exception {
        StringBuilder address = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            address.append(address.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
        try {
            connection.setUseCaches(cacheResult);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // TextUtils.isEmpty is true for both null and "", so a header with no name is
                // skipped instead of reaching setRequestProperty.
                if (!TextUtils.isEmpty(header.getKey())) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Calling setDoOutput(true) and then writing to the output stream makes
            // HttpURLConnection send a POST rather than a GET.
            if (file != null) {
                String boundary = "----" + System.nanoTime();
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type given through
                // addHeader.
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = connection.getOutputStream()) {
                    // One part: the delimiter and part headers, then the file's bytes, then the
                    // closing delimiter with its trailing "--".
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                }
            }
            // getInputStream throws for error statuses of 400 and up, so such replies reach the
            // callback as an exception, not as a body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body);
                // String.valueOf turns a missing content type into "null", which holds no charset,
                // so the body falls back to UTF-8.
                Matcher charset = CHARSET.matcher(String.valueOf(connection.getContentType()));
                return body.toString(charset.find() ? charset.group(1) : "UTF-8");
            }
        } finally {
            // Runs whether the read succeeded or threw, so the connection is released on every
            // path.
            connection.disconnect();
        }
    }

    /**
     * Copies in 8 KB chunks until read stops returning bytes; neither stream is closed here.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
