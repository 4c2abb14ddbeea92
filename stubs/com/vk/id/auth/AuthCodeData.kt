// Stand-in for the VK ID SDK's auth code result: the code to exchange, and the device it was
// issued to.
package com.vk.id.auth

class AuthCodeData(val code: String, val deviceId: String)
