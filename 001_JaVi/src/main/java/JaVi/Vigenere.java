package JaVi;

import java.util.Vector;

/**
 * Vigenere.java:
 * <p> Implementazione dell'algoritmo di crittografia simmetrica di Vigenere.
 * <p> Metodi per determinare la forza di una chiave.
 */

public class Vigenere { 

	int Unic0=32;					// Carattere di spazio
	int UnicZ=123;				// Parentesi graffa
	String mKey = "MAX";
	
	public Vigenere(){}

	public Vigenere(int u0, int uZ, String methodKey){
		Unic0=u0;
		UnicZ=uZ;
		mKey = methodKey; 
	}
	
	public String getEncryptedPhrase(String phrase, String key){ 
	/* Funzione che attraverso l'algoritmo di crittazione di Vigenère
	 * cripta la frase phrase
	 */
		String tmp="";
		String cryptedPhrase = "";
		char c,k,r;
		int lung1 = phrase.length(); // lunghezza frase da criptare
		int lung2 = key.length();    // lunghezza chiave
		
		if (lung2 == 0){
			return "Insert Key! - Inserire Chiave!"; 
		}
		
		// Chiave ripetuta fino a coprire la lunghezza della frase
		if (lung1>lung2){
			tmp = key;
			for (int i=0; i<lung1/lung2; i++) tmp = tmp+key;
			key = key+tmp;
		}

		 // c è una lettera della frase
		 // k è una lettera della chiave
		 // i caratteri fuori da Unic0..UnicZ-1 restano in chiaro
		
		for (int i=0; i<lung1; i++){
			c = phrase.charAt(i);
			k = key.charAt(i);	
			r = (c<Unic0 || c>=UnicZ) ? c : (char)(((c+k) % (UnicZ-Unic0))+Unic0);
			cryptedPhrase = cryptedPhrase+r;
		}

		return cryptedPhrase;
	}

	public String getPhrase(String cryptedPhrase, String key){
	//	Funzione che attraverso l'algoritmo di crittazione di Vigenère
	// decripta la frase cryptedPhrase
		int temp=0;
		int mod = UnicZ-Unic0;
		String tmp="";
		String phrase = "";
		int lung1 = cryptedPhrase.length(); // lunghezza frase da decriptare
		int lung2 = key.length();    // lunghezza chiave
		
		if (lung2 == 0){
			return "Insert Key! - Inserire Chiave!"; 
		}
		
		// Chiave ripetuta fino a coprire la lunghezza della frase
		if (lung1>lung2){
			tmp = key;
			for (int i=0; i<lung1/lung2; i++) tmp = tmp+key;
			key = key+tmp;
		}
		char r,k,c;
		for (int i=0; i<lung1; i++){
			r = cryptedPhrase.charAt(i);
			k = key.charAt(i);		
			temp = ((r-Unic0)-k+4*mod)%mod;
			while (temp<Unic0) temp+=mod;		
			c = (r<Unic0 || r>=UnicZ) ? r : (char)temp;
			phrase = phrase+c;
		}

		return phrase;
	}

	public int getKSPerCent(String key, int accur){
		double kS = 100-100*getKeyStrength(key, accur);
		if (kS<0) kS=0;
		return (int) kS;
	}
	
