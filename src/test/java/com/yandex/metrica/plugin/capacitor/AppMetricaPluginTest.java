/*
 * Checks the AppMetrica plugin by calling it as the page would and reading back the reports
 * YandexMetrica writes to the log under its tag, each prefixed by the active API key. Most tests
 * first activate with a bare key and clear the log, so only the reports of the call under test
 * count. toConfig is also tested directly on parsed JSON. The lifecycle tests drive the activity
 * controller and wait on the plugin's executor before reading the log.
 */
package com.yandex.metrica.plugin.capacitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import ru.rensaza.jamm.Page;

@RunWith(RobolectricTestRunner.class)
public class AppMetricaPluginTest {

    /**
     * Sets every option that toConfig reads, including all seven location fields and a preload
     * block, so the activation line and the config fields can be checked value by value.
     */
    private static final String CONFIG = "{\"apiKey\":\"key\",\"handleFirstActivationAsUpdate\":true,"
            + "\"locationTracking\":false,\"sessionTimeout\":15,\"crashReporting\":true,\"appVersion\":\"1.2\","
            + "\"logs\":true,\"location\":{\"latitude\":55.75,\"longitude\":37.62,\"altitude\":140,"
            + "\"accuracy\":5,\"course\":90,\"speed\":2,\"timestamp\":1700000000000},"
            + "\"preloadInfo\":{\"trackingId\":\"t1\",\"additionalParams\":{\"source\":\"ads\"}}}";

    private Page page;

    @Before
    public void start() {
        page = new Page();
    }

