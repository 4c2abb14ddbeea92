package com.yandex.metrica.plugin.capacitor;

/**  The plugin's implementation class, which AppMetricaPlugin creates. The plugin calls
 YandexMetrica itself, so nothing here is called. */
public class AppMetrica {
}
