/*
 * Builds an AWT window around a Vigenere instance. The user types a phrase and a key, and Encrypt
 * and Decrypt pass text between the upper and lower text areas through the cipher. A three-label
 * gauge on the left shows a key-strength percentage. Settings come from applet parameters or, when
 * started through main, from system properties, and jbInit reads them once before it builds the
 * cipher. Key edits recompute the strength, while phrase edits only recolor the gauge from the
 * percentage already shown, so keyStrength must fill the gauge before the phrase listener is
 * attached.
 */
package JaVi;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;

public class Javi2Applet extends Applet {

	/**
	 * Maximum substring depth passed to the strength measure. jbInit replaces it with the ACCURACY
	 * parameter.
	 */
	int defAcc = 30;
	/**
	 * Initial editable and visible states of the key area. The checkbox field initializers below
	 * read these flags, which works only because these declarations come first in the class.
	 */
	boolean isTAKEditable = true;
	boolean isTAKVisible = true;
	/**
	 * main sets this before init, so getParameter reads system properties instead of applet
	 * parameters.
	 */
	boolean isStandalone = false;
	/**
	 * When false, keyStrength and keyLength skip the percentage and show the gauge as disabled.
	 */
	boolean isEvaluable = true;

	Vigenere vi;

	/**
	 * Falls back to def both when the system property is unset and when the applet parameter is
	 * null.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
	}

	/** Construct the applet */
	public Javi2Applet() {
	}