	public double getKeyStrength(String key, int accur){
		/*
		 *	Restituisce la forza della chiave utilizzata dal 
		 * 	algoritmo di crittografia di Vigenére secondo l'accuracy
		 * 	specificata 
		 */
		
		double[] devDepth=new double[Math.max(accur, 1)];
		double[] freqStringhe=new double[10000];
		Vector freqStringheVect = new Vector();
		int kMax=0;
		int l=key.length();
		int j=0;
		double dDtmp = 0;
		double fMediaAtt = 0;
		double dP;
		double devStand=0;
		int q = UnicZ - Unic0;

		if (l==0) return 1;
		// Caso in cui deviazione standard funzione costante or 
				// chiavi corte.
		if ((l-3)<accur) accur=l-3;
		if (accur<1) accur=1;
		
		for (int d=0; d<accur; d++){

			freqStringheVect = trovaStringhe(key,d,q);

			// freqStringheVect.elementAt(0).getNijk() -->Substringa
			// freqStringheVect.elementAt(0).getFreq() -->Frequenza
				int dim = freqStringheVect.size();
				for (j=0; j<dim; j++){	
					freqStringhe[j] = ((FrequenzaNijk) freqStringheVect.elementAt(j)).getFreq();
				}
				
				/* freqStringheVect è un vettore di coppie 
				 * stringa-frequenza.
					 */
				kMax=(int) Math.pow(q,d+1); 
				/*
				 * kMax è la cardinalità dell'insieme di tutte 
				 * le stringhe lunghe d+1, in un alfabeto di q simboli.
				 */
				dP=Math.min(kMax, l-d);
				
				// Se lunghezza chiave piccola->dP<kMax
				// in tal caso l'effettiva distribuzione uniforme è quella con 
				// probabilità 1/dP  per ogni stringa
				fMediaAtt=1/dP;
				
				// Calcolo della deviazione standard:
				for (j=0; j<dim; j++){
					dDtmp+=Math.pow(freqStringhe[j]-fMediaAtt, 2);
				}
	
				devStand=Math.sqrt(dDtmp+(dP-dim)*Math.pow(fMediaAtt, 2));
				
				devDepth[d]=devStand;
				
				dDtmp=0;
			}
			
		if (mKey.equals("MAX"))
			return maxKeyStrength(key, devDepth, accur);
				
		if (mKey.equals("AVE"))
			return averageKeyStrength(key, devDepth, accur);
		
		return defaultKeyStrength(key, devDepth,accur);
		
		
	}

	public double defaultKeyStrength(String key, double[] dD, int dM){
		
		double kS=0;

		//Puntuazione totale
		for (int j=0; j<dM; j++){
			kS+=dD[j]/Math.pow(2, j+1);
		}

		return kS;
		
	}
	
	public double maxKeyStrength(String key, double[] dD, int dM){
		
		double kS=0;

		//Puntuazione totale
		
		for (int j=0; j<dM; j++){
			if (kS<dD[j]) kS=dD[j];
		}

		return kS;
		
	}	
	
	public double averageKeyStrength(String key, double[] dD, int dM){
		
		double kS=0;

		//Puntuazione totale
		int l=key.length();
		
		if (l<dM) dM=l;
		for (int j=0; j<dM/3; j++){
			kS+=dD[j];
		}
		kS=3*kS/dM;
		return kS;
		
	}
	


	public Vector trovaStringhe(String key, int k, int q){
		/*
		 * Trova le possibili combinazioni di lunghezza k+1,
		 * nella chiave key e le inserisce nel vettore vK, di
		 * tipo FrequenzaNijk, dove ad ogni combinazione viene associata
		 * la sua frequenza. 
		 */
		
		Vector vk=new Vector(0);
		int l=key.length();
		int r=l-k;			//Numero di sottostringhe
		String trovata="";
		int jMax=0;
		double v;
		
		double incr=1/((double)l-k);
		boolean trovato=false;
		FrequenzaNijk vt=new FrequenzaNijk();
		
		for (int i=0; i<r; i++){
				trovato=false;
				trovata=key.substring(i, i+k+1);
				for (int j=0; !trovato && j<jMax; j++){
					vt=(FrequenzaNijk)vk.elementAt(j);
					if (vt.getNijk().equals(trovata)){
						v=vt.getFreq();
						vk.setElementAt(new FrequenzaNijk(trovata, v+incr), j);
						trovato=true;
					}
				}
				if (!trovato) {//	Stringa non trovata	
					vk.addElement(new FrequenzaNijk(trovata, incr));
					jMax++;
				}
		}
			
	return vk;
		
	}

			public static void main(String[] args) {
			}
}
