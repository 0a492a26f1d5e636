package httpd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the embedded HTTP server the app bundles under the name httpd (NanoHTTPD's
 * NanoHTTPD: a server bound to hostname:port whose subclass answers each request in serve).
 * Only what the app calls: the constructor, serve, newResponse, start and stop. start binds at
 * once (a taken port throws) and answers requests on background threads, one connection per
 * request (Connection: close).
 */
public abstract class HttpServer {
    public final String hostname;
    public final int port;
    private volatile ServerSocket serverSocket;
    private Thread listenThread;

    public HttpServer(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    public abstract HttpResponse serve(HttpSession session);

    public static HttpResponse newResponse(HttpStatus status, String mimeType, String text) {
        return new HttpResponse(status, mimeType, text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public void start() throws IOException {
        final ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(hostname != null ? new InetSocketAddress(hostname, port) : new InetSocketAddress(port));
        serverSocket = socket;
        listenThread = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    final Socket client = socket.accept();
                    Thread worker = new Thread(() -> handle(client), "httpd-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed by stop(), or a failed accept: the loop ends once the socket is closed
                }
            }
        }, "httpd-listen");
        listenThread.setDaemon(true);
        listenThread.start();
    }

    public void stop() {
        ServerSocket socket = serverSocket;
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        Thread thread = listenThread;
        listenThread = null;
        if (thread != null) {
            try {
                thread.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public final boolean isAlive() {
        ServerSocket socket = serverSocket;
        return socket != null && !socket.isClosed();
    }

    private void handle(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            HttpSession session = new HttpSession();
            session.method = parts[0].toUpperCase(Locale.ROOT);
            String target = parts.length > 1 ? parts[1] : "/";
            int q = target.indexOf('?');
            session.uri = URLDecoder.decode(q >= 0 ? target.substring(0, q) : target, "UTF-8");
            session.queryString = q >= 0 ? target.substring(q + 1) : null;
            if (session.queryString != null) {
                for (String pair : session.queryString.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                    String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                    session.parms.put(key, value);
                }
            }
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    session.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String length = session.headers.get("content-length");
            int size = length != null ? Integer.parseInt(length) : 0;
            byte[] body = new byte[Math.max(0, size)];
            int read = 0;
            while (read < body.length) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            session.body = body;
            session.remoteAddress = s.getInetAddress() != null ? s.getInetAddress().getHostAddress() : null;
            HttpResponse response;
            try {
                response = serve(session);
            } catch (RuntimeException e) {
                response = newResponse(HttpStatus.INTERNAL_ERROR, "text/plain; charset=UTF-8", String.valueOf(e));
            }
            if (response == null) {
                response = newResponse(HttpStatus.NOT_FOUND, "text/plain; charset=UTF-8", "Not Found");
            }
            write(s.getOutputStream(), response, !"HEAD".equals(session.method));
        } catch (IOException | RuntimeException e) {
            // a broken connection only ends this request
        }
    }

    private static void write(OutputStream out, HttpResponse response, boolean withBody) throws IOException {
        HttpStatus status = response.status != null ? response.status : HttpStatus.INTERNAL_ERROR;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.description).append("\r\n");
        if (response.mimeType != null) {
            head.append("Content-Type: ").append(response.mimeType).append("\r\n");
        }
        for (java.util.Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(response.data.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (withBody) {
            out.write(response.data);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
