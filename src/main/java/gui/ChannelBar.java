/*
 * A panel that edits and calibrates one PWM channel mapping. It shows the live stick value on a
 * slider, as an offset and as a percentage. setParams loads a PwmMapping into the fields while
 * listeners are muted. Later edits to any field flow through valueChanged into guiToData, which
 * writes them back into that same object and compares it with pwmMappingOrig. The result switches
 * the button between a teach mode, which walks the user through capturing middle, plus and minus
 * from the live stick, and a save mode, which notifies the parent through a "valueChanged"
 * property change. setParams must run before setValue or any control event, because those read
 * pwmMapping.
 */
package gui;

import Control.Misc;

import db.KDictionary;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import types.PwmMapping;

public class ChannelBar extends JPanel {
    /**
     * pwmMapping is edited in place and is the caller's object. pwmMappingOrig is the baseline it
     * is compared against to decide whether there is anything to save.
     */
    public PwmMapping pwmMapping;
    public PwmMapping pwmMappingOrig;
    /**
     * actionHandlerActive is switched off while code fills fields itself, so the listeners do not
     * write half-updated values back. calibrateValueChanged selects the save branch of the button
     * handler.
     */
    boolean actionHandlerActive=false,calibrateValueChanged=false;
    /**
     * calibrateStatus is the teach step (0–3). upDown picks how setValue mirrors the slider: 0
     * shows it directly, 1 only above middle, 2 only below. stickValue is the last value given to
     * setValue.
     */
    int calibrateStatus=0,stickValue,upDown=0,type;
    JPanel root;
    /**
     * Channel number equals combo index minus this offset, so "Gas" at index 3 is channel 0.
     */
    int gasOffsetInChannelList;
    /**
     * Stays -1 until setChannelNumber is called; the preset entries then select index 2, the
     * unassigned entry.
     */
    int channelNr=-1;

    /**
     * All three document events go to valueChanged, so every keystroke in any endpoint field
     * re-reads the whole panel.
     */
    class MyDocumentListener implements DocumentListener { 
        @Override
        public void insertUpdate(DocumentEvent e){
            valueChanged();
        }
        @Override
        public void removeUpdate(DocumentEvent e) {
            valueChanged();
        }
        @Override
        public void changedUpdate(DocumentEvent e){
            valueChanged();
        }
    }
    
    /**
     * compareTo returning non-zero means the edited mapping differs from the baseline. The button
     * then becomes a save button and the next press takes the save branch; otherwise it reverts to
     * the teach label.
     */
    private void valueChanged(){
        if (actionHandlerActive){
            guiToData();
            if (pwmMapping.compareTo(pwmMappingOrig)!=0){
                jBSave.setText(KDictionary.getTranslation("<html><b>Speichern</b></html>"));
                calibrateValueChanged=true;
            }else{
                jBSave.setText(KDictionary.getTranslation("<html>Einlernen</html>"));
                calibrateValueChanged=false;
            }
        }
    }
    
    /**
     * initComponents must run first because it creates the fields that the listeners are attached
     * to. Each document also carries the parent and the panel name as properties.
     */
    public ChannelBar(JPanel parent,String name,int type){
        root=this;
        this.type=type;
        initComponents();
        setName(name);
        
        jTFPlus.getDocument().addDocumentListener(new MyDocumentListener());
        jTFPlus.getDocument().putProperty("source", parent);
        jTFPlus.getDocument().putProperty("source_name", name);
        
        jTFMinus.getDocument().addDocumentListener(new MyDocumentListener());
        jTFMinus.getDocument().putProperty("source", parent);
        jTFMinus.getDocument().putProperty("source_name", name);
        
        jTFMiddle.getDocument().addDocumentListener(new MyDocumentListener());
        jTFMiddle.getDocument().putProperty("source", parent);
        jTFMiddle.getDocument().putProperty("source_name", name);
        
        
        // Order is significant: indexes 0 and 1 are presets, 2 is unassigned (channel -1), 3 is
        // Gas (0), 4 is steering (1), K1 is channel 2 up to K14 as 15, and "invalid" is index 19.
        // This list replaces the untranslated model set in initComponents.
        String[]channels={"Jeti/Futaba/FrSky","Graupner/Spektrum",
            KDictionary.getTranslation("Nicht zugewiesen"),KDictionary.getTranslation("Gas"),KDictionary.getTranslation("Lenkung"),
            "K1","K2","K3","K4","K5","K6","K7","K8","K9","K10","K11","K12","K13","K14","invalid"};
        gasOffsetInChannelList=3;
        jCBChannel.setModel(new DefaultComboBoxModel(channels));

        jCBInverted.setModel(new DefaultComboBoxModel(new String[] {KDictionary.getTranslation("Nicht invertiert"),KDictionary.getTranslation("Invertiert")}));
    }

