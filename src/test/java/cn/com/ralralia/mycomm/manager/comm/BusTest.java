package cn.com.ralralia.mycomm.manager.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.mycomm.AbstractPlatformTest;
import cn.com.ralralia.mycomm.example.ExampleBusController;
import cn.com.ralralia.mycomm.manager.comm.sso.AbstractHttpSsoServiceHandleManager;
import cn.com.ralralia.mycomm.manager.comm.sso.AbstractSsoServiceHandleManager;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoTopicHandler;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.BusStatusResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoGender;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLogoutTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoUserTopic;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserUnlinkTopic;
import cn.com.ralralia.mycomm.web.BaseServiceController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests and topics over the bus: the example's endpoint, and the tests' services svc (plain
 * handle manager) and httpsvc (Http variant) on 127.0.0.1:18082, both registered on the stand-in.
 */
public class BusTest extends AbstractPlatformTest {

    /**
     * The bus endpoint on the stub's port, 18081 (PLATFORM_ARGS[0]); both the service and topic
     * managers below post through it.
     */
    private static final String BUS_URL = "http://127.0.0.1:18081/mycomm/app/comm/bus";

    /** The tests' own protocol: svc answers it with its text prefixed. */
    public static class Echo extends AbstractProtocol {
        private String text;

        public Echo() {
            // svc's handleService answers this type, while the example app refuses it with a 500.
            super("TEST_ECHO");
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** Records every topic that reaches a service, SSO topics as objects, app topics as provider:type. */
    static class Recorder implements SsoTopicHandler {
        /**
         * A CopyOnWriteArrayList, because Jetty request threads add entries while the test thread
         * reads the list.
         */
        final List<Object> received = new CopyOnWriteArrayList<Object>();

        public void handleUserTopic(SsoUserTopic userTopic) {
            received.add(userTopic);
        }

        public void handleLogoutTopic(SsoLogoutTopic logoutTopic) {
            received.add(logoutTopic);
        }

        public void handleUserUnlinkTopic(UserUnlinkTopic userUnlinkTopic) {
            received.add(userUnlinkTopic);
        }
    }

    /**
     * Addresses one named service on the bus. call posts the request to getUrl() and reads the
     * reply as clazz. A bus error comes back as an IOException whose message ends with the error
     * code.
     */
    static class ServiceManager extends AbstractServiceManager {
        ServiceManager(String target) {
            super(BUS_URL, target);
        }

        <T extends AbstractProtocol> T call(Class<T> clazz, AbstractProtocol request) throws IOException {
            return requestHttpPost(clazz, getUrl(), request);
        }
    }

    static class TopicManager extends AbstractTopicManager {
        /**
         * publisher is the name the bus checks against its registrations, so an unregistered name
         * such as ghost is refused.
         */
        TopicManager(String publisher) {
            super(BUS_URL, publisher);
        }

        void publish(AbstractProtocol topic) throws IOException {
            topicHttpPost(topic);
        }
    }

    /**
     * There are two overloads because the static type of m selects the matching inherited
     * handleComm, either for BusCommHandleManager or for HttpBusCommHandleManager.
     */
    static class Controller extends BaseServiceController {
        void handle(HttpServletRequest req, HttpServletResponse resp, BusCommHandleManager m) throws IOException {
            handleComm(ExampleBusController.readProtocol(req), ExampleBusController.readInfo(req), m, req, resp);
        }

        void handle(HttpServletRequest req, HttpServletResponse resp, HttpBusCommHandleManager m) throws IOException {
            handleComm(ExampleBusController.readProtocol(req), ExampleBusController.readInfo(req), m, req, resp);
        }
    }

    private static final Recorder svc = new Recorder();
    private static final Recorder httpsvc = new Recorder();
    private static Server services;

    /**
     * Mounts the servlet at <path>/bus, which matches the svc and httpsvc base URLs registered in
     * PLATFORM_ARGS.
     */
    private static ServletContextHandler busContext(String path, HttpServlet servlet) {
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath(path);
        context.addServlet(new ServletHolder(servlet), "/bus");
        return context;
    }

    @BeforeClass
    public static void startServices() throws Exception {
        // One controller is shared by both contexts, because only the manager passed in differs.
        final Controller controller = new Controller();
        final BusCommHandleManager plain = new AbstractSsoServiceHandleManager(svc) {
            @Override
            protected AbstractProtocol handleService(JsonProtocol p) {
                // Rebuilds the Echo from the raw JSON and prefixes the text, so text hi is
                // answered with svc:hi.
                Echo echo = AbstractProtocol.newInstance(Echo.class, p.getJsonStr());
                echo.setText("svc:" + echo.getText());
                return echo;
            }

            @Override
            protected void handleAppTopic(JsonProtocol p, ServiceRequestInfo info) {
                // Records app topics as provider:type; for example, a TEST_ECHO published by svc
                // becomes svc:TEST_ECHO.
                svc.received.add(info.getProviderName() + ":" + p.getType());
            }
        };
        final HttpBusCommHandleManager http = new AbstractHttpSsoServiceHandleManager(httpsvc) {
            @Override
            protected AbstractProtocol handleService(JsonProtocol p, HttpServletRequest req) {
                // httpsvc answers no service request of its own.
                return null;
            }

            @Override
            protected void handleAppTopic(JsonProtocol p, ServiceRequestInfo info, HttpServletRequest req) {
                httpsvc.received.add(info.getProviderName() + ":" + p.getType());
            }
        };
        // A single server hosts both contexts, and requests are routed by path prefix.
        ContextHandlerCollection contexts = new ContextHandlerCollection();
        contexts.addHandler(busContext("/svc", new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                controller.handle(req, resp, plain);
            }
        }));
        contexts.addHandler(busContext("/httpsvc", new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                controller.handle(req, resp, http);
            }
        }));
        services = new Server(new InetSocketAddress("127.0.0.1", 18082));
        services.setHandler(contexts);
        services.start();
    }

    @AfterClass
    public static void stopServices() throws Exception {
        services.stop();
    }

    @Before
    public void clear() {
        // The recorders are static, so without this step topics from earlier tests would break the
        // size and emptiness checks.
        svc.received.clear();
        httpsvc.received.clear();
    }

    /** POSTs a JsonProtocol body to the example's endpoint as a bus request: status and body. */
    private static String[] postToExample(String type, String jsonStr) throws IOException {
        // Posts directly to the example app, not through the stub, with the query parameters that
        // readInfo parses.
        HttpPost post = new HttpPost(APP + "/bus?busType=REQUEST&providerName=BUS_PROXY");
        // The inner protocol travels as the jsonStr string inside a JsonProtocol envelope.
        post.setEntity(new StringEntity(JsonProtocol.MAPPER.writeValueAsString(new JsonProtocol(type, jsonStr)),
                ContentType.APPLICATION_JSON));
        // Uses a fresh client for each post, closed together with its response.
        try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse resp = client.execute(post)) {
            return new String[] { String.valueOf(resp.getStatusLine().getStatusCode()),
                    EntityUtils.toString(resp.getEntity(), "UTF-8") };
        }
    }

    @Test
    public void exampleAnswersBusStatusAndRefusesOtherRequests() throws IOException {
        // A status request to the example yields a BUS_RES_STATUS reply whose result is true.
        String[] status = postToExample("BUS_REQ_STATUS", new BusStatusRequest().toJsonProtocol().getJsonStr());
        assertEquals("200", status[0]);
        JsonProtocol reply = JsonProtocol.MAPPER.readValue(status[1], JsonProtocol.class);
        assertEquals("BUS_RES_STATUS", reply.getType());
        assertTrue(BusStatusResponse.newInstance(reply.getJsonStr()).isResult());

        // An empty inner body for the status type, and a request type the example does not handle,
        // both come back as 500.
        assertEquals("500", postToExample("BUS_REQ_STATUS", "")[0]);
        assertEquals("500", postToExample("TEST_ECHO", "{}")[0]);
    }

    @Test
    public void ssoTopicsReachTheTopicHandlerMethods() throws IOException {
        SsoUserTopic user = new SsoUserTopic();
        user.setLoginName("alice");
        user.setAppLoginName("alice_app");
        user.setGender(SsoGender.FEMALE);
        // Publishing under SSO_NAME makes receivers pass these topics to their SsoTopicHandler
        // rather than to handleAppTopic.
        TopicManager sso = new TopicManager(ServiceRequestInfo.SSO_NAME);
        sso.publish(user);
        sso.publish(new SsoLogoutTopic("alice", "t1"));
        sso.publish(new UserUnlinkTopic("alice", "alice_app"));

        // Both the plain and the Http manager get all three topics, in the order they were
        // published.
        for (Recorder service : Arrays.asList(svc, httpsvc)) {
            assertEquals(3, service.received.size());
            SsoUserTopic gotUser = (SsoUserTopic) service.received.get(0);
            assertEquals("alice_app", gotUser.getAppLoginName());
            assertEquals(SsoGender.FEMALE, gotUser.getGender());
            assertEquals("t1", ((SsoLogoutTopic) service.received.get(1)).getTicketId());
            assertEquals("alice_app", ((UserUnlinkTopic) service.received.get(2)).getAppLoginName());
        }
    }

    @Test
    public void appTopicReachesTheOtherServicesHandleAppTopic() throws IOException {
        // A topic published by svc reaches httpsvc's handleAppTopic and is not sent back to svc,
        // as the two assertions check.
        new TopicManager("svc").publish(new Echo());
        assertEquals(Arrays.asList("svc:TEST_ECHO"), httpsvc.received);
        assertTrue(svc.received.isEmpty());
    }

    @Test
    public void topicFromAnUnregisteredPublisherFails() {
        try {
            // ghost is not registered in PLATFORM_ARGS, so publishing under that name must throw.
            new TopicManager("ghost").publish(new Echo());
            fail();
        } catch (IOException e) {
            // The IOException message carries the reason text from the bus.
            assertTrue(e.getMessage(), e.getMessage().contains("总线中未注册该服务:ghost"));
        }
    }

    @Test
    public void serviceAnswersThroughTheBus() throws IOException {
        Echo echo = new Echo();
        echo.setText("hi");
        // The request goes through the stub to svc's handleService and back, so hi returns as
        // svc:hi.
        assertEquals("svc:hi", new ServiceManager("svc").call(Echo.class, echo).getText());
    }

    @Test
    public void proxyErrorsBecomeIOExceptions() {
        // An unknown target yields errorCode:1001, and a BusStatusRequest sent to svc yields
        // errorCode:2001.
        assertProxyError(new ServiceManager("ghost"), new Echo(), "errorCode:1001");
        assertProxyError(new ServiceManager("svc"), new BusStatusRequest(), "errorCode:2001");
    }

    private static void assertProxyError(ServiceManager manager, AbstractProtocol request, String expected) {
        try {
            // Echo.class is only the expected reply type; the call has to fail before any reply is
            // parsed.
            manager.call(Echo.class, request);
            fail();
        } catch (IOException e) {
            // endsWith ties the check to the error code at the end of the message.
            assertTrue(e.getMessage(), e.getMessage().endsWith(expected));
        }
    }
}
