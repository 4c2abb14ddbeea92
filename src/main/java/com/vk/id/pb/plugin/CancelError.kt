/*
 * Supplies the fixed cancellation message, returned by toString, for failed authorizations.
 */
package com.vk.id.pb.plugin

class CancelError {
    private val errorMessage: String = "Canceled by user"

    override fun toString(): String {
        return this.errorMessage
    }
}
