/*
 * Initializes the VK ID SDK at process start, but only when the manifest metadata holds a nonzero
 * VKIDClientID. A failed package lookup returns null, which also skips init.
 */
package ru.rensaza.jamm

import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.vk.id.VKID

class App : Application() {
  override fun onCreate() {
    super.onCreate()
    initVkId()
  }

  private fun initVkId() {
    try {
      val clientId = getMetaData()?.getInt("VKIDClientID") ?: 0
      // getInt gives 0 for an absent key, and a missing metadata bundle counts as 0: either skips
      // init.
      if (clientId != 0) {
        VKID.init(this)
      }
    } catch (e: Error) {
      Log.e("VKID", "Cannot initialize VKID $e")
    }
  }

  @Suppress("DEPRECATION")
  private fun getMetaData(): Bundle? = try {
    packageManager.getApplicationInfo(
        packageName,
        PackageManager.GET_META_DATA,
    ).metaData
  } catch (e: PackageManager.NameNotFoundException) {
    Log.e("App", "Failed to load meta-data", e)
    null
  }
}
