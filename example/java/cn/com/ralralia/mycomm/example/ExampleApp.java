package cn.com.ralralia.mycomm.example;

import cn.com.ralralia.mycomm.web.sso.filter.SsoAuthFilter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * 示例web应用: Jetty on 127.0.0.1:18080, context /app, every path behind SsoAuthFilter, the bus endpoint on /bus
 */
public class ExampleApp {

    public static Server start() throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", 18080));
        // SESSIONS is required because the logout and home servlets call getSession.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/app");
        // The filter is mapped for REQUEST dispatch only, so forwards, includes and error
        // dispatches inside the app skip it.
        context.addFilter(SsoAuthFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        // One controller instance serves every bus post, so its manager is built only once.
        ExampleBusController bus = new ExampleBusController();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                bus.handle(req, resp);
            }
        }), "/bus");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                // getSession(false) avoids creating a session only to destroy it when the caller
                // has none.
                HttpSession session = req.getSession(false);
                if (session != null) {
                    session.invalidate();
                }
                resp.getWriter().println("signed out");
            }
        }), "/logout");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                HttpSession session = req.getSession(false);
                // With no session or no attribute, user is null and prints as "null", for example
                // "signed in as null at /app/x".
                Object user = session == null ? null : session.getAttribute(ExampleAuthHandler.APP_LOGIN_NAME);
                resp.getWriter().println("signed in as " + user + " at " + req.getRequestURI());
            }
        }), "/");
        server.setHandler(context);
        // The port is bound here, so a port already in use makes start throw before anything is
        // returned.
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // join blocks the main thread until the server stops.
        start().join();
    }
}
