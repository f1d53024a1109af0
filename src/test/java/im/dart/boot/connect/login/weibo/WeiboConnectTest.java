/*
 * Tests WeiboConnect's rejection of empty arguments, its authorize-URL building, and a full
 * sign-in against the local WeiboServer stub. The test points the client at the stub through the
 * weibo.api system property.
 */
package im.dart.boot.connect.login.weibo;

import org.junit.Test;
import stubs.WeiboServer;

import static org.junit.Assert.*;

public class WeiboConnectTest {

    @Test(expected = IllegalArgumentException.class)
    public void emptyArgumentThrows() {
        new WeiboConnect("id", "", "http://a");
    }

    @Test
    public void authorizeUrl() {
        // The redirect URI appears percent-encoded once, and an empty second argument still yields
        // display=client.
        assertEquals("https://api.weibo.com/oauth2/authorize?client_id=id&redirect_uri=http%3A%2F%2Fa&state=s&display=client",
                new WeiboConnect("id", "key", "http://a").buildAuthorizeUrl("s", ""));
    }

    @Test
    public void signIn() throws Exception {
        var server = WeiboServer.start(0);
        System.setProperty("weibo.api", "http://127.0.0.1:" + server.getAddress().getPort());
        var weibo = new WeiboConnect("id", "key", "http://a");
        var token = weibo.fetchTokenByCode("code");
        assertSame(token, weibo.getData().getTokenResponse());
        // The stub answers an empty code with 400, so the fetch returns null and clears the stored
        // token.
        assertNull(weibo.fetchTokenByCode(""));
        assertNull(weibo.getData().getTokenResponse());
        var info = weibo.getTokenInfo(token.accessToken());
        assertSame(info, weibo.getData().getTokenInfoResponse());
        assertEquals(weibo.getData().getAppId(), info.appkey());
        assertTrue(weibo.revokeOAuth2(token.accessToken()));
        // The stub forgets a revoked token, so a second revoke gets 400 and returns false.
        assertFalse(weibo.revokeOAuth2(token.accessToken()));
        server.stop(0);
    }
}
