package com.Garreno.BukuAgamaKristenKelas9K13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/server on localhost:8080 and runs the main looper, for the start and the tests.
 */
public class Host {

    private static HttpServer server;

    public static synchronized void serve() throws IOException {
        // A second server could not bind port 8080 again, so later calls reuse the running one.
        if (server != null) {
            return;
        }
        // Backlog 0 lets the system choose the queue length.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            // Resolved against the working directory: /b1.pdf reads stubs/server/b1.pdf.
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    // Answers requests for this path with the given status and body; returns the path's URL.
    public static String answer(String path, int status, String body) throws IOException {
        serve();
        // The longest matching context wins over "/"; a path can be given only once per server, as
        // a second createContext for it throws.
        server.createContext(path, exchange -> send(exchange, status, body.getBytes()));
        return "http://localhost:8080" + path;
    }

    // Answers this path with a body that breaks off.
    public static String breakOff(String path) throws IOException {
        serve();
        server.createContext(path, exchange -> {
            // Length 0 means a chunked body, so throwing here leaves the body without its end.
            exchange.sendResponseHeaders(200, 0);
            throw new IOException();
        });
        return "http://localhost:8080" + path;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // -1 means no body at all; 0 would announce a chunked one.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    // Runs the main looper, its clock going on, until the condition holds or 10 s have passed.
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock limit, so a condition that never holds costs the full 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moving the looper clock runs delayed posts; the sleep gives other threads, such as
            // the server, time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    // The screen that the activity opens next, or null when it opens none.
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        // Peeking leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
