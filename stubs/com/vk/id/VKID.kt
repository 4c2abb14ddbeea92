// Stand-in for the VK ID SDK's entry point, which no registry here serves; VK ID is a sign-in
// service and is not rebuilt. init only records which application set VK ID up, so that the
// OneTap sheet refuses to sign in before it.
package com.vk.id

import android.content.Context
import java.util.UUID

object VKID {
    /** The application that called init; null until one does. */
    var context: Context? = null
        private set

    /** This install's device id, handed on with each auth code. */
    val deviceId: String = UUID.randomUUID().toString()

    fun init(context: Context) {
        this.context = context
    }
}
