/*
 * Reply from get_token_info; the JSON key expire_in maps to expireIn.
 */
package im.dart.boot.connect.login.weibo.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public record TokenInfoResponse(String uid, String appkey, @JsonProperty("expire_in") long expireIn) {
}
