/*
 * Checks the rules of Vigenere over the characters 32 to 122: encrypting and decrypting
 * round-trip, the key repeats over a longer phrase, key strength is clamped and measured on short
 * keys, and trovaStringhe merges repeated substrings into single FrequenzaNijk entries.
 */
package JaVi;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The rules of Vigenere and FrequenzaNijk that the program rests on
 */
public class VigenereTest {

	Vigenere vi = new Vigenere(32, 123, "MAX");

	@Test
	public void everyCharacterRoundTrips() {
		String phrase = "";
		for (char c = 32; c < 123; c++)
			phrase = phrase + c;
		// A short key and a key one character longer than the 91-character phrase.
		for (String key : new String[] { "Key", phrase + "z" })
			assertEquals(phrase, vi.getPhrase(vi.getEncryptedPhrase(phrase, key), key));
		// A newline and a character above the range still round-trip.
		assertEquals("Hello\nW\u00f6rld {~}", vi.getPhrase(vi.getEncryptedPhrase("Hello\nW\u00f6rld {~}", "Key"), "Key"));
	}

	@Test
	public void keyIsRepeatedOverALongerPhrase() {
		String phrase = "Hello World";
		String crypted = vi.getEncryptedPhrase(phrase, "abc");
		assertEquals(phrase.length(), crypted.length());
		// Character i is encrypted with key character i % 3, e.g. i = 4 uses "b".
		for (int i = 0; i < phrase.length(); i++)
			assertEquals(vi.getEncryptedPhrase(phrase.substring(i, i + 1), "abc".substring(i % 3, i % 3 + 1)),
					crypted.substring(i, i + 1));
	}

	@Test
	public void keyStrengthPerCentIsClampedAndZeroForAnEmptyKey() {
		assertEquals(0, vi.getKSPerCent("", 30));
		// A strength above 1 yields 0 per cent rather than more than 100.
		Vigenere tooStrong = new Vigenere() {
			public double getKeyStrength(String key, int accur) {
				return 1.5;
			}
		};
		assertEquals(0, tooStrong.getKSPerCent("key", 30));
	}

	@Test
	public void shortKeysAreMeasuredToTheirLengthLessThree() {
		// "aaa": one substring of frequency 1 among 3, sqrt(1 - 1/3)
		assertEquals(Math.sqrt(2.0 / 3), vi.getKeyStrength("aaa", 30), 1e-12);
		// an accuracy below one is measured as one
		assertEquals(Math.sqrt(2.0 / 3), vi.getKeyStrength("aaa", 0), 1e-12);
		// For "secret", 6 less three gives 3, so accuracies 3 and 30 measure alike.
		assertEquals(vi.getKeyStrength("secret", 3), vi.getKeyStrength("secret", 30), 0);
	}

	@Test
	public void repeatedSubstringIsCountedOnceWithItsSummedFrequency() {
		// "abab" gives the pairs ab, ba, ab, so "ab" is kept once with 2 of 3 and "ba" with 1 of
		// 3, in order of first appearance.
		Vector found = vi.trovaStringhe("abab", 1, 91);
		assertEquals(2, found.size());
		FrequenzaNijk ab = (FrequenzaNijk) found.elementAt(0);
		FrequenzaNijk ba = (FrequenzaNijk) found.elementAt(1);
		assertEquals("ab", ab.getNijk());
		assertEquals(2.0 / 3, ab.getFreq(), 1e-12);
		assertEquals("ba", ba.getNijk());
		assertEquals(1.0 / 3, ba.getFreq(), 1e-12);
	}
}
