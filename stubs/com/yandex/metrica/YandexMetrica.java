/*
 * Replacement for the AppMetrica SDK, which no registry here serves. In place of sending reports
 * to AppMetrica's server it writes each one to the Android log under the tag "AppMetrica", one
 * line each, under the API key that activate took; a report before activate is logged as dropped.
 */
package com.yandex.metrica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yandex.metrica.ecommerce.ECommerceEvent;

import java.util.Map;

public final class YandexMetrica {

    public static final String TAG = "AppMetrica";

    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        report("activation " + config);
    }

    public static void reportAppOpen(Activity activity) {
        reportAppOpen(activity.getIntent());
    }

    public static void reportAppOpen(Intent intent) {
        report("app open " + intent.getDataString());
    }

    public static void resumeSession(Activity activity) {
        report("session resume " + activity.getLocalClassName());
    }

    public static void pauseSession(Activity activity) {
        report("session pause " + activity.getLocalClassName());
    }

    public static void reportEvent(String name) {
        report("event " + name);
    }

    public static void reportEvent(String name, Map<String, Object> parameters) {
        report("event " + name + " " + parameters);
    }

    public static void reportError(String name, String text) {
        report("error " + name + ": " + text);
    }

    public static void reportECommerce(ECommerceEvent event) {
        report("ecommerce " + event);
    }

    private static synchronized void report(String line) {
        if (config == null) {
            Log.w(TAG, "dropped, not activated: " + line);
        } else {
            Log.i(TAG, config.apiKey + " " + line);
        }
    }
}
