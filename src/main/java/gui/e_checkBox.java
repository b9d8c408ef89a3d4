/*
 * Binds a single check box to an integer SingleValue, where selected means 1 and cleared means 0.
 * Construction may first replace the value with its default, then shows the value and enables the
 * listener. Each later click writes the new state back and refreshes the red changed-border, which
 * is drawn only while showAnimatedBorder is set.
 */
package gui;

import Control.Misc;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;

import types.BasePanel;
import types.SingleValue;

/**
 * Check box bound to a boolean SingleValue (type 5, 0 = off, 1 = on). A red border marks a
 * changed or default-loaded value.
 */
public class e_checkBox extends BasePanel {

    private JCheckBox jCheckBox1;
    /** false while the code itself sets the state. */
    private boolean initialized = false;

    public e_checkBox(SingleValue value, boolean defaultValueLoaded) {
        commonInit(value, defaultValueLoaded, true);
    }

    public e_checkBox(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder) {
        commonInit(value, defaultValueLoaded, showAnimatedBorder);
    }

    /**
     * With defaults loaded the default value is shown and written back, as in e_spinner; a
     * defValue of 255 means "no default".
     */
    private void commonInit(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder) {
        origValue = value;
        // The returned flag, not the parameter as passed, decides whether a default is applied
        // below.
        defaultValueLoaded = origValue.orDefaultValuesLoaded(defaultValueLoaded);
        this.showAnimatedBorder = showAnimatedBorder;

        // Any non-zero default counts as on, so a defValue of 3 stores 1; a defValue equal to
        // Misc.DONT_LOAD_DEFAULT_VALUE leaves the value untouched.
        if (defaultValueLoaded && origValue.defValue != Misc.DONT_LOAD_DEFAULT_VALUE) {
            origValue.setIntValue(origValue.defValue != 0 ? 1 : 0);
        }

        initComponents();
        jCheckBox1.setSelected(origValue.getIntValue() != 0);

        createPopupMenu();
        jCheckBox1.setComponentPopupMenu(jPopupMenu1);
        handleChangedBorder();
        // Set last, so that state changes made during construction are not written back as user
        // edits.
        initialized = true;
    }

    private void initComponents() {
        jCheckBox1 = new JCheckBox();
        jCheckBox1.setName("jCheckBox1"); // NOI18N
        jCheckBox1.setOpaque(false);
        jCheckBox1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        setMaximumSize(Properties.size1Dimension);
        setMinimumSize(Properties.size1Dimension);
        setPreferredSize(Properties.size1Dimension);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jCheckBox1, 0, 10, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jCheckBox1, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE));
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        if (initialized) {
            origValue.setIntValue(jCheckBox1.isSelected() ? 1 : 0);
            // While defaults are loaded, the clicked state also becomes the default, so defValue
            // matches the value now stored.
            if (origValue.defaultValueLoaded) {
                origValue.defValue = origValue.getIntValue();
            }
            handleChangedBorder();
        }
    }

    public boolean isSelected() {
        return jCheckBox1.isSelected();
    }

    @Override
    public void setEnabled(boolean enable) {
        jCheckBox1.setEnabled(enable);
    }

    @Override
    public void handleChangedBorder() {
        if (showAnimatedBorder && (origValue.getIntValueChanged() || origValue.getDefaultValuesLoaded())) {
            jCheckBox1.setBorder(BorderFactory.createLineBorder(Color.red, 2));
            jCheckBox1.setBorderPainted(true);
        } else {
            // Without showAnimatedBorder no border is painted, whatever the state of the value.
            jCheckBox1.setBorderPainted(false);
        }
    }

    @Override
    public void setActiveBorder() {
        jCheckBox1.setBorder(BorderFactory.createLineBorder(Color.blue, 3));
        jCheckBox1.setBorderPainted(true);
    }

    @Override
    public void resetActiveBorder() {
        // handleChangedBorder drops the blue active border, either by putting the red one in its
        // place or by no longer painting a border.
        handleChangedBorder();
    }
}
