// Stand-in for the VK ID SDK's sign-in failures: a cancel by the user, and any other failure.
package com.vk.id

sealed class VKIDAuthFail {
    abstract val description: String

    data class Canceled(override val description: String) : VKIDAuthFail()

    data class FailedApiCall(override val description: String) : VKIDAuthFail()
}
