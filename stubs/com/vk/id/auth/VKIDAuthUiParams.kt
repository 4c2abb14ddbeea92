// Stand-in for the VK ID SDK's sign-in parameters, set in a block as VkIdActivity does.
package com.vk.id.auth

class VKIDAuthUiParams(block: VKIDAuthUiParams.() -> Unit) {
    var state: String? = null
    var codeChallenge: String? = null
    var scopes: Set<String> = emptySet()

    init {
        block()
    }
}