    /**
     * Clones the current mapping as the new baseline, then recomputes the button label against it.
     */
    public void copyParamsToOrig(){
        pwmMappingOrig=pwmMapping.clone();
        valueChanged();
    }
    
    public void setChannelNumber(int channelNr){
        this.channelNr=channelNr;
    }
    
    /**
     * In mirror mode the slider is reflected about middle. For example, with middle 1500 and value
     * 1300, mode 1 shows 1700 and mode 2 shows 1300, and a value of 1700 shows the same. Values
     * outside 800–2200 are clamped by the slider model.
     */
    public void setValue(int value){
        stickValue=value;
        if (upDown==0)
            jSlider1.setValue(value);
        else if (upDown==1)
            jSlider1.setValue(pwmMapping.middle+Math.abs(value-pwmMapping.middle));
        else if (upDown==2)
            jSlider1.setValue(pwmMapping.middle-Math.abs(value-pwmMapping.middle));
        // Shows the offset from 1500 and the raw value, e.g. 1700 becomes "200/1700".
        jLCurrent.setText(Integer.toString(value-1500)+"/"+Integer.toString(value));

        // A value of 0 is shown as 0% without using the endpoints.
        if (value==0){
            jLPercentage.setText(String.format("%2.1f%%", 0.0f));
        }else if (jCBInverted.getSelectedIndex()==1){
            // Inverted: plus lies below middle. With plus 1000, minus 2000 and middle 1500, a
            // value of 1250 gives 250/500 = 50.0% and 1750 gives 250/(1500-2000) = -50.0%, so
            // movement toward plus is positive.
            if (value>pwmMapping.middle){
                float temp=value-pwmMapping.middle;
                temp/=(pwmMapping.middle-pwmMapping.minus);
                temp*=100.0;
                jLPercentage.setText(String.format("%2.1f%%", temp));
            }else{
                float temp=pwmMapping.middle-value;
                temp/=(pwmMapping.middle-pwmMapping.plus);
                temp*=100.0;
                jLPercentage.setText(String.format("%2.1f%%", temp));
            }
        }else{
            // Not inverted: with plus 2000, minus 1000 and middle 1500, a value of 1750 gives
            // 50.0% and 1250 gives 250/(1000-1500) = -50.0%. Float arithmetic means an endpoint
            // equal to middle yields Infinity or NaN rather than an exception.
            if (value>pwmMapping.middle){
                float temp=value-pwmMapping.middle;
                temp/=(pwmMapping.plus-pwmMapping.middle);
                temp*=100.0;
                jLPercentage.setText(String.format("%2.1f%%", temp));
            }else{
                float temp=pwmMapping.middle-value;
                temp/=(pwmMapping.minus-pwmMapping.middle);
                temp*=100.0;
                jLPercentage.setText(String.format("%2.1f%%", temp));
            }
        }
    }
    
    /**
     * Mutes the listeners so the setText calls and the inverted combo do not trigger guiToData or
     * swap plus and minus. The baseline is taken from pm.orig, not cloned here.
     */
    public void setParams(PwmMapping pm){
        actionHandlerActive=false;
        pwmMapping=pm;
        pwmMappingOrig=pm.orig;
        jCBInverted.setSelectedIndex((pwmMapping.inverted)?1:0);
        jTFPlus.setText(String.format("%d",pwmMapping.plus));
        jTFMinus.setText(String.format("%d",pwmMapping.minus));
        jTFMiddle.setText(String.format("%d",pwmMapping.middle));
        // Channel 31 is shown as index 0, and guiToData maps index 0 back to 31. An out-of-range
        // channel, such as 20 giving index 23, makes setSelectedIndex throw, and "invalid" is
        // selected instead.
        if (pwmMapping.channel==31)
            jCBChannel.setSelectedIndex(0);
        else{
            try{
                jCBChannel.setSelectedIndex(pwmMapping.channel+gasOffsetInChannelList);
            }catch (Exception ex){
                jCBChannel.setSelectedItem("invalid");
            };
        }
        actionHandlerActive=true;
    }

    /**
     * Parses plus, minus, then middle. A non-numeric or empty field throws NumberFormatException,
     * which is swallowed, so fields parsed before the bad one are already stored and later ones
     * keep their old values.
     */
    private void guiToData(){
        if (!actionHandlerActive)
            return;
        try{
            pwmMapping.plus=Integer.parseInt(jTFPlus.getText());
            pwmMapping.minus=Integer.parseInt(jTFMinus.getText());
            pwmMapping.middle=Integer.parseInt(jTFMiddle.getText());
            if (jCBChannel.getSelectedIndex()==0)
                pwmMapping.channel=31;
            else
                pwmMapping.channel=jCBChannel.getSelectedIndex()-gasOffsetInChannelList;
            if (jCBInverted.getSelectedIndex()==1)
                pwmMapping.inverted=true;
            else
                pwmMapping.inverted=false;
        }catch (Exception ex){
        }
    }
    
