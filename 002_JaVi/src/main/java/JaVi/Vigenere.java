/*
 * Implements a Vigenere-style cipher over the code points Unic0 to UnicZ-1, plus a key-strength
 * measure based on how evenly the key's substrings are spread. Encryption and decryption repeat
 * the key to cover the text and shift each in-range character modulo UnicZ-Unic0. getKeyStrength
 * calls trovaStringhe once per substring length and measures each frequency list's deviation from
 * a uniform spread. It then combines those deviations in the way mKey selects.
 */
package JaVi;

import java.util.Vector;

/**
 * Questa classe implementa l'algoritmo di Vigenere
 */

public class Vigenere {

	int Unic0 = 32;
	int UnicZ = 123;

	/**
	 * MAX and AVE select those methods; any other text selects the weighted sum.
	 */
	String mKey = "MAX";

	public Vigenere() {
	}

	public Vigenere(int u0, int uZ, String methodKey) {
		this.Unic0 = u0;
		this.UnicZ = uZ;
		this.mKey = methodKey;
	}

	/**
	 * Restituisce una stringa crittata; i caratteri fuori da Unic0..UnicZ-1
	 * restano in chiaro
	 */
	public String getEncryptedPhrase(String phrase, String key) {

		String tmp = "";
		String cryptedPhrase = "";
		int lung1 = phrase.length();
		int lung2 = key.length();

		if (lung2 == 0)
			return "Insert Key! - Inserire Chiave!";

		// Makes the key at least as long as the phrase. For a phrase of 7 and a key of 3, 7/3 is
		// 2, tmp holds the key three times, and the key becomes four copies, 12 characters.
		if (lung1 > lung2) {
			tmp = key;
			for (int i = 0; i < lung1 / lung2; i++)
				tmp = tmp + key;
			key = key + tmp;

		}

		for (int i = 0; i < lung1; i++) {
			char c = phrase.charAt(i);
			char k = key.charAt(i);
			// Characters outside the range stay unchanged but still use up a key position. With
			// the defaults, 'A' (65) and '3' (51) give (116 % 91) + 32 = 57, which is '9'.
			char r = (c < Unic0 || c >= UnicZ) ? c : (char) (((c + k) % (UnicZ - Unic0)) + Unic0);
			cryptedPhrase = cryptedPhrase + r;
		}

		return cryptedPhrase;
	}

	/**
	 * Restituisce una stringa decrittata
	 */
	public String getPhrase(String cryptedPhrase, String key) {

		int temp = 0;
		int mod = UnicZ - Unic0;
		String tmp = "";
		String phrase = "";
		int lung1 = cryptedPhrase.length();
		int lung2 = key.length();

		if (lung2 == 0)
			return "Insert Key! - Inserire Chiave!";

		if (lung1 > lung2) {
			tmp = key;
			for (int i = 0; i < lung1 / lung2; i++)
				tmp = tmp + key;
			key = key + tmp;
		}

		for (int i = 0; i < lung1; i++) {
			char r = cryptedPhrase.charAt(i);
			char k = key.charAt(i);
			// The residue is congruent to the plain character modulo mod, and the loop lifts it
			// into Unic0..UnicZ-1, where it equals that character. Tracing '9' with key '3':
			// (57-32-51+364) % 91 = 65, which is 'A'.
			temp = (r - Unic0 - k + (4 * mod)) % mod;
			while (temp < Unic0)
				temp = temp + mod;
			char c = (r < Unic0 || r >= UnicZ) ? r : (char) temp;
			phrase = phrase + c;
		}

		return phrase;
	}

	/**
	 * Restituisce un valore da 0 a 100 della forza di una chiave
	 */
	public int getKSPerCent(String key, int accur) {
		// Strength 0 gives 100, and strength 1 or more gives 0. The fraction is truncated.
		double kS = 100 - (100 * getKeyStrength(key, accur));
		if (kS < 0)
			kS = 0;

		return (int) kS;
	}

