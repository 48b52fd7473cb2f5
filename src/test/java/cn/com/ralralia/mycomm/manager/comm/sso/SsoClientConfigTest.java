/*
 * Loads SsoClientConfig from the classpath resource /sso_client.properties. It checks that the
 * bus, login, logout and failure URLs and the host are derived from the stub's prefix with appCode
 * example, and that the ignore check accepts /bus, paths under it and null while rejecting /hello.
 */
package cn.com.ralralia.mycomm.manager.comm.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SsoClientConfigTest {

    @Test
    public void urlsHostAndIgnoredPrefixesComeFromTheProperties() {
        SsoClientConfig cfg = SsoClientConfig.newInstance("/sso_client.properties");
        // The stub's address and context path, with port 18081 as in AbstractPlatformTest.
        String prefix = "http://127.0.0.1:18081/mycomm";
        assertEquals(prefix + "/app/comm/bus/example", cfg.getSsoUrl());
        assertEquals(prefix + "/app/common/welcome?appCode=example", cfg.getSsoLoginUrl());
        assertEquals(prefix + "/app/common/logout?appCode=example", cfg.getSsoLogoutUrl());
        assertEquals(prefix + "/app/common/failed?appCode=example&logoutUri=/logout", cfg.getSsoFailedUrl());
        // The host keeps the scheme and port but drops the /mycomm path.
        assertEquals("http://127.0.0.1:18081", cfg.getSsoHostWithProtocol());

        assertTrue(cfg.isIngore("/bus"));
        assertTrue(cfg.isIngore("/bus/x"));
        assertTrue(cfg.isIngore(null));
        assertFalse(cfg.isIngore("/hello"));
    }
}
