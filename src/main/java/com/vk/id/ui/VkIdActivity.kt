/*
 * Hosts the VK ID one-tap bottom sheet, opens it automatically, and returns the authorization
 * outcome to its caller as an activity result. onCreate configures the sheet from the intent's
 * state and codeChallenge, clicks the open button once, and starts a loop that samples the sheet's
 * visibility into sheetStateFlow every 500 ms. The sheet's callbacks store a result intent, and
 * observeState closes the activity with a back press once the sheet has been seen visible and then
 * hidden.
 */
package com.vk.id.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthUiParams
import com.vk.id.VKIDAuthFail
import com.vk.id.onetap.xml.OneTapBottomSheet
import com.vk.id.pb.plugin.CancelError
import com.vk.id.pb.plugin.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

class VkIdActivity : AppCompatActivity() {

    private lateinit var vkidOneTapBottomSheet: OneTapBottomSheet
    /**
     * Starts false; as a StateFlow it passes on only changed values, so the collector sees just
     * the visible and hidden transitions.
     */
    val sheetStateFlow = MutableStateFlow(false)
    private var job: Job = Job()

    @SuppressLint("VisibleForTests")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vk_id)

        val state = intent.getStringExtra("state").orEmpty()
        val codeChallenge = intent.getStringExtra("codeChallenge").orEmpty()

        vkidOneTapBottomSheet = findViewById(R.id.vkid_bottom_sheet)
        vkidOneTapBottomSheet.setAuthParams(
            VKIDAuthUiParams {
                this.state = state
                this.codeChallenge = codeChallenge
                this.scopes = setOf("phone", "email")
            }
        )

        val btnOpenOneTap = findViewById<Button>(R.id.btnOpenOneTap)
        btnOpenOneTap.setOnClickListener {
            observeState()
            vkidOneTapBottomSheet.show()
        }

        // Posting the click runs it after onCreate returns, from the main thread's message queue.
        btnOpenOneTap.post {
            btnOpenOneTap.performClick()
        }

        // Polls the sheet visibility so observeState can react when it is dismissed
        job = lifecycleScope.launch(Dispatchers.Default) {
            delay(500)
            while (true) {
                sheetStateFlow.emit(vkidOneTapBottomSheet.isVisible)
                delay(500)
            }
        }

        vkidOneTapBottomSheet.setCallbacks(
            onAuth = { _, _ -> },
            onAuthCode = { data, _ -> onAuthCode(data) },
            onFail = { _, fail -> onFail(fail) }
        )
    }

    private fun onFail(fail: VKIDAuthFail) {
        val intent = Intent()
        // Any failure whose text contains canceled, ignoring case, is mapped to the shared cancel
        // message.
        if (fail.toString().lowercase(Locale.getDefault()).contains("canceled")) {
            intent.putExtra("fail", CancelError().toString())
        } else {
            intent.putExtra("fail", "VK ID ERROR: ${fail.description}")
        }
        intent.putExtra("isAuth", false)
        // Only stores the result; the activity stays open until observeState triggers a back
        // press.
        setResult(RESULT_OK, intent)
    }

    private fun onAuthCode(data: AuthCodeData) {
        val intent = Intent()
        intent.putExtra("code", data.code)
        intent.putExtra("deviceId", data.deviceId)
        intent.putExtra("isAuth", true)
        setResult(RESULT_OK, intent)
    }

    private fun observeState() {
        lifecycleScope.launch {
            // drop(1) skips the current value that the StateFlow replays on subscription, and
            // transformWhile ends collection after the first false, so one true-then-false
            // sequence closes the activity.
            sheetStateFlow
                .drop(1)
                .transformWhile { isVisible ->
                    emit(isVisible)
                    isVisible
                }
                .collect {
                    if (!it) {
                        sheetStateFlow.emit(false)
                        // Default back handling finishes the activity, delivering whichever result
                        // was set, or a canceled result with no data if none was.
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
