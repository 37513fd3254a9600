/*
 * Fetches a URL with a blocking HTTP GET and returns the body decoded as UTF-8, so it must not run
 * on a thread that cannot block. Any response status outside 200 to 299 becomes an IOException.
 */
package com.draratix.android.sdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkController {
    // Blocking GET; the body as text. A failure or a non-2xx status throws IOException.
    public String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // The status is checked before the body is read: a 404 throws here and never reaches
            // the input stream.
            if (status < 200 || status > 299) {
                throw new IOException("GET " + url + " returned HTTP " + status);
            }
            try (InputStream body = connection.getInputStream()) {
                return new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after the body is read and also after any throw past this point, including the
            // status check, so the connection is released either way.
            connection.disconnect();
        }
    }
}
