/*
 * A combo box panel that edits one integer setting, a SingleValue, chosen from a list of
 * ComboBoxEntity items. commonInit fills the list and selects the stored value. It builds the
 * popup menu, including an optional "Invertieren" item that toggles bit 0x80 of the value, and
 * decides the border. Selection changes write the entity's value back into the SingleValue and
 * fire a "functionChanged" or "comboBoxChanged" property change. The border combines a red
 * "changed" marker with a black "inverted" marker.
 */
package gui;

import Control.ActionController;
import Control.Misc;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import types.Assistant;
import types.BasePanel;
import types.ComboBoxEntity;
import types.SingleValue;

public class e_comboBox extends BasePanel {

    ArrayList names;
    /**
     * Entities shown in the list; their value fields are compared with the stored integer to find
     * the selection.
     */
    ArrayList<ComboBoxEntity> sourceArray;
    /**
     * Stays false while commonInit fills the list, so the combo's action events during setup don't
     * write back into the value.
     */
    boolean initialized = false;
    boolean invertAllowed = false;
    /**
     * The two border flags only take effect when setBorder runs; setBorder turns their combination
     * into the combo's border.
     */
    boolean redBorderEnabled = false;
    boolean blackBorderEnabled = false;
    /**
     * Taken from the panel before initComponents and later put on the combo when neither flag is
     * set.
     */
    final Border defaultBorder;
    final Border borderBlack = BorderFactory.createLineBorder(Color.black, 2);
    final Border borderRed = BorderFactory.createLineBorder(Color.red, 2);
    /**
     * When set, change events go to this assistant instead of the panel's grandparent container.
     */
    Assistant propertyChangeTarget = null;
    /**
     * Combo border saved by setActiveBorder so that resetActiveBorder can restore it.
     */
    Border border;
    private JComboBox jComboBox1;
    private JMenuItem jMenuItem2;

    /** Creates new form e_comboBox */
    public e_comboBox() {
        // Without commonInit the combo keeps the placeholder items from initComponents and has no
        // value attached.
        defaultBorder = getBorder();

        initComponents();
        jComboBox1.setComponentPopupMenu(jPopupMenu1);
    }

    /**
     * Creates new form e_comboBox *
     * @param selected
     * @param sourceArray
     * @param val
     * @param defaultValuesLoaded
     * @param showAnimatedBorder
     * @param size
     */
    public e_comboBox(int selected, java.util.ArrayList sourceArray, SingleValue val, boolean defaultValuesLoaded, boolean showAnimatedBorder, int size) {
        // Shared by the constructors: each one captures the panel's border first, sets any extra
        // field, then calls commonInit.
        defaultBorder = getBorder();
        commonInit(selected, sourceArray, val, defaultValuesLoaded, showAnimatedBorder, size);
    }

    public e_comboBox(int selected, java.util.ArrayList sourceArray, SingleValue val, boolean defaultValuesLoaded, boolean showAnimatedBorder, boolean invertAllowed, int size) {
        defaultBorder = getBorder();
        // Must be set before commonInit, which reads it to decide whether to add the invert menu
        // item.
        this.invertAllowed = invertAllowed;
        commonInit(selected, sourceArray, val, defaultValuesLoaded, showAnimatedBorder, size);
    }

    public e_comboBox(int selected, java.util.ArrayList sourceArray, SingleValue val, boolean defaultValuesLoaded, int size) {
        defaultBorder = getBorder();
        commonInit(selected, sourceArray, val, defaultValuesLoaded, true, size);
    }

    public e_comboBox(int selected, java.util.ArrayList sourceArray, SingleValue val, boolean defaultValuesLoaded, Assistant propertyChangeTarget, int size) {
        defaultBorder = getBorder();
        this.propertyChangeTarget = propertyChangeTarget;
        commonInit(selected, sourceArray, val, defaultValuesLoaded, true, size);
    }

    class MyComboBoxRenderer extends BasicComboBoxRenderer {

        /**
         * For a selected entry at a real index, the list tooltip shows the full text when it has
         * 30 or more characters and is cleared otherwise. Index -1 is the value shown in the
         * closed combo and gets no tooltip.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                // long entries get their full text as tooltip
                if (-1 < index) {
                    String temp = ((ComboBoxEntity) list.getModel().getElementAt(index)).text;
                    list.setToolTipText(temp.length() >= 30 ? temp : null);
                }
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setText((value == null) ? "" : value.toString());

            return this;
        }
    }

    /**
     * The small variant keeps the configured height and uses two thirds of the width, so a width
     * of 150 becomes 100. Panel and combo get the same size.
     */
    public void setSmall(boolean small) {
        Dimension dim = new Dimension();
        if (small) {
            dim.height = Properties.comboBoxDimension.height;
            dim.width = (Properties.comboBoxDimension.width * 2) / 3;

            setPreferredSize(dim);
            setMinimumSize(dim);
            setMaximumSize(dim);

            jComboBox1.setPreferredSize(dim);
            jComboBox1.setMinimumSize(dim);
            jComboBox1.setMaximumSize(dim);

        } else {
            setPreferredSize(Properties.comboBoxDimension);
            setMinimumSize(Properties.comboBoxDimension);
            setMaximumSize(Properties.comboBoxDimension);

            jComboBox1.setPreferredSize(Properties.comboBoxDimension);
            jComboBox1.setMinimumSize(Properties.comboBoxDimension);
            jComboBox1.setMaximumSize(Properties.comboBoxDimension);
        }

    }

