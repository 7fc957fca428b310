/*
 * Starts the program through its main method, finds the applet inside the visible frame, then
 * calls its handler methods directly and checks labels, text areas and the key gauge. The frame
 * and applet fields are set by start and released by tearDown, and the Method system property is
 * set before main and cleared after each test. Every change of text is followed by drain, so the
 * text listeners have run before anything is asserted.
 */
package JaVi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextArea;

import org.junit.After;
import org.junit.Test;

/**
 * Each job of the program, driven through the handlers that its listeners
 * call, on the applet that main puts in its frame
 */
public class Javi2AppletTest {

	/**
	 * The last visible Frame found after main, disposed by tearDown.
	 */
	Frame frame;

	Javi2Applet applet;

	/** Starts the program as its main does, with the given Method */
	void start(String method) throws Exception {
		// With null the property stays unset, so the program's default method applies.
		if (method != null)
			System.setProperty("Method", method);
		Javi2Applet.main(new String[0]);
		// Frames disposed by earlier starts are still returned by getFrames but are not visible,
		// so only the new frame is kept.
		for (Frame f : Frame.getFrames())
			if (f.isVisible())
				frame = f;
		// The applet is expected as the frame's first child; the cast fails otherwise.
		applet = (Javi2Applet) frame.getComponent(0);
		drain();
	}

	/** Lets the text events reach the listeners */
	void drain() throws Exception {
		// Each empty invokeAndWait returns only after the events queued before it have run on the
		// dispatch thread; repeating it lets events posted by those handlers run too.
		for (int i = 0; i < 3; i++)
			EventQueue.invokeAndWait(() -> {
			});
	}

	/**
	 * Sets the text and waits, so the listeners on that area have already updated the gauge.
	 */
	void type(TextArea area, String text) throws Exception {
		area.setText(text);
		drain();
	}

	/**
	 * Checks the percentage label and the colour of the gauge bar together.
	 */
	void assertGauge(String percent, Color colour) {
		assertEquals(percent, applet.labelGauge2.getText());
		assertEquals(colour, applet.labelGauge3.getBackground());
	}

	@After
	public void tearDown() {
		// Cleared so that the next start(null) does not inherit a method.
		System.clearProperty("Method");
		frame.dispose();
	}

	@Test
	public void startShowsEnglishLabelsAndTheDefaultKeyGauge() throws Exception {
		start(null);
		assertEquals("Encrypt", applet.buttonCrypt.getLabel());
		assertEquals("Encrypted Phrase", applet.labelEncrypted.getText());
		assertEquals("3.1415926535897932.718281828459045", applet.textAreaKey.getText());
		assertGauge("71 %", Color.yellow);
		assertEquals("", applet.labelGauge3.getText());
	}

	@Test
	public void encryptFillsEncryptedPhraseAndEmptiesPhrase() throws Exception {
		start(null);
		type(applet.textArea1, "Hello World");
		// The handler is called with a null event, so it must not read its argument.
		applet.buttonCrypt_mouseClicked(null);
		assertEquals("@XbeeuUfmf\\", applet.textArea3.getText());
		assertEquals("", applet.textArea1.getText());

		// An empty key drops the gauge to 0 % red, and encrypting then writes a warning instead of
		// a result.
		type(applet.textAreaKey, "");
		assertGauge("0 %", Color.red);
		type(applet.textArea1, "Hello World");
		applet.buttonCrypt_mouseClicked(null);
		assertEquals("Insert Key! - Inserire Chiave!", applet.textArea3.getText());
	}

	@Test
	public void decryptBringsThePhraseBack() throws Exception {
		start(null);
		// The ciphertext from the encrypt test, decrypted with the default key.
		applet.textArea3.setText("@XbeeuUfmf\\");
		applet.buttonDecrypt_mouseClicked(null);
		assertEquals("Hello World", applet.textArea1.getText());
	}

