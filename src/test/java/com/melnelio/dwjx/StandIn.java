/*
 * Shared helpers for Robolectric tests that talk to a local StandInServer over the app's own
 * OkHttp client. A test starts a server, which also points ApiConfig at it, logs in, and waits on
 * conditions by pumping the main looper, because answers come on OkHttp threads and are posted to
 * the main thread. stop belongs in each test's teardown: it cancels the client's calls and drains
 * what they post. forgetLogin clears the static login state that would otherwise carry over
 * between tests.
 */
package com.melnelio.dwjx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnelio.dwjx.base.ApiConfig;
import com.melnelio.dwjx.base.okhttp.GsonProvider;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.base.server.bean.Authority;
import com.melnelio.dwjx.base.util.Preference;
import com.melnelio.dwjx.standin.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test support: a fresh stand-in server for each test, and waiting for the app's network answers. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts a stand-in server on a free port and points the app at it. */
    public static StandInServer start() throws Exception {
        // Port 0 lets the system pick a free port, and getBaseUrl then reports the chosen one.
        StandInServer server = new StandInServer().start(0);
        ApiConfig.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** The stand-in's seed data, for a test that changes it before it starts the server. */
    public static JsonObject seed() throws IOException {
        // The path is relative, so it resolves against the working directory, which must hold
        // stubs/server.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a stand-in on the seed in which user 13800000002 is a member until the year 2100. */
    public static StandInServer startWithMember() throws IOException {
        return startWithMember(seed(), 4102444800L);
    }

    /**
     * Starts a stand-in on the given seed, with user 13800000002 made a member until vipEnd: the
     * seed itself makes no user a member.
     */
    public static StandInServer startWithMember(JsonObject seed, long vipEnd) throws IOException {
        // Every user whose username is 13800000002 is changed. If none matches, the seed reaches
        // the server unchanged.
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if ("13800000002".equals(user.getAsJsonObject().get("username").getAsString())) {
                user.getAsJsonObject().addProperty("vip_begin_time", 1700000000L);
                user.getAsJsonObject().addProperty("vip_end_time", vipEnd);
            }
        }
        // The seed is handed over as a string, so later changes to the JsonObject do not reach the
        // running server.
        StandInServer server = new StandInServer(seed.toString()).start(0);
        ApiConfig.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** Logs in through the app's LoginManager and waits until the login has succeeded. */
    public static void login(String mobile, String password) {
        // A one-element array lets the lambda set a flag. done turns true only on a reply without
        // error, so a failed login runs waitFor to its 10-second timeout and fails the test.
        boolean[] done = new boolean[1];
        LoginManager.login(mobile, password, 2002, (r, e) -> done[0] = e == null);
        waitFor(() -> done[0]);
    }

    /**
     * Forgets the saved settings and login. Preference and LoginManager keep them in static
     * fields, which outlive one test's application.
     */
    public static void forgetLogin() {
        // commit, unlike apply, writes the clear before the next line runs.
        Preference.getInstance().getPreference().edit().clear().commit();
        LoginManager.loginResponse = null;
        LoginManager.saveAuthority(new Authority());
        LoginManager.initSession();
    }

    /**
     * Stops the server after a test: ends the app's calls still under way and runs what they post,
     * so that no answer of this test reaches the next one.
     */
    public static void stop(StandInServer server) {
        // Calls are cancelled before the server stops. The loop then pumps the main looper while
        // any call still runs, for up to 5 seconds, and the last settle runs whatever the final
        // calls posted.
        GsonProvider.getInstance().getClient().dispatcher().cancelAll();
        server.stop();
        long end = System.currentTimeMillis() + 5000;
        while (GsonProvider.getInstance().getClient().dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end) {
            settle();
        }
        settle();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds. Each round idles the main looper, tests the condition, then
        // sleeps 20 ms, so the condition always sees the state after the posted work has run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps going until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }

    /** Lets pending answers arrive and runs what they post, for a check that nothing happened. */
    public static void settle() {
        // There are 15 rounds of idle plus a 20 ms sleep, about 300 ms in all, with no condition
        // to stop early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