    /** The reports logged so far, each checked to begin as expected. */
    private static void assertReports(String... expected) {
        // Warnings share the tag, so a report dropped before activation would be counted here as
        // well.
        List<String> reports = ShadowLog.getLogsForTag(YandexMetrica.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
        // The message lists every logged line, so a wrong count shows what was actually reported.
        assertEquals(reports.toString(), expected.length, reports.size());
        for (int i = 0; i < expected.length; i++) {
            // Only prefixes are compared: the activation line ends with Location's full text, and
            // an app open line ends with the intent's data string, which is "null" when the launch
            // intent has none.
            assertTrue(reports.get(i), reports.get(i).startsWith(expected[i]));
        }
    }

    private void activate() throws Exception {
        page.call("AppMetrica", "activate", "{\"apiKey\":\"key\"}");
        // Clearing drops the activation's own lines ("key activation", "key app open", "key
        // session resume"), so each test sees only what follows.
        ShadowLog.clear();
    }

    @Test
    public void activateTakesTheConfigThenReportsAppOpenAndResumesTheRunningSession() throws Exception {
        page.call("AppMetrica", "activate", CONFIG);
        assertTrue(page.answer().getBoolean("success"));
        // Page has already resumed MainActivity, so the first activation is expected to log three
        // lines: the config, app open, and a resume for the session already running.
        assertReports("key activation {firstActivationAsUpdate=true, locationTracking=false, sessionTimeout=15, "
                        + "crashReporting=true, appVersion=1.2, logs=true, location=Location[Custom 55.75",
                "key app open", "key session resume");
    }

    @Test
    public void onlyTheFirstActivationReportsAppOpenAndResumesOnlyARunningSession() throws Exception {
        // The activity is paused first. Activating with "key" then logs activation and app open
        // but no resume. The second activation, with "other", logs only its activation. The later
        // resume is reported under "other", since every report uses the key of the last activate.
        page.controller.pause();
        page.call("AppMetrica", "activate", "{\"apiKey\":\"key\"}");
        page.call("AppMetrica", "activate", "{\"apiKey\":\"other\"}");
        page.controller.resume();
        assertReports("key activation", "key app open", "other activation", "other session resume");
    }

    @Test
    public void toConfigKeepsEachGivenValueAndLeavesTheRestUnset() throws Exception {
        YandexMetricaConfig config = AppMetricaPlugin.toConfig(new JSONObject(CONFIG));
        Location location = config.location;
        assertEquals(55.75, location.getLatitude(), 0);
        assertEquals(37.62, location.getLongitude(), 0);
        assertEquals(140, location.getAltitude(), 0);
        assertEquals(5, location.getAccuracy(), 0);
        assertEquals(90, location.getBearing(), 0);
        assertEquals(2, location.getSpeed(), 0);
        assertEquals(1700000000000L, location.getTime());
        assertEquals("t1", config.preloadInfo.trackingId);
        assertEquals("ads", config.preloadInfo.additionalParams.get("source"));

        // "logs":false leaves logs null rather than false, because the builder's withLogs only
        // ever sets true; false therefore means not calling it.
        YandexMetricaConfig bare = AppMetricaPlugin.toConfig(new JSONObject("{\"apiKey\":\"key\",\"logs\":false}"));
        assertEquals("key", bare.apiKey);
        assertNull(bare.sessionTimeout);
        assertNull(bare.logs);
        assertNull(bare.location);
        assertNull(bare.preloadInfo);
    }

    @Test
    public void toConfigFailsWithoutApiKeyOrPreloadTrackingId() {
        // A missing apiKey, or a preloadInfo without trackingId, must raise JSONException rather
        // than build a config.
        assertThrows(JSONException.class, () -> AppMetricaPlugin.toConfig(new JSONObject("{\"logs\":true}")));
        assertThrows(JSONException.class, () -> AppMetricaPlugin.toConfig(
                new JSONObject("{\"apiKey\":\"key\",\"preloadInfo\":{\"additionalParams\":{}}}")));
    }

    @Test
    public void reportEventSendsItsParametersOrTheNameOnly() throws Exception {
        activate();
        // An object value with entries becomes the event's parameters; an empty object or a
        // non-object value sends the name only. Only the last call's answer is checked for
        // success.
        page.call("AppMetrica", "reportEvent", "{\"name\":\"level\",\"value\":{\"number\":3}}");
        page.call("AppMetrica", "reportEvent", "{\"name\":\"start\",\"value\":{}}");
        page.call("AppMetrica", "reportEvent", "{\"name\":\"menu\",\"value\":\"text\"}");
        assertTrue(page.answer().getBoolean("success"));
        assertReports("key event level {number=3}", "key event start", "key event menu");
    }

    @Test
    public void reportErrorSendsNameAndText() throws Exception {
        activate();
        page.call("AppMetrica", "reportError", "{\"name\":\"load\",\"error\":\"timeout\"}");
        assertTrue(page.answer().getBoolean("success"));
        assertReports("key error load: timeout");
    }

    @Test
    public void reportEventAndReportErrorDropCallsWithoutTheirFields() throws Exception {
        activate();
        // Each call lacking its name or error field answers success false, and the empty
        // assertReports confirms that none of them reached the log.
        page.call("AppMetrica", "reportEvent", "{\"value\":{\"number\":3}}");
        assertFalse(page.answer().getBoolean("success"));
        page.call("AppMetrica", "reportError", "{\"error\":\"timeout\"}");
        assertFalse(page.answer().getBoolean("success"));
        page.call("AppMetrica", "reportError", "{\"name\":\"load\"}");
        assertFalse(page.answer().getBoolean("success"));
        assertReports();
    }

    @Test
    public void openProductCardReportsCardAndDetails() throws Exception {
        activate();
        // One call yields two reports. The details event has no referrer, which ECommerceEvent
        // prints as "null".
        page.call("AppMetrica", "openProductCard", "{\"id\":\"p1\",\"productName\":\"Tea\"}");
        assertTrue(page.answer().getBoolean("success"));
        assertReports("key ecommerce show product card product p1 Tea screen",
                "key ecommerce show product details product p1 Tea null");
    }

    @Test
    public void cartItemsAreAddedAndRemovedOneAtZeroRubles() throws Exception {
        activate();
        page.call("AppMetrica", "addCartItem", "{\"id\":\"p1\",\"productName\":\"Tea\"}");
        assertTrue(page.answer().getBoolean("success"));
        page.call("AppMetrica", "removeCartItem", "{\"id\":\"p1\",\"productName\":\"Tea\"}");
        assertTrue(page.answer().getBoolean("success"));
        // The item goes as quantity 1 at a price of 0 RUB; both are doubles, so they print as 1.0
        // and 0.0.
        assertReports("key ecommerce add cart item product p1 Tea x 1.0 at 0.0 RUB",
                "key ecommerce remove cart item product p1 Tea x 1.0 at 0.0 RUB");
    }

    @Test
    public void buyItemsReportsOnePurchaseOfAllProducts() throws Exception {
        activate();
        // Both products share orderId o1 and are expected in a single purchase report that lists
        // both cart items.
        page.call("AppMetrica", "buyItems", "{\"productsData\":[{\"id\":\"p1\",\"productName\":\"Tea\",\"orderId\":\"o1\"},"
                + "{\"id\":\"p2\",\"productName\":\"Cup\",\"orderId\":\"o1\"}]}");
        assertTrue(page.answer().getBoolean("success"));
        assertReports("key ecommerce purchase order o1 [product p1 Tea x 1.0 at 0.0 RUB, product p2 Cup x 1.0 at 0.0 RUB]");
    }

    @Test
    public void sessionsAndNewIntentsAreReportedOnceActivated() throws Exception {
        AppMetricaPlugin plugin = (AppMetricaPlugin) page.activity.getBridge().getPlugin("AppMetrica").getInstance();
        // The plugin's lifecycle reports are waited on through this executor rather than the
        // bridge thread.
        ExecutorService executor = ReflectionHelpers.getField(plugin, "mExecutor");
        page.controller.pause().resume().newIntent(new Intent(Intent.ACTION_VIEW));
        // get() returns once the empty task has run, after the work submitted before it. Nothing
        // is logged before activation, not even dropped-report warnings.
        executor.submit(() -> { }).get();
        assertReports();

        activate();
        // Once activated, pause, resume and a new intent each log one line, and the app open line
        // carries the intent's data URI.
        page.controller.pause().resume().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jamm://level/2")));
        executor.submit(() -> { }).get();
        assertReports("key session pause", "key session resume", "key app open jamm://level/2");
    }
}
