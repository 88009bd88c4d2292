// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/** HTTP response of {@link us}. */
public class uu {
    private final HttpResponse response;

    uu(HttpResponse response) {
        this.response = response;
    }

    public StatusLine b() {
        return response.getStatusLine();
    }

    public HttpEntity h() {
        return response.getEntity();
    }
}
