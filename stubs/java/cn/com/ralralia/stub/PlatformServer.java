// Stand-in for the SSO and communication-bus platform, which is not part of this project: a small
// in-memory HTTP server (the JDK's com.sun.net.httpserver) answering as ../shared/DESIGN.md says.
package cn.com.ralralia.stub;

import cn.com.ralralia.common.model.json.AbstractProtocol;
import cn.com.ralralia.common.model.json.JsonProtocol;
import cn.com.ralralia.common.pub.BeanTools;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientConfig;
import cn.com.ralralia.mycomm.model.comm.protocol.BusError;
import cn.com.ralralia.mycomm.model.comm.protocol.BusProxyResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.BusTopicResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.BusType;
import cn.com.ralralia.mycomm.model.comm.protocol.ServiceRequestInfo;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AbstractUserInfo;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AddUserResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.AppUserExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.BoolResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.CommonUserInfo;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.EditUserResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.LoginNameExistRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.LoginResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoGender;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoLoginResponse;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.SsoProtocolType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoRequest;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoResType;
import cn.com.ralralia.mycomm.model.comm.protocol.sso.UserInfoResponse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 平台(SSO与通信总线)的替身: PlatformServer &lt;port&gt; [appCode=baseUrl ...] [loginName ...]
 */
public class PlatformServer {

    private static final String BUS_PATH = "/mycomm/app/comm/bus/";

    // appCode -> baseUrl
    private final Map<String, String> apps = new ConcurrentHashMap<String, String>();
    // appLoginName -> user
    private final Map<String, CommonUserInfo> users = new ConcurrentHashMap<String, CommonUserInfo>();
    // ticketId -> loginName
    private final Map<String, String> tickets = new ConcurrentHashMap<String, String>();

    private final HttpServer server;

    private interface Page {
        void handle(HttpExchange ex, Map<String, String> params) throws Exception;
    }

    public PlatformServer(int port, String... args) throws IOException {
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) {
                apps.put(arg.substring(0, eq), arg.substring(eq + 1));
            } else {
                AddUserRequest user = new AddUserRequest();
                user.setLoginName(arg);
                user.setAppLoginName(arg);
                user.setGender(SsoGender.UNKNOWN);
                users.put(arg, user);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route(BUS_PATH, this::bus);
        route("/mycomm/app/common/welcome", this::welcome);
        route("/mycomm/app/common/logout", (ex, params) -> redirect(ex,
                apps.get(params.get("appCode")) + params.get("logoutUri") + "?" + SsoClientConfig.SSO_LOGOUT_TAG
                        + "=true"));
        route("/mycomm/app/common/failed", (ex, params) -> send(ex, 200, "text/plain;charset=UTF-8",
                "SSO sign-in failed: " + params.get("errorNote")));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        new PlatformServer(Integer.parseInt(args[0]), rest);
        System.out.println("platform stand-in on http://127.0.0.1:" + args[0] + "/mycomm");
    }

