package JaVi;

/**
 * Frequenza con la quale una combinazione di lettere di nijk letter,
 * compare in una chiave.
 */

public class FrequenzaNijk {

	
	
	private String nijk;
	private double freq;

	

	public FrequenzaNijk() {}

	public FrequenzaNijk(String n, double f) {
    nijk = n;
    freq = f;
	}

	
	public String getNijk(){
		return this.nijk;
	}
	
	public double getFreq(){
		return this.freq;
	}
	
	public void setNijk(String nijk){
		this.nijk=nijk;
	}
	
	public void setFreq(double freq){
		this.freq=freq;
	}

}