	@Test
	public void keyStrengthFollowsTheKeyAndTheMethod() throws Exception {
		start(null);
		type(applet.textArea1, "");
		type(applet.textAreaKey, "aaa");
		assertGauge("18 %", Color.red);
		type(applet.textAreaKey, "abcdefghij");
		assertGauge("100 %", Color.green);
		// Disposed so that only the next frame is visible when start looks for it.
		frame.dispose();

		// The same default key gets a different gauge once the Method property is chosen before
		// main.
		start("AVE");
		assertGauge("95 %", Color.green);
		frame.dispose();

		start("weighted");
		assertGauge("82 %", Color.yellow);
	}

	@Test
	public void shortKeyIsShownWhenTheKeyOrThePhraseChanges() throws Exception {
		start(null);
		type(applet.textArea1, "Hello World");
		// A 10-letter key against the 11-character "Hello World" shows Key Short and turns the bar
		// red, although the percentage stays 100.
		type(applet.textAreaKey, "abcdefghij");
		assertEquals("Key Short!", applet.labelGauge3.getText());
		assertGauge("100 %", Color.red);

		// Five characters fit within the key, so the warning clears without the key changing.
		type(applet.textArea1, "Hello");
		assertEquals("", applet.labelGauge3.getText());
		assertGauge("100 %", Color.green);

		type(applet.textArea1, "Hello World");
		assertEquals("Key Short!", applet.labelGauge3.getText());
		assertGauge("100 %", Color.red);
	}

	@Test
	public void evaluateKeyTurnsTheGaugeOffAndOn() throws Exception {
		start(null);
		// Checkbox.setState fires no item event, so the handler is called by hand.
		applet.checkbox2.setState(false);
		applet.checkbox2_itemStateChanged(null);
		assertGauge("--", Color.lightGray);
		type(applet.textArea1, "Hello");
		assertGauge("--", Color.lightGray);

		applet.checkbox2.setState(true);
		applet.checkbox2_itemStateChanged(null);
		assertGauge("71 %", Color.yellow);
	}

	@Test
	public void visibleKeyHidesAndShowsTheKey() throws Exception {
		start(null);
		applet.checkbox1.setState(false);
		applet.checkbox1_itemStateChanged(null);
		assertFalse(applet.textAreaKey.isVisible());
		applet.checkbox1.setState(true);
		applet.checkbox1_itemStateChanged(null);
		assertTrue(applet.textAreaKey.isVisible());
	}

	@Test
	public void resetKeyPutsPiAndEBack() throws Exception {
		start(null);
		type(applet.textAreaKey, "aaa");
		applet.buttonReset_mouseClicked(null);
		// Reset only changes the key text; drain lets the key listener recompute the gauge.
		drain();
		assertEquals("3.1415926535897932.718281828459045", applet.textAreaKey.getText());
		assertGauge("71 %", Color.yellow);
	}

	@Test
	public void languageButtonsSwitchTheLabels() throws Exception {
		start(null);
		// The Italian button's handler is mousePressed, the English one mouseClicked; both also
		// reset the phrase prompt.
		applet.buttonItaliano_mousePressed(null);
		assertEquals("Critta", applet.buttonCrypt.getLabel());
		assertEquals("Forza Chiave:", applet.labelGauge.getText());
		assertEquals("Inserisci qui la tua frase", applet.textArea1.getText());

		applet.buttonEnglish_mouseClicked(null);
		assertEquals("Encrypt", applet.buttonCrypt.getLabel());
		assertEquals("Key Strength:", applet.labelGauge.getText());
		assertEquals("Insert your phrase here", applet.textArea1.getText());
	}

	@Test
	public void clickOnPhraseSelectsAllOfIt() throws Exception {
		start(null);
		type(applet.textArea1, "Hello World");
		// The selection is cleared first, so the selected text proves the handler selected
		// everything.
		applet.textArea1.select(0, 0);
		applet.textArea1_mouseClicked(null);
		assertEquals("Hello World", applet.textArea1.getSelectedText());
	}
}
