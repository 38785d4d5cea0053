/*
 * Robolectric tests that drive FunPackSdk inside appGame. They cover refusing or accepting the
 * first-start agreement and its policy links, the in-game web panel with its back, close and
 * file-chooser paths, and the notice view. They also cover the background POST of toUrl2 against a
 * local HTTP server, and calls passed through to a channel. Tests that need their own channel call
 * useChannel before start, on the fresh singletons GameTestBase creates.
 */
package com.beldafen.superlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldafen.superlib.common.PackConfig;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.core.ISdkFunc;
import com.sun.net.httpserver.HttpServer;
import com.torsatix.ark.GameTestBase;
import com.torsatix.ark.SdkHelper;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class FunPackSdkTest extends GameTestBase {

   /**
    * The web panel is the close button's grandparent; tests read its visibility to tell whether
    * the panel is open.
    */
   private View panel() {
      return (View) view("fun_pack_closebtn").getParent().getParent();
   }

   @Test
   public void disagreeThenAgreeInitsTheSdk() {
      start();
      // Refusing opens a confirm dialog; its container is kept now because once detached it can no
      // longer be found by id.
      click("btn_dialog_no");
      View exitDialog = (View) view("btn_dialog_no_exit").getParent();
      click("btn_dialog_no_exit");
      // Choosing not to exit detaches the confirm dialog, the agreement goes too and the UC login
      // still completes, so this path ends like agreeing.
      assertNull(exitDialog.getParent());
      assertNull(view("tv_sprint_content"));
      assertTrue(logs("UCSdkUtil").contains("login success"));
   }

   @Test
   public void disagreeThenConfirmEndsTheProcess() {
      start();
      click("btn_dialog_no");
      // Confirming must ask the JVM to exit with status 0; exitStatus refuses the exit so the test
      // keeps running.
      assertEquals(Integer.valueOf(0), exitStatus(() -> click("btn_dialog_yes_exit")));
      // No UCGameSdk log at all is expected once the player has chosen to exit.
      assertTrue(logs("UCGameSdk").isEmpty());
   }

   @Test
   public void agreementLinksOpenThePolicyPanel() {
      start();
      TextView agreement = (TextView) view("tv_sprint_content");
      // The links are the ClickableSpans over the whole agreement text, expected as privacy policy
      // first, user agreement second.
      ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
      assertEquals(2, links.length);
      // Each pair is the title the panel must show and the name of the string resource whose value
      // must be the loaded URL.
      String[][] expected = {{"隐私政策", "privacyUrl"}, {"用户协议", "userAgreementUrl"}};
      for (int i = 0; i < 2; i++) {
         links[i].onClick(agreement);
         assertEquals(expected[i][0], ((TextView) view("fun_webViewTitle_agreemnet")).getText().toString());
         WebView page = (WebView) view("fun_webview_agreemnet");
         assertEquals(game.getStringResourceByName(expected[i][1]), shadowOf(page).getLastLoadedUrl());
         // The panel is captured before closing, because its close button detaches it from the
         // hierarchy.
         View policyPanel = (View) page.getParent();
         click("btn_webview_agreement");
         assertNull(policyPanel.getParent());
      }
   }

   @Test
   public void webPanelBackCloseAndLogin() {
      startAndAgree();
      final int[] closed = {0};
      // The callback counts how often the panel is closed.
      FunPackSdk.getInstance().toUrlWithCallback(game, "http://127.0.0.1:18080/a.html", () -> closed[0]++);
      WebView page = (WebView) view("fun_pack_webviewkit");
      assertEquals("http://127.0.0.1:18080/a.html", shadowOf(page).getLastLoadedUrl());
      assertEquals(View.VISIBLE, panel().getVisibility());

      click("fun_pack_backbtn");
      // With no history the back button leaves goBack uncalled; only after setCanGoBack(true) does
      // a click go back, once.
      assertEquals(0, shadowOf(page).getGoBackInvocations());
      shadowOf(page).setCanGoBack(true);
      click("fun_pack_backbtn");
      assertEquals(1, shadowOf(page).getGoBackInvocations());

      click("fun_pack_closebtn");
      // Closing hides the panel as GONE instead of removing it, and runs the callback exactly
      // once.
      assertEquals(View.GONE, panel().getVisibility());
      assertEquals(1, closed[0]);

      // toUrl without a callback shows the same panel again, and login hides it.
      FunPackSdk.getInstance().toUrl(game, "http://127.0.0.1:18080/b.html");
      assertEquals(View.VISIBLE, panel().getVisibility());
      FunPackSdk.getInstance().login(game);
      assertEquals(View.GONE, panel().getVisibility());
   }

   @Test
   public void filePickedForThePageReachesIt() {
      startAndAgree();
      FunPackSdk.getInstance().toUrl(game, "http://127.0.0.1:18080/upload.html");
      WebView page = (WebView) view("fun_pack_webviewkit");
      final List<Uri[]> picked = new ArrayList<>();
      // Each chooser answer is added to picked, so its size counts deliveries.
      ValueCallback<Uri[]> callback = picked::add;

      shadowOf(page).getWebChromeClient().onShowFileChooser(page, callback, null);
      ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
      // The chooser must be started for a result under request code 99999.
      assertEquals(99999, chooser.requestCode);
      Uri file = Uri.parse("content://files/1");
      // An OK result carrying a data Uri reaches the page as a one-element array.
      shadowOf(game).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));

      shadowOf(page).getWebChromeClient().onShowFileChooser(page, callback, null);
      // A cancelled second chooser must still answer its callback, with null.
      shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
      assertEquals(2, picked.size());
      assertArrayEquals(new Uri[]{file}, picked.get(0));
      assertNull(picked.get(1));
   }

   @Test
   public void noticeShowsThePageAndCloses() {
      startAndAgree();
      FunPackSdk.getInstance().showNotice(game);
      ViewGroup content = game.findViewById(android.R.id.content);
      // The notice is the newest child of the content view: its first child is the page, its
      // second the close control.
      ViewGroup notice = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
      assertEquals(View.VISIBLE, notice.getVisibility());
      assertEquals("http://127.0.0.1:18080/notice", shadowOf((WebView) notice.getChildAt(0)).getLastLoadedUrl());
      notice.getChildAt(1).performClick();
      assertEquals(View.GONE, notice.getVisibility());
   }

   @Test
   public void toUrl2PostsInTheBackground() throws Exception {
      // Capacity one is enough, as the test waits for a single request.
      final BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
      // Port 0 lets the system pick a free port, read back through getAddress.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         // A length of -1 sends headers with no body; the request line is queued after the
         // exchange closes.
         exchange.sendResponseHeaders(200, -1);
         exchange.close();
         requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
      });
      server.start();
      try {
         start();
         // Only start is needed, without agreeing; poll then waits up to ten seconds for the
         // server thread to record the request.
         FunPackSdk.getInstance().toUrl2(game, "http://127.0.0.1:" + server.getAddress().getPort() + "/step1?name=a b");
         // The space in the query is expected to be dropped, giving name=ab, and the request sent
         // as POST.
         assertEquals("POST /step1?name=ab", requests.poll(10, TimeUnit.SECONDS));
      } finally {
         server.stop(0);
      }
   }

   @Test
   public void channelCallsAndConfig() throws Exception {
      // Before any channel is set the name is empty, the config null, and pay with nulls must not
      // throw.
      assertEquals("", FunPackSdk.getInstance().getChannelName());
      assertNull(FunPackSdk.getInstance().getChannelConfig());
      FunPackSdk.getInstance().pay(null, null);

      useChannel(recordingChannel());
      start();
      SdkHelper.init(game);
      // After SdkHelper.init the channel name and the gameId parameter of its config are expected
      // to be readable.
      assertEquals("AD_UC", FunPackSdk.getInstance().getChannelName());
      assertEquals("100001", FunPackSdk.getInstance().getChannelConfig().getParam("gameId"));
      // Clearing drops the calls made during start and init, so the list below holds only these.
      calls.clear();
      FunPackSdk.getInstance().setOrientation(0);
      // setOrientation is kept in PackConfig and is missing from the recorded names, so it is not
      // forwarded.
      assertEquals(0, PackConfig.SCREEN_ORIENTATION);
      FunPackSdk.getInstance().setClientStatus("playing");
      FunPackSdk.getInstance().checkUpdate(game);
      FunPackSdk.getInstance().showCdKeyCenter(game);
      FunPackSdk.getInstance().showSdkBbs(game);
      FunPackSdk.getInstance().queryPayOrderInfo(game);
      FunPackSdk.getInstance().showUserAgreement(game);
      assertEquals(Arrays.asList("setClientStatus", "checkUpdate", "showCdKeyCenter", "showSdkBbs",
            "queryPayOrderInfo", "showUserAgreement"), callNames());
      // Entry 0 is setClientStatus; index 1 holds its first argument.
      assertEquals("playing", calls.get(0)[1]);
   }

   @Test
   public void aChannelThatFailsToInitReportsInitFailure() throws Exception {
      // Every method of this channel throws an exception naming the method, Object methods
      // included.
      useChannel((ISdkFunc) Proxy.newProxyInstance(ISdkFunc.class.getClassLoader(), new Class<?>[]{ISdkFunc.class}, (proxy, method, args) -> {
         throw new IllegalStateException(method.getName());
      }));
      List<Object[]> results = new ArrayList<>();
      // A bare Activity is enough here; appGame is never started.
      FunPackSdk.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), recordingListener(results));
      // The listener's first call must carry INIT_FAILURE as its first argument.
      assertEquals(PackSdkCode.INIT_FAILURE, results.get(0)[1]);
   }
}
