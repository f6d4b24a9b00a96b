package com.example.yao12345;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import mallstub.MallServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in server for the whole test run, started before any app class reads the base address
 * (HttpUrl.BASE_URL is fixed when that class loads), and the bounded wait for replies that arrive on
 * the main looper.
 */
public final class TestServer {
    public static final MallServer SERVER = start();

    private TestServer() {
    }

    private static MallServer start() {
        try {
            MallServer server = MallServer.start(0);
            System.setProperty("mall.base.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
