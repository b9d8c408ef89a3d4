/*
 * Binds a JTextField to a SingleValue and keeps the two in step. For the string type, every insert
 * or removal goes through LengthFilter, which caps the text at maxLength, and a DocumentListener
 * stores each edit. Other types are stored only on Enter or focus loss, and validateAndCorrect's
 * result replaces the field's content when it differs. The initialized flag blocks write-back
 * while the code itself fills the field. With showAnimatedBorder the border is red while the value
 * is changed or default-loaded, and it is blue while the field is active.
 */
package gui;

import Control.ActionController;
import Control.Misc;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import types.BasePanel;
import types.Device;
import types.SingleValue;

/**
 * Text field bound to a string SingleValue.
 * Type 6 (name): every edit is written back at once, the length is limited to 32 characters, or
 * to the device's nameLength (20 for old firmware) for the module name.
 * Type 7 (up to 12 numbers separated by blanks): the text is checked and corrected with
 * SingleValue.validateAndCorrect on Enter and when the field loses the focus.
 * A red border marks a changed or default-loaded value.
 */
public class e_textField extends BasePanel {

    private JTextField jTextField1;
    /**
     * Limit applied by LengthFilter and by the cut at construction; both happen only for the
     * string type.
     */
    private int maxLength = 32;
    /** false while the code itself sets the text, so that no edit is reported. */
    private boolean initialized = false;

    public e_textField(SingleValue value, boolean defaultValueLoaded, int size) {
        commonInit(value, defaultValueLoaded, true, size);
    }

    public e_textField(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder, int size) {
        commonInit(value, defaultValueLoaded, showAnimatedBorder, size);
    }

    /**
     * size 0 gives the small field, anything else the big one.
     */
    private void commonInit(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder, int size) {
        origValue = value;
        origValue.orDefaultValuesLoaded(defaultValueLoaded);
        this.showAnimatedBorder = showAnimatedBorder;

        if (origValue.type == Misc.CONFIG_DATA_TYPE_STRING) {
            Device device = ActionController.getInstance().deviceMap.getDevice(origValue.backRefAddr);
            // The limit only shrinks: a device nameLength of 20 gives maxLength 20, while 0 or any
            // length of 32 and above keeps 32, and this applies only to a value in that device's
            // global settings.
            if (device != null && device.nameLength > 0 && device.nameLength < maxLength
                    && device.globalSettingsList.contains(origValue)) {
                maxLength = device.nameLength;
            }
        }

        initComponents();

        if (size == 0) {
            setMaximumSize(Properties.textFieldDimensionSmall);
            setMinimumSize(Properties.textFieldDimensionSmall);
            setPreferredSize(Properties.textFieldDimensionSmall);
            jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            setMaximumSize(Properties.textFieldDimensionBig);
            setMinimumSize(Properties.textFieldDimensionBig);
            setPreferredSize(Properties.textFieldDimensionBig);
            jTextField1.setHorizontalAlignment(SwingConstants.LEFT);
        }

        String text = origValue.getStringValue();
        // A stored string longer than the limit is shown cut: with maxLength 20, a 25-character
        // name shows its first 20, and origValue keeps all 25 until the next edit writes the
        // shorter text back.
        if (origValue.type == Misc.CONFIG_DATA_TYPE_STRING && text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
        jTextField1.setText(text);
        // Caret at 0 so a long text shows its beginning rather than its end.
        jTextField1.setCaretPosition(0);

        createPopupMenu();
        jTextField1.setComponentPopupMenu(jPopupMenu1);
        handleChangedBorder();
        initialized = true;
    }

    private void initComponents() {
        jTextField1 = new JTextField();
        jTextField1.setName("jTextField1"); // NOI18N
        jTextField1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        // The string type reacts to each document change; the others are only checked once the
        // user confirms with Enter or leaves the field.
        if (origValue.type == Misc.CONFIG_DATA_TYPE_STRING) {
            ((AbstractDocument) jTextField1.getDocument()).setDocumentFilter(new LengthFilter());
            jTextField1.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    textChanged();
                }

                public void removeUpdate(DocumentEvent e) {
                    textChanged();
                }

                public void changedUpdate(DocumentEvent e) {
                    textChanged();
                }
            });
        } else {
            jTextField1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    textChanged();
                }
            });
            jTextField1.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent evt) {
                    textChanged();
                }
            });
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTextField1, 0, 10, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE));
    }

    /**
     * Writes the (corrected) text into origValue. A type-7 text that cannot be read is replaced
     * by the value validateAndCorrect falls back to.
     */
    private void textChanged() {
        if (!initialized) {
            return;
        }
        String text = jTextField1.getText();
        // An unchanged non-string text is not revalidated, so a mere focus change does not touch
        // origValue or its border.
        if (origValue.type != Misc.CONFIG_DATA_TYPE_STRING && text.compareTo(origValue.getStringValue()) == 0) {
            return;
        }
        String corrected = origValue.validateAndCorrect(text);
        // Only non-string fields get the corrected text back, because a string field is edited
        // from inside its own DocumentListener, where Swing does not allow the document to be
        // changed; initialized is cleared around the write so it is not taken as a new edit.
        if (origValue.type != Misc.CONFIG_DATA_TYPE_STRING && corrected.compareTo(text) != 0) {
            initialized = false;
            jTextField1.setText(corrected);
            initialized = true;
        }
        origValue.setStringValue(corrected);
        handleChangedBorder();
    }

    public String getText() {
        return jTextField1.getText();
    }

    @Override
    public void setEnabled(boolean enable) {
        jTextField1.setEnabled(enable);
    }

    @Override
    public void handleChangedBorder() {
        if (showAnimatedBorder) {
            if (!origValue.getValueChanged() && !origValue.getDefaultValuesLoaded()) {
                jTextField1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
            } else {
                jTextField1.setBorder(BorderFactory.createLineBorder(Color.red, 2));
            }
        }
    }

    @Override
    public void setActiveBorder() {
        jTextField1.setBorder(BorderFactory.createLineBorder(Color.blue, 3));
    }

    @Override
    public void resetActiveBorder() {
        // The bevel is restored first because handleChangedBorder sets nothing when
        // showAnimatedBorder is false, which would leave the blue active border in place.
        jTextField1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        handleChangedBorder();
    }

    /** Refuses input beyond maxLength characters. */
    private class LengthFilter extends DocumentFilter {

        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
            // Inserts go through replace with length 0, so typing and pasting share one limit.
            replace(fb, offset, 0, string, attr);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            // A null text is a pure removal and is treated as an empty insert.
            if (text == null) {
                text = "";
            }
            // room is the space left once the replaced part is gone: maxLength 32, a document
            // length of 30 and 2 selected characters give 32 - 28 = 4, so pasting "abcdef" keeps
            // "abcd".
            int room = maxLength - (fb.getDocument().getLength() - length);
            // A document already over the limit would give a negative room; clamping it to 0 keeps
            // substring from failing and lets only removals through.
            if (room < 0) {
                room = 0;
            }
            if (text.length() > room) {
                text = text.substring(0, room);
            }
            super.replace(fb, offset, length, text, attrs);
        }
    }
}
