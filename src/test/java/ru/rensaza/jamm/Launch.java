package ru.rensaza.jamm;

import android.app.Application;
import android.content.Intent;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Starts the app under Robolectric, its host here (README: mvn test -Dtest=Launch): Android has
 * created the application, and the launcher's intent starts the activity it names. Prints what
 * came up and the plugins that the bridge loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends BridgeActivity> launched =
                Class.forName(tap.getComponent().getClassName()).asSubclass(BridgeActivity.class);
        Bridge bridge = Robolectric.buildActivity(launched, tap).setup().get().getBridge();
        Map<String, ?> plugins = ReflectionHelpers.getField(bridge, "plugins");
        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity: " + launched.getName() + " at " + bridge.getWebView().getUrl());
        System.out.println("bridge plugins: " + plugins.keySet());
    }
}