    private void route(String path, Page page) {
        server.createContext(path, ex -> {
            try {
                Map<String, String> params = new HashMap<String, String>();
                for (NameValuePair pair : URLEncodedUtils.parse(ex.getRequestURI(), StandardCharsets.UTF_8)) {
                    params.put(pair.getName(), pair.getValue());
                }
                page.handle(ex, params);
            } catch (Exception e) {
                send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e));
            } finally {
                ex.close();
            }
        });
    }

    private void bus(HttpExchange ex, Map<String, String> params) throws IOException {
        String name = ex.getRequestURI().getPath().substring(BUS_PATH.length());
        String body;
        try (Scanner scanner = new Scanner(ex.getRequestBody(), "UTF-8")) {
            body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
        JsonProtocol p = JsonProtocol.MAPPER.readValue(body, JsonProtocol.class);
        String query = ex.getRequestURI().getRawQuery();
        String reply;
        switch (BusType.valueOf(params.get("busType"))) {
        case SSO:
            reply = json(handleSso(name, p));
            break;
        case REQUEST:
            reply = request(name, p.getType(), query, body);
            break;
        default:
            reply = json(topic(name, query, body));
        }
        send(ex, 200, "application/json;charset=UTF-8", reply);
    }

    private static String json(AbstractProtocol protocol) throws IOException {
        return JsonProtocol.MAPPER.writeValueAsString(protocol.toJsonProtocol());
    }

    /**
     * 代理请求: BUS_开头的协议与未注册的服务返回代理错误, 否则转发给服务并原样返回
     */
    private String request(String name, String type, String query, String body) throws IOException {
        String baseUrl = apps.get(name);
        if (type.startsWith("BUS_")) {
            return json(BusProxyResponse.fromProxyError(BusError.PROTOCOL_ILLEGAL, type));
        }
        if (baseUrl == null) {
            return json(BusProxyResponse.fromProxyError(BusError.SERVICE_NOT_FOUNT, name));
        }
        try {
            return forward(baseUrl, query, body);
        } catch (IOException e) {
            return json(BusProxyResponse.fromProxyError(BusError.SERVICE_REQUEST_ERROR, e.getMessage()));
        }
    }

    /**
     * 主题: 发送给发布者以外的所有注册服务
     */
    private BusTopicResponse topic(String publisher, String query, String body) {
        BusTopicResponse resp = new BusTopicResponse();
        if (!apps.containsKey(publisher) && !ServiceRequestInfo.SSO_NAME.equals(publisher)) {
            resp.setMsg(BusError.SERVICE_NOT_FOUNT.getMsg() + ":" + publisher);
            return resp;
        }
        for (Map.Entry<String, String> app : apps.entrySet()) {
            if (!app.getKey().equals(publisher)) {
                try {
                    forward(app.getValue(), query, body);
                } catch (IOException e) {
                    System.err.println("topic not delivered to " + app.getKey() + ": " + e.getMessage());
                }
            }
        }
        resp.setSuccess(true);
        return resp;
    }

    private static String forward(String baseUrl, String query, String body) throws IOException {
        HttpPost post = new HttpPost(baseUrl + "/bus?" + query);
        post.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse resp = client.execute(post)) {
            if (resp.getStatusLine().getStatusCode() != 200) {
                throw new IOException(post.getURI() + " answered " + resp.getStatusLine());
            }
            return EntityUtils.toString(resp.getEntity(), "UTF-8");
        }
    }

    private synchronized AbstractProtocol handleSso(String appCode, JsonProtocol p) {
        SsoProtocolType type = SsoProtocolType.fromValue(p.getType());
        AbstractProtocol request = AbstractProtocol.newInstance(type.getClazz(), p.getJsonStr());
        switch (type) {
        case REQ_STATUS:
            return new BoolResponse(true);
        case REQ_LOGIN:
            return login(appCode, (SsoLoginRequest) request);
        case REQ_APP_USER_EXIST:
            return new BoolResponse(users.containsKey(((AppUserExistRequest) request).getAppLoginName()));
        case REQ_LOGIN_NAME_EXIST:
            return new BoolResponse(userOfLoginName(((LoginNameExistRequest) request).getLoginName()) != null);
        case REQ_USER_INFO: {
            UserInfoResponse resp = new UserInfoResponse();
            CommonUserInfo user = users.get(((UserInfoRequest) request).getAppLoginName());
            resp.setResType(user == null ? UserInfoResType.APP_USER_NOT_EXIST : UserInfoResType.SUCCESS);
            return fill(resp, user);
        }
        case REQ_ADD_USER: {
            AddUserRequest add = (AddUserRequest) request;
            AddUserResponse resp = new AddUserResponse();
            if (users.containsKey(add.getAppLoginName())) {
                resp.setResType(AddUserResType.APP_USER_EXIST);
            } else if (userOfLoginName(add.getLoginName()) != null) {
                resp.setResType(AddUserResType.LOGIN_NAME_EXIST);
            } else {
                users.put(add.getAppLoginName(), add);
                resp.setResType(AddUserResType.SUCCESS);
                return fill(resp, add);
            }
            resp.setErrorInfo(resp.getResType().getValue());
            return resp;
        }
        case REQ_EDIT_USER: {
            EditUserRequest edit = (EditUserRequest) request;
            EditUserResponse resp = new EditUserResponse();
            if (users.replace(edit.getAppLoginName(), edit) == null) {
                resp.setResType(EditUserResType.APP_USER_NOT_EXIST);
                resp.setErrorInfo(resp.getResType().getValue());
                return resp;
            }
            resp.setResType(EditUserResType.SUCCESS);
            return fill(resp, edit);
        }
        default:
            throw new IllegalArgumentException("unsupported SSO protocol:" + p.getType());
        }
    }

    private SsoLoginResponse login(String appCode, SsoLoginRequest request) {
        SsoLoginResponse resp = new SsoLoginResponse();
        String loginName = tickets.get(String.valueOf(request.getTicketId()));
        CommonUserInfo user = userOfLoginName(loginName);
        if (!apps.containsKey(appCode)) {
            resp.setLoginResType(LoginResType.APP_NOT_REG);
        } else if (loginName == null) {
            resp.setLoginResType(LoginResType.TICKET_ERROR);
        } else if (user == null) {
            resp.setLoginResType(LoginResType.USER_NOT_LINK);
        } else {
            resp.setLoginResType(LoginResType.SUCCESS);
            resp.setTicketId(request.getTicketId());
            return fill(resp, user);
        }
        resp.setErrorInfo(resp.getLoginResType().getValue());
        return resp;
    }

    private CommonUserInfo userOfLoginName(String loginName) {
        for (CommonUserInfo user : users.values()) {
            if (user.getLoginName() != null && user.getLoginName().equals(loginName)) {
                return user;
            }
        }
        return null;
    }

    private static <T extends AbstractUserInfo> T fill(T resp, CommonUserInfo user) {
        if (user != null) {
            BeanTools.copyProperties(user, resp);
        }
        return resp;
    }

    private void welcome(HttpExchange ex, Map<String, String> params) throws IOException {
        String baseUrl = apps.get(params.get("appCode"));
        String loginName = params.get("loginName");
        if (baseUrl == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "app not registered:" + params.get("appCode"));
        } else if (loginName == null || loginName.isEmpty()) {
            StringBuilder form = new StringBuilder("<html><body><form method=\"get\">");
            for (String name : new String[] { "appCode", "lastURI" }) {
                if (params.containsKey(name)) {
                    form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                            .append(escape(params.get(name))).append("\"/>");
                }
            }
            form.append("loginName: <input name=\"loginName\"/> <input type=\"submit\"/></form></body></html>");
            send(ex, 200, "text/html;charset=UTF-8", form.toString());
        } else {
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, loginName);
            String lastURI = params.get("lastURI");
            redirect(ex, baseUrl + (lastURI == null || lastURI.isEmpty() ? "/?" : lastURI) + SsoClientConfig.TICKET_ID
                    + "=" + ticket);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
