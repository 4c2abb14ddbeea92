/*
 * Registers the VK ID Capacitor plugin before the bridge's onCreate runs, so the plugin is already
 * known when the bridge starts.
 */
package ru.rensaza.jamm

import android.os.Bundle
import com.getcapacitor.BridgeActivity
import com.vk.id.pb.plugin.VkIDPlugin

class MainActivity : BridgeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    registerPlugin(VkIDPlugin::class.java)
    super.onCreate(savedInstanceState)
  }
}
