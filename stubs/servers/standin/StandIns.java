/*
 * Stand-in servers for the two servers that cannot be had here: the catalogue and file server
 * (FileServer) and the sign-in server (SignInServer). They answer on one port of this machine,
 * the one that the JVM's proxy settings (http.proxyPort, https.proxyPort) name, so the app's URLs
 * stay as they are: a plain request arrives in absolute form and goes to the file server; an https
 * request arrives as CONNECT host:443, after which this side speaks TLS with a certificate kept in
 * the javax.net.ssl.trustStore file, and the request goes to the sign-in server.
 */
package standin;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

public final class StandIns {
    private static final String STARTED = "standin.started";

    private final FileServer fileServer;
    private final SignInServer signInServer;
    private final SSLContext tls;

    private StandIns(FileServer fileServer, SignInServer signInServer, SSLContext tls) {
        this.fileServer = fileServer;
        this.signInServer = signInServer;
        this.tls = tls;
    }

    /** Starts both stand-ins once in this JVM, from the settings that the build passes. */
    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        File data = new File(System.getProperty("standin.data"));
        File work = new File(System.getProperty("standin.work"));
        StandIns standIns = new StandIns(new FileServer(data, work), new SignInServer(new File(data, "accounts.txt")),
                tlsContext(new File(System.getProperty("javax.net.ssl.trustStore")),
                        System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()));
        ServerSocket server = new ServerSocket(Integer.parseInt(System.getProperty("http.proxyPort")), 50,
                InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread handler = new Thread(() -> standIns.serve(socket), "standin-connection");
                    handler.setDaemon(true);
                    handler.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(STARTED, "yes");
    }

    private static SSLContext tlsContext(File keyStoreFile, char[] password) throws Exception {
        if (!keyStoreFile.exists()) {
            keyStoreFile.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + SignInServer.HOST, "-ext", "SAN=dns:" + SignInServer.HOST,
                    "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                    "-storepass", new String(password), "-keypass", new String(password))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(plain.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = readRequest(in);
            if (request == null) {
                return;
            }
            if (request[0].equals("CONNECT")) {
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false)) {
                    secure.setUseClientMode(false);
                    String[] inner = readRequest(new BufferedReader(
                            new InputStreamReader(secure.getInputStream(), StandardCharsets.ISO_8859_1)));
                    if (inner != null) {
                        reply(secure.getOutputStream(), 200, signInServer.answer(inner[1]).getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else {
                byte[] file = fileServer.answer(request[1]);
                reply(plain.getOutputStream(), file == null ? 404 : 200, file == null ? new byte[0] : file);
            }
        } catch (IOException e) {
            System.out.println("stand-in: " + e);
        }
    }

    /** Reads the request line and skips the headers: {method, target}, or null at end of stream. */
    private static String[] readRequest(BufferedReader in) throws IOException {
        String line = in.readLine();
        if (line == null) {
            return null;
        }
        String header;
        do {
            header = in.readLine();
        } while (header != null && !header.isEmpty());
        String[] parts = line.split(" ");
        return new String[]{parts[0], parts.length > 1 ? parts[1] : "/"};
    }

    private static void reply(OutputStream out, int status, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
