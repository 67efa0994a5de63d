/*
 * Drives MainActivity under Robolectric through launch, offline fallback, reminder scheduling,
 * back-press exit, link handling and rotation. Each test builds a fresh activity, usually with
 * launch, then inspects shadows of the WebView, AlarmManager, NotificationManager and Toast. The
 * reminder test fires the scheduled alarm itself, so it also covers NotificationReceiver.
 */
package com.dordabex.hihikaetblat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * setup runs create, start and resume, so the page load and the reminder scheduling have already
   * happened when this returns.
   */
  private static MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void launchShowsTheStartPage() {
    MainActivity activity = launch();

    assertEquals(R.style.mainAppTheme, (int) shadowOf(activity).callGetThemeResId());
    assertTrue(FlurryAgent.isSessionActive());
    WebView webView = activity.findViewById(R.id.webView);
    WebSettings settings = webView.getSettings();
    assertTrue(settings.getJavaScriptEnabled());
    assertTrue(settings.getDomStorageEnabled());
    assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    assertFalse(settings.getAllowFileAccessFromFileURLs());
    assertEquals(Color.BLACK, shadowOf(webView).getBackgroundColor());
    assertEquals("http://start.example/page", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void offlineLaunchShowsTheBundledPage() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A null active network is how the activity is made to see no connection before it is created.
    shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    MainActivity activity = launch();

    WebView webView = activity.findViewById(R.id.webView);
    assertEquals("file:///android_asset/sdjes.html", shadowOf(webView).getLastLoadedUrl());
    assertTrue(webView.getSettings().getAllowFileAccessFromFileURLs());
    // The bundled asset must contain the Russian text meaning "No connection"; the file name must
    // match the loaded URL.
    try (InputStream page = activity.getAssets().open("sdjes.html")) {
      assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Нет подключения"));
    }
  }

  @Test
  public void reminderIsScheduledOnceAndPostedWhenDue() {
    // The activity is launched twice, yet exactly one alarm must remain afterwards. Launching
    // again must not stack a second reminder.
    launch();
    Calendar due = Calendar.getInstance();
    due.add(Calendar.DAY_OF_MONTH, 2);
    MainActivity activity = launch();

    ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
    List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
    assertEquals(1, scheduled.size());
    ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
    assertEquals(AlarmManager.RTC, alarm.type);
    // 345600000 ms is 4 × 24 × 3600 × 1000, a four-day repeat. The first trigger is checked to be
    // about two days out, within one minute.
    assertEquals(345600000L, alarm.interval);
    assertTrue(Math.abs(due.getTimeInMillis() - alarm.triggerAtTime) < 60000);

    alarms.fireAlarm(alarm);
    // Firing the alarm only queues the broadcast; idling the main looper runs
    // NotificationReceiver.onReceive so that the notification exists.
    shadowOf(Looper.getMainLooper()).idle();
    Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
    assertEquals("Зайди в Казино Удачи!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Автоматы дают!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals("Лови удачу!", notification.tickerText.toString());
    assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
    assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
    assertEquals(MainActivity.class.getName(),
            shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void launchStartsEvenWhenTheReminderCannotBeScheduled() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    ShadowContextImpl context = Shadow.extract(controller.get().getBaseContext());
    // Without an alarm service, scheduling fails. The test expects a "!" toast and a normal page
    // load, so that failure must be caught inside the activity.
    context.removeSystemService(Context.ALARM_SERVICE);
    WebView webView = controller.setup().get().findViewById(R.id.webView);

    assertEquals("!", ShadowToast.getTextOfLatestToast());
    assertEquals("http://start.example/page", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void secondBackPressWithinTwoSecondsExits() throws InterruptedException {
    MainActivity activity = launch();

    activity.onBackPressed();
    assertEquals("Нажмите еще раз чтобы выйти", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    // Waiting 2.1 seconds lets the two-second window expire, so the next press counts as a first
    // press again and only shows the toast.
    Thread.sleep(2100);
    activity.onBackPressed();
    assertEquals("Нажмите еще раз чтобы выйти", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void linksLoadInsideTheWebView() {
    WebView webView = launch().findViewById(R.id.webView);
    WebViewClient client = shadowOf(webView).getWebViewClient();
    Uri link = Uri.parse("http://elsewhere.example/next");
    // The proxy answers every interface method with the link, which fits only getUrl, the one
    // method this request is expected to be asked.
    WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> link);

    assertFalse(client.shouldOverrideUrlLoading(webView, link.toString()));
    // Both overloads must return false so that the WebView itself loads the link instead of
    // handing it to another app.
    assertFalse(client.shouldOverrideUrlLoading(webView, request));
  }

  @Test
  public void rotationKeepsTheActivityAndItsPage() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    Configuration landscape = new Configuration(activity.getResources().getConfiguration());
    landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

    controller.configurationChange(landscape);
    // The same instance after the change means the activity handles orientation changes itself;
    // otherwise the controller would recreate it and reload the page.
    assertSame(activity, controller.get());
    assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
    WebView webView = activity.findViewById(R.id.webView);
    assertEquals("http://start.example/page", shadowOf(webView).getLastLoadedUrl());
  }
}
