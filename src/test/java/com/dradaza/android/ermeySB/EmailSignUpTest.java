/*
 * Checks the e-mail sign-up dialog, reached from a sound button's save dialog, against a
 * MailListServer on port 80 that each test starts and stops. submit fills the address field and
 * taps submit. toast waits for the toast the answer produces. The tests cover three things:
 * rejected addresses, two accepted ones arriving on list "20", and a tap that returns before the
 * server has answered.
 */
package com.dradaza.android.ermeySB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.MailListServer;

public class EmailSignUpTest extends LaunchedApp {
	HttpServer mailList;

	@Before
	public void startMailList() throws Exception {
		// src/test/resources/hosts points the server's name at this machine. The lists are
		// static, so each test starts with them empty.
		MailListServer.lists.clear();
		mailList = MailListServer.start(80);
	}

	@After
	public void stopMailList() {
		// A delay of 0 closes the server at once, so the next test can bind port 80 again.
		mailList.stop(0);
	}

	/** Long-presses a sound button and opens the sign-up from the save dialog's alarm button. */
	Dialog openSignUp() {
		tab(1).findViewById(R.id.button1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.alarm_button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	void submit(Dialog signUp, String address) {
		((EditText) signUp.findViewById(R.id.emailNotify)).setText(address);
		signUp.findViewById(R.id.notifySubmit).performClick();
	}

	/** The toast that the submit ends with, once the list has answered (up to five seconds). */
	String toast() throws InterruptedException {
		// Up to 100 rounds of 50 ms make the five seconds. The list answers on its own thread, so
		// each round sleeps and then runs the main looper to let a posted toast appear.
		for (int wait = 0; wait < 100 && ShadowToast.getTextOfLatestToast() == null; wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void validAddressesJoinTheListOthersAreAskedAgain() throws Exception {
		Dialog signUp = openSignUp();
		// Neither an empty string nor plain words pass the check, and the sign-up stays open
		// behind the alert.
		for (String wrong : new String[] {"", "not an address"}) {
			submit(signUp, wrong);
			assertEquals("Email Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			assertTrue(signUp.isShowing());
		}
		submit(signUp, "first@example.com");
		assertFalse(signUp.isShowing());
		assertEquals("Your email has been added", toast());
		// Clears the first toast so the next toast() waits for the second answer instead of
		// returning the old text at once.
		ShadowToast.reset();
		submit(signUp = openSignUp(), "second@example.com");
		assertEquals("Your email has been added", toast());
		// Both addresses land on the list the app names "20", in the order they were submitted.
		assertEquals(List.of("first@example.com", "second@example.com"), MailListServer.lists.get("20"));

		signUp = openSignUp();
		signUp.findViewById(R.id.closeNotify).performClick();
		assertFalse(signUp.isShowing());
	}

	@Test
	public void submitDoesNotWaitOnTheListServer() throws Exception {
		// A list server that answers only when the test lets it, or after five seconds.
		CountDownLatch letAnswer = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		// Swaps the default handler for one that holds each request on the latch before passing it
		// to MailListServer.handle.
		mailList.removeContext("/eml/smpro.php");
		mailList.createContext("/eml/smpro.php", exchange -> {
			try {
				letAnswer.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			MailListServer.handle(exchange);
			answered.set(true);
		});
		submit(openSignUp(), "slow@example.com");
		// The handler is still blocked on the latch, so false here means submit returned while its
		// request was outstanding.
		assertFalse("the tap waited for the network", answered.get());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Releasing the latch lets the handler answer, and toast() then waits for the resulting
		// toast.
		letAnswer.countDown();
		assertEquals("Your email has been added", toast());
	}
}
