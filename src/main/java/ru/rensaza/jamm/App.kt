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
      val clientId = getMetaData()?.getInt("VKIDClientID")
      // getInt gives 0 for an absent key, which skips init; a missing metadata bundle yields null,
      // which still passes this check.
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
