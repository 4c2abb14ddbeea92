package com.yandex.metrica.plugin.capacitor;

import android.content.Intent;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.yandex.metrica.PreloadInfo;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.ecommerce.ECommerceAmount;
import com.yandex.metrica.ecommerce.ECommerceCartItem;
import com.yandex.metrica.ecommerce.ECommerceEvent;
import com.yandex.metrica.ecommerce.ECommerceOrder;
import com.yandex.metrica.ecommerce.ECommercePrice;
import com.yandex.metrica.ecommerce.ECommerceProduct;
import com.yandex.metrica.ecommerce.ECommerceScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**  Этот класс представляет собой плагин Capacitor для интеграции с AppMetrica SDK, предоставляющий методы для отслеживания пользовательской активности, отправки событий, ошибок, а также поддержки работы с электронной коммерцией (eCommerce).*/
//Описание: Плагин Capacitor для интеграции AppMetrica SDK с приложением. Этот класс предоставляет методы для отслеживания пользовательской активности, отчетности об ошибках, а также поддержки eCommerce.
@CapacitorPlugin(name = "AppMetrica")
public class AppMetricaPlugin extends Plugin {

    /**  Логгер для вывода сообщений об ошибках и информации.
     Описание: Логгер для записи информации и ошибок.*/
    private static final Logger logger = Logger.getLogger("YandexMetricaPlugin");

    /**  Реализация AppMetrica SDK
     Описание: Внутренняя реализация для взаимодействия с AppMetrica SDK.*/
    private AppMetrica implementation = new AppMetrica();

    /**  Utility инструмент для организации доступа к AppMetrica
     Описание: Объект для синхронизации с AppMetrica.*/
    private final Object mLock = new Object();

    /**  Executor для асинхронного выполнения задач
     Описание: Однопоточный Executor для выполнения задач в фоновом режиме.*/
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**  Флаг состояния активности приложения
     Описание: Флаг, указывающий, находится ли активность на паузе.*/
    private boolean mActivityPaused = true;

    /**  Флаг активации AppMetrica
     Описание: Флаг, указывающий на активацию AppMetrica.*/
    private boolean mAppMetricaActivated = false;

    /**  Метод, вызываемый при паузе activity. Обрабатывает завершение текущей сессии.
     Описание: Метод, вызываемый при паузе активности.*/
    @Override
    protected void handleOnPause() {
        // Обработка завершения сессии
        onPauseSession();
    }

    /**  Метод, вызываемый при возобновлении работы activity. Обрабатывает начало новой сессии.
     Описание: Метод, вызываемый при возобновлении активности.*/
    @Override
    protected void handleOnResume() {
        // Обработка начала новой сессии
        onResumeSession();
    }

 /**  Обработчик новых Intent. Отправляет событие при запуске приложения.
  Описание: Метод вызывается при получении нового Intent.*/
    @Override
    public void handleOnNewIntent(Intent intent) {
        // Runs on the single-thread executor, so app-open reports are queued in call order. It
        // reads mAppMetricaActivated without mLock, so a report from a new Intent goes out
        // only if activate has already set the flag. The new Intent is reported, not the one the
        // activity started with, so its deep link is counted.
        getAppMetricaExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Before activate, a new Intent is dropped, not queued. The first app-open is sent
                // by activate itself.
                if (mAppMetricaActivated) {
                    YandexMetrica.reportAppOpen(intent);
                }
            }
        });
    }

