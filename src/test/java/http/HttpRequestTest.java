package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

// The request rules against a server on 127.0.0.1: what is sent, and what the callback gets on the main thread.
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private HttpServer server;
    /**
     * This is an AtomicReference because the server's handler thread writes it while the test
     * thread reads it.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();
    private String body;
    private Exception error;
    /**
     * The callback runs on the test thread when run idles the main looper there, so these plain
     * fields need no locking.
     */
    private Looper answeredOn;

    private String serve(int status, String reply) throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL carries it. The root
        // context also matches the /q path.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The parts are joined with spaces, so a missing query or header shows as the word
            // null: getRawQuery and getFirst both give null then.
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // A fixed length lets the client read the body to its end.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/q";
    }

    private void run(HttpRequest request) throws InterruptedException {
        request.callback = (response, e) -> {
            body = response;
            error = e;
            answeredOn = Looper.myLooper();
        };
        request.execute();
        // The loop runs at most 1000 rounds of 10 ms, about ten seconds. If the callback never
        // fires, the loop ends and the assertions fail on null fields.
        for (int i = 0; i < 1000 && answeredOn == null; i++) {
            Thread.sleep(10);
            // Robolectric's main looper runs posted work only when it is idled, so a callback sent
            // to the main thread runs here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void sendsParametersAndHeadersAndHandsTheBodyOverOnTheMainThread() throws Exception {
        HttpRequest request = HttpRequest.create(RuntimeEnvironment.getApplication(), serve(200, "页面 ok"));
        request.addParam("q", "a b&c");
        request.addParam("page", "2");
        request.addHeader("X-Token", "t1");
        run(request);

        // addParam form-encodes the query: a b&c becomes a+b%26c, and pairs are joined by & in the
        // order added. The trailing space is the empty body of a GET.
        assertEquals("GET q=a+b%26c&page=2 t1 ", seen.get());
        assertEquals("页面 ok", body);
        assertNull(error);
        assertSame(Looper.getMainLooper(), answeredOn);
    }

    @Test
    public void handsAFailedAnswerOverAsTheException() throws Exception {
        run(HttpRequest.create(RuntimeEnvironment.getApplication(), serve(404, "missing")));

        assertNull(body);
        // A 404 gives no body, and the callback gets an IOException instead.
        assertTrue(error instanceof java.io.IOException);
        assertSame(Looper.getMainLooper(), answeredOn);
    }

    @Test
    public void uploadsTheFileAsAMultipartFormField() throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes(StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.create(RuntimeEnvironment.getApplication(), serve(200, "http://link"));
        request.upload("image", file);
        run(request);

        // With no params or header, the query and X-Token read null. The body opens with the
        // multipart boundary's leading dashes, names the field and the file's own name, and holds
        // the file bytes between the part's blank line and the next boundary.
        assertTrue(seen.get(), seen.get().startsWith("POST null null --"));
        assertTrue(seen.get(), seen.get().contains("name=\"image\"; filename=\"" + file.getName() + "\""));
        assertTrue(seen.get(), seen.get().contains("\r\n\r\nPNGDATA\r\n--"));
        assertEquals("http://link", body);
    }
}
