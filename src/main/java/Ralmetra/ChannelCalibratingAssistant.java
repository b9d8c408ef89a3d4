/*
 * Runs a step-by-step Swing assistant that teaches the radio channels of device 1 and can
 * optionally fine-tune its pads. The dialog only shows state: a SwingWorker loop polls live
 * learning data, parses tagged records into five channel sliders and a device status byte, and
 * moves a local menu-state machine forward. The "Weiter" button only increments a shared press
 * counter, which the loop reads and resets. Closing the window sets the worker's interrupted flag,
 * which ends the loop, stops learning and disposes the dialog. The optional pad fine tuning
 * captures 12 pad readings, marks implausible ones red and saves two start values as global
 * settings 196 and 197.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;
import Control.ReceivedDataParser;

import db.Commands;
import db.KDictionary;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import types.Assistant;
import types.Device;
import types.SingleValue;

public class ChannelCalibratingAssistant extends Assistant {

	/**
	 * Singleton fetched in init() and shared by the window listener and the worker for every
	 * device command and reply.
	 */
	ActionController actionController;
	int menuStatus;
	/**
	 * Incremented on the event thread by the button and read and reset to 0 by the worker; any
	 * value above 0 means at least one press that has not yet been handled.
	 */
	int button1Pressed;
	/**
	 * Last press count the worker handled; a difference from button1Pressed makes the loop process
	 * the current state even when nothing else changed.
	 */
	int button1PressedOld;
	public Logger logger = Logger.getLogger(ChannelCalibratingAssistant.class
			.getName());
	Assistant me = this;
	/**
	 * Pad readings in percent, stored in capture order: reading n goes to index padFineTuningState
	 * / 2 during fine tuning.
	 */
	float padValues[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Created only when fine tuning starts (menu state 12), so every entry is null until then; the
	 * worker removes and clears them when its loop ends.
	 */
	JLabel padValueLabels[] = new JLabel[12];

	// initial values for light and sound constants
	float lightAndSoundStartValue1;
	float lightAndSoundStartValue2;

	private JLabel cmdLabel;
	private JPanel commentPanel;
	private JLabel descriptionLabel;
	private JPanel deviceSelectionPanel;
	private JLabel hexStatusLabel;
	private JButton jButton1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JPanel jPadPanel;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JSlider jSlider1;
	private JSlider jSlider2;
	private JSlider jSlider3;
	private JSlider jSlider4;
	private JSlider jSlider5;
	private JSplitPane jSplitPane1;
	private JPanel propPanel;

	private JPanel textPanel;

	/**
	 * Replaced by a new worker on every init() call; both close listeners write its interrupted
	 * flag.
	 */
	GetDebugDataThread thread;

	/**
	 * Sets the target and key; the visible name is the translation of that key.
	 */
	public ChannelCalibratingAssistant() {
		assistantTarget = "SYSTEM";
		assistantKey = "Kanäle einlernen";
		assistantName = KDictionary.getTranslation(assistantKey);
	}

	/**
	 * Builds the GUI and the restore-on-close listener only once, guarded by classInitialized.
	 * Every call then starts a fresh worker, centers the dialog on the focused frame and shows it.
	 */
	public void init() {
		if (!classInitialized)// Falls die Initialisierung noch nicht
		// erfolgt ist...
		{
			actionController = ActionController.getInstance();// initialize
																// the
																// actionController
			initComponents(); // initialisierung des in Swing erstellen GUIs
			classInitialized = true;// Wichtig um nochaml initComponents()
									// aufrufen zu verhindern
			// if exit by windowclose -> restore
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					thread.interrupted = true;
					// restore PwmMappingTable
					actionController.sendcmd(Commands
							.GetSetPwmMappingTable(), 0);
					actionController.deviceMap.getDevice(1).getPwmMappingTable()
							.setSavedStringValue(
									Misc
											.b2a_hex(actionController.receivedData));
				}
			});
		}
		// init text from dictionary
		this.jButton1.setText(KDictionary.getTranslation("Weiter"));
		// A SwingWorker can be executed only once, so each showing of the dialog needs a new
		// instance.
		thread = new GetDebugDataThread(this);
		thread.execute();
		setLocationRelativeTo(actionController.getFocusedFrame());
		this.setVisible(true);
		pack();
	}

	// initialisierung des GUI
	private void initComponents() {

		jSplitPane1 = new JSplitPane();
		jPanel1 = new JPanel();
		commentPanel = new JPanel();
		textPanel = new JPanel();
		cmdLabel = new JLabel();
		jPadPanel = new JPanel();
		deviceSelectionPanel = new JPanel();
		jButton1 = new JButton();
		hexStatusLabel = new JLabel();
		propPanel = new JPanel();
		jSlider1 = new JSlider();
		jSlider2 = new JSlider();
		jSlider3 = new JSlider();
		jSlider4 = new JSlider();
		jSlider5 = new JSlider();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		jPanel2 = new JPanel();
		descriptionLabel = new JLabel();

		// The window is disposed on close; the listener added below only flags the worker, which
		// finishes its own cleanup.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Kanäle einlernen");
		setName("Form");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		getContentPane()
				.setLayout(
						new javax.swing.BoxLayout(getContentPane(),
								javax.swing.BoxLayout.Y_AXIS));

		// 700 matches the fixed width given to the instruction label and the pad panel.
		jSplitPane1.setDividerLocation(700);
		jSplitPane1.setName("jSplitPane1"); // NOI18N

		jPanel1.setName("jPanel1"); // NOI18N
		jPanel1.setOpaque(false);
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1,
				javax.swing.BoxLayout.PAGE_AXIS));

		commentPanel.setBackground(new java.awt.Color(221, 221, 255));
		commentPanel.setName("commentPanel"); // NOI18N
		commentPanel.setOpaque(false);

		textPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		textPanel.setName("textPanel"); // NOI18N

		cmdLabel.setBackground(new java.awt.Color(221, 221, 255));
		cmdLabel.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
		cmdLabel.setHorizontalAlignment(SwingConstants.CENTER);
		cmdLabel.setMinimumSize(new java.awt.Dimension(700, 130));
		cmdLabel.setName("cmdLabel"); // NOI18N
		cmdLabel.setPreferredSize(new java.awt.Dimension(700, 130));

		jPadPanel.setName("jPadPanel"); // NOI18N
		jPadPanel.setPreferredSize(new java.awt.Dimension(700, 160));

		// Starts as an empty 700 x 93 area; fine tuning later replaces its layout with a
		// GridBagLayout holding the 12 pad value labels.
		javax.swing.GroupLayout jPadPanelLayout = new javax.swing.GroupLayout(
				jPadPanel);
		jPadPanel.setLayout(jPadPanelLayout);
		jPadPanelLayout.setHorizontalGroup(jPadPanelLayout
				.createParallelGroup(Alignment.LEADING).addGap(0, 700,
						Short.MAX_VALUE));
		jPadPanelLayout.setVerticalGroup(jPadPanelLayout.createParallelGroup(
				Alignment.LEADING).addGap(0, 93, Short.MAX_VALUE));

		javax.swing.GroupLayout textPanelLayout = new javax.swing.GroupLayout(
				textPanel);
		textPanel.setLayout(textPanelLayout);
		textPanelLayout.setHorizontalGroup(textPanelLayout
				.createParallelGroup(Alignment.LEADING).addComponent(jPadPanel,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addComponent(cmdLabel,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		// The instruction label takes all extra height, while the pad panel stays fixed at 93
		// pixels beneath it.
		textPanelLayout.setVerticalGroup(textPanelLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				textPanelLayout.createSequentialGroup().addComponent(cmdLabel,
						GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED).addComponent(
								jPadPanel, GroupLayout.PREFERRED_SIZE, 93,
								GroupLayout.PREFERRED_SIZE)));

		deviceSelectionPanel.setBackground(new java.awt.Color(231, 237, 249));
		deviceSelectionPanel.setName("deviceSelectionPanel"); // NOI18N
		deviceSelectionPanel.setOpaque(false);

		jButton1.setText(KDictionary.getTranslation("Weiter"));
		jButton1.setMaximumSize(new java.awt.Dimension(180, 25));
		jButton1.setMinimumSize(new java.awt.Dimension(180, 25));
		jButton1.setName("jButton1"); // NOI18N
		jButton1.setPreferredSize(new java.awt.Dimension(180, 25));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		hexStatusLabel.setName("hexStatusLabel"); // NOI18N
		hexStatusLabel.setPreferredSize(new java.awt.Dimension(80, 14));

		javax.swing.GroupLayout deviceSelectionPanelLayout = new javax.swing.GroupLayout(
				deviceSelectionPanel);
		deviceSelectionPanel.setLayout(deviceSelectionPanelLayout);
		// The button row also holds hexStatusLabel, which the worker fills with the menu state and
		// the device status as hex digits.
		deviceSelectionPanelLayout.setHorizontalGroup(deviceSelectionPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						deviceSelectionPanelLayout.createSequentialGroup()
								.addGap(238, 238, 238)
								.addComponent(jButton1,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED,
										194, Short.MAX_VALUE)
								.addComponent(hexStatusLabel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)));
		deviceSelectionPanelLayout.setVerticalGroup(deviceSelectionPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						deviceSelectionPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										deviceSelectionPanelLayout
												.createParallelGroup(
														Alignment.TRAILING)
												.addComponent(
														jButton1,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														hexStatusLabel,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		javax.swing.GroupLayout commentPanelLayout = new javax.swing.GroupLayout(
				commentPanel);
		commentPanel.setLayout(commentPanelLayout);
		commentPanelLayout.setHorizontalGroup(commentPanelLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						Alignment.TRAILING,
						commentPanelLayout
								.createSequentialGroup()
								.addComponent(deviceSelectionPanel,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addContainerGap())
				.addComponent(textPanel, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		commentPanelLayout.setVerticalGroup(commentPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						commentPanelLayout.createSequentialGroup().addComponent(
								textPanel, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).addPreferredGap(
								ComponentPlacement.RELATED).addComponent(
								deviceSelectionPanel,
								GroupLayout.PREFERRED_SIZE, 50,
								GroupLayout.PREFERRED_SIZE)));

		jPanel1.add(commentPanel);

		propPanel.setBorder(javax.swing.BorderFactory
				.createTitledBorder(KDictionary.getTranslation("Prop Werte")));
		propPanel.setMinimumSize(new java.awt.Dimension(200, 63));
		propPanel.setName("propPanel"); // NOI18N
		propPanel.setOpaque(false);
		propPanel.setLayout(new GridBagLayout());

		// The range of -500 to 500 matches the decoded channel words: raw values above 750 have
		// 1500 subtracted, so a raw 1600 shows as 100. Fine tuning divides the value by 5 to get
		// percent.
		jSlider1.setMaximum(500);
		jSlider1.setMinimum(-500);
		jSlider1.setOrientation(SwingConstants.VERTICAL);
		jSlider1.setPaintTicks(true);
		jSlider1.setToolTipText("Gas");
		jSlider1.setName("jSlider1"); // NOI18N
		jSlider1.setOpaque(false);
		jSlider1.setPreferredSize(new java.awt.Dimension(60, 300));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		propPanel.add(jSlider1, gridBagConstraints);

		jSlider2.setMaximum(500);
		jSlider2.setMinimum(-500);
		jSlider2.setOrientation(SwingConstants.VERTICAL);
		jSlider2.setPaintTicks(true);
		jSlider2.setName("jSlider2"); // NOI18N
		jSlider2.setOpaque(false);
		jSlider2.setPreferredSize(new java.awt.Dimension(60, 300));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		propPanel.add(jSlider2, gridBagConstraints);

		jSlider3.setMaximum(500);
		jSlider3.setMinimum(-500);
		jSlider3.setOrientation(SwingConstants.VERTICAL);
		jSlider3.setPaintTicks(true);
		jSlider3.setName("jSlider3"); // NOI18N
		jSlider3.setOpaque(false);
		jSlider3.setPreferredSize(new java.awt.Dimension(60, 300));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		propPanel.add(jSlider3, gridBagConstraints);

		jSlider4.setMaximum(500);
		jSlider4.setMinimum(-500);
		jSlider4.setOrientation(SwingConstants.VERTICAL);
		jSlider4.setPaintTicks(true);
		jSlider4.setName("jSlider4"); // NOI18N
		jSlider4.setOpaque(false);
		jSlider4.setPreferredSize(new java.awt.Dimension(60, 300));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		propPanel.add(jSlider4, gridBagConstraints);

		jSlider5.setMaximum(500);
		jSlider5.setMinimum(-500);
		jSlider5.setOrientation(SwingConstants.VERTICAL);
		jSlider5.setPaintTicks(true);
		jSlider5.setName("jSlider5"); // NOI18N
		jSlider5.setOpaque(false);
		jSlider5.setPreferredSize(new java.awt.Dimension(60, 300));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		propPanel.add(jSlider5, gridBagConstraints);

		// Headers sit in row 0 above the sliders in row 1. The columns 0 to 4 match the channel
		// order Gas, Lenkung, K1, K2, K3 used by the sliders array and by the channel prefixes of
		// the instructions.
		jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabel2.setText(KDictionary.getTranslation("Gas"));
		jLabel2.setName("jLabel2"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		propPanel.add(jLabel2, gridBagConstraints);

		jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabel3.setText(KDictionary.getTranslation("Lenkung"));
		jLabel3.setName("jLabel3"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		propPanel.add(jLabel3, gridBagConstraints);

		jLabel4.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabel4.setText("K1");
		jLabel4.setName("jLabel4"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		propPanel.add(jLabel4, gridBagConstraints);

		jLabel5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabel5.setText("K2");
		jLabel5.setName("jLabel5"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		propPanel.add(jLabel5, gridBagConstraints);

		jLabel6.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabel6.setText("K3");
		jLabel6.setName("jLabel6"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		propPanel.add(jLabel6, gridBagConstraints);

		jPanel1.add(propPanel);
		propPanel.getAccessibleContext().setAccessibleName("Prop Werte");

		jSplitPane1.setLeftComponent(jPanel1);

		jPanel2.setName("jPanel2");
		jPanel2.setOpaque(false);

		descriptionLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
		descriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		descriptionLabel.setName("descriptionLabel");

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(
				jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						jPanel2Layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(descriptionLabel,
										GroupLayout.DEFAULT_SIZE, 352,
										Short.MAX_VALUE).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
				Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(
						descriptionLabel, GroupLayout.DEFAULT_SIZE, 692,
						Short.MAX_VALUE).addContainerGap()));

		jSplitPane1.setRightComponent(jPanel2);

		getContentPane().add(jSplitPane1);

		pack();
	}

	/**
	 * Only counts the press; the worker loop decides what a press means in the current state and
	 * resets the counter.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		button1Pressed++;
	}

	/**
	 * Only sets the flag; the worker sees it at the top of its next loop pass.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		thread.interrupted = true;
	}

	/**
	 * Background worker whose doInBackground runs the whole assistant from the welcome screen to
	 * the end, talking to the device and updating the dialog.
	 */
	private class GetDebugDataThread extends SwingWorker {
		/**
		 * Device 1, looked up at the start of doInBackground.
		 */
		Device master;
		/**
		 * Plain flag set by the window listeners and polled by the loop condition; the loop runs
		 * until it becomes true.
		 */
		public boolean interrupted = false;
		/**
		 * Becomes true only after the start command and its wait have finished, so the stop
		 * command is sent only when learning was started.
		 */
		public boolean channelLearningStarted = false;
		/**
		 * Light or control mode per channel number, -1 meaning unknown. Indices 2 to 4 (K1 to K3)
		 * are filled from global settings. The high nibble of a status byte indexes it, and that
		 * nibble is at most 15 for any status except 255, so it stays inside the 32 entries.
		 */
		private int lightModeChannel[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, -1, -1, -1, -1 };

		/**
		 * The last entry is the success text returned for status 255.
		 */
		String[] texte = { "",
				KDictionary.getTranslation("Einlernvorgang erfolgreich beendet!") };

		public GetDebugDataThread(Assistant assistant) {
		}

		/**
		 * Maps statuses 14, 17, 20 and 23 to "Halten" and statuses 15, 18, 21 and 24 to
		 * "Loslassen". Mode "left" accepts only statuses below 20 and mode "right" only 20 and
		 * above; everything else gives null. Example: status 21 with "right" gives "Loslassen",
		 * with "left" null.
		 */
		private String checkForPadStandardText(int status, String channelMode) {
			if ((channelMode.compareTo("left") == 0) && (status >= 20))
				return null;
			if ((channelMode.compareTo("right") == 0) && (status < 20))
				return null;

			// Halten angezeigt
			if (status == 14 || status == 17 || status == 20 || status == 23)
				return KDictionary.getTranslation("Halten");

			// Loslasse angezeigt
			if (status == 15 || status == 18 || status == 21 || status == 24)
				return KDictionary.getTranslation("Loslassen");

			return null;
		}

		/**
		 * Splits the status into channel (high nibble) and step (low nibble). Example: 0x13 is
		 * channel 1 and step 3, giving "Lenkung: Links". Channels above 4 get no prefix, step 1 is
		 * the same centering error for every channel, and unknown steps give an empty string.
		 */
		private String getInstructionText(int status) {
			if (status == 255) {
				return texte[texte.length - 1];
			}
			int channel = status >> 4;
			int mode = status & 0x0F;
			String prefix = "";

			switch (channel) {
			case 0:
				prefix = KDictionary.getTranslation("Gas:") + " ";
				break;
			case 1:
				prefix = KDictionary.getTranslation("Lenkung:") + " ";
				break;
			case 2:
				prefix = "K1: ";
				break;
			case 3:
				prefix = "K2: ";
				break;
			case 4:
				prefix = "K3: ";
				break;
			}

			switch (mode) {
			case 1:
				return KDictionary
						.getTranslation("<html><center>Fehler: Es sind nicht alle Knüppel in der Mittelstellung!<br /> Führen Sie alle Knüppel in die Mittelstellung und starten Sie den Einlernvorgang erneut.</center></html>");
			case 3: {
				switch (channel) {
				case 0:
					return prefix + KDictionary.getTranslation("Vollgas");
				case 1:
					return prefix + KDictionary.getTranslation("Links");
				default: {
					// For K1-K3 the text depends on the channel's mode: the two pad modes get
					// key prompts, otherwise K1 is a left/right channel and K2/K3 up/down.
					if (lightModeChannel[channel] == Misc.CONTROL_MODE_PADS) {
						return prefix + KDictionary.getTranslation("Linke Taste drücken");
					} else if (lightModeChannel[channel] == Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND) {
						return prefix + KDictionary.getTranslation("Pad oben links drücken");
					} else if (channel == 2) {
						return prefix + KDictionary.getTranslation("Links");
					} else {
						return prefix + KDictionary.getTranslation("Hoch");
					}
				}
				}
			}
			// Steps 5 and 8 share one text and carry no channel prefix.
			case 5:
				return KDictionary.getTranslation("Bewegen und im Endausschlag halten");
			// For pad channels the release step names the key; other channels are told to return
			// to center without a prefix.
			case 6: {
				if (lightModeChannel[channel] == Misc.CONTROL_MODE_PADS
						|| lightModeChannel[channel] == Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND) {
					return prefix + KDictionary.getTranslation("Taste loslassen");
				} else {
					return KDictionary.getTranslation("Zurück in die Mitte");
				}
			}
			case 7: {
				switch (channel) {
				case 0:
					return prefix + KDictionary.getTranslation("Vollbremse");
				case 1:
					return prefix + KDictionary.getTranslation("Rechts");
				default: {
					if (lightModeChannel[channel] == Misc.CONTROL_MODE_PADS) {
						return prefix + KDictionary.getTranslation("Rechte Taste drücken");
					} else if (lightModeChannel[channel] == Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND) {
						return prefix + KDictionary.getTranslation("Pad oben rechts drücken");
					} else if (channel == 2) {
						return prefix + KDictionary.getTranslation("Rechts");
					} else {
						return prefix + KDictionary.getTranslation("Runter");
					}
				}
				}
			}
			case 8:

				return KDictionary.getTranslation("Bewegen und im Endausschlag halten");
			case 9:
				if (lightModeChannel[channel] == Misc.CONTROL_MODE_PADS
						|| lightModeChannel[channel] == Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND) {
					return prefix + KDictionary.getTranslation("Taste loslassen");
				} else {
					return KDictionary.getTranslation("Zurück in die Mitte");
				}
			default:
				return "";
			}
		}

		/**
		 * Sends the start command, then waits 5 seconds, or 1 second when the master's deviceId is
		 * "RS1", adding a dot to the label each second as progress. An interrupted sleep is
		 * printed and the count goes on. The worker blocks here the whole time.
		 */
		private void showStartChannelLearning() {
			actionController
					.sendcmd(Commands.StartChannelLearning(), 15);
			int wait = 5;
			if (master.deviceId.compareTo("RS1") == 0) {
				wait = 1;
			}
			cmdLabel.setText(KDictionary.getTranslation("Starte Einlernmodus") + " ");
			for (int i = 0; i < wait; i++) {
				try {
					Thread.sleep(1000);
					cmdLabel.setText(cmdLabel.getText() + ".");
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
			channelLearningStarted = true;
		}

		/**
		 * Sends the stop command only if showStartChannelLearning completed, then gives the button
		 * back its "Weiter" text.
		 */
		private void showStopChannelLearning() {
			if (channelLearningStarted) {
				actionController
						.sendcmd(Commands.StopChannelLearning(), 15);
			}
			jButton1.setText(KDictionary.getTranslation("Weiter"));
		}

		/**
		 * Shows the error text, adds one dot per second for three seconds, then resets the button
		 * text.
		 */
		private void unknownError() {
			cmdLabel.setText(KDictionary.getTranslation("Unbekannter Fehler"));
			for (int i = 0; i < 3; i++) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					java.util.logging.Logger.getLogger(ChannelCalibratingAssistant.class.getName())
							.log(Level.SEVERE, null, ex);
				}
				cmdLabel.setText(cmdLabel.getText() + ".");
			}
			jButton1.setText(KDictionary.getTranslation("Weiter"));
		}

		/**
		 * When the flag is set, stops learning and disposes the enclosing dialog.
		 */
		private void checkIfThreadIsInterrupted() {
			if (interrupted) {
				this.showStopChannelLearning();
				dispose();
			}
		}

		/**
		 * Setup disables ping, reads the K1 to K3 modes, opens the port and raises the timeout to
		 * 16. The loop then polls, parses and runs the state machine. Teardown removes the pad
		 * labels, stops learning, disposes and re-enables ping. The timeout goes back to 8 and the
		 * result is true even when an exception escaped.
		 */
		public Boolean doInBackground() {
			try {

				// Local state that shadows the field of the same name; -2 is the welcome screen.
				int menuStatus = -2;
				int menuStatusOld = 0;
				int systemStatus = 0;
				int systemStatusOld = 0;
				// When true, the state is handled on every poll even without any change. Fine
				// tuning needs this so that the slider is sampled continuously; it is cleared once
				// all 12 readings are taken.
				boolean alwaysProcess = false;
				// Even value n: waiting for a press of pad key n/2. Odd value: waiting for that
				// key's release. 24 means all 12 readings are taken, and 25 means the result is
				// shown and waiting for save.
				int padFineTuningState = 0;
				float value = 0;
				// Counts the consecutive handled polls with a reading beyond ±5 %; the 10th stores
				// the value.
				float valueCntr = 0;
				boolean padUsed = false;
				int padChannel = 0;
				master = actionController.deviceMap.getDevice(1);

				JSlider[] sliders = new JSlider[] { jSlider1, jSlider2,
						jSlider3, jSlider4, jSlider5 };

				// disable ping
				actionController.disablePing();

				// determine light modes channel, trying alternative setting tags
				SingleValue sv = master.getGlobalSetting(121);
				if (sv == null)
					sv = master.getGlobalSetting(154);
				if (sv == null)
					sv = master.getGlobalSetting(198);
				if (sv == null)
					sv = master.getGlobalSetting(61441);
				lightModeChannel[2] = sv.getIntValue();

				// K1 and K2 both try tag 121 first, so a device that has that tag gives both
				// channels the same mode.
				sv = master.getGlobalSetting(121);
				if (sv == null)
					sv = master.getGlobalSetting(155);
				if (sv == null)
					sv = master.getGlobalSetting(199);
				if (sv == null)
					sv = master.getGlobalSetting(61442);
				lightModeChannel[3] = sv.getIntValue();

				// K3 has only this one tag; without it the entry stays -1, which hides the K3 line
				// on the mode screen.
				sv = master.getGlobalSetting(61443);
				if (sv != null)
					lightModeChannel[4] = sv.getIntValue();

				BasicAlgorithms.startIO(false); // open the port, no StartIo command
				// Longer reply timeout during the assistant; set back to 8 when the worker ends.
				actionController.setTimeOut(16);
				// check if some channels in learning mode for pad use
				for (int i = 0; i < lightModeChannel.length; i++)
					if (lightModeChannel[i] == Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND) {
						// The first channel whose mode is the pad light-and-sound mode becomes
						// padChannel, whose slider fine tuning reads. The device can also set
						// padUsed later through tag 0xE1.
						padUsed = true;
						padChannel = i;
						break;
					}

				while (!interrupted) {

					// Keeps the previous poll's status so that the check after parsing can see
					// whether this poll changed it.
					if (systemStatus != systemStatusOld) {
						systemStatusOld = systemStatus;
					}

					// Once pads are in use, K3 in mode 20 is handled as mode 13 and becomes the
					// pad channel. After the first remap the mode is 13, so this fires only once.
					if (lightModeChannel[4] == 20 && padUsed) {
						lightModeChannel[4] = 13; // treat mode 20 like pad
													// mode 13

						padChannel = 4;
					}

					try {
						// Each pass asks for live data. The reply is a series of records: a tag
						// byte, a length byte, then the payload. Any exception here skips the rest
						// of the pass, leaving labels and state untouched.
						actionController.sendcmd(Commands
								.GetLiveDataChannelLearning(true), 15, true);

						ReceivedDataParser rdp = new ReceivedDataParser(
								actionController.receivedData);
						while (rdp.next()) {
							int tag = rdp.getByte();
							int length = rdp.getByte();
							switch (tag) {
							// The payload holds length / 2 words, one per channel. Words above 750
							// are shifted down by 1500, so 1600 becomes 100. Only the first five
							// reach sliders, but every word is read to keep the parser aligned.
							case 0x61: // channel data
								for (int i = 0; i < length / 2; i++) {
									int v = rdp.getWord();
									if (v > 750)
										v -= 1500;
									if (i < 5)
										sliders[i].setValue(v);
								}
								break;
							// The first payload byte is skipped and the second is the status. When
							// a third byte is present, bit 0 marks pads as used; nothing in the
							// loop resets padUsed afterwards.
							case 0xe1: // learning mode and pad
								rdp.getByte();
								systemStatus = rdp.getByte();
								if (length >= 3) {
									int temp = rdp.getByte();
									if ((temp & 1) == 1) {
										padUsed = true;
									}
								}
								break;
							case 0x02: // learning mode
								systemStatus = rdp.getByte();
								break;
							// Unknown records are skipped by reading their length in bytes.
							default:
								for (int i = 0; i < length; i++)
									rdp.getByte();
								break;
							}
						}

					} catch (Exception e) {
						continue;
					}

					hexStatusLabel.setText(String.format("%02X/%02X",
							menuStatus, systemStatus));

					// Skips the state handling unless the state, the status or the press count
					// changed, or alwaysProcess is set. A state that advanced itself with continue
					// differs from menuStatusOld on the next pass, so the new state is handled on
					// the following poll.
					if (menuStatusOld == menuStatus
							&& systemStatusOld == systemStatus
							&& button1PressedOld == button1Pressed
							&& !alwaysProcess) {
						continue; // trying to prevent excess updates
					}
					menuStatusOld = menuStatus;
					button1PressedOld = button1Pressed;

					// States ending in break fall through to the shared check below, where a press
					// moves them on by one. States ending in continue set the next state
					// themselves.
					switch (menuStatus) {
					// Shows the welcome text and moves at once to the waiting state -1, where a
					// press leads to state 0.
					case -2:
						cmdLabel
								.setText(KDictionary
										.getTranslation("<html><center>Willkommen beim Einlernassistenten.<br /><br />Bitte befolgen Sie alle Anweisungen genau und gewissenhaft.<br />Im rechten Feld finden Sie zusätzliche Informationen.<br /><br />Bitte drücken Sie \"Weiter\"</center></html>"));
						descriptionLabel
								.setText(KDictionary
										.getTranslation("<html><br /><br />Stellen Sie alle Trimmer und Kanaleinstellungen Ihres Fernsteuersenders VOR dem Einlernvorgang korrekt ein und lassen Sie diese möglichst unverändert.</html>"));
						menuStatus++;
						jButton1.setEnabled(true);
						continue;
					// Waiting states: nothing happens until a press, e.g. a press in state 1 leads
					// to state 2.
					case -1:
					case 1:
					case 3:
					case 5:
						// wait for "Weiter"
						break;
					// Shows the K1 and K2 modes, plus K3 when known, then waits in state 1.
					case 0:
						String k3Text = "";
						if (lightModeChannel[4] > -1)
							k3Text = String
									.format(
											KDictionary
													.getTranslation("Gewählter Modus K3:   %s<br /><br />"),
											actionController.valueInfoMap
													.translateLightMode(lightModeChannel[4]));
						cmdLabel
								.setText(String
										.format(
												KDictionary
														.getTranslation("<html><center>Gewählter Modus K1:   %s<br /><br />Gewählter Modus K2:   %s<br /><br />%sBitte drücken Sie \"Weiter\"</center></html>"),
												actionController.valueInfoMap
														.translateLightMode(lightModeChannel[2]),
												actionController.valueInfoMap
														.translateLightMode(lightModeChannel[3]),
												k3Text));
						descriptionLabel
								.setText(KDictionary
										.getTranslation("<html><br /><br />Wenn Sie das System mit unseren Pads steuern wollen, stellen Sie bitte VOR dem Einlernen der Kanäle die Belegung K1 oder K2 auf Pad Grund- oder Zusatzfunktionen.</html>"));
						menuStatus++;
						continue;

					// Pad instructions appear only when K1 or K2 is in mode 9. Otherwise 2 jumps
					// to 4, which jumps to 6. With pads the path is 2, wait in 3, press, 4, then
					// 6.
					case 2:
						if (lightModeChannel[2] != 9
								&& lightModeChannel[3] != 9) {
							menuStatus += 2;
							continue;
						}
						cmdLabel
								.setText(KDictionary
										.getTranslation("<html><center>Bringen Sie das Pad/die Pads in den Einlernmodus<br />Drücken Sie die beiden oberen rechten Tasten kurz gleichzeitig (Am besten Sie drücken vorher die rechte und dann die linke Taste dazu).<br />Wenn Sie danach eine der beiden Tasten drücken, muss der entsprechende Kanal unten ausschlagen, so lange die Taste gedrückt ist. Wenn Sie beide Pads an einen Kanal angeschlossen haben, muss nur eines der beiden Pads in den Einlernmodus gebracht werden.</center)/html>"));
						menuStatus++;
						continue;
					case 4:
						menuStatus += 2;
						continue;
					// Asks for centered sticks. State 7 shows the centering note and waits; a
					// press leads to 8.
					case 6:
						cmdLabel
								.setText(KDictionary
										.getTranslation("<html><center>Bringen Sie nun alle Kanäle in deren Mittelstellungen.<br /><br />Bitte drücken Sie \"Weiter\".</center></html>"));
						menuStatus++;
						continue;
					case 7:
						descriptionLabel
								.setText(KDictionary
										.getTranslation("<html><br /><br />Werden die Mittelstellungen nach dem Einlernen der Kanäle verändert werden, kann es passieren, dass sich Schwellwerte verschieben und manche Funktionen nicht mehr exakt schalten, wie zB das Bremslicht oder die Rückfahrscheinwerfer.</html>"));
						break;

					// The button becomes "Abbrechen" and learning starts, which blocks for 1 to 5
					// seconds; then state 9.
					case 8:
						descriptionLabel
								.setText(KDictionary
										.getTranslation("<html><br /><br />Der Lichtassistent wird nun neu gestartet, Mittelstellungen übernommen und der Einlernmodus gestartet.</html>"));
						jButton1.setText(KDictionary.getTranslation("Abbrechen"));
						showStartChannelLearning();
						menuStatus++;
						continue;
					// Handled on every status change while the device is learning. A press cancels
					// by jumping to 99. A status of 0xFF means learning is done: after one second,
					// state 10. The help text depends on the step nibble: 9 return to center, 5
					// search for the maximum, 8 search for the minimum.
					case 9:
						if (button1Pressed > 0) {
							menuStatus = 99;
							button1Pressed = 0;
						}
						cmdLabel.setText(getInstructionText(systemStatus));
						if ((systemStatus & 0x0F) == 9) {
							descriptionLabel
									.setText(KDictionary
											.getTranslation("<html><br /><br />Sollte sich der Knüppel bereits in der Mittelstellung befinden und noch immer \"Zurück in die Mitte\" angezeigt werden, bewegen Sie den Knüppel bitte leicht um die Mittelstellung. Bei manchen Fernsteuersendern sind die Nullpunkte nicht sonderlich genau.</html>"));
						} else if ((systemStatus & 0x0F) == 5) {
							descriptionLabel
									.setText(KDictionary
											.getTranslation("<html><br /><br />Die rote LED am KLM flackert schnell, bis keine größeren Werte mehr gefunden werden.</html>"));
						} else if ((systemStatus & 0x0F) == 8) {
							descriptionLabel
									.setText(KDictionary
											.getTranslation("<html><br /><br />Die rote LED am KLM flackert etwas langsamer, bis keine kleineren Werte mehr gefunden werden.</html>"));
						} else
							descriptionLabel
									.setText("<html><br /><br /></html>");
						if (systemStatus == 0xFF) {
							Thread.sleep(1000);
							menuStatus = 10;
						}
						continue;
					// Both send the stop command; 10 continues to the end screen 11, while a
					// cancel (99) continues to 100.
					case 10:
					case 99:
						// show stop channel learning
						showStopChannelLearning();
						menuStatus++;
						continue;
					// End screen. Pad mode 9 on K1 or K2 gives the pad exit instructions and
					// disables the button. Pads in use offer fine tuning. Otherwise the user is
					// only asked to close. Then state 12.
					case 11:
						if (lightModeChannel[2] == 9
								|| lightModeChannel[3] == 9) {
							cmdLabel
									.setText(KDictionary
											.getTranslation("<html><center>Beenden Sie den Einlernmodus des/der Pads: Drücken Sie erneut die beiden oberen rechten Tasten. Wenn Sie danach eine der Tasten drücken, muss der entsprechende Kanal zucken und wieder in die Mittelstellung zurückspringen.<br /><br />Einlernmodus beendet. Bitte schließen Sie das Fenster.</center)/html>"));
							jButton1.setEnabled(false);
						} else if (padUsed) {
							cmdLabel
									.setText(KDictionary
											.getTranslation("<html><center>Bitte schließen Sie das Fenster oder klicken Sie auf \"Pad Feintuning\".</center></html>"));
							jButton1.setText(KDictionary
									.getTranslation("Pad Feintuning"));
						} else {
							cmdLabel
									.setText(KDictionary
											.getTranslation("<html><center>Bitte schließen Sie das Fenster.</center></html>"));
							jButton1.setEnabled(false);
						}
						menuStatus++;
						continue;
					// A press (possible only when fine tuning was offered) builds 12 labels in two
					// rows of six. Column is x % 6 and row (x / 6) * 2 + 1, so x = 7 goes to
					// column 1, row 3.
					case 12:
						if (button1Pressed > 0) {
							menuStatus++;
							button1Pressed = 0;
							alwaysProcess = true;
							jButton1.setText(KDictionary.getTranslation("Reset"));
							cmdLabel
									.setText(KDictionary
											.getTranslation("<html><center>Bitte drücken Sie eine Pad Taste nach der anderen von links nach rechts, zuerst die obere Reihe danach die untere.</center)/html>"));
							jPadPanel.setLayout(new GridBagLayout());
							for (int x = 0; x < 12; x++) {
								padValueLabels[x] = new JLabel();
								padValueLabels[x]
										.setHorizontalAlignment(SwingConstants.RIGHT);
								padValueLabels[x].setFont(new Font("Tahoma",
										Font.BOLD, 18));
								padValueLabels[x].setText("0.0%");
								padValueLabels[x].setMinimumSize(new Dimension(
										85, 30));
								padValueLabels[x]
										.setPreferredSize(new Dimension(85, 30));
								GridBagConstraints gbc = new GridBagConstraints();
								gbc.gridx = x % 6;
								gbc.gridy = (x / 6) * 2 + 1;
								gbc.anchor = GridBagConstraints.EAST;
								jPadPanel.add(padValueLabels[x], gbc);
							}
						}
						continue;
					// A press in state 25 saves the two start values and ends through 99 and 100.
					// A press at any other point of fine tuning acts as Reset and clears all
					// readings.
					case 13:
						if (button1Pressed > 0) {
							button1Pressed = 0;
							if (padFineTuningState == 25) {
								menuStatus = 99; // finish up
								actionController
										.setGlobalSettingByTag(
												master,
												196,
												(int) lightAndSoundStartValue1);
								actionController
										.setGlobalSettingByTag(
												master,
												197,
												(int) lightAndSoundStartValue2);
								continue;
							}
							for (int i = 0; i < 12; i++) {
								padValues[i] = 0;
								padValueLabels[i].setText("0.0%");
							}
							padFineTuningState = 0;
						}
						// Converts the slider range to percent: 500 gives 100 and -250 gives -50.
						value = sliders[padChannel].getValue() / 5.0f;
						if (padFineTuningState == 24) {
							padFineTuningState++;
							jButton1.setText(KDictionary
									.getTranslation("Speichern und schließen"));
							alwaysProcess = false;
							// Rearranges the readings: for pads 0 to 2 the top reading comes
							// first, for pads 3 to 5 the bottom one. The result is 0, 6, 1, 7, 2,
							// 8, 9, 3, 10, 4, 11, 5, the same as the order array, which maps each
							// entry back to its label.
							float tempValues[] = new float[12];
							int coeffPointer = 0;
							for (int i = 0; i < 3; i++) {
								tempValues[coeffPointer++] = padValues[i];
								tempValues[coeffPointer++] = padValues[i + 6];
							}
							for (int i = 3; i < 6; i++) {
								tempValues[coeffPointer++] = padValues[i + 6];
								tempValues[coeffPointer++] = padValues[i];
							}

							int j;
							float diff1;
							float diff2;
							float startValue;
							// The key of each entry of tempValues.
							int[] order = { 0, 6, 1, 7, 2, 8, 9, 3, 10, 4, 11,
									5 };

							// Entries 5 and 6 become the start values. Entries 0 to 4 should fall
							// in equal steps from 100 to the first value. Example: 50 gives diff1
							// = 10, so the expected values are 100, 90, 80, 70 and 60, each
							// allowed ±5 before it turns red.
							lightAndSoundStartValue1 = tempValues[j = 5];
							lightAndSoundStartValue2 = tempValues[++j];

							diff1 = (100 - lightAndSoundStartValue1) / 5;
							diff2 = (-100 - lightAndSoundStartValue2) / 5;

							// auf falsch getauschte eingänge prüfen
							for (j = 0, startValue = 100.0f; j < 5; j++) {
								if ((startValue > tempValues[j] + diff1 / 2)
										|| (startValue < tempValues[j] - diff1
												/ 2)) {
									// markiere den fehlerhaften Kanal rot
									padValueLabels[order[j]]
											.setForeground(Color.RED);
								}
								startValue = startValue - diff1;
							}

							// Entries 11 down to 7 should rise in equal steps from -100 to the
							// second value. Example: -50 gives diff2 = -10, so the expected values
							// are -100, -90 and so on, again within ±5.
							for (j = 11, startValue = -100.0f; j > 5; j--) {
								if ((startValue < tempValues[j] + diff2 / 2)
										|| (startValue > tempValues[j] - diff2
												/ 2)) {
									// markiere den fehlerhaften Kanal rot
									padValueLabels[order[j]]
											.setForeground(Color.RED);
								}
								startValue = startValue - diff2;
							}
							// Stays idle until the save press that is handled above.
							continue;
						} else if (padFineTuningState == 25) {
							continue;
						} else {
							// A reading counts only after 10 consecutive handled polls beyond ±5
							// %, and the 10th value is stored. The odd state then waits until the
							// value is back within -5 to 5 before the next key. Example: state 6
							// captures key 3 and state 7 waits for its release.
							if (padFineTuningState % 2 == 0) // waiting for a
							// pad key press
							{
								if (value > 5 || value < -5) { // a value beyond
									// 5% is needed
									// to continue
									valueCntr++;
									if (valueCntr == 10) {
										padValues[padFineTuningState / 2] = value;
										padValueLabels[padFineTuningState / 2]
												.setText(String.format(
														"%1.1f%%", value));
										padFineTuningState++;
									}
								} else {
									valueCntr = 0;
								}
							} else {
								if (value <= 5 && value > -5) {
									padFineTuningState++;
								}
							}
						}
						continue;
					// Final screen after a cancel or a save; it stays here until the window
					// closes.
					case 100:
						cmdLabel
								.setText(KDictionary
										.getTranslation("<html><center>Bitte schließen Sie das Fenster.</center></html>"));
						jButton1.setEnabled(false);
						continue;
					default:
						continue;
					}
					// Shared advance for the states that ended in break.
					if (button1Pressed > 0) {
						menuStatus++;
						button1Pressed = 0;
					}
				}
				// The loop ends normally only after interrupted is set. When fine tuning never
				// ran, the entries are null and the empty catch lets the loop go on to clear the
				// rest.
				for (int i = 0; i < 12; i++) {
					try {
						jPadPanel.remove(padValueLabels[i]);
					} catch (NullPointerException e) {
					}
					padValueLabels[i] = null;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					logger.info("Channelcalibrating: Catched exception ChannelCalibrating");
					e.printStackTrace();

					this.unknownError();
				}

				// Sends the stop command if learning was started and disposes the dialog.
				checkIfThreadIsInterrupted();

				actionController.enablePing();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Runs whether or not an exception escaped the block above.
			actionController.setTimeOut(8);
			return true;
		}
	}
}
