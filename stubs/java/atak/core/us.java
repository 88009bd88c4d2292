// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import android.util.Base64;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * HTTP client to the server of {@link rk}, sending the given credentials (basic auth). Plain
 * HttpURLConnection: the platform's own org.apache.http classes would clash with httpclient 4.5's.
 */
public class us {
    private final String authorization;

    private us(String authorization) {
        this.authorization = authorization;
    }

    public static us a(String username, String password) {
        return new us(username == null ? null : "Basic " + Base64.encodeToString(
                (username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /** Absolute URL of a server path. */
    public String b(String path) {
        return rk.b().getServerUrl() + path;
    }

    public uu b(HttpGet request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
        for (Header header : request.getAllHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        int code = connection.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                stream.transferTo(body);
            }
        }
        response.setEntity(new ByteArrayEntity(body.toByteArray()));
        return new uu(response);
    }

    public void c() {
    }
}
