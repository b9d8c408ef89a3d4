/*
 * Fixed-size panel holding one check box, which starts checked; each time the box becomes checked,
 * the panel background fades from red towards black. initComponents builds the box first, and the
 * item listener added afterwards starts a Swing timer that counts the shared timer field down and
 * recolours the panel on every tick.
 */
package gui;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.Timer;

public class FaderCheckBox extends JPanel {

	/**
	 * Shared countdown that also serves as the red channel of the background.
	 */
	int timer = 0;

	public FaderCheckBox() {
		// The box is selected before this listener is attached, so the starting state triggers no
		// fade.
		initComponents();

		this.jCheckBox1.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only checking reacts; unchecking leaves the colour. Checking again during a fade
				// resets the counter to 255 and adds a second timer on the same counter, so it
				// falls faster and each timer stops once it reaches 0 or below.
				if (e.getStateChange() == (ItemEvent.SELECTED)) {
					// fade the background from red to black
					timer = 255;
					// Runs 254 steps of 4 ms each, about one second, with red going from 254 down
					// to 1. A Swing timer takes the steps, so the event thread repaints between them.
					new Timer(4, new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent step) {
							if (--timer > 0) {
								System.out.println("+++++++++++++++++++++++++++++++++++++");
								System.out.println(timer);
								System.out.println("+++++++++++++++++++++++++++++++++++++");
								setBackGroundColor(timer);
							} else {
								((Timer) step.getSource()).stop();
							}
						}
					}).start();
				}
			}

		});

	}

	/**
	 * The value is the red channel and must lie in 0..255; the countdown passes 254 down to 1.
	 */
	private void setBackGroundColor(int indicator) {
		this.setBackground(new Color(indicator, 0, 0));
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		jCheckBox1 = new JCheckBox();

		setMaximumSize(Properties.size1Dimension);
		setMinimumSize(Properties.size1Dimension);
		setPreferredSize(Properties.size1Dimension);

		setLayout(new GridBagLayout());

		jCheckBox1.setSelected(true);
		jCheckBox1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
		jCheckBox1.setName("jCheckBox1"); // NOI18N
		add(jCheckBox1, new GridBagConstraints());
	}

	private JCheckBox jCheckBox1;
}
