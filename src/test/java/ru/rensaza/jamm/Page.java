package ru.rensaza.jamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.getcapacitor.MessageHandler;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Plays the page in MainActivity's WebView: posts calls to the bridge and reads its answers. */
public final class Page {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private int calls;

    /** Starts MainActivity as the launcher does. */
    public Page() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
    }

    /** Posts a call to the androidBridge interface as the page's JavaScript does, and lets it run. */
    public void call(String pluginId, String methodName, String options) throws Exception {
        MessageHandler handler = (MessageHandler) shadowOf(activity.getBridge().getWebView())
                .getJavascriptInterface("androidBridge");
        handler.postMessage(new JSONObject().put("type", "message").put("callbackId", String.valueOf(++calls))
                .put("pluginId", pluginId).put("methodName", methodName)
                .put("options", new JSONObject(options)).toString());
        settle();
    }

    /** Waits for the plugin thread to run what was posted to it, then runs the main thread's work. */
    public void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        activity.getBridge().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the bridge last sent to window.Capacitor.fromNative, checked to answer the last call. */
    public JSONObject answer() throws Exception {
        String js = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals(String.valueOf(calls), answer.getString("callbackId"));
        return answer;
    }

    /**
     * Runs the main thread until the condition holds, as work from other threads arrives, and
     * once more after, for what the change posted to it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
