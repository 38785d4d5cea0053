/*
 * Shared base for the Robolectric tests that replaces the SDK singletons with new instances before
 * each test. It then offers launching appGame, finding and clicking views by id name, reading and
 * awaiting ShadowLog output, catching System.exit, putting a channel in place, and recording
 * proxies. A channel must be set after newProcess and before start, because newProcess creates a
 * new FunPackSdk.
 */
package com.torsatix.ark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.beldafen.superlib.FunPackSdk;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.utils.PmsHelper;
import com.beldafen.superlib.widget.FunWebviewKit;
import com.beldafen.superlib.widget.NoticeView;
import com.zalvivik.packimpl.uc.UCSdkUtil;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts appGame as its host does, each test in a fresh process as far as the SDK's singletons go.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
   /**
    * Set by start; tests that need particular lifecycle steps drive it directly.
    */
   protected ActivityController<appGame> controller;
   protected appGame game;
   /** What the recording channel got: the method's name, then its arguments. */
   protected final List<Object[]> calls = new ArrayList<>();

   /**
    * A complete order; its price of 19.99 is expected downstream as 1999, and the doubled
    * backslashes leave backslash-u escapes in the parsed name.
    */
   protected static final String ORDER = "{\"productId\":\"p1\",\"price\":19.99,\"productName\":\"\\\\u94bb\\\\u77f3\",\"productDesc\":\"d\","
         + "\"orderNo\":\"O-1\",\"accountId\":\"a1\",\"roleId\":42,\"serverId\":\"s1\",\"roleLevel\":3,\"serverName\":\"S\",\"roleName\":\"R\"}";

   /**
    * The same role for every statType, so only the type differs between calls.
    */
   protected static String role(int statType) {
      return "{\"statType\":" + statType + ",\"roleId\":42,\"roleName\":\"R\",\"roleLevel\":7,\"serverName\":\"S\",\"serverId\":5,"
            + "\"gender\":1,\"fightPower\":900,\"roleCreateTime\":1700000000}";
   }

   @Before
   public void newProcess() throws Exception {
      // The two arrays line up by index, each class beside the static field holding its instance.
      Class<?>[] singletons = {FunPackSdk.class, UCSdkUtil.class, UCGameSdk.class, PmsHelper.class, FunWebviewKit.class, NoticeView.class};
      String[] fields = {"packSdk", "ucSdkInstance", "sdk", "pmsHelper", "instance", "instance"};
      for (int i = 0; i < fields.length; i++) {
         Field field = singletons[i].getDeclaredField(fields[i]);
         field.setAccessible(true);
         // newInstance needs an accessible no-argument constructor in each listed class.
         field.set(null, singletons[i].getDeclaredConstructor().newInstance());
      }
      // This static flag is reset as well, since it would otherwise carry over between tests in
      // the same JVM.
      appGame.mOpenLoginUI = false;
   }

   /** Launches appGame; the splash runs to its end, and the agreement shows on a first start. */
   protected appGame start() {
      // setup runs create, start, resume and visible; idle then drains what launch posted to the
      // main looper.
      controller = Robolectric.buildActivity(appGame.class).setup();
      game = controller.get();
      idle();
      return game;
   }

   protected appGame startAndAgree() {
      start();
      click("btn_dialog_ok");
      return game;
   }

   protected static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   protected View view(String idName) {
      // The id is resolved by name at run time; findViewById gives null when no such view is
      // attached, which tests use to check that a view is gone.
      return game.findViewById(game.getResources().getIdentifier(idName, "id", game.getPackageName()));
   }

   protected void click(String idName) {
      view(idName).performClick();
      // Work the click posts runs before the caller checks.
      idle();
   }

   protected static List<String> logs(String tag) {
      List<String> messages = new ArrayList<>();
      // Iterates a copy, so messages that other threads log meanwhile don't disturb the loop.
      for (ShadowLog.LogItem item : new ArrayList<>(ShadowLog.getLogsForTag(tag))) {
         messages.add(item.msg);
      }
      return messages;
   }

   /** The messages of a tag that start with prefix, once count of them are there (threads log late). */
   protected static List<String> awaitLogs(String tag, String prefix, int count) throws InterruptedException {
      List<String> found = new ArrayList<>();
      // Polls every 50 ms for about 15 seconds at most, rebuilding found each round; it returns
      // whatever it found even if short of count, leaving the caller's assertion to fail.
      for (int waited = 0; waited < 15000 && found.size() < count; waited += 50) {
         Thread.sleep(50);
         found.clear();
         for (String msg : logs(tag)) {
            if (msg.startsWith(prefix)) {
               found.add(msg);
            }
         }
      }
      return found;
   }

   /** The status the action asked the JVM to exit with, or null; the exit itself is refused. */
   protected static Integer exitStatus(Runnable action) {
      final Integer[] status = {null};
      // checkPermission allows everything else, so only the exit is intercepted.
      System.setSecurityManager(new SecurityManager() {
         @Override
         public void checkPermission(Permission perm) {
         }

         @Override
         public void checkExit(int code) {
            status[0] = code;
            // Throwing refuses the exit and ends the action early, inside the try below.
            throw new SecurityException("exit " + code);
         }
      });
      try {
         action.run();
      } catch (SecurityException e) {
         // the refused exit
      } finally {
         // The manager is removed even when the action throws something else.
         System.setSecurityManager(null);
      }
      return status[0];
   }

   /** Puts a channel in place before start, as if the channel config had named it. */
   protected static void useChannel(ISdkFunc channel) throws Exception {
      // Writes the private channel field of the current singleton by reflection.
      Field field = FunPackSdk.class.getDeclaredField("channelSdk");
      field.setAccessible(true);
      field.set(FunPackSdk.getInstance(), channel);
   }

   protected ISdkFunc recordingChannel() {
      return (ISdkFunc) recorder(ISdkFunc.class, calls);
   }

   protected static IPackSdkListener recordingListener(List<Object[]> results) {
      return (IPackSdkListener) recorder(IPackSdkListener.class, results);
   }

   protected List<String> callNames() {
      List<String> names = new ArrayList<>();
      for (Object[] call : calls) {
         names.add((String) call[0]);
      }
      return names;
   }

   private static Object recorder(Class<?> type, final List<Object[]> record) {
      // Each call is recorded as its method name followed by its arguments.
      return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
         if (method.getDeclaringClass() == Object.class) {
            // Object methods are not recorded: equals is identity, hashCode is 0 and toString
            // gives the interface's simple name.
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
         }
         Object[] call = new Object[args == null ? 1 : args.length + 1];
         call[0] = method.getName();
         if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
         }
         record.add(call);
         Class<?> returns = method.getReturnType();
         // Primitive boolean and int returns get false and 0, because a null could not be unboxed
         // to them.
         return returns == boolean.class ? Boolean.FALSE : returns == int.class ? Integer.valueOf(0) : null;
      });
   }

   /** Sends a UC SDK event, as the SDK does when the user acts in its own screens. */
   protected static void postUcEvent(int event, Object arg) throws Exception {
      // post is private, so it is called by reflection; idle then runs what the event posts.
      Method post = UCGameSdk.class.getDeclaredMethod("post", int.class, Object.class);
      post.setAccessible(true);
      post.invoke(UCGameSdk.defaultSdk(), event, arg);
      idle();
   }
}
