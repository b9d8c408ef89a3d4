/*
 * Binds one SingleValue to a JSpinner and a unit label, choosing the spinner model from the
 * value's unit and its div. commonInit takes the starting integer from defValue or the stored
 * value, fits it to the normal or extended range the ActionController selects, and writes it back
 * before the components and model are built. Each user change runs through jSpinner1StateChanged:
 * procSpecialValues converts the model value back into origValue, the border is recoloured, and
 * with live update on the value is sent as a RAM command unless it repeats the last one sent.
 * stateHandlerActive keeps that handler idle until construction is done and while
 * procSpecialValues writes the value. The popup item "Speichern" saves the value through the
 * controller.
 */
package gui;

import Control.ActionController;
import Control.Misc;

import db.Commands;

import desktopapplication1.Properties;

import java.awt.Color;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import types.BasePanel;
import types.Device;
import types.SingleValue;
import types.SpinnerPercentageModel;
import types.SpinnerTimingModel;

/**
 * Repräsentiert ein Spinnerelement
 * als Model wird je nach Einheit ein SpinnerTimingModel, ein SpinnerPercentageModel oder ein SpinnerNumberModel eingesetzt
 * dementsprechend wird auch der Wert unterschiedlich gecastet
 * Wird bei "jSpinner1StateChanged" festgestellt, dass ein neuer Wert eingegeben wurde,
 * so wird dieser in "origValue" zurückgeschrieben
 *
 */

public class e_spinner extends BasePanel {
    
    /**
     * Gates jSpinner1StateChanged: it stays false until the model is in place and is cleared while
     * procSpecialValues runs, so change events from those steps are ignored.
     */
    boolean stateHandlerActive = false;
    boolean deviceChecked = false;
    /**
     * Start value after range checks; it is written back into origValue, so the models built in
     * initSpecialValues start from it.
     */
    int initValue = 30;
    ActionController actionController = ActionController.getInstance();
    /**
     * Border to put back in resetActiveBorder once setActiveBorder has replaced it with
     * blueBorder.
     */
    Border lastBorder;
    Border blueBorder;
    private LinkedList specialPercentageList = new LinkedList();
    private SpinnerListModel listModel;
    Device device;
    /**
     * Last value sent in live update. Sent values come from a mapping that turns -1 into 0 and so
     * never yields -1, which means the first change is always sent.
     */
    int lastValue = -1;
    
    /**
     * Builds only the components with their default model; commonInit is not run and no value is
     * bound.
     */
    public e_spinner() {
        initComponents();
        jSpinner1.setComponentPopupMenu(jPopupMenu1);
        stateHandlerActive = true;
    }

    public e_spinner(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder) {        
        commonInit(value, defaultValueLoaded, showAnimatedBorder);
        
        
    }
    
    /**
     * Same as the three-argument constructor with the animated border switched on.
     */
    public e_spinner(SingleValue value, boolean defaultValueLoaded) {        
        commonInit(value, defaultValueLoaded, true);
        
        
    }
    
    /**
     * Enables or disables only the spinner; super is not called, so the panel and the unit label
     * keep their state.
     */
    public void setEnabled(boolean enable)
    {
        jSpinner1.setEnabled(enable);
    }
    
    /**
     * Must run before the panel is used: it sets origValue, the range fields and the model that
     * all other methods rely on.
     */
    private void commonInit(SingleValue value, boolean defaultValueLoaded, boolean showAnimatedBorder) {
        
        origValue = value;
        origValue.orDefaultValuesLoaded(defaultValueLoaded);
        
        // The flag is read back from origValue after merging, so the steps below follow the
        // value's own state rather than only the argument.
        defaultValueLoaded = origValue.getDefaultValuesLoaded();
        this.showAnimatedBorder = showAnimatedBorder;
        
        // defValue wins only while defaults are loaded and it is not the DONT_LOAD_DEFAULT_VALUE
        // marker; modelSaved keeps the start value before the range checks.
        if (defaultValueLoaded && origValue.defValue != Misc.DONT_LOAD_DEFAULT_VALUE) initValue = modelSaved = origValue.defValue;
        else initValue = modelSaved = origValue.getIntValue();
        // The extended borders widen the range when the controller has extreme values switched on.
        if(actionController.extremeValuesActive()) {
            modelMin = value.lowerBorderExt;
            modelMax = value.upperBorderExt;
        } else {
            modelMin = value.lowerBorder;
            modelMax = value.upperBorder;
        }
        
        // Clamps into the active range; a saved 255 is left above modelMax rather than clamped,
        // except for a value with div above 1, whose number model accepts nothing above its maximum.
        if (modelSaved < modelMin) initValue = modelMin;
        if (modelSaved > modelMax && (modelSaved != 255 || origValue.div > 1)) initValue = modelMax;
        
        // origValue now holds the fitted start value, so getIntValue in initSpecialValues yields
        // it.
        origValue.setIntValue(initValue);
        
        
        
        // Looks up the device at the value's back-reference address and keeps it in the field
        // device.
        device = actionController.deviceMap.getDevice(origValue.backRefAddr);
        initComponents();
        // Runs after initComponents because it replaces the model of the spinner created there.
        initSpecialValues();
        // The editor field is fetched only now, because giving JSpinner a new model makes it
        // create a new default editor.
        textField = ((JSpinner.DefaultEditor)jSpinner1.getEditor()).getTextField();
        textField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        textField.setSelectedTextColor(new java.awt.Color(192, 192, 192));  
        jSpinner1.setComponentPopupMenu(jPopupMenu1);
        
        // A red frame marks a value that came from defaults or was changed; without the animated
        // border the bevel from initComponents stays.
        if(this.showAnimatedBorder && (defaultValueLoaded || origValue.getIntValueChanged())) {
            jSpinner1.setBorder(javax.swing.BorderFactory.createLineBorder(Color.red,2));
        }
        // Enabled last, so setting the model and the border does not reach procSpecialValues or
        // send a command.
        stateHandlerActive = true;
        actionController.registerSpinner(this);
        
        // Taken after the red-or-bevel choice, so resetActiveBorder returns to it.
        this.lastBorder = jSpinner1.getBorder();
        this.blueBorder = BorderFactory.createLineBorder(Color.blue, 3);
        
    }
        
