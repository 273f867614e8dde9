/*
 * Tests the bridge's uploadFile against a local HTTPS server that plays the storage host.
 * startServer makes a fresh self-signed certificate with keytool and serves it on 127.0.0.1. It
 * then points HttpsURLConnection's default socket factory at a trust store holding only that
 * certificate, so HTTPS calls in this JVM can reach the server. upload sends the JSON the game
 * would send, and code polls ScriptEngine until the upload thread's uploadFileCallback line
 * arrives. The server lives in a static field, so stopServer can close it from a test, from
 * @After, or before a new one starts.
 */
package com.quaviro.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class UploadFileTest {
    private static HttpsServer server;
    private File file;

    /**
     * Starts an HTTPS storage host on 127.0.0.1:port (0: any free port) with a new self-signed certificate that this
     * JVM then trusts. A PUT of the file's present bytes to /cosKey gets 200; a wrong Authorization or
     * x-cos-security-token gets 403; anything else 400. Returns the port. A GameRun calls file may call it too.
     */
    public static int startServer(int port, String filePath, String cosKey, String authorization, String token)
            throws Exception {
        // The expected body is read once here, so if the file changes afterwards a PUT of the new
        // bytes gets 400.
        byte[] expected = Files.readAllBytes(new File(filePath).toPath());
        // A new temp directory per call means keytool never meets an existing keystore or alias.
        File store = new File(Files.createTempDirectory("cos").toFile(), "server.p12");
        char[] pass = "changeit".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "cos", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=IP:127.0.0.1", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // A non-zero exit fails the caller before the keystore is read.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Only key managers are needed on the server side; the null random source falls back to
        // the default one.
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty store to hold just the one certificate.
        trusted.load(null, null);
        trusted.setCertificateEntry("cos", keys.getCertificate("cos"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        // This is process-wide: every HttpsURLConnection created afterwards without its own
        // factory trusts only this certificate, until something sets the default again.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        // Closes any server left from an earlier start, since the field holds just one.
        stopServer();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        // One handler on "/" catches every path, so a wrong cosKey still gets a 400 from the
        // checks below.
        server.createContext("/", exchange -> {
            // The body is drained before answering so the client's whole PUT is read.
            byte[] body = exchange.getRequestBody().readAllBytes();
            Headers h = exchange.getRequestHeaders();
            // Header checks come first: a wrong Authorization or x-cos-security-token is 403
            // whatever the method or path. Only then does 200 need PUT, the path "/" + cosKey (for
            // "k/a.jpg", "/k/a.jpg") and a body equal to expected; anything else is 400.
            int status = !authorization.equals(h.getFirst("Authorization"))
                    || !token.equals(h.getFirst("x-cos-security-token")) ? 403
                    : "PUT".equals(exchange.getRequestMethod())
                    && ("/" + cosKey).equals(exchange.getRequestURI().getPath())
                    && Arrays.equals(expected, body) ? 200 : 400;
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // With port 0 the system picks a free port; this returns the one actually bound.
        return server.getAddress().getPort();
    }

    public static void stopServer() {
        // Does nothing when no server runs, so @After and startServer may both call it.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Before
    public void start() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        // Rewritten for every test because a 200 answer deletes the file; seed 3 keeps its 200 KiB
        // of content the same each time.
        byte[] bytes = new byte[200 * 1024];
        new Random(3).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        ScriptEngine.clear();
    }

    @After
    public void stop() {
        stopServer();
    }

    @Test
    public void putsFileWithHeadersAndDeletesItOn200() throws Exception {
        // The server expects key k/a.jpg, Authorization "a" and token "t", the same values upload
        // sends apart from the authorization under test.
        int port = startServer(0, file.getPath(), "k/a.jpg", "a", "t");
        assertEquals(0, upload(port, "a"));
        // After a 200 the bridge removes the local file.
        assertFalse(file.exists());
    }

    @Test
    public void errorCodes() throws Exception {
        int port = startServer(0, file.getPath(), "k/a.jpg", "a", "t");
        // The server's 403 comes back to the game unchanged as the code, and the file stays.
        assertEquals(403, upload(port, "wrong"));
        assertTrue(file.exists());
        stopServer();
        // With the server stopped, the same port refuses the connection, which the game hears as
        // -1.
        assertEquals(-1, upload(port, "a"));

        // JSON with only cosHost, and text that is not JSON, both answer -1001.
        CocosBridgeAPI.uploadFile("{\"cosHost\":\"127.0.0.1\"}", "f1");
        assertEquals(-1001, code());
        CocosBridgeAPI.uploadFile("not json", "f1");
        assertEquals(-1001, code());
    }

    private int upload(int port, String authorization) throws Exception {
        // cosHost is host:port; authorization and securityToken land in the server's Authorization
        // and x-cos-security-token checks.
        CocosBridgeAPI.uploadFile(new JSONObject().put("filePath", file.getPath()).put("cosHost", "127.0.0.1:" + port)
                .put("cosKey", "k/a.jpg").put("authorization", authorization).put("securityToken", "t").toString(), "f1");
        return code();
    }

    /** The code of the game's uploadFileCallback, once the upload thread has delivered it. */
    private int code() throws Exception {
        String prefix = "JS <- uploadFileCallback(f1, ";
        // 500 rounds of 20 ms, about 10 s, each idling the main looper since the upload thread
        // posts the callback there; the match is cleared so the next call in the same test waits
        // for its own answer, and the final ')' is dropped before parsing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : ScriptEngine.received()) {
                if (line.startsWith(prefix)) {
                    ScriptEngine.clear();
                    return new JSONObject(line.substring(prefix.length(), line.length() - 1)).getInt("code");
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no uploadFileCallback in " + ScriptEngine.received());
    }
}
