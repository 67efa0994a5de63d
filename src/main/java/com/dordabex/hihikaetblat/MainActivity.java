/*
 * Hosts one WebView screen. onCreate applies the theme, starts Flurry analytics and schedules a
 * repeating notification, then loads the start page. loadStartPage picks a bundled asset page when
 * isNetworkAvailable finds no connected network and a remote URL otherwise. loadPage then sets up
 * the WebView for the API level and loads it. The notification from buildNotification reaches
 * NotificationReceiver through an AlarmManager broadcast. Exiting takes two back presses within
 * two seconds.
 */
package com.dordabex.hihikaetblat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.Calendar;

public class MainActivity extends Activity {

  private static long back_pressed;
  WebView webView;

  /**
   * Both shouldOverrideUrlLoading overloads lead into handleUri. The String form serves older
   * releases, and the WebResourceRequest form, marked for API 24, serves newer ones.
   */
  private WebViewClient webClient = new WebViewClient() {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Uri uri = Uri.parse(url);
      return handleUri(uri);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri uri = request.getUrl();
      return handleUri(uri);
    }

    // Returning false lets the WebView load each link itself inside this activity instead of
    // handing it to another app.
    private boolean handleUri(final Uri uri) {
      return false;
    }
  };

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so it is in place before the window and layout are
    // created.
    setTheme(R.style.mainAppTheme);
    super.onCreate(savedInstanceState);
    new FlurryAgent.Builder()
            .withLogEnabled(true)
            .build(this, "YOUR_FLURRY_API_KEY");

    setContentView(R.layout.activity_a);

    // Notification.Builder.build needs API 16, so older devices skip scheduling entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      try {
        Notification notif = buildNotification("Зайди в Казино Удачи!", "Автоматы дают!", "Лови удачу!");
        scheduleNotification(notif);
      } catch (Exception e) {
        Toast.makeText(getBaseContext(), "!", Toast.LENGTH_SHORT).show();
      }
    }
    loadStartPage();
  }

  public void loadStartPage() {
    // offline: fall back to the bundled page
    if (!isNetworkAvailable()) {
      loadPage("file:///android_asset/sdjes.html");
    } else {
      loadPage("http://start.example/page");
    }
  }

  void loadPage(String str) {
    int currentapiVersion = Build.VERSION.SDK_INT;

    // The view is looked up again on each call; this works because setContentView in onCreate has
    // already inflated the layout.
    webView = findViewById(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
      webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);//HARDWARE
      // File URLs may read other file URLs only when the page comes from the bundled assets; for
      // the remote page this is false.
      webView.getSettings().setAllowFileAccessFromFileURLs(str.startsWith("file:///android_asset/"));
      webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
    } else if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
      webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
    }
    webView.setBackgroundColor(Color.parseColor("#000000"));

    // The client is set before loadUrl so that the first navigation already passes through
    // handleUri.
    webView.setWebViewClient(webClient);
    webView.loadUrl(str);
  }

  @Override
  public void onBackPressed() {
    // The app exits only when the previous press came under 2000 ms ago. For example, with a press
    // at 8500 and another at 10000, 8500+2000 > 10000, so the activity closes. A first press, with
    // back_pressed still 0, only shows the toast.
    if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
    else Toast.makeText(getBaseContext(), "Нажмите еще раз чтобы выйти", Toast.LENGTH_SHORT).show();
    // The time is stored on each press, so each press opens a new two-second window. Because the
    // field is static, it survives recreation of the activity within the process.
    back_pressed = System.currentTimeMillis();
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
            = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active, which counts as offline here.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  private void scheduleNotification(Notification notification) {

    Intent notificationIntent = new Intent(this, NotificationReceiver.class);
    notificationIntent.putExtra(NotificationReceiver.NOTIFICATION_ID, 1);
    notificationIntent.putExtra(NotificationReceiver.NOTIFICATION, notification);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
    // extras. Each onCreate therefore re-registers the same alarm rather than adding another.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    Calendar currentCal = Calendar.getInstance();
    currentCal.getTime();
    long futureInMillis;

    // Adding to DAY_OF_MONTH rolls into the next month, so the 30th plus 2 in a 31-day month gives
    // the 1st.
    currentCal.add(Calendar.DAY_OF_MONTH, 2);
    futureInMillis = currentCal.getTimeInMillis();

    // RTC alarms follow wall-clock time and do not wake a sleeping device; they fire when it next
    // wakes.
    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);


    // first in two days, then every four days
    alarmManager.setRepeating(AlarmManager.RTC, futureInMillis, 345600000L, pendingIntent);

  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private Notification buildNotification(String title, String content, String tickerText) {
    Context context = getApplicationContext();
    Intent notificationIntent = new Intent(context, MainActivity.class);
    // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so tapping the notification
    // opens MainActivity with this fresh intent.
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    Notification.Builder builder = new Notification.Builder(context);

    builder.setContentIntent(contentIntent);
    builder
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_launcher)
            .setTicker(tickerText);

    Notification notification = builder.build();

    // The default notification sound is applied to the built object through its sound field.
    notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    return notification;
  }
}
