// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

/** Server connection state and credentials (settable by the host). */
public class rk {
    /** Connection status. */
    public static class a {
        private volatile boolean connected;

        public boolean o() {
            return connected;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }
    }

    private static final rk instance = new rk();

    private final a connection = new a();
    private volatile String username;
    private volatile String password;
    private volatile String serverUrl;

    public static rk b() {
        return instance;
    }

    public a p() {
        return connection;
    }

    public String q() {
        return username;
    }

    public String r() {
        return password;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** Base URL of the server, e.g. "https://host:port". */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