    /**
     * Recomputes the frame from origValue's flags: bevel while the value is unchanged and no
     * defaults are loaded, red otherwise; does nothing when the animated border is off.
     */
    public void handleChangedBorder() {
        if (showAnimatedBorder) {
            if (!origValue.getIntValueChanged() && !origValue.getDefaultValuesLoaded()){
                jSpinner1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
            } else {
                jSpinner1.setBorder(javax.swing.BorderFactory.createLineBorder(Color.red,2));
            }
            
        }
    }
    
    /**
     * The border is compared by reference to the single blueBorder, so a second call does not
     * overwrite lastBorder with blue and lose the border to restore.
     */
    public void setActiveBorder() {
        if(this.jSpinner1.getBorder() != this.blueBorder) {
            this.lastBorder = jSpinner1.getBorder();  
            this.jSpinner1.setBorder(this.blueBorder);
        }
    }
    
    /**
     * Without an earlier setActiveBorder this puts back the border recorded at the end of
     * commonInit.
     */
    public void resetActiveBorder() {
        jSpinner1.setBorder(lastBorder);
    }

    
    /**
     * Picks the model from the unit: "per" gets a timing model bounded by the extended borders
     * whatever the active range; "%%" a percentage model without bounds; "%" and plain units with
     * div of 1 or less a percentage model bounded by modelMin and modelMax; plain units with div
     * above 1 a float number model. Every branch leaves the editor field editable on white.
     */
    void initSpecialValues() {
        if( this.origValue.unit.compareTo("per") == 0) {
            
            jSpinner1.setModel(new SpinnerTimingModel( origValue.getIntValue(), origValue.lowerBorderExt, origValue.upperBorderExt));
            JFormattedTextField tf = ((JSpinner.DefaultEditor) jSpinner1.getEditor()).getTextField();
            tf.setEditable(true);
            tf.setBackground(Color.white);
            jUnitLabel.setText(((SpinnerTimingModel)jSpinner1.getModel()).getUnit());
        } else if( this.origValue.unit.compareTo("%%") == 0) {
            jSpinner1.setModel(new SpinnerPercentageModel(origValue.getIntValue()));
            JFormattedTextField tf = ((JSpinner.DefaultEditor) jSpinner1.getEditor()).getTextField();
            tf.setEditable(true);
            tf.setBackground(Color.white);
            jUnitLabel.setText("%");
        } else if( this.origValue.unit.compareTo("%") == 0) {
            jSpinner1.setModel(new SpinnerPercentageModel( origValue.getIntValue(), modelMin, modelMax ));
            JFormattedTextField tf = ((JSpinner.DefaultEditor) jSpinner1.getEditor()).getTextField();
            tf.setEditable(true);
            tf.setBackground(Color.white);
            jUnitLabel.setText("%");

        } else {
            // The number model shows the integer divided by div. Example: div 10, value 235, range
            // 0 to 1000 gives 23.5, bounds 0.0 to 100.0 and a step of 0.1.
            if(origValue.div > 1) {
                jSpinner1.setModel(new SpinnerNumberModel((float)origValue.getIntValue() / (float)origValue.div, (float)modelMin / (float)origValue.div, (float)modelMax / (float)origValue.div, 1/(float)origValue.div));
            } else {
                jSpinner1.setModel(new SpinnerPercentageModel( origValue.getIntValue(), modelMin, modelMax ));
            }
            JFormattedTextField tf = ((JSpinner.DefaultEditor) jSpinner1.getEditor()).getTextField();
            tf.setEditable(true);
            tf.setBackground(Color.white);
            jUnitLabel.setText("");
        }
    }
    