	/**
	 * Restituisce un valore logico (prossimo a 1) della forza di una chiave
	 */
	public double getKeyStrength(String key, int accur) {

		double devStand,
		  dDtmp,
		  fMediaAtt;
		double[] freqStringhe,
		  devDepth;
		Vector freqStringheVect;
		int kMax,
		  l,
		  j,
		  q;

		kMax = 0;
		l = key.length();
		j = 0;
		dDtmp = 0;
		fMediaAtt = 0;
		devStand = 0;
		q = UnicZ - Unic0;
		devDepth = new double[Math.max(accur, 1)];
		// Reused for every depth, with only the first dim entries read. A depth may therefore
		// produce at most 10000 distinct substrings.
		freqStringhe = new double[10000];
		freqStringheVect = new Vector();

		// An empty key counts as strength 1, which is 0 percent.
		if (l == 0)
			return 1;
		// Depth is capped at the key length minus 3, and is never below 1.
		if (l - 3 < accur)
			accur = l - 3;
		if (accur < 1)
			accur = 1;

		for (int d = 0; d < accur; d++) {
			freqStringheVect = trovaStringhe(key, d, q);

			int dim = freqStringheVect.size();
			for (j = 0; j < dim; j++)
				freqStringhe[j] = ((FrequenzaNijk) freqStringheVect.elementAt(j)).getFreq();
			kMax = (int) Math.pow(q, d + 1);
			// dP is the number of slots a uniform spread would fill: all possible substrings, or
			// the number of windows if that is fewer. A huge power cast to int clamps to
			// Integer.MAX_VALUE, so the min still holds.
			double dP = Math.min(kMax, l - d);

			fMediaAtt = 1 / dP;
			for (j = 0; j < dim; j++) {
				dDtmp = dDtmp + Math.pow(freqStringhe[j] - fMediaAtt, 2);
			}
			// Each unseen slot deviates by the mean. For key "aaaa" at depth 0, one substring has
			// frequency 1.0 and dP is 4, so 0.5625 + 3*0.0625 = 0.75, whose root 0.866 gives 13
			// percent. Key "abcd" gives 0, which is 100 percent.
			devStand = Math.sqrt(dDtmp + ((dP - dim) * Math.pow(fMediaAtt, 2)));

			devDepth[d] = devStand;
			dDtmp = 0;
		}

		if (mKey.equals("MAX"))
			return maxKeyStrength(key, devDepth, accur);
		if (mKey.equals("AVE"))
			return averageKeyStrength(key, devDepth, accur);

		return defaultKeyStrength(key, devDepth, accur);
	}

	public double defaultKeyStrength(String key, double[] dD, int dM) {
		double kS = 0;

		// Each deeper depth counts half as much: dD[0]/2 + dD[1]/4 and so on.
		for (int j = 0; j < dM; j++)
			kS = kS + (dD[j] / Math.pow(2, j + 1));

		return kS;
	}

	public double maxKeyStrength(String key, double[] dD, int dM) {
		double kS = 0;

		for (int j = 0; j < dM; j++)
			if (kS < dD[j])
				kS = dD[j];

		return kS;
	}

	public double averageKeyStrength(String key, double[] dD, int dM) {
		double kS = 0;
		int l = key.length();
		if (l < dM)
			dM = l;

		// Sums the first dM/3 depths and scales by 3/dM, which is their mean. With dM below 3 the
		// loop is empty and the result is 0.
		for (int j = 0; j < (dM / 3); j++)
			kS = kS + dD[j];
		kS = 3 * kS / dM;

		return kS;
	}

	/**
	 * Returns one FrequenzaNijk per distinct substring of length k+1, in first-seen order. Each
	 * window adds 1/(l-k), so the frequencies sum to about 1.
	 */
	public Vector trovaStringhe(String key, int k, int q) {
		Vector vk = new Vector(0);
		int l = key.length();
		int r = l - k;
		String trovata = "";
		int jMax = 0;
		double incr = 1 / ((double) l - k);
		boolean trovato = false;
		FrequenzaNijk vt = new FrequenzaNijk();

		/*
		 * Presenza della stringa in Key[i] Esiste una stringa della stessa
		 * lunghezza in Vettore? Si: Frequenza++ No: Inserire String e
		 * Frequenza[ stessa lungh.]
		 */
		for (int i = 0; i < r; i++) {
			trovato = false;
			trovata = key.substring(i, i + k + 1);
			for (int j = 0; (!trovato) && (j < jMax); j++) {
				vt = (FrequenzaNijk) vk.elementAt(j);
				if (vt.getNijk().equals(trovata)) {
					double v = vt.getFreq();
					// Replaces the entry instead of changing it, which keeps its position in the
					// list.
					vk.setElementAt(new FrequenzaNijk(trovata, v + incr), j);
					trovato = true;
				}
			}
			if (!trovato) {
				vk.addElement(new FrequenzaNijk(trovata, incr));
				jMax++;
			}
		}

		return vk;

	}

	public static void main(String[] args) {
	}
}
