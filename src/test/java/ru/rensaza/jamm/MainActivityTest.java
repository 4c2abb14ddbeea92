/*
 * Checks that MainActivity's bridge loads both plugins. A VkID auth call launches VkIdActivity,
 * and an AppMetrica activate answers success to the page.
 */
package ru.rensaza.jamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vk.id.ui.VkIdActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bridgeComesUpWithBothPluginsCallableFromThePage() throws Exception {
        Page page = new Page();
        page.call("VkID", "auth", "{\"state\":\"s\"}");
        assertEquals(VkIdActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        page.call("AppMetrica", "activate", "{\"apiKey\":\"key\"}");
        // answer() matches the reply to this second call by callback id, and its pluginId shows
        // which plugin sent it.
        JSONObject answer = page.answer();
        assertEquals("AppMetrica", answer.getString("pluginId"));
        assertTrue(answer.getBoolean("success"));
    }
}
