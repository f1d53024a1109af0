/*
 * Token-exchange reply; the access_token and expires_in keys map to camelCase fields.
 */
package im.dart.boot.connect.login.weibo.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public record TokenResponse(@JsonProperty("access_token") String accessToken, @JsonProperty("expires_in") long expiresIn, String uid) {
}
