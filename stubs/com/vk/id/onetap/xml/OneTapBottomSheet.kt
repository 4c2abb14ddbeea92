// Stand-in for the VK ID OneTap bottom sheet, as VK ID is a sign-in service that is not rebuilt:
// show() makes it visible with two buttons. "Sign in" hands a new auth code to onAuthCode once
// VKID.init has run for this app, and fails before it; "Close" fails with a cancel. Either way
// the sheet then hides.
package com.vk.id.onetap.xml

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthUiParams
import java.util.UUID

class OneTapBottomSheet(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var onAuthCode: (AuthCodeData, Boolean) -> Unit = { _, _ -> }
    private var onFail: (Any?, VKIDAuthFail) -> Unit = { _, _ -> }

    val isVisible: Boolean
        get() = visibility == VISIBLE

    init {
        orientation = VERTICAL
        visibility = GONE
        addView(Button(context).apply {
            text = "Sign in with VK ID"
            setOnClickListener { signIn() }
        })
        addView(Button(context).apply {
            text = "Close"
            setOnClickListener { close() }
        })
    }

    /** The stand-in's sign-in needs none of the parameters: state and PKCE stay with the caller. */
    fun setAuthParams(params: VKIDAuthUiParams) {
    }

    /** onAuth would get an access token; this stand-in signs in by auth code only. */
    fun setCallbacks(
        onAuth: (Any?, Any) -> Unit,
        onAuthCode: (AuthCodeData, Boolean) -> Unit,
        onFail: (Any?, VKIDAuthFail) -> Unit,
    ) {
        this.onAuthCode = onAuthCode
        this.onFail = onFail
    }

    fun show() {
        visibility = VISIBLE
    }

    private fun signIn() {
        if (VKID.context === context.applicationContext) {
            onAuthCode(AuthCodeData(UUID.randomUUID().toString(), VKID.deviceId), true)
        } else {
            onFail(null, VKIDAuthFail.FailedApiCall("VK ID is not initialised"))
        }
        visibility = GONE
    }

    private fun close() {
        onFail(null, VKIDAuthFail.Canceled("Canceled by user"))
        visibility = GONE
    }
}
