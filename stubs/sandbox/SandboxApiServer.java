// Stand-in for the card network's sandbox API at sandbox.api.sylatix.com, which can't be reached
// here: an HTTPS server on 127.0.0.1:443 (the JVM's hosts file stubs/sandbox/hosts points the name
// here, its trust store is stubs/sandbox/sandbox.p12). It checks each request's OAuth1 RSA-SHA256
// signature against the certificate of the matching key store in src/main/res/raw, answers 401 when
// it fails, and otherwise answers with JSON built from the request's path and query.
package sandbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONObject;

public final class SandboxApiServer {
  private static final String BASE = "https://sandbox.api.sylatix.com";
  private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

  /** Starts the server; when port 443 is taken, an earlier start in this JVM serves already. */
  public static void start() throws Exception {
    HttpsServer server;
    try {
      server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    } catch (BindException e) {
      return;
    }
    char[] password = "sandbox".toCharArray();
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(load("stubs/sandbox/sandbox.p12", password), password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), null, null);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    Certificate atm = certificate("tf_bank_atm_searchsandbox");
    Certificate conversion = certificate("tfebafxrate2023");
    server.createContext("/atms/", exchange -> answer(exchange, atm));
    server.createContext("/enhanced/", exchange -> answer(exchange, conversion));
    server.start();
  }

  private static KeyStore load(String path, char[] password) throws Exception {
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(path)) {
      store.load(in, password);
    }
    return store;
  }

  private static Certificate certificate(String rawKeyStore) throws Exception {
    KeyStore store = load("src/main/res/raw/" + rawKeyStore + ".p12", new char[0]);
    return store.getCertificate(store.aliases().nextElement());
  }

  private static void answer(HttpExchange exchange, Certificate certificate) throws IOException {
    String path = exchange.getRequestURI().getRawPath();
    List<String[]> query = params(exchange.getRequestURI().getRawQuery());
    JSONObject body = new JSONObject();
    int status;
    try {
      if (signed(exchange, path, query, certificate)) {
        status = 200;
        body.put("path", path);
        for (String[] param : query) {
          body.put(param[0], param[1]);
        }
      } else {
        status = 401;
        body.put("error", "OAuth signature does not verify");
      }
    } catch (Exception e) {
      throw new IOException(e);
    }
    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Rebuilds the OAuth1 signature base string of the request and verifies its RSA-SHA256 signature. */
  private static boolean signed(HttpExchange exchange, String path, List<String[]> query, Certificate certificate) throws Exception {
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("OAuth ")) {
      return false;
    }
    List<String> pairs = new ArrayList<>();
    for (String[] param : query) {
      pairs.add(encode(param[0]) + "=" + encode(param[1]));
    }
    String signature = null;
    Matcher matcher = OAUTH_PARAM.matcher(header);
    while (matcher.find()) {
      String value = decode(matcher.group(2));
      if (matcher.group(1).equals("oauth_signature")) {
        signature = value;
      } else {
        // The client's signer puts the oauth_ values into the base string as they are, unencoded.
        pairs.add(matcher.group(1) + "=" + value);
      }
    }
    if (signature == null) {
      return false;
    }
    pairs.sort(null);
    String base = exchange.getRequestMethod().toUpperCase() + "&" + encode(BASE + path) + "&" + encode(String.join("&", pairs));
    Signature verifier = Signature.getInstance("SHA256withRSA");
    verifier.initVerify(certificate.getPublicKey());
    verifier.update(base.getBytes(StandardCharsets.UTF_8));
    return verifier.verify(Base64.getDecoder().decode(signature));
  }

  private static List<String[]> params(String rawQuery) {
    List<String[]> params = new ArrayList<>();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        String[] keyValue = pair.split("=", 2);
        params.add(new String[] {decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : ""});
      }
    }
    return params;
  }

  /** Percent-decoding of RFC 3986, where "+" stays a plus. */
  private static String decode(String value) {
    return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

  /** Percent-encoding of RFC 3986, as OAuth1 asks for. */
  private static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
  }
}
