package gui;

import db.KDictionary;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;

import types.BasePanel;
import types.SingleValue;

/**
 * Colour button bound to an RGB SingleValue (type 26, string "RRGGBB"). A click opens a colour
 * chooser; the chosen colour is stored as hex string and shown on the button. A red border marks
 * a changed or default-loaded value.
 */
public class e_button extends BasePanel {

    private JButton jButton1;
    private Color color = Color.black;

    public e_button(SingleValue value, boolean defaultValueLoaded) {
        origValue = value;
        origValue.orDefaultValuesLoaded(defaultValueLoaded);
        initComponents();
        createPopupMenu();
        jButton1.setComponentPopupMenu(jPopupMenu1);
        handleChangedBorder();
    }

    private void initComponents() {
        jButton1 = new JButton();
        jButton1.setName("jButton1"); // NOI18N
        jButton1.setText("");
        jButton1.setToolTipText(KDictionary.getTranslation("Farbe w\u00e4hlen"));
        jButton1.setContentAreaFilled(false);
        jButton1.setOpaque(true);
        jButton1.setBackground(color);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        setMaximumSize(Properties.size1Dimension);
        setMinimumSize(Properties.size1Dimension);
        setPreferredSize(Properties.size1Dimension);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jButton1, 0, 10, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE));
    }

    /**
     * Shows the colour; the value is not touched.
     */
    public void setColor(Color color) {
        this.color = color;
        jButton1.setBackground(color);
        jButton1.repaint();
    }

    public Color getColor() {
        return color;
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        Color chosen = JColorChooser.showDialog(this, KDictionary.getTranslation("Farbe w\u00e4hlen"), color);
        if (chosen == null) {
            return;
        }
        String hex = String.format("%02X%02X%02X", chosen.getRed(), chosen.getGreen(), chosen.getBlue());
        // keeps the stored spelling (e.g. lower case) when the colour itself did not change
        if (hex.equalsIgnoreCase(origValue.getSavedStringValue().trim())) {
            hex = origValue.getSavedStringValue().trim();
        }
        origValue.setStringValue(hex);
        setColor(chosen);
        handleChangedBorder();
    }

    @Override
    public void setEnabled(boolean enable) {
        jButton1.setEnabled(enable);
    }

    /**
     * The row colours must not cover the chosen colour, so only the panel itself takes them.
     */
    @Override
    public void setBackgroundColor(Color color) {
        if (baseBackgroundColor == null) {
            baseBackgroundColor = color;
        }
        setBackground(color);
    }

    @Override
    public void handleChangedBorder() {
        if (origValue.getValueChanged() || origValue.getDefaultValuesLoaded()) {
            jButton1.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        } else {
            jButton1.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
        }
    }

    @Override
    public void setActiveBorder() {
        jButton1.setBorder(BorderFactory.createLineBorder(Color.blue, 3));
    }

    @Override
    public void resetActiveBorder() {
        handleChangedBorder();
    }
}
