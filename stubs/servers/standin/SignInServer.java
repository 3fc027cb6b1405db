/*
 * Stand-in for the sign-in server of MainActivity.checkLogin (see StandIns.java). It answers
 * index.php?email=..&key=.. from an accounts file, read at each request: a known e-mail with its
 * own key gets "OK<br />" and that account's releases, separated by "<br />"; any other pair gets a
 * refusal; a request without an e-mail or a key gets an empty reply.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

final class SignInServer {
    /** The host that MainActivity.checkLogin names; the TLS certificate is made for it. */
    static final String HOST = "www.login.example";

    private final File accounts;

    SignInServer(File accounts) {
        this.accounts = accounts;
    }

    String answer(String target) throws IOException {
        String email = parameter(target, "email");
        String key = parameter(target, "key");
        if (email.isEmpty() || key.isEmpty()) {
            return "";
        }
        for (String line : Files.readAllLines(accounts.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+");
            if (!line.startsWith("#") && fields.length >= 2 && fields[0].equalsIgnoreCase(email) && fields[1].equals(key)) {
                return "OK<br />" + String.join("<br />", Arrays.copyOfRange(fields, 2, fields.length));
            }
        }
        return "ERRO<br />Assinante não encontrado";
    }

    private static String parameter(String target, String name) {
        int query = target.indexOf('?');
        if (query >= 0) {
            for (String pair : target.substring(query + 1).split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8).trim();
                }
            }
        }
        return "";
    }
}