    /**
     * Only the combo is enabled or disabled; the panel's own state is left unchanged.
     */
    @Override
    public void setEnabled(boolean enable) {
        jComboBox1.setEnabled(enable);
    }

    /**
     * Adds every entity and selects the one whose value matches. A set bit 0x80 turns on the black
     * border and is stripped before the match, so 131 (0x83) gives a black border and selects the
     * entity with value 3. The bit is cleared on the first loop pass, so an empty list leaves the
     * black border off.
     */
    private void setSelectedFunction(int selected) {

        int i;

        if (sourceArray != null) {
            for (i = 0; i < sourceArray.size(); i++) {
                ComboBoxEntity entity;
                entity = sourceArray.get(i);

                jComboBox1.addItem(entity);

                // bit 0x80 marks an inverted value
                if ((selected & 0x80) == 128) {
                    enableBlackBorder();
                    selected -= 128;
                }

                //Select the selected item
                if (entity.value == selected) {
                    jComboBox1.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Adds every entity, then selects by the given object.
     */
    private void setSelectedFunction(String selected) {

        int i;

        if (sourceArray != null) {
            for (i = 0; i < sourceArray.size(); i++) {
                ComboBoxEntity entity;
                entity = sourceArray.get(i);

                jComboBox1.addItem(entity);
            }
            setSelectedItem(selected);
        }
    }

    private void commonInit(int selected, ArrayList<ComboBoxEntity> sourceArray, SingleValue val, boolean defaultValuesLoaded,
            boolean showAnimatedBorder, int size) {

        origValue = val;
        // The caller's flag is combined with the value's own state through orDefaultValuesLoaded,
        // and only the result decides the red border below.
        defaultValuesLoaded = origValue.orDefaultValuesLoaded(defaultValuesLoaded);
        this.sourceArray = sourceArray;

        this.showAnimatedBorder = showAnimatedBorder;

        initComponents();

        // Size 0 selects the small text-field dimensions; any other number selects the big ones.
        if (size == 0) {
            setMaximumSize(Properties.textFieldDimensionSmall);
            setMinimumSize(Properties.textFieldDimensionSmall);
            setPreferredSize(Properties.textFieldDimensionSmall);
        } else {
            setMaximumSize(Properties.textFieldDimensionBig);
            setMinimumSize(Properties.textFieldDimensionBig);
            setPreferredSize(Properties.textFieldDimensionBig);
        }

        // Clears the placeholder items from initComponents. With selected equal to -1 the list
        // stays empty.
        jComboBox1.removeAllItems();
        if (selected != -1) {
            setSelectedFunction(selected);
        }
        createPopupMenu();

        if (invertAllowed) {
            JMenuItem jMenuItem;

            jMenuItem = new JMenuItem();
            jMenuItem.setText("Invertieren");
            jMenuItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    // Toggles bit 0x80 of the stored value, e.g. 5 becomes 133 with a black border
                    // and back to 5 without it. Then it re-checks the changed marker and repaints
                    // the border.
                    if ((origValue.getIntValue() & 0x80) == 128) {
                        origValue.setIntValue(origValue.getIntValue() & ~0x80);
                        disableBlackBorder();
                    } else {
                        origValue.setIntValue(origValue.getIntValue() | 0x80);
                        enableBlackBorder();
                    }
                    handleChangedBorder();
                    setBorder();

                }
            });
            jPopupMenu1.add(jMenuItem);
        } else {
            disableBlackBorder();
        }

        jComboBox1.setComponentPopupMenu(jPopupMenu1);

        // The red border appears only when animated borders are on and either defaults were loaded
        // or the value already counts as changed.
        if (showAnimatedBorder) {
            if (defaultValuesLoaded || origValue.getValueChanged()) {
                enableRedBorder();
            } else {
                disableRedBorder();
            }
        } else {
            disableRedBorder();
        }
        setBorder();

        jComboBox1.setRenderer(new MyComboBoxRenderer());
        // Listening starts only from here; registerSwitchedFunctions adds this panel to the
        // controller.
        initialized = true;
        // register function changed listener
        ActionController.getInstance().registerSwitchedFunctions(this);

    }

    /**
     * Returns the stored integer, including bit 0x80 when the value is inverted, not the index of
     * the selected item.
     */
    public int getSelectedTag() {
        return origValue.getIntValue();
    }

    public void setSelectedIndex(int index) {
        jComboBox1.setSelectedIndex(index);
    }

    public void setSelectedItem(Object item) {
        jComboBox1.setSelectedItem(item);
    }

    public int getSelectedIndex() {
        return jComboBox1.getSelectedIndex();
    }

    public ComboBoxEntity getSelectedItem() {
        return (ComboBoxEntity) jComboBox1.getSelectedItem();
    }

    /**
     * Uses getIntValueChanged or getDefaultValuesLoaded to decide the red marker and applies the
     * border at once; it does nothing when animated borders are off.
     */
    public void handleChangedBorder() {

        if (showAnimatedBorder) {
            if (!(origValue.getIntValueChanged() || origValue.getDefaultValuesLoaded())) {
                disableRedBorder();
            } else {
                enableRedBorder();
            }
            setBorder();
        }
    }

    /**
     * Saves the current combo border and replaces it with a thick blue line until
     * resetActiveBorder is called.
     */
    public void setActiveBorder() {
        border = jComboBox1.getBorder();

        jComboBox1.setBorder(BorderFactory.createLineBorder(Color.blue, 3));
    }

    public void resetActiveBorder() {

        jComboBox1.setBorder(border);
    }

    /**
     * Adds four placeholder items and routes action events to jComboBox1ActionPerformed. The
     * GroupLayout lets the combo stretch up to Short.MAX_VALUE in both directions.
     */
    private void initComponents() {

        jComboBox1 = new JComboBox();

        jComboBox1.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jComboBox1.setMaximumSize(Properties.comboBoxDimension);
        jComboBox1.setMinimumSize(Properties.comboBoxDimension);
        jComboBox1.setName("jComboBox1"); // NOI18N
        jComboBox1.setPreferredSize(Properties.comboBoxDimension);
        jComboBox1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jComboBox1, 0, 10, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jComboBox1, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE));

    }