    @Override
    public String toString(){
        return String.format("Channel %d %d/%d/%d %s", pwmMapping.channel,
                pwmMapping.plus,pwmMapping.minus,pwmMapping.middle,(pwmMapping.inverted)?"inverted":"not inverted");
    }
    
    /**
     * Grid rows: 0 channel combo, 1 inverted combo, 2 minus (left) and plus (right), 3 slider with
     * the percentage label in the same cell, 4 middle field (left) and current-value label, 5
     * button.
     */
    private void initComponents() {

        jLCurrent = new JLabel();
        jLPercentage = new JLabel();
        jSlider1 = new JSlider();
        jTFPlus = new JTextField();
        jTFMinus = new JTextField();
        jTFMiddle = new JTextField();
        jCBChannel = new JComboBox<>();
        jCBInverted = new JComboBox<>();
        jBSave = new JButton();

        setMinimumSize(new Dimension(20, 100));
        setName("Form"); // NOI18N
        setOpaque(false);
        setPreferredSize(new Dimension(150, 250));
        setLayout(new GridBagLayout());

        jLCurrent.setText("1500");
        jLCurrent.setHorizontalTextPosition(SwingConstants.CENTER);
        jLCurrent.setName("jLCurrent"); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(jLCurrent, gridBagConstraints);

        jLPercentage.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        jLPercentage.setText("0%");
        jLPercentage.setName("jLPercentage"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLPercentage, gridBagConstraints);
        // Maximum is set before minimum so the default 0–100 range never rejects the later values;
        // setValue clamps to 800–2200.
        jSlider1.setMaximum(2200);
        jSlider1.setMinimum(800);
        jSlider1.setOrientation(JSlider.VERTICAL);
        jSlider1.setValue(1500);
        jSlider1.setName("jSlider1"); // NOI18N
        jSlider1.setOpaque(false);
        jSlider1.setPreferredSize(new Dimension(30, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jSlider1, gridBagConstraints);

        jTFPlus.setToolTipText("Max Plus");
        jTFPlus.setName("jTFPlus"); // NOI18N
        jTFPlus.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jTFPlus, gridBagConstraints);

        jTFMinus.setToolTipText("Max Minus");
        jTFMinus.setName("jTFMinus"); // NOI18N
        jTFMinus.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jTFMinus, gridBagConstraints);
        jTFMiddle.setToolTipText("Mittelstellung");
        jTFMiddle.setName("jTFMiddle"); // NOI18N
        jTFMiddle.setPreferredSize(new Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jTFMiddle, gridBagConstraints);
        // Replaced by the constructor with the translated list, which adds presets at the front
        // and shifts every index.
        jCBChannel.setModel(new DefaultComboBoxModel<>(new String[] { "Nicht zugewiesen", "Gas", "Lenkung", "K1", "K2", "K3", "K4", "K5", "K6", "K7", "K8", "K9", "K10", "K11", "K12", "K13", "K14" }));
        jCBChannel.setName("jCBChannel"); // NOI18N
        jCBChannel.setPreferredSize(new Dimension(110, 20));
        jCBChannel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCBChannelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jCBChannel, gridBagConstraints);

        // The constructor replaces this with translated text; index 0 means not inverted and index
        // 1 means inverted, which setParams, guiToData and setValue rely on.
        jCBInverted.setModel(new DefaultComboBoxModel<>(new String[] { "Nicht invertiert", "Invertiert" }));
        jCBInverted.setName("jCBInverted"); // NOI18N
        jCBInverted.setPreferredSize(new Dimension(110, 20));
        jCBInverted.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCBInvertedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(jCBInverted, gridBagConstraints);
        jBSave.setText(KDictionary.getTranslation("<html>Einlernen</html>"));
        jBSave.setMaximumSize(new Dimension(70, 23));
        jBSave.setMinimumSize(new Dimension(70, 23));
        jBSave.setName("jBSave"); // NOI18N
        jBSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        add(jBSave, gridBagConstraints);
    }

    /**
     * Toggling inversion swaps plus and minus, e.g. 2000/1000 becomes 1000/2000. Both fields are
     * written with the listeners muted so guiToData never reads one swapped field and one stale
     * field, then valueChanged runs once and also picks up the new inverted flag.
     */
    private void jCBInvertedActionPerformed(ActionEvent evt) {
        if (actionHandlerActive){
            int itemp=pwmMapping.plus;
            pwmMapping.plus=pwmMapping.minus;
            pwmMapping.minus=itemp;
            actionHandlerActive=false;
            jTFPlus.setText(Integer.toString(pwmMapping.plus));
            jTFMinus.setText(Integer.toString(pwmMapping.minus));
            actionHandlerActive=true;
            valueChanged();
        }
    }

    /**
     * Save mode derives inversion from plus < middle, updates the combo silently, and fires
     * "valueChanged" on the parent with the panel name as the old value. Integer.decode needs a
     * numeric name such as "3", or it throws. calibrateValueChanged stays true here until
     * valueChanged recomputes it.
     */
    private void jBSaveActionPerformed(ActionEvent evt) {
        if (calibrateValueChanged){
            if (pwmMapping.plus<pwmMapping.middle)
                pwmMapping.inverted=true;
            else
                pwmMapping.inverted=false;
            actionHandlerActive=false;
            jCBInverted.setSelectedIndex((pwmMapping.inverted)?1:0);
            actionHandlerActive=true;
            getParent().firePropertyChange("valueChanged",Integer.decode(getName()).intValue(),-1L);
        }else{
            // Teach mode. The first press only prompts for centre, the second stores middle, the
            // third stores plus, and the fourth stores minus. Each setParams call refreshes the
            // fields and baseline without firing listeners.
            switch(calibrateStatus){
                case 0:
                    if (this.type==Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND)
                        jBSave.setText(KDictionary.getTranslation("Keine Taste"));
                    else
                        jBSave.setText(KDictionary.getTranslation("Mittelstellung"));
                    break;
                case 1:
                    if (this.type==Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND)
                        jBSave.setText(KDictionary.getTranslation("Taste oben links"));
                    else
                        jBSave.setText(KDictionary.getTranslation("Oben bzw links"));
                    pwmMapping.middle=stickValue;
                    upDown=1;
                    setParams(pwmMapping);
                    break;
                case 2:
                    // Rejects a capture within 50 of middle, e.g. a stick at 1530 with middle
                    // 1500. The label turns red and the step does not advance.
                    if (Math.abs((stickValue-pwmMapping.middle))<50){
                        jLCurrent.setForeground(Color.red);
                        return;
                    }
                    jLCurrent.setForeground(Color.black);
                    if (this.type==Misc.CONTROL_MODE_PAD_LIGHT_AND_SOUND)
                        jBSave.setText(KDictionary.getTranslation("Taste oben rechts"));
                    else
                        jBSave.setText(KDictionary.getTranslation("Unten bzw rechts"));
                    upDown=2;
                    pwmMapping.plus=stickValue;
                    setParams(pwmMapping);
                    break;
                case 3:
                    if (Math.abs((stickValue-pwmMapping.middle))<50){
                        jLCurrent.setForeground(Color.red);
                        return;
                    }
                    jLCurrent.setForeground(Color.black);
                    jBSave.setText(KDictionary.getTranslation("<html><b>Speichern</b></html>"));
                    calibrateValueChanged=true;
                    // Case 3 falls through and then the increment below runs, so calibrateStatus
                    // ends at 1. The next press saves, because calibrateValueChanged is now true.
                    calibrateStatus=0;
                    upDown=0;
                    pwmMapping.minus=stickValue;
                    setParams(pwmMapping);
                default:
                    break;
            }
            calibrateStatus++;
        }
    }

    /**
     * A preset entry moves the selection to this panel's own channel (channelNr + 3) and fills
     * standard endpoints. That nested setSelectedIndex re-enters this handler, which now sees a
     * channel entry and only syncs the data. Because the second check then reads the channel
     * entry, at most one preset applies per selection.
     */
    private void jCBChannelActionPerformed(ActionEvent evt) {
        if (actionHandlerActive){
            if (jCBChannel.getSelectedItem().toString().contains("Futaba")){
                jCBChannel.setSelectedIndex(channelNr+gasOffsetInChannelList);
                jCBInverted.setSelectedIndex(0);
                jTFPlus.setText("2000");
                jTFMinus.setText("1000");
                jTFMiddle.setText("1500");
            }
            if (jCBChannel.getSelectedItem().toString().contains("Graupner")){
                jCBChannel.setSelectedIndex(channelNr+gasOffsetInChannelList);
                jCBInverted.setSelectedIndex(0);
                jTFPlus.setText("1900");
                jTFMinus.setText("1100");
                jTFMiddle.setText("1500");
            }
            guiToData();
            valueChanged();
        }
    }

    // Variables declaration - do not modify
    private JButton jBSave;
    /**
     * Raw JComboBox types; items are used only through toString and indexes.
     */
    private JComboBox jCBChannel;
    private JComboBox jCBInverted;
    private JLabel jLCurrent;
    private JLabel jLPercentage;
    private JSlider jSlider1;
    /**
     * Public, so outside code can set these fields. Such edits reach pwmMapping through the
     * document listeners only while actionHandlerActive is true.
     */
    public JTextField jTFMiddle;
    public JTextField jTFMinus;
    public JTextField jTFPlus;
    // End of variables declaration
}