	/** Main method: the applet in a frame, parameters from system properties */
	public static void main(String[] args) {
		Javi2Applet applet = new Javi2Applet();
		// Must come before init so that jbInit takes its settings from system properties.
		applet.isStandalone = true;
		Frame frame = new Frame("JaVi");
		frame.add(applet, BorderLayout.CENTER);
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	/**
	 * Initialize the applet
	 */
	public void init() {
		// Any failure in jbInit is printed and the rest of the setup is skipped, leaving a partly
		// built panel. A NumberFormatException from a non-numeric parameter is one example.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {

		String accuracy = this.getParameter("ACCURACY", "30");
		String methodKey = this.getParameter("Method", "MAX");
		String UnicFirst = this.getParameter("UnicodeFirstChar", "32");
		String UnicLast = this.getParameter("UnicodeLastChar", "123");
		// With the default settings the cipher range is code points 32 to 122, which gives a
		// modulus of 91.
		defAcc = Integer.parseInt(accuracy);
		int Unic0 = Integer.parseInt(UnicFirst);
		int UnicZ = Integer.parseInt(UnicLast);

		// Built before any listener or keyStrength runs, since they all call vi.
		vi = new Vigenere(Unic0, UnicZ, methodKey);
		labelGauge2.setForeground(Color.black);
		this.resize(620, 380);
		this.setLayout(borderLayout1);
		panelLanguage.setLayout(gridLayout3);
		buttonEnglish.setBackground(new Color(0, 192, 138));
		buttonEnglish.setLabel("English");
		buttonEnglish.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonEnglish_mouseClicked(e);
			}
		});
		buttonItaliano.setBackground(new Color(255, 138, 0));
		buttonItaliano.setForeground(Color.white);
		buttonItaliano.setLabel("Italiano");
		buttonItaliano.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				buttonItaliano_mousePressed(e);
			}
		});
		panelLanguage.setBackground(Color.gray);
		panel1.setBackground(Color.blue);
		panel1.setLayout(gridLayout1);
		panelPhrase.setLayout(flowLayout1);
		labelPhrase.setForeground(Color.yellow);
		panelKey.setLayout(flowLayout2);

		buttonCrypt.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonCrypt_mouseClicked(e);
			}
		});
		// The default key is the decimal texts of pi and e joined, 34 characters in all. It is set
		// before the key text listener below is attached.
		textAreaKey.setText(Double.toString(Math.PI) + Double.toString(Math.E));
		textAreaKey.setBackground(Color.lightGray);
		textAreaKey.setColumns(35);
		textAreaKey.setEditable(isTAKEditable);
		textAreaKey.setVisible(isTAKVisible);
		textAreaKey.addTextListener(new java.awt.event.TextListener() {
			public void textValueChanged(TextEvent e) {
				textAreaKey_textValueChanged(e);
			}
		});
		buttonDecrypt.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonDecrypt_mouseClicked(e);
			}
		});
		panelEncrypted.setLayout(flowLayout3);
		labelEncrypted.setForeground(Color.yellow);
		textArea3.setBackground(Color.blue);
		textArea3.setColumns(35);
		textArea3.setForeground(Color.yellow);
		textArea3.setText("");
		panelCheck.setLayout(flowLayout6);
		panelVisible.setLayout(flowLayout4);
		checkbox1.setBackground(SystemColor.text);
		checkbox1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkbox1_itemStateChanged(e);
			}
		});
		panelEditable.setLayout(flowLayout5);
		checkbox2.setBackground(SystemColor.text);
		checkbox2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkbox2_itemStateChanged(e);
			}
		});
		panelKey.setBackground(Color.pink);
		panelCheck.setBackground(Color.gray);
		panelVisible.setBackground(Color.gray);
		panelEditable.setBackground(Color.gray);
		panelPhrase.setBackground(SystemColor.desktop);
		panelEncrypted.setBackground(SystemColor.desktop);
		buttonReset.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonReset_mouseClicked(e);
			}
		});
		textArea1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				textArea1_mouseClicked(e);
			}
		});
		textArea1.setBackground(Color.blue);
		textArea1.setColumns(35);
		textArea1.setForeground(Color.yellow);
		panelAbout.setLayout(gridLayout2);
		label3.setText("Copyright (C) A.Author 2002 - author@mail.example - http://author.example");
		this.setBackground(SystemColor.text);
		panel2.setLayout(flowLayout7);
		label2.setText("b<AE=<");
		// Fills the labels and the default phrase while the phrase text listener is not yet
		// attached.
		englishVersion();
		panelGauge.setLayout(gridLayout4);
		labelGauge.setText("label5");
		// Three rows stack the gauge caption, the percentage and the colored status label.
		gridLayout4.setRows(3);
		labelGauge2.setText("label5");
		labelGauge3.setForeground(Color.white);
		this.add(panelLanguage, BorderLayout.EAST);
		panelLanguage.add(buttonEnglish, null);
		panelLanguage.add(buttonItaliano, null);
		this.add(panel1, BorderLayout.CENTER);
		panel1.add(panelPhrase, null);
		panelPhrase.add(labelPhrase, null);
		panelPhrase.add(textArea1, null);
		panel1.add(panelKey, null);
		panelKey.add(buttonCrypt, null);
		panelKey.add(labelKey, null);
		panelKey.add(textAreaKey, null);
		panelKey.add(buttonDecrypt, null);
		panel1.add(panelEncrypted, null);
		panelEncrypted.add(labelEncrypted, null);
		panelEncrypted.add(textArea3, null);
		this.add(panelCheck, BorderLayout.SOUTH);
		panelCheck.add(buttonReset, null);
		panelCheck.add(panelVisible, null);
		panelVisible.add(checkbox1, null);
		panelCheck.add(panelEditable, null);
		panelEditable.add(checkbox2, null);
		this.add(panelAbout, BorderLayout.NORTH);
		panelAbout.add(label1, null);
		panelAbout.add(label3, null);
		panelAbout.add(panel2, null);
		panel2.add(label4, null);
		panel2.add(label2, null);
		this.add(panelGauge, BorderLayout.WEST);
		panelGauge.add(labelGauge, null);
		panelGauge.add(labelGauge2, null);
		panelGauge.add(labelGauge3, null);
		labelGauge.setText("Key Strength:");

		// Puts a percentage into labelGauge2 before the phrase listener is added. keyLength parses
		// that text and would fail on the placeholder label5.
		keyStrength();

		buttonReset.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				buttonReset_mouseClicked(e);
			}
		});
		// Attached last, so keyLength only ever runs after keyStrength has set labelGauge2.
		textArea1.addTextListener(new java.awt.event.TextListener() {
			public void textValueChanged(TextEvent e) {
				textArea1_textValueChanged(e);
			}
		});
	}

	/** Get Applet information */
	public String getAppletInfo() {
		return "Applet Information";
	}

	/** Get parameter info */
	public String[][] getParameterInfo() {
		return null;
	}

	BorderLayout borderLayout1 = new BorderLayout();

	Panel panelLanguage = new Panel();

	GridLayout gridLayout3 = new GridLayout(3, 1);

	Button buttonEnglish = new Button();

	Button buttonItaliano = new Button();

	Panel panel1 = new Panel();

	GridLayout gridLayout1 = new GridLayout(3, 1);

	Panel panelPhrase = new Panel();

	Panel panelKey = new Panel();

	Panel panelEncrypted = new Panel();

	FlowLayout flowLayout1 = new FlowLayout();

	Label labelPhrase = new Label();

	TextArea textArea1 = new TextArea("Insert your phrase here", 3, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);

	FlowLayout flowLayout2 = new FlowLayout();

	Button buttonCrypt = new Button();

	Label labelKey = new Label();

	TextArea textAreaKey = new TextArea("Key", 3, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);

	Button buttonDecrypt = new Button();

	FlowLayout flowLayout3 = new FlowLayout();

	Label labelEncrypted = new Label();

	TextArea textArea3 = new TextArea("Encrypted", 3, 30, TextArea.SCROLLBARS_VERTICAL_ONLY);

	Panel panelCheck = new Panel();

	Panel panelEditable = new Panel();

	Panel panelVisible = new Panel();

	FlowLayout flowLayout4 = new FlowLayout();

	Checkbox checkbox1 = new Checkbox("CBVisible", isTAKVisible);

	FlowLayout flowLayout5 = new FlowLayout();

	Checkbox checkbox2 = new Checkbox("CBEditable", isTAKEditable);

	FlowLayout flowLayout6 = new FlowLayout();

	Button buttonReset = new Button();

	Panel panelAbout = new Panel();

	GridLayout gridLayout2 = new GridLayout(3, 1);

	Label label1 = new Label();

	Label label3 = new Label();

	Panel panel2 = new Panel();

	FlowLayout flowLayout7 = new FlowLayout();

	Label label2 = new Label();

	Label label4 = new Label();
	/**
	 * Relabels the interface in Italian and resets the phrase text, selecting it so that typing
	 * replaces it. It reacts to a press rather than a click.
	 */
	void buttonItaliano_mousePressed(MouseEvent e) {
		labelGauge.setText("Forza Chiave:");
		labelPhrase.setText("Frase");
		buttonCrypt.setLabel("Critta");
		labelKey.setText("Chiave");
		buttonDecrypt.setLabel("Decritta");
		labelEncrypted.setText("Frase Crittata");
		checkbox1.setLabel("Chiave visibile");
		checkbox2.setLabel("Valuta Chiave");
		buttonReset.setLabel("Resetta Chiave");
		textArea1.setText("Inserisci qui la tua frase");
		textArea1.selectAll();
		label1.setText("JaVi - v1.01 - Un'implementazione Java dell'algoritmo di Vigenere.");
		label4.setText("Questo software e' tutelato dalla GNU GPL license v.2");
	}

	void checkbox1_itemStateChanged(ItemEvent e) {
		textAreaKey.setVisible(checkbox1.getState());
	}

	void checkbox2_itemStateChanged(ItemEvent e) {
		// Refreshes the gauge at once: turning evaluation off shows --, and turning it on shows a
		// fresh percentage.
		isEvaluable = checkbox2.getState();
		keyStrength();
	}

	void textArea1_mouseClicked(MouseEvent e) {
		textArea1.selectAll();
	}

	void buttonCrypt_mouseClicked(MouseEvent e) {
		// Encrypts the phrase with the current key into the lower area, then clears the phrase
		// area. Decrypt needs the same key text to restore it.
		textArea3.setText(vi.getEncryptedPhrase(textArea1.getText(), textAreaKey.getText()));
		textArea1.setText("");
	}

	void buttonDecrypt_mouseClicked(MouseEvent e) {
		textArea1.setText(vi.getPhrase(textArea3.getText(), textAreaKey.getText()));
	}

	void buttonEnglish_mouseClicked(MouseEvent e) {
		englishVersion();
	}

	void buttonReset_mouseClicked(MouseEvent e) {
		// Restores the default pi-and-e key and rates it again.
		textAreaKey.setText(Double.toString(Math.PI) + Double.toString(Math.E));
		keyStrength();
	}

	Panel panelGauge = new Panel();

	Label labelGauge = new Label();

	GridLayout gridLayout4 = new GridLayout();

	Label labelGauge2 = new Label();

	Label labelGauge3 = new Label();

	/**
	 * Rates the current key: up to 60 percent is red, 61 to 90 is yellow and above 90 is green,
	 * shown as text such as "85 %". A key shorter than the phrase then overrides the color with
	 * red and a Key Short! warning, whatever the rating.
	 */
	void keyStrength() {
		if (isEvaluable) {
			int s = vi.getKSPerCent(textAreaKey.getText(), defAcc);

			if (s <= 60)
				labelGauge3.setBackground(Color.red);
			if ((s <= 90) && (s > 60))
				labelGauge3.setBackground(Color.yellow);
			if (s > 90)
				labelGauge3.setBackground(Color.green);
			labelGauge2.setText(String.valueOf(s) + " %");

		} else {
			labelGauge2.setText("--");
			labelGauge3.setBackground(Color.lightGray);
		}
		if (textAreaKey.getText().length() < textArea1.getText().length()) {
			labelGauge3.setBackground(Color.red);
			labelGauge3.setText("Key Short!");
		} else {
			labelGauge3.setText("");
		}
	}

	/**
	 * Recolors the gauge after a phrase edit without running the strength measure again, by
	 * reading the number back from labelGauge2.
	 */
	void keyLength() {
		String st = labelGauge2.getText();
		if (isEvaluable) {
			// Strips the " %" suffix by length: "7 %" gives 7, "85 %" gives 85 and "100 %" gives
			// 100.
			if (st.length() == 4)
				st = st.substring(0, 2);
			else if (st.length() == 5)
				st = st.substring(0, 3);
			else
				st = st.substring(0, 1);

			int s = Integer.parseInt(st);

			if (s <= 60)
				labelGauge3.setBackground(Color.red);
			if ((s <= 90) && (s > 60))
				labelGauge3.setBackground(Color.yellow);
			if (s > 90)
				labelGauge3.setBackground(Color.green);
		}

		if (textAreaKey.getText().length() < textArea1.getText().length()) {
			labelGauge3.setBackground(Color.red);
			labelGauge3.setText("Key Short!");
		} else {
			labelGauge3.setText("");
			// Restores the disabled color that an earlier Key Short! red may have replaced.
			if (!isEvaluable)
				labelGauge3.setBackground(Color.lightGray);
		}
	}

	void textArea1_textValueChanged(TextEvent e) {
		keyLength();
	}

	void textAreaKey_textValueChanged(TextEvent e) {
		keyStrength();
	}

	/**
	 * Sets the English labels and default phrase. jbInit calls it during setup and the English
	 * button calls it later.
	 */
	void englishVersion() {
		labelGauge.setText("Key Strength:");
		labelPhrase.setText("Phrase");
		buttonCrypt.setLabel("Encrypt");
		labelKey.setText(" Key   ");
		buttonDecrypt.setLabel("Decrypt");
		labelEncrypted.setText("Encrypted Phrase");
		checkbox1.setLabel("Visible Key    ");
		checkbox2.setLabel("Evaluate Key   ");
		buttonReset.setLabel("   Reset Key   ");
		textArea1.setText("Insert your phrase here");
		textArea1.selectAll();
		label1.setText("JaVi - v1.01 - A Java implementation of the Vigenere algorithm.");
		label4.setText("This software is under the GNU GPL license v.2           ");
	}
}
