package cn.com.ralralia.mycomm;

import cn.com.ralralia.mycomm.example.ExampleApp;
import cn.com.ralralia.stub.PlatformServer;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the platform stand-in and the example app on the ports of sso_client.properties, with the
 * example, the tests' bus services and the user alice registered.
 */
public abstract class AbstractPlatformTest {

    protected static final String APP = "http://127.0.0.1:18080/app";
    protected static final String[] PLATFORM_ARGS = { "18081", "example=" + APP,
            "svc=http://127.0.0.1:18082/svc", "httpsvc=http://127.0.0.1:18082/httpsvc", "alice" };

    protected static PlatformServer platform;
    private static Server app;

    @BeforeClass
    public static void startServers() throws Exception {
        platform = startPlatform();
        app = ExampleApp.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        app.stop();
        platform.stop();
    }

    protected static PlatformServer startPlatform() throws IOException {
        return new PlatformServer(Integer.parseInt(PLATFORM_ARGS[0]),
                Arrays.copyOfRange(PLATFORM_ARGS, 1, PLATFORM_ARGS.length));
    }

    /** A browser that keeps its cookies and does not follow redirects. */
    protected static CloseableHttpClient browser() {
        return HttpClients.custom().disableRedirectHandling().build();
    }

    /** GETs url: the status, then the Location header or else the body. */
    protected static String[] get(CloseableHttpClient browser, String url) throws IOException {
        try (CloseableHttpResponse resp = browser.execute(new HttpGet(url))) {
            Header location = resp.getFirstHeader("Location");
            return new String[] { String.valueOf(resp.getStatusLine().getStatusCode()),
                    location != null ? location.getValue() : EntityUtils.toString(resp.getEntity(), "UTF-8") };
        }
    }
}
