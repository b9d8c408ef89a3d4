package types;

import Algorithms.BasicAlgorithms;

import Control.ActionController;

import db.KDictionary;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

/**
 * Base of the value editors (gui.e_*). Holds the edited SingleValue, the popup menu with
 * "Speichern" / "Alle speichern" and the background colour handling of the value boards.
 * Subclasses override handleChangedBorder, setActiveBorder and resetActiveBorder.
 */
public class BasePanel extends JPanel {

    public SingleValue origValue;
    public boolean showAnimatedBorder = true;
    /** Created here so subclasses may attach it before createPopupMenu has filled it. */
    public JPopupMenu jPopupMenu1 = new JPopupMenu();
    /** First colour set from outside; resetBackgroundColor goes back to it. */
    protected Color baseBackgroundColor;

    /**
     * Fills jPopupMenu1 with "Speichern" and "Alle speichern". Items added by a subclass after
     * this call stay.
     */
    public void createPopupMenu() {
        JMenuItem saveItem = new JMenuItem(KDictionary.getTranslation("Speichern"));
        saveItem.setName("saveMenuItem"); // NOI18N
        saveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                save(evt);
            }
        });
        JMenuItem saveAllItem = new JMenuItem(KDictionary.getTranslation("Alle speichern"));
        saveAllItem.setName("saveAllMenuItem"); // NOI18N
        saveAllItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAll(evt);
            }
        });
        jPopupMenu1.add(saveItem);
        jPopupMenu1.add(saveAllItem);
    }

    /**
     * Writes this value into the module.
     */
    public void save(ActionEvent evt) {
        if (origValue == null) {
            return;
        }
        BasicAlgorithms.startIO();
        ActionController.getInstance().saveChangedOutputSettings(origValue, false, true);
        BasicAlgorithms.stopIO();
        updateBorder();
    }

    /**
     * Writes every changed value of the output (or of the global settings) this value belongs
     * to. A value that belongs to neither is saved alone.
     */
    public void saveAll(ActionEvent evt) {
        if (origValue == null) {
            return;
        }
        ActionController actionController = ActionController.getInstance();
        Device device = actionController.deviceMap.getDevice(origValue.backRefAddr);
        if (device == null) {
            save(evt);
            return;
        }
        if (device.globalSettingsList.contains(origValue)) {
            BasicAlgorithms.startIO();
            actionController.setTimeOut(128);
            for (SingleValue value : device.globalSettingsList) {
                if (value.getValueChanged()) {
                    actionController.saveGlobalSetting(value);
                }
            }
            actionController.resetTimeOut();
            BasicAlgorithms.stopIO();
            updateSiblingBorders();
            return;
        }
        for (Output output : device.outputList) {
            LinkedList<LinkedList<SingleValue>> lists = output.getAllLists();
            boolean found = false;
            for (LinkedList<SingleValue> list : lists) {
                if (list != null && list.contains(origValue)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                BasicAlgorithms.startAtomicIO();
                for (LinkedList<SingleValue> list : lists) {
                    if (list != null && !list.isEmpty()) {
                        actionController.saveChangedOutputSettingsList(list);
                    }
                }
                BasicAlgorithms.stopAtomicIO();
                updateSiblingBorders();
                return;
            }
        }
        save(evt);
    }

    /** The other editors of the same board show their saved state too. */
    private void updateSiblingBorders() {
        if (getParent() == null) {
            updateBorder();
            return;
        }
        for (Component c : getParent().getComponents()) {
            if (c instanceof BasePanel) {
                ((BasePanel) c).updateBorder();
            }
        }
    }

    /**
     * Sets the colour on this panel and on its children that are not input fields; the first
     * colour set is remembered for resetBackgroundColor.
     */
    public void setBackgroundColor(Color color) {
        if (baseBackgroundColor == null) {
            baseBackgroundColor = color;
        }
        setBackground(color);
        for (Component c : getComponents()) {
            if (!(c instanceof JTextComponent) && !(c instanceof JComboBox) && !(c instanceof JSpinner)) {
                c.setBackground(color);
            }
        }
        repaint();
    }

    /**
     * Goes back to the first colour set.
     *
     * @return true when the colour was a different one before
     */
    public boolean resetBackgroundColor() {
        boolean changed = getBackground() != baseBackgroundColor;
        setBackgroundColor(baseBackgroundColor);
        return changed;
    }

    public void updateBorder() {
        handleChangedBorder();
    }

    /** Shows whether origValue differs from the module; overridden by the editors. */
    public void handleChangedBorder() {
    }

    public void setActiveBorder() {
    }

    public void resetActiveBorder() {
    }
}
