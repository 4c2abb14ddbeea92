/*
 * Exposes a Capacitor method that runs VK ID authorization in VkIdActivity and hands the outcome
 * back to JavaScript. auth passes the call's state and codeChallenge to the activity as intent
 * extras and names openVkIdActivity as the result callback. That callback reads the returned
 * extras and resolves the same call with either a success object or an error object.
 */
package com.vk.id.pb.plugin

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.ActivityCallback
import com.getcapacitor.annotation.CapacitorPlugin
import com.vk.id.ui.VkIdActivity

@CapacitorPlugin(
    name = "VkID"
)
class VkIDPlugin : Plugin() {

    @PluginMethod
    fun auth(call: PluginCall) {
        val context = activity?.applicationContext
        val state = call.getString("state")
        val codeChallenge = call.getString("codeChallenge")

        if (context != null) {
            val intent = Intent(context, VkIdActivity::class.java)
            intent.putExtra("state", state)
            intent.putExtra("codeChallenge", codeChallenge)
            startActivityForResult(call, intent, "openVkIdActivity")
        } else {
            // Without a host activity nothing can be launched, so the call is rejected instead.
            call.reject("Activity not found")
        }
    }

    @ActivityCallback
    private fun openVkIdActivity(call: PluginCall?, result: ActivityResult) {
        if (call == null) return

        val state = call.getString("state")
        val vkAppId = call.getString("clientId")

        val code = result.data?.extras?.getString("code").orEmpty()
        val deviceId = result.data?.extras?.getString("deviceId").orEmpty()
        // A missing fail extra, including when the activity returns no data at all, is reported as
        // the cancel message.
        val fail =
            result.data?.extras?.getString("fail") ?: CancelError().toString()
        val isAuth = result.data?.extras?.getBoolean("isAuth") ?: false

        val payload = JSObject()
        val resultObject = JSObject()
        val errorObject = JSObject()

        payload.apply {
            put("state", state)
            put("code", code)
            put("deviceId", deviceId)
            // Built from the call's clientId; if that option is absent, the template inserts the
            // text null.
            put("redirectURI", "vk${vkAppId}://vk.ru/blank.html")
        }
        resultObject.put("data", payload)
        resultObject.put("success", true)

        errorObject.put("success", false)
        errorObject.put("error", fail)

        // Both outcomes resolve rather than reject, so JavaScript must check the success field.
        if (isAuth) {
            call.resolve(resultObject)
        } else {
            call.resolve(errorObject)
        }
    }

}