/**  Метод для получения текущей активности приложения.
 Возвращает: текущая активность приложения.*/
    @Override
    public AppCompatActivity getActivity() {
        return bridge.getActivity(); // Получаем текущую активность через bridge
    }


    /**  Метод, который возвращает Executor для AppMetrica.
     Возвращает: Executor, используемый для выполнения фоновых задач.*/
    private ExecutorService getAppMetricaExecutor() {
        return mExecutor;
    }

    /**  Метод для завершения сессии при паузе приложения.*/
    private void onPauseSession() {
        synchronized (mLock) {
            // The pause is recorded even before activation, so activate knows not to resume a
            // session.
            mActivityPaused = true;
            if (mAppMetricaActivated) {
                YandexMetrica.pauseSession(getActivity());
            }
        }
    }

    /**  Метод для начала новой сессии при возобновлении работы приложения.*/
    private void onResumeSession() {
        synchronized (mLock) {
            // The resume is recorded before activation too, so activate can start the session it
            // missed.
            mActivityPaused = false;
            if (mAppMetricaActivated) {
                YandexMetrica.resumeSession(getActivity());
            }
        }
    }

    /**  Преобразует JSON объект в объект Location. Возвращает: Объект Location.*/
    public static Location toLocation(JSONObject options) throws JSONException {
        // "Custom" is the provider name. Fields missing from the JSON keep Location's defaults,
        // such as zero latitude and longitude and no accuracy.
        final Location location = new Location("Custom");

        if (options.has("latitude")) {
            location.setLatitude(options.getDouble("latitude"));
        }

        if (options.has("longitude")) {
            location.setLongitude(options.getDouble("longitude"));
        }

        if (options.has("altitude")) {
            location.setAltitude(options.getDouble("altitude"));
        }

        if (options.has("accuracy")) {
            location.setAccuracy((float) options.getDouble("accuracy"));
        }

        if (options.has("course")) {
            // The JSON key "course" maps to Android's bearing in degrees.
            location.setBearing((float) options.getDouble("course"));
        }

        if (options.has("speed")) {
            location.setSpeed((float) options.getDouble("speed"));
        }

        if (options.has("timestamp")) {
            // The timestamp is taken as-is in milliseconds since the epoch, as Location.setTime
            // expects.
            location.setTime(options.getLong("timestamp"));
        }

        return location;
    }

    /**  Преобразует JSON объект в объект YandexMetricaConfig. Возвращает: Конфигурация YandexMetrica.*/
    public static YandexMetricaConfig toConfig(JSONObject options) throws JSONException {
        // apiKey is required: getString throws JSONException when it is absent. The exception
        // propagates out of activate, and the call is never resolved.
        final YandexMetricaConfig.Builder builder =
                YandexMetricaConfig.newConfigBuilder(options.getString("apiKey"));

        if (options.has("handleFirstActivationAsUpdate")) {
            builder.handleFirstActivationAsUpdate(options.getBoolean("handleFirstActivationAsUpdate"));
        }

        if (options.has("locationTracking")) {
            builder.withLocationTracking(options.getBoolean("locationTracking"));
        }

        if (options.has("sessionTimeout")) {
            builder.withSessionTimeout(options.getInt("sessionTimeout"));
        }

        if (options.has("crashReporting")) {
            builder.withCrashReporting(options.getBoolean("crashReporting"));
        }

        if (options.has("appVersion")) {
            builder.withAppVersion(options.getString("appVersion"));
        }

        // Unlike the other flags, logs uses optBoolean, so a missing or non-boolean value simply
        // means no logs.
        if (options.optBoolean("logs", false)) {
            builder.withLogs();
        }

        if (options.has("location")) {
            builder.withLocation(toLocation(options.getJSONObject("location")));
        }

        // trackingId is required whenever preloadInfo is present. Each additionalParams value must
        // be readable as a string, or the whole config fails.
        if (options.has("preloadInfo")) {
            final JSONObject preloadInfoJson = options.getJSONObject("preloadInfo");
            final PreloadInfo.Builder preloadInfoBuilder = PreloadInfo.newBuilder(preloadInfoJson.getString("trackingId"));
            final JSONObject additionalParams = preloadInfoJson.optJSONObject("additionalParams");

            if (additionalParams != null) {
                final Iterator<String> keys = additionalParams.keys();

                while (keys.hasNext()) {
                    final String key = keys.next();
                    preloadInfoBuilder.setAdditionalParams(key, additionalParams.getString(key));
                }
            }

            builder.withPreloadInfo(preloadInfoBuilder.build());
        }

        return builder.build();
    }

    /**  Метод для активации AppMetrica. Вызывает метод активации с заданной конфигурацией.*/
    @PluginMethod
    public void activate(PluginCall call) throws JSONException {
        // The config is built before any state changes. A malformed payload throws here and leaves
        // the plugin not activated.
        final YandexMetricaConfig config = toConfig(call.getData());
        YandexMetrica.activate(getActivity().getApplicationContext(), config);
        // The lock orders activation against onPauseSession and onResumeSession. A resume that ran
        // before activation only set mActivityPaused, and this block replays it, so the session is
        // resumed exactly once.
        synchronized (mLock) {
            // Calling activate again keeps the first report. The app-open and resume run only on
            // the first activation, though YandexMetrica.activate is still called every time.
            if (!mAppMetricaActivated) {
                YandexMetrica.reportAppOpen(getActivity());
                // If the activity is paused (the initial state is true), no session is resumed
                // here. The next handleOnResume will resume it.
                if (!mActivityPaused) {
                    YandexMetrica.resumeSession(getActivity());
                }
            }
            // The flag is set after the replay and inside the lock. Pause and resume calls that
            // see true therefore always talk to the SDK directly.
            mAppMetricaActivated = true;
        }
        call.resolve();
    }

    /**  тправляет событие в Yandex Metrica с заданными параметрами.*/
    @PluginMethod //Метод  reportEvent отвечает за обработку пользовательских событий и их отправку в Yandex Metrica.
    public void reportEvent(PluginCall call) throws JSONException { // Извлекаем данные из вызова
        JSONObject data = call.getData();

        // These early returns log and reject the PluginCall.
        if (data == null) {
            logger.severe("[YandexMetricaPlugin] Error: Received null data.");
            call.reject("Received null data.");
            return;
        }

        // Проверяем, есть ли event name в данных
        if (!data.has("name")) {
            logger.severe("[YandexMetricaPlugin] Error: Event name resolved to null.");
            call.reject("Event name resolved to null.");
            return;
        }

        // Извлекаем имя события
        String eventName = getEventName(data);
        // getEventName returns null when "name" exists but is JSON null, for example. That case
        // rejects the call after logging.
        if (eventName == null) {
            call.reject("Event name resolved to null.");
            return; // Если имя события отсутствует, выходим
        }

        // Извлекаем параметры события
        Map<String, Object> eventParameters = getEventParameters(data);

        // Используем общий метод reportEvent
        reportToYandex(eventName, eventParameters);
        call.resolve();
    }

    //**  Отправляет событие с ошибкой в Yandex Metrica.
    @PluginMethod
    public void reportError(PluginCall call) throws JSONException {
        JSONObject data = call.getData();

        // Проверяем, если данные null
        if (data == null) {
            logger.severe("[YandexMetricaPlugin] Error: Received null data.");
            call.reject("Received null data.");
            return;
        }

        // Проверяем, есть ли event name в данных
        if (!data.has("name")) {
            logger.severe("[YandexMetricaPlugin] Error: Event name resolved to null.");
            call.reject("Event name resolved to null.");
            return;
        }

        // Проверяем, есть ли error в данных
        if (!data.has("error")) {
            logger.severe("[YandexMetricaPlugin] Error: Event error resolved to null.");
            call.reject("Event error resolved to null.");
            return;
        }

        // Извлекаем имя события
        String eventName = getEventName(data);
        // Both fields are read before the null check, so a bad "error" is logged even when "name"
        // has also failed.
        String eventError = getErrorMessage(data);

        // Если имя события или ошибка отсутствуют, выходим
        if (eventName == null || eventError == null) {
            call.reject("Event name or error resolved to null.");
            return;
        }

        // Отправляем ошибку
        try {
            YandexMetrica.reportError(eventName, eventError);
            call.resolve();
        } catch (Exception e) {
            System.err.println("[YandexMetricaPlugin] Error sending reportError" + e.getMessage());
            call.reject("Error sending reportError", e);
        }
    }

    /**  Извлекает имя события из данных.
     Возвращает: Имя события или null, если имя не найдено.*/
    private String getEventName(JSONObject data) {
        try {
            return data.getString("name");
        } catch (JSONException e) {
            logger.severe("[YandexMetricaPlugin] Error parsing 'name': " + e.getMessage());
            return null;
        }
    }

    /**  Извлекает текст ошибки из данных.
     Возвращает: Текст ошибки или null, если он не найден.*/
    private String getErrorMessage(JSONObject data) {
        try {
            return data.getString("error");
        } catch (JSONException e) {
            logger.severe("[YandexMetricaPlugin] Error parsing 'error': " + e.getMessage());
            return null;
        }
    }

    /**  Извлекает параметры события из данных.
     Возвращает: Map с параметрами события.*/
    private Map<String, Object> getEventParameters(JSONObject data) {
        Map<String, Object> eventParameters = new HashMap<>();

        // A missing "value" gives an empty map. reportToYandex then sends the event without
        // parameters.
        if (!data.has("value")) {
            return eventParameters;
        }

        try {
            // A "value" that is not an object is logged and yields the parameters gathered so far,
            // which is an empty map.
            JSONObject valueObject = data.getJSONObject("value");
            Iterator<String> keys = valueObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                eventParameters.put(key, valueObject.get(key));
            }
        } catch (JSONException e) {
            logger.severe("[YandexMetricaPlugin] Error parsing 'value': " + e.getMessage());
        }

        return eventParameters;
    }

    /**  Отправляет событие в AppMetrica.
     Возвращает: Ничего.*/
    private void reportToYandex(String eventName, Map<String, Object> eventParameters) {
        // An empty map is routed to the name-only overload, so {} and an absent value report the
        // same way.
        if (eventParameters.isEmpty()) {
            YandexMetrica.reportEvent(eventName);
        } else {
            YandexMetrica.reportEvent(eventName, eventParameters);
        }
    }

    /**  Обработка события открытия карточки товара
     Возвращает: Ничего.*/
    @PluginMethod
    public void openProductCard(PluginCall call) throws JSONException { //метод вызывается, когда пользователь открывает карточку товара.
        JSONObject data = call.getData();
        String productId = data.getString("id");
        String productName = data.getString("productName");

        ECommerceScreen screen = new ECommerceScreen();
        ECommerceProduct product = new ECommerceProduct(productId).setName(productName);

        ECommerceEvent showProductCardEvent = ECommerceEvent.showProductCardEvent(product, screen);
        // Each call sends two events for the same product: a card view with an empty screen, and a
        // details view with no referrer.
        ECommerceEvent showProductDetailsEvent = ECommerceEvent.showProductDetailsEvent(product, null);

        YandexMetrica.reportECommerce(showProductCardEvent); // Логируем событие
        YandexMetrica.reportECommerce(showProductDetailsEvent); // Логируем событие
        call.resolve();
    }

    /**  Обработка события добавления товара в корзину
     Возвращает: Ничего.*/
    @PluginMethod
    public void addCartItem(PluginCall call) throws JSONException { // используется для фиксации добавления товара в корзину.
        JSONObject data = call.getData();
        String productId = data.getString("id");
        String productName = data.getString("productName");

        ECommerceProduct cartProduct = new ECommerceProduct(productId).setName(productName);
        // Every cart item is reported at price 0.0 RUB and quantity 1.0, whatever the caller
        // sends.
        ECommercePrice cartPrice = new ECommercePrice(new ECommerceAmount(0.0, "RUB")); // Укажите цену и валюту
        ECommerceCartItem cartItem = new ECommerceCartItem(cartProduct, cartPrice, 1.0); // Сохраняем элемент корзины


        YandexMetrica.reportECommerce(ECommerceEvent.addCartItemEvent(cartItem));
        call.resolve();
    }
    /**  Обработка события удаления товара из корзины
     Возвращает: Ничего.*/
    @PluginMethod
    public void removeCartItem(PluginCall call) throws JSONException { // используется для фиксации удаления товара из корзины.
        JSONObject data = call.getData();
        String productId = data.getString("id");
        String productName = data.getString("productName");

        ECommerceProduct cartProduct = new ECommerceProduct(productId).setName(productName);
        ECommercePrice cartPrice = new ECommercePrice(new ECommerceAmount(0.0, "RUB")); // Укажите цену и валюту
        ECommerceCartItem cartItem = new ECommerceCartItem(cartProduct, cartPrice, 1.0); // Сохраняем элемент корзины

        YandexMetrica.reportECommerce(ECommerceEvent.removeCartItemEvent(cartItem));
        call.resolve();
    }

    /**  Обработка события покупки. Возвращает: Ничего.*/
    @PluginMethod
    public void buyItems(PluginCall call) throws JSONException { //  вызывается для фиксации покупки пользователем товаров
        JSONObject data = call.getData();
        // Each element must be a JSON object; the cast throws ClassCastException otherwise.
        JSONArray productsData = data.getJSONArray("productsData");
        String orderId = "";

        List<ECommerceCartItem> cartItems = new ArrayList<ECommerceCartItem>(); // Список товаров в корзине

        for (int i = 0; i < productsData.length(); i++) {
            JSONObject productData = (JSONObject) productsData.get(i);

            String productId = productData.getString("id");
            String productName = productData.getString("productName");
            // orderId is overwritten on every iteration, so the order carries the last product's
            // orderId. With an empty array, it stays "" and an order with no items is reported.
            orderId = productData.getString("orderId");

            ECommercePrice cartPrice = new ECommercePrice(new ECommerceAmount(0.0, "RUB")); // Укажите цену и валюту
            ECommerceProduct cartProduct = new ECommerceProduct(productId).setName(productName);
            ECommerceCartItem cartItem = new ECommerceCartItem(cartProduct, cartPrice, 1.0); // Сохраняем элемент корзины
            cartItems.add(cartItem);

        }

        // All products become one order, each at 0.0 RUB with quantity 1.0.
        ECommerceOrder eCommerceOrder = new ECommerceOrder(orderId, cartItems);
        ECommerceEvent purchaseEvent = ECommerceEvent.purchaseEvent(eCommerceOrder);
        YandexMetrica.reportECommerce(purchaseEvent);
        call.resolve();
    }

}