    /**
     * Reverses initSpecialValues, turning the model's current value back into the integer stored
     * in origValue; the handler flag is dropped meanwhile so events raised by the update are
     * ignored.
     */
    void procSpecialValues() {
        stateHandlerActive = false;
        if( this.origValue.unit.compareTo("per") == 0) {
            SpinnerTimingModel model =  (SpinnerTimingModel) (jSpinner1.getModel());
            jUnitLabel.setText(model.getUnit());
            // The timing model supplies both the unit text for the label and the integer to store.
            origValue.setIntValue( model.getRealValue());
        } else if( this.origValue.unit.compareTo("kHz") == 0) {
            origValue.setIntValue(Integer.parseInt((String)(jSpinner1.getValue())));
        } else if( this.origValue.unit.compareTo("%%") == 0) {
            // "---" is stored as 0 and "Aus" as -1; any other text must parse as an integer, or
            // parseInt throws NumberFormatException.
            String stemp =  (String)(jSpinner1.getValue());
            if( stemp.compareTo("---") == 0) {
                origValue.setIntValue(0);
            } else if( stemp.compareTo("Aus") == 0) {
                origValue.setIntValue(-1);
            } else {
                 origValue.setIntValue(Integer.parseInt(stemp));
            }
        } else {
            // Multiplies back by div and rounds, so float error lands on the right integer.
            // Example: 23.5 times 10 gives 235; a product of 234.99998 still rounds to 235.
            if(this.origValue.div > 1) {
                Float ftemp = (float)((Double)(jSpinner1.getValue())).doubleValue();
                ftemp = ftemp * (float)this.origValue.div;
                origValue.setIntValue(Math.round(ftemp));
            } else {
                // These models hold their value as a String, which is parsed as a whole number.
                origValue.setIntValue(Integer.parseInt((String)(jSpinner1.getValue())));
            }
        }
        stateHandlerActive = true;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jSpinner1 = new javax.swing.JSpinner();
        jUnitLabel = new javax.swing.JLabel();

        jPopupMenu1.setName("jPopupMenu1");

        jMenuItem1.setText("Speichern");
        jMenuItem1.setName("jMenuItem1");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        setMaximumSize(Properties.size1Dimension);
        setMinimumSize(Properties.size1Dimension);
        setPreferredSize(Properties.size1Dimension);

        jSpinner1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jSpinner1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Lets right-clicks on the spinner open the panel's popup menu.
        jSpinner1.setInheritsPopupMenu(true);
        jSpinner1.setMaximumSize(new java.awt.Dimension(105, 18));
        jSpinner1.setMinimumSize(new java.awt.Dimension(46, 18));
        jSpinner1.setName("jSpinner1");
        jSpinner1.setPreferredSize(new java.awt.Dimension(46, 18));
        // Every model change, from typing or the arrows, goes through jSpinner1StateChanged.
        jSpinner1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinner1StateChanged(evt);
            }
        });

        jUnitLabel.setName("jUnitLabel");
        jUnitLabel.setOpaque(true);

        // The spinner sits at 50 pixels wide with the unit label right after it; the trailing gap
        // takes the spare width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSpinner1, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jUnitLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jSpinner1, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addComponent(jUnitLabel))
        );
    }

    /**
     * Runs for each change once stateHandlerActive is set: store the value, recolour the frame,
     * send it if live update is on.
     */
    private void jSpinner1StateChanged(javax.swing.event.ChangeEvent evt) {
       if(stateHandlerActive)  {      
           
           procSpecialValues();
           handleChangedBorder();
           if(actionController.liveUpdate) {
                // 0 ("---") is sent as 255, -1 ("Aus") as 0
                int value = origValue.getIntValue();
                if( value == 0) {
                    value = 255;
                } else if(value == -1) {
                    value = 0;
                }

                // Repeated values are not sent again, so arrow presses that end on the same number
                // cause no traffic.
                if( value != lastValue) {
                    // Sends the converted value as a RAM value to the output that origValue points
                    // to through its address, output number and value offset.
                    this.actionController.sendcmd(Commands.SetRamValue(origValue.backRefAddr, origValue.backRefOutputNr, origValue.backRefValueOffs, value),0);
                    lastValue = value;
                } 
           } 
           // While defaults are loaded the edit also becomes defValue, which commonInit prefers in
           // that case, so a rebuilt spinner starts from the edited number.
           if(origValue.defaultValueLoaded) origValue.defValue = origValue.getIntValue();
        }
    }

    /**
     * Saves through the controller, then recomputes the frame so it follows origValue's flags
     * after the save.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        ActionController ac = ActionController.getInstance();
        ac.saveChangedOutputSettings(origValue, false, false);        
        handleChangedBorder();
    }


    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JSpinner jSpinner1;
    private javax.swing.JLabel jUnitLabel;

    /**
     * Placeholder range and start value; commonInit overwrites all three.
     */
    private int modelMin = -100; 
    private int modelMax = 100;
    private int modelSaved = 30;

    /**
     * Editor field of the current model, right-aligned by commonInit.
     */
    private JTextField textField;


}
