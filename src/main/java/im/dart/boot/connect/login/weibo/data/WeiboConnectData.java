/*
 * Mutable holder for the app id and the latest token and token-info replies. WeiboConnectTest
 * shows that a failed token fetch resets the token reply to null. It also shows that the stored
 * app id equals the appkey that get_token_info reports.
 */
package im.dart.boot.connect.login.weibo.data;

public final class WeiboConnectData {

    private String appId;

    private TokenResponse tokenResponse;

    private TokenInfoResponse tokenInfoResponse;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public TokenInfoResponse getTokenInfoResponse() {
        return tokenInfoResponse;
    }

    public void setTokenInfoResponse(TokenInfoResponse tokenInfoResponse) {
        this.tokenInfoResponse = tokenInfoResponse;
    }
}
