/*
 * Robolectric tests that start airraidnewwx from its launcher intent and check its game view,
 * vibration, billing results and exit flow. ShadowJ2C replaces the native callback, so each test
 * reads what would reach the game as "code json" strings. The list is static, which is why
 * launch() clears it before every test. Tests idle the main looper before reading the list, so
 * that any work posted to it has run.
 */
package com.evlero.air;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.evlero.air.j2c.J2C;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AirraidnewwxTest.ShadowJ2C.class)
public class AirraidnewwxTest {

	/** What reaches the game's native entry. */
	@Implements(J2C.class)
	public static class ShadowJ2C {
		/**
		 * This is static because the shadowed native method is static, so it is shared by all
		 * tests until cleared.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void callbackPlatformFunc(int code, String json) {
			// Code 0 with its JSON is recorded as "0 {\"payID\":\"1\",\"payState\":2}", the exact
			// form the assertions compare.
			calls.add(code + " " + json);
		}
	}

	/**
	 * Turns System.exit into a SecurityException carrying the status, so the exit test keeps
	 * running and can check it. Every other permission check passes.
	 */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	private airraidnewwx activity;

	@Before
	public void launch() {
		ShadowJ2C.calls.clear();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brinolix.mengzhuaizhanji.egame");
		// Resolving the launcher intent proves the manifest makes airraidnewwx the entry activity
		// for that package.
		assertEquals(airraidnewwx.class.getName(), launcher.getComponent().getClassName());
		// setup() drives the activity through creation, start and resume, so the view and the
		// static activity reference exist before any test.
		activity = Robolectric.buildActivity(airraidnewwx.class, launcher).setup().get();
	}

	@Test
	public void startShowsTheGameView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, airraidnewwx.getActivity());
	}

	@Test
	public void vibrates300ms() {
		activity.vibrateThePhone();
		assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void unpaidPurchaseReachesTheGame() {
		activity.send_bill_for_goldpacks();
		ShadowLooper.idleMainLooper();
		// The stubbed doBilling always answers result 2, so goldpacks must surface under code 0 as
		// payID 1 with payState 2.
		assertEquals(List.of("0 {\"payID\":\"1\",\"payState\":2}"), ShadowJ2C.calls);
	}

	@Test
	public void paidPurchaseReachesTheGame() {
		activity.send_bill_for_acepacks();
		ShadowLooper.idleMainLooper();
		// Drops the stub's unpaid answer, so only the simulated paid result (code 1) for
		// BILLING_CHAOZHIPACKS is checked, expected as payID 2.
		ShadowJ2C.calls.clear();
		activity.payCallback.onResult(1, airraidnewwx.BILLING_CHAOZHIPACKS, null);
		assertEquals(List.of("0 {\"payID\":\"2\",\"payState\":1}"), ShadowJ2C.calls);
	}

	@Test
	public void planeMessageStartsNoBilling() {
		activity.send_bill_for_hurricane();
		ShadowLooper.idleMainLooper();
		// An empty list means this message produced no billing result for the game.
		assertEquals(List.of(), ShadowJ2C.calls);
	}

	/**
	 * Opens the stubbed exit dialog, presses the given button, then idles the looper so the
	 * callback's posted work runs.
	 */
	private void answerExit(int button) {
		activity.exitGame();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void confirmedExitTellsTheGameAndEnds() {
		// The previous security manager is restored in finally, so the trap cannot leak into later
		// tests.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			answerExit(DialogInterface.BUTTON_POSITIVE);
			fail("no System.exit");
		} catch (SecurityException e) {
			// "exit 0" shows that System.exit(0) was reached.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Before exiting, the game still got code 1 with payID 0 and payState 1.
		assertEquals(List.of("1 {\"payID\":\"0\",\"payState\":1}"), ShadowJ2C.calls);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelledExitGoesOn() {
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		// A cancel must leave the game uninformed and the activity running, with only a toast
		// matching the dialog's negative-button label.
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), ShadowJ2C.calls);
		assertFalse(activity.isFinishing());
	}
}
