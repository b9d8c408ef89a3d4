package gui;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel holding one checkbox. Selecting it fades the panel background from red towards black.
 */
public class FaderCheckBox extends JPanel {

	int timer = 0;

	public FaderCheckBox() {
		initComponents();

		this.jCheckBox1.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == (ItemEvent.SELECTED)) {
					// fade the background from red to black
					timer = 255;
					// Runs 254 steps of 4 ms each, about one second, with red going from 254 down
					// to 1. This runs on the listener's thread, so if that is the Swing event
					// thread, nothing repaints until the loop ends.
					while (--timer > 0) {
						try {
							Thread.sleep(4);
							System.out.println("+++++++++++++++++++++++++++++++++++++");
							System.out.println(timer);
							System.out.println("+++++++++++++++++++++++++++++++++++++");
							setBackGroundColor(timer);
						} catch (InterruptedException ex) {
							Logger.getLogger(FaderCheckBox.class.getName()).log(Level.SEVERE, null, ex);
						}

					}
				}
			}

		});

	}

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
