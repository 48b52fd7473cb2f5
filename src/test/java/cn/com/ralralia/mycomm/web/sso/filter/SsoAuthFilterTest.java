package cn.com.ralralia.mycomm.web.sso.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralralia.mycomm.AbstractPlatformTest;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientConfig;
import cn.com.ralralia.mycomm.manager.comm.sso.SsoClientFactory;

import java.io.IOException;

import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.Test;

public class SsoAuthFilterTest extends AbstractPlatformTest {

    /**
     * Read on each call from the app's own SSO client, so the expected URLs follow its
     * configuration.
     */
    private static SsoClientConfig config() {
        return SsoClientFactory.getSsoClient().getConfig();
    }

    /** Goes through the SSO welcome page as loginName and back to the app; returns the final answer. */
    private static String[] signIn(CloseableHttpClient browser, String loginName) throws IOException {
        String[] toSso = get(browser, APP + "/hello");
        assertEquals("302", toSso[0]);
        // lastURI is the requested path plus a trailing '?', encoded: /hello becomes %2Fhello%3F,
        // so the platform can append sso_ticket_id=... to it directly.
        assertEquals(config().getSsoLoginUrl() + "&lastURI=%2Fhello%3F", toSso[1]);
        // Adding loginName stands for submitting the welcome form, which makes the platform issue
        // a ticket for that name.
        String[] back = get(browser, toSso[1] + "&loginName=" + loginName);
        assertEquals("302", back[0]);
        assertTrue(back[1], back[1].startsWith(APP + "/hello?sso_ticket_id="));
        // The answer to the ticket request is returned unchecked so each caller can assert success
        // or failure.
        return get(browser, back[1]);
    }

    @Test
    public void signInKeepsTheSession() throws IOException {
        try (CloseableHttpClient browser = browser()) {
            assertEquals("200", signIn(browser, "alice")[0]);
            String[] next = get(browser, APP + "/other");
            assertEquals("200", next[0]);
            assertTrue(next[1], next[1].contains("alice") && next[1].contains("/app/other"));
        }
    }

    @Test
    public void ticketOfNoUserEndsOnTheFailedPage() throws IOException {
        try (CloseableHttpClient browser = browser()) {
            String[] failed = signIn(browser, "nobody");
            // No user is linked to "nobody", so presenting the ticket fails and the app redirects
            // to the failed URL with a non-empty errorNote.
            assertEquals("302", failed[0]);
            assertTrue(failed[1], failed[1].startsWith(config().getSsoFailedUrl() + "&errorNote="));
            assertTrue(failed[1], failed[1].length() > (config().getSsoFailedUrl() + "&errorNote=").length());
            // A failed sign-in leaves no session, so the next page redirects to sign-in again.
            assertEquals("302", get(browser, APP + "/other")[0]);
        }
    }

    @Test
    public void ignoredPrefixPassesUnsigned() throws IOException {
        try (CloseableHttpClient browser = browser()) {
            assertEquals("200", get(browser, APP + "/bus/page")[0]);
        }
    }

    @Test
    public void platformDownAnswers503() throws IOException {
        // With the platform stopped, the app's call to it fails and it answers 503; finally
        // restarts the shared platform so later tests still reach it.
        platform.stop();
        try (CloseableHttpClient browser = browser()) {
            assertEquals("503", get(browser, APP + "/hello")[0]);
        } finally {
            platform = startPlatform();
        }
    }

    @Test
    public void signOutGoesThroughTheSsoPlatform() throws IOException {
        try (CloseableHttpClient browser = browser()) {
            signIn(browser, "alice");
            String[] toSso = get(browser, APP + "/logout");
            assertEquals("302", toSso[0]);
            // logoutUri is the path the platform sends the browser back to.
            assertEquals(config().getSsoLogoutUrl() + "&logoutUri=%2Flogout", toSso[1]);
            String[] back = get(browser, toSso[1]);
            // The sso_logout_tag flag marks the return trip, so the app finishes the logout with a
            // 200 instead of redirecting again.
            assertEquals(APP + "/logout?sso_logout_tag=true", back[1]);
            assertEquals("200", get(browser, back[1])[0]);
            // The session is gone, so a protected page redirects to sign-in again.
            assertEquals("302", get(browser, APP + "/hello")[0]);
        }
    }
}
