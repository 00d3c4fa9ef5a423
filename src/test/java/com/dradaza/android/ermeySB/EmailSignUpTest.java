package com.dradaza.android.ermeySB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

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
		// src/test/resources/hosts points the server's name at this machine.
		mailList = MailListServer.start(80);
	}

	@After
	public void stopMailList() {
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

	@Test
	public void validAddressesJoinTheListOthersAreAskedAgain() {
		Dialog signUp = openSignUp();
		for (String wrong : new String[] {"", "not an address"}) {
			submit(signUp, wrong);
			assertEquals("Email Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			assertTrue(signUp.isShowing());
		}
		submit(signUp, "first@example.com");
		assertFalse(signUp.isShowing());
		assertEquals("Your email has been added", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		submit(signUp = openSignUp(), "second@example.com");
		assertEquals("Your email has been added", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("first@example.com", "second@example.com"), MailListServer.lists.get("20"));

		signUp = openSignUp();
		signUp.findViewById(R.id.closeNotify).performClick();
		assertFalse(signUp.isShowing());
	}
}