    /**
     * The old value is kept in temp so the fired event carries both the old and the new number as
     * longs.
     */
    private void jComboBox1ActionPerformed(ActionEvent evt) {

        if (initialized) {
            int temp = origValue.getIntValue();

            // For script number values, a change is accepted only while the device is available.
            // Otherwise the list is filled again and the stored value is re-selected.
            if (origValue.type == Misc.CONFIG_DATA_TYPE_SCRIPT_NR) {
                if (origValue.getDevice().available) {
                    origValue.setIntValue(((ComboBoxEntity) jComboBox1.getSelectedItem()).value);
                    // Script-number changes are always fired on the parent's parent, never on
                    // propertyChangeTarget.
                    getParent().getParent().firePropertyChange("functionChanged", (long) temp, (long) origValue.getIntValue());
                } else {
                    // Refilling restores the stored value as the selection, which undoes the
                    // user's choice.
                    jComboBox1.removeAllItems();
                    setSelectedFunction(origValue.getIntValue());
                }
            } else {
                origValue.setIntValue(((ComboBoxEntity) jComboBox1.getSelectedItem()).value);
                if (propertyChangeTarget != null) {
                    propertyChangeTarget.firePropertyChange("comboBoxChanged", (long) temp, (long) origValue.getIntValue());
                } else if (getParent() != null) {
                    getParent().getParent().firePropertyChange("comboBoxChanged", (long) temp, (long) origValue.getIntValue());
                }
            }
            // The text of the selected entry is stored next to the number in every path, then the
            // red marker is re-checked.
            origValue.setStringValue(jComboBox1.getSelectedItem().toString());
            handleChangedBorder();
        }

    }

    /**
     * After saving, the red flag is cleared but the border is not reapplied until the next
     * setBorder call.
     */
    public void save(ActionEvent evt) {
        super.save(evt);
        disableRedBorder();
    }

    public void saveAll(ActionEvent evt) {
        super.saveAll(evt);
        disableRedBorder();
    }

    /**
     *  set Border color which depends of redBorderEnabled && blackBorderEnabled
     */
    public void setBorder() {
        if (!(redBorderEnabled || blackBorderEnabled)) {
            jComboBox1.setBorder(defaultBorder);
        } else if (redBorderEnabled && blackBorderEnabled) {
            // With both flags set, the red line is drawn outside the black one, so both markers
            // are visible together.
            jComboBox1.setBorder(BorderFactory.createCompoundBorder(borderRed, borderBlack));
        } else if (redBorderEnabled) {
            jComboBox1.setBorder(borderRed);
        } else if (blackBorderEnabled) {
            jComboBox1.setBorder(borderBlack);
        }
    }

    /**
     * enable red border
     */
    public void enableRedBorder() {
        redBorderEnabled = true;
    }

    /**
     * disable red border
     */
    public void disableRedBorder() {
        redBorderEnabled = false;
    }

    private void enableBlackBorder() {
        blackBorderEnabled = true;
    }

    private void disableBlackBorder() {
        blackBorderEnabled = false;
    }
}
