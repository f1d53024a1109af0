/*
 * Sends form POSTs over HttpURLConnection and wraps the status and body in a record. The body can
 * then be parsed as JSON by one shared Jackson mapper, which ignores unknown fields.
 */
package im.dart.boot.common.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import im.dart.boot.common.constant.Charsets;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Map;
import java.util.stream.Collectors;

public final class WebClient {

    private static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    public static HttpResponse post(String url, Map<String, String> params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
        // With HttpURLConnection, enabling output also switches the default GET to POST.
        conn.setDoOutput(true);
        // Sent as given: redirect_uri comes encoded once.
        String form = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        conn.getOutputStream().write(form.getBytes(Charsets.UTF_8));
        int status = conn.getResponseCode();
        // Non-2xx replies keep a null body, and Jackson rejects null input. Check success, for
        // example with Checker.isSuccess, before calling bodyJsonToObject.
        return new HttpResponse(status, status / 100 == 2 ? conn.getInputStream().readAllBytes() : null);
    }

    public record HttpResponse(int status, byte[] body) {

        public <T> T bodyJsonToObject(Class<T> type) throws Exception {
            return MAPPER.readValue(body, type);
        }
    }
}
