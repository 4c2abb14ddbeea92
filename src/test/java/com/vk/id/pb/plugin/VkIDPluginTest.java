/*
 * Drives VK ID sign-in through the bridge from start to finish. A page call makes the plugin start
 * VkIdActivity for a result, and the test builds that activity from the recorded intent. It then
 * clicks a sheet button or presses back, hands the activity's result to MainActivity and reads
 * what the page is told. The helpers must run in order: auth, then press or a back press, then
 * end, since end uses the page and intent that auth stored.
 */
package com.vk.id.pb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vk.id.VKID;
import com.vk.id.ui.VkIdActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import ru.rensaza.jamm.Page;

@RunWith(RobolectricTestRunner.class)
public class VkIDPluginTest {

    private Page page;
    /**
     * The for-result launch that auth recorded; end delivers the result against its intent so
     * MainActivity can route it back to the plugin.
     */
    private IntentForResult started;

    /** The page calls VkID.auth; VkIdActivity starts from the intent the plugin sent. */
    private ActivityController<VkIdActivity> auth() throws Exception {
        page = new Page();
        page.call("VkID", "auth", "{\"state\":\"st-1\",\"codeChallenge\":\"ch-1\",\"clientId\":\"51234567\"}");
        // Robolectric only records started activities and does not run them, so the test builds
        // VkIdActivity itself from this intent.
        started = shadowOf(page.activity).getNextStartedActivityForResult();
        return Robolectric.buildActivity(VkIdActivity.class, started.intent).setup();
    }

    /** Presses the sheet's button once the activity has seen the sheet shown, and waits for it to end. */
    private JSONObject press(ActivityController<VkIdActivity> controller, String word) throws Exception {
        VkIdActivity activity = controller.get();
        Page.waitFor(() -> activity.getSheetStateFlow().getValue());
        ViewGroup sheet = activity.findViewById(R.id.vkid_bottom_sheet);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View child = sheet.getChildAt(i);
            // Every child the sheet adds is a Button, so the cast holds. Matching by contains lets
            // "Sign in" hit the "Sign in with VK ID" button, while "Close" hits only the other
            // one.
            if (((Button) child).getText().toString().contains(word)) {
                child.performClick();
            }
        }
        // The click ends the activity from the sheet's callback, so this polls until isFinishing
        // before the result is collected.
        Page.waitFor(activity::isFinishing);
        return end(controller);
    }

    /** Hands VkIdActivity's result back to MainActivity, and returns what the page is told. */
    private JSONObject end(ActivityController<VkIdActivity> controller) throws Exception {
        ShadowActivity vk = shadowOf(controller.get());
        // getResultIntent is null when the activity never set a result, as after a back press.
        shadowOf(page.activity).receiveResult(started.intent, vk.getResultCode(), vk.getResultIntent());
        controller.destroy();
        // Lets the plugin thread and then the main looper run, so the answer has been evaluated by
        // the time answer() reads it.
        page.settle();
        return page.answer().getJSONObject("data");
    }

    @Test
    public void signingInAnswersTheCodeForTheCallersState() throws Exception {
        JSONObject answer = press(auth(), "Sign in");
        assertTrue(answer.getBoolean("success"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("st-1", data.getString("state"));
        assertFalse(data.getString("code").isEmpty());
        assertEquals(VKID.INSTANCE.getDeviceId(), data.getString("deviceId"));
        assertEquals("vk51234567://vk.ru/blank.html", data.getString("redirectURI"));
    }

    @Test
    public void closingTheSheetAnswersCanceledByUser() throws Exception {
        JSONObject answer = press(auth(), "Close");
        assertFalse(answer.getBoolean("success"));
        assertEquals("Canceled by user", answer.getString("error"));
    }

    /**
     * With a plain Application, App's start-up never runs, so VKID was not initialised for this
     * application. The sheet's signIn compares VKID.context with this test's application by
     * identity and fails with "VK ID is not initialised". The page is expected to receive that
     * text behind "VK ID ERROR: ".
     */
    @Test
    @Config(application = Application.class)
    public void otherVkIdFailureAnswersItsDescription() throws Exception {
        JSONObject answer = press(auth(), "Sign in");
        assertFalse(answer.getBoolean("success"));
        assertEquals("VK ID ERROR: VK ID is not initialised", answer.getString("error"));
    }

    @Test
    public void activityEndingWithNoResultAnswersCanceledByUser() throws Exception {
        ActivityController<VkIdActivity> controller = auth();
        // A back press finishes the activity without either sheet callback firing, so no result is
        // set; the plugin is expected to answer this as a cancel too.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        JSONObject answer = end(controller);
        assertFalse(answer.getBoolean("success"));
        assertEquals("Canceled by user", answer.getString("error"));
    }
}
