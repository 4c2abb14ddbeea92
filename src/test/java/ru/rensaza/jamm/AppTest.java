/*
 * Checks that the application initialises VK ID with itself at start. It also checks that a client
 * id of zero, or no meta-data, leaves VK ID alone. For the second case it edits the installed
 * package's meta-data, then starts a fresh App by hand on the running app's context.
 */
package ru.rensaza.jamm;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vk.id.VKID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appInitialisesVkIdWithTheManifestsClientId() {
        // An identity check: the running application must be the very context that VKID recorded.
        assertSame(RuntimeEnvironment.getApplication(), VKID.INSTANCE.getContext());
    }

    @Test
    public void appSkipsVkIdWhenClientIdIsZeroOrMetaDataIsAbsent() {
        Application running = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(running.getPackageManager())
                .getInternalMutablePackageInfo(running.getPackageName()).applicationInfo;
        // The fresh App reads this same package info, so it sees 0. VKID then still holds the
        // running app, not the new one.
        info.metaData.putInt("VKIDClientID", 0);
        assertNotSame(startApp(running), VKID.INSTANCE.getContext());
        // With no meta-data at all, start-up must still return normally and skip VK ID.
        info.metaData = null;
        assertNotSame(startApp(running), VKID.INSTANCE.getContext());
    }

    /** Creates another App on the running one's context, as Android does at start. */
    private static App startApp(Context base) {
        App app = new App();
        // attach is hidden, so it is called through reflection. This gives the new App the running
        // app's base context and so the edited package info.
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, app, "attach",
                ClassParameter.from(Context.class, ((Application) base).getBaseContext()));
        app.onCreate();
        return app;
    }
}
