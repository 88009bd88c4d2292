// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.io.IOException;

/** HTTP client to the server of {@link rk}, authenticating with the given credentials. */
public class us {
    private final CloseableHttpClient client;

    private us(CloseableHttpClient client) {
        this.client = client;
    }

    public static us a(String username, String password) {
        BasicCredentialsProvider credentials = new BasicCredentialsProvider();
        if (username != null) {
            credentials.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
        }
        return new us(HttpClients.custom().setDefaultCredentialsProvider(credentials).build());
    }

    /** Absolute URL of a server path. */
    public String b(String path) {
        return rk.b().getServerUrl() + path;
    }

    public uu b(HttpGet request) throws IOException {
        return new uu(client.execute(request));
    }

    public void c() throws IOException {
        client.close();
    }
}
