/*
 * Wraps the Weibo OAuth2 endpoints. The constructor checks the app credentials and URL-encodes the
 * callback once. buildAuthorizeUrl produces the browser redirect, while the token, token-info and
 * revoke calls post form parameters through one shared post helper that yields null on a
 * non-success response. Token and token-info results are also recorded into the single
 * WeiboConnectData returned by getData, so each later call overwrites the earlier result.
 */
package im.dart.boot.connect.login.weibo;

import com.fasterxml.jackson.databind.JsonNode;

import im.dart.boot.common.constant.Charsets;
import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.utils.Checker;
import im.dart.boot.common.utils.WebClient;
import im.dart.boot.connect.login.weibo.data.TokenInfoResponse;
import im.dart.boot.connect.login.weibo.data.TokenResponse;
import im.dart.boot.connect.login.weibo.data.WeiboConnectData;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class WeiboConnect {


    private Logger log = Logger.getLogger(getClass().getName());

    /**
     * Base URL for the POST endpoints, taken from the weibo.api system property when set; the
     * authorize URL below is built from a fixed host instead.
     */
    private final String api = System.getProperty("weibo.api", "https://api.weibo.com");

    private final String appId;


    private final String appKey;


    private final String callbackUrl;


    private final String encodeCallbackUrl;


    private final WeiboConnectData data = new WeiboConnectData();


    public WeiboConnect(String appId, String appKey, String callbackUrl) {
        // Construction fails with PARAMETER_IS_EMPTY if any of the three arguments is empty, so
        // every later request has credentials and a callback.
        if (Checker.hasEmpty(appId, appKey, callbackUrl)) {
            throw DartCode.PARAMETER_IS_EMPTY.exception();
        }
        this.appId = appId;
        this.appKey = appKey;
        this.callbackUrl = callbackUrl;
        data.setAppId(appId);
        // Encoded once with UTF-8 so the token exchange and the authorize URL send the same
        // redirect value.
        this.encodeCallbackUrl = URLEncoder.encode(this.callbackUrl, Charsets.UTF_8);
    }


    public WeiboConnectData getData() {
        return data;
    }

    private Map<String, String> newHashMap() {
        return new HashMap<>();
    }

    public <T> T post(String url, Map<String, String> params, Class<T> responseClass) throws Exception {
        WebClient.HttpResponse res = WebClient.post(url, params);
        // A non-success response becomes null rather than an exception; errors from the client
        // call or from JSON mapping still propagate to the caller.
        if (!Checker.isSuccess(res)) {
            return null;
        }
        return res.bodyJsonToObject(responseClass);
    }

    /**
     * 用授权码向新浪微博请求获取 Token，失败时返回 null
     */
    public TokenResponse fetchTokenByCode(String code) throws Exception {
        Map<String, String> params = newHashMap();
        params.put("grant_type", "authorization_code");
        params.put("client_id", appId);
        params.put("client_secret", appKey);
        params.put("redirect_uri", encodeCallbackUrl);
        params.put("code", code);
        TokenResponse token = post(api + "/oauth2/access_token", params, TokenResponse.class);
        // Stored even when null, so a failed exchange clears any earlier token in data.
        data.setTokenResponse(token);
        return token;
    }


    public TokenInfoResponse getTokenInfo(String accessToken) throws Exception {
        Map<String, String> params = newHashMap();
        params.put("access_token", accessToken);
        TokenInfoResponse info = post(api + "/oauth2/get_token_info", params, TokenInfoResponse.class);
        data.setTokenInfoResponse(info);
        return info;
    }


    public boolean revokeOAuth2(String accessToken) throws Exception {
        Map<String, String> params = newHashMap();
        params.put("access_token", accessToken);
        JsonNode node = post(api + "/oauth2/revokeoauth2", params, JsonNode.class);
        // Returns true only when the body parses and contains a result field that reads as true; a
        // missing body or field gives false.
        if (Checker.isEmpty(node)) {
            return false;
        }
        JsonNode res = node.get("result");
        if (Checker.isEmpty(res)) {
            return false;
        }
        return res.asBoolean();
    }


    public String buildAuthorizeUrl(String state, String display) {
        if (Checker.isEmpty(display)) {
            display = "client";
        }
        // The callback is the pre-encoded value, while state and display are placed into the query
        // exactly as passed.
        return String.format("https://api.weibo.com/oauth2/authorize?client_id=%s&redirect_uri=%s&state=%s&display=%s", appId, encodeCallbackUrl, state, display);
    }


}
