/*
 * Builds a Swing form for a device's global settings. createGlobalSettingsTable walks
 * device.globalSettingsList in order and picks an editor for each entry from its data type and
 * value number: a text field, check box, spinner or combo box. It lays label/editor pairs out,
 * normally two per row, on a GridBagLayout. Channel-mode entries mark slots in a per-call
 * customIndex array through createChannelMode. helperCalcCustomIndex reads those slots back so
 * later custom-channel entries are drawn as a header-framed grid of cells. The handled entries are
 * collected for getSettingsList, and showDNS must be called before a build to affect it.
 */
package Ralmetra;

import Control.ActionController;
import Control.Misc;

import db.KDictionary;
import db.ValueInfoMap;

import gui.e_checkBox;
import gui.e_comboBox;
import gui.e_spinner;
import gui.e_textField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import types.Assistant;
import types.ComboBoxEntity;
import types.Device;
import types.SingleValue;

/**
 * Panel showing the global settings of a device.
 */
public class GlobalSettingsAssistantPanel extends JPanel {
        /**
         * Shared controller from ActionController.getInstance(). It is used only to request a
         * device load when the settings list is empty at build time.
         */
        private ActionController ac; 
        /**
         * Entries collected by the last createGlobalSettingsTable call. It is null until the first
         * call and replaced by a new list on each call, so a caller holding an earlier list keeps
         * its earlier contents.
         */
        private LinkedList<SingleValue> sessionSettingsList;
        /**
         * Passed only to the light-mode combo boxes built in createChannelMode; every other editor
         * in the panel is built without it.
         */
        private Assistant propertyChangeTarget;
        /**
         * While true, entries whose name contains "do not show" or "DNS" get no editor or label.
         * Only showDNS clears it, and nothing in this class sets it back.
         */
        private boolean hideDNS = true;     
        
        
        /**
         * Only sets up an empty GridBagLayout; nothing is shown until createGlobalSettingsTable
         * runs for a device.
         */
        public GlobalSettingsAssistantPanel(Assistant propertyChangeTarget) {
            super();
            this.ac = ActionController.getInstance();
            this.propertyChangeTarget = propertyChangeTarget;
            this.setLayout(new GridBagLayout());
        }  
        
        /**
         * Builds a combo box listing the given light-mode ids in array order, each labelled
         * through ValueInfoMap.translateLightMode and storing the id itself. In customIndex, -1
         * means the channel is not in mode 15, and any other value is the next node to place. The
         * slot is valueNumber minus 61441 from 61441 up, minus 198 from 198 up, else minus 154.
         * Example: valueNumber 157 holding 15 sets slot 3 to 0; 61442 sets slot 1.
         */
        private e_comboBox createChannelMode (SingleValue valueTemp, int[] customIndex, int[] supportedLightModes) {
            ArrayList tempList = new ArrayList();
            int id;
            for(int e = 0; e<supportedLightModes.length; e++) {
                id = supportedLightModes[e];
                tempList.add(new ComboBoxEntity(ValueInfoMap.translateLightMode(id), id));
            }
            
            // The initial selection is the stored int value. Unlike the combo boxes built inline
            // in createGlobalSettingsTable, this one also receives propertyChangeTarget.
            e_comboBox comboBox = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, this.propertyChangeTarget, 1);
            
            // Only mode 15 opens a slot. A channel in any other mode leaves its slot at -1, so its
            // custom-channel entries are skipped later in the same build.
            if(valueTemp.getIntValue()==15) {
                // for custom modes we reset the stored custom mode index to 0 in order to be able to track all custom channels used in this list.
                if(valueTemp.valueNumber>=61441) customIndex[valueTemp.valueNumber-61441] = 0; // remote 1 custom mode
                else if(valueTemp.valueNumber>=198) customIndex[valueTemp.valueNumber-198] = 0; // Channel K1 custom mode
                else customIndex[valueTemp.valueNumber-154] = 0; // Channel 1 custom mode
                
            }
            return comboBox;
            
        }   
        
        /**
         * The flag is read only while createGlobalSettingsTable runs, so it must be called before
         * that call to have any effect.
         */
        public void showDNS() {
            this.hideDNS = false;
        }
        
        /**
         * Returns the list built by the most recent createGlobalSettingsTable call, or null before
         * the first one.
         */
        public LinkedList<SingleValue> getSettingsList() {
            return this.sessionSettingsList;
        }

        // Determine the stored custom mode index for this channel.
        // Remote values are looked up in the list of custom mode values,
        // Channel K1 values start at 198,
        // Channel 1 values at 154.
        private int helperCalcCustomIndex(SingleValue val) {
            // Remote custom-channel numbers are spaced 16 apart, so their slot is their position
            // in the table below rather than an offset. For example, 63488 gives 0, 63504 gives 1
            // and 63984 gives 31. This lines them up with createChannelMode, where mode entries
            // 61441 to 61472 use slots 0 to 31.
            if(val.valueNumber>=61441) {
                int[] cfgValuesCustomMode = {63488,63504,63520,63536,63552,63568,63584,63600,63616,63632,63648,63664,63680,63696,63712,63728,63744,63760,63776,63792,63808,63824,63840,63856,63872,63888,63904,63920,63936,63952,63968,63984};
                for(int i=0;i<cfgValuesCustomMode.length;i++) {
                    if(cfgValuesCustomMode[i]==val.valueNumber) return i;
                }
                // Both callers in createGlobalSettingsTable use the result directly as a
                // customIndex index, so a -1 there throws ArrayIndexOutOfBoundsException. All 32
                // remote numbers in the custom-channel switch cases are in the table above.
                return -1; // channel number is not in the list
            }
            else if(val.valueNumber>=198) {
                // Example: 199 gives 1, the same slot createChannelMode assigns to the 199 mode
                // entry.
                return val.valueNumber-198;// Channel K1 custom mode
            }else {
                // Example: 157 gives 3 and 168 gives 14.
                return val.valueNumber-154;// Channel 1 custom mode
            }
        }
        
        /**
         * Clears the panel, then walks globalSettingsList once in order and adds one label/editor
         * pair per shown entry. State set by earlier entries (k2Enabled, customRootNode, mapping,
         * customNodes, customIndex) decides how later ones are drawn. So the list order matters: a
         * channel-mode entry must precede its custom-channel entries, and a 154 or 198 entry must
         * precede the 155/199 entries it may disable.
         */
        public void createGlobalSettingsTable(Device device) {
            String[] tempArray;
            // Grid row of the first position row of the current custom table. It is set when a
            // channel's first node is placed and reused for all its later nodes.
            int baseEntry = 0;
            SingleValue valueTemp = null;
            ArrayList tempList = new ArrayList();
            e_textField textTemp;
            e_spinner spinnTemp;
            e_comboBox comboTemp;
            e_checkBox checkTemp;
            String labelText;
            Insets insets;
            
            JLabel label;
                
            GridBagConstraints gridBagConstraintsLabel;
            GridBagConstraints gridBagConstraints;

            boolean addLabel;
            
            // Can only go from true to false within one call; nothing sets it back to true. Once a
            // K1 mode disables it, every later 155 or 199 combo in the list is built disabled.
            boolean k2Enabled = true;
            int chType;
            int customRootNode=0; // index in the settings list where the custom nodes of the current channel start
            String selectedItem;
            String tmpCustomNode;
            // Whether the current custom table has five position rows (13-node layout) or three
            // (7-node). It is recomputed at the first node of each channel.
            boolean customFull = false;
            // Default node-to-entry offsets for the 13-node layout (customNodesFullHalf). The
            // 7-node channels replace it with a 7-entry mapping, the 13-node channels set it back.
            final int[] fullMapping = {0,6,7,1,2,8,9,3,4,10,12,11,5};
            // Entry k is the offset from customRootNode of the list entry that holds node k, where
            // node k is named by customNodes[k]. Example with fullMapping: node 1 reads
            // customRootNode+6, and node 8 reads customRootNode+4.
            int[] mapping = fullMapping;

            String svalue;
            String[] svalues;
            int selectedEntry;
            
            this.sessionSettingsList = new LinkedList<SingleValue>();
            
            // One slot per channel, 45 in all, each -1 at the start of every call.
            // createChannelMode sets a slot to 0 for a mode-15 channel, and each placed custom
            // node adds one. So a slot holds the index into customNodes and mapping of the next
            // node to draw.
            int[] customIndex = { -1, -1, -1, -1,
                                  -1, -1, -1, -1, 
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1, -1, -1, -1,
                                  -1};
            
            // index list of custom function memory types
            String[] customNodesFullHalf = {
                "Memory kurz: voll oben/links",
                "Memory kurz: halb oben/links",
                "Memory kurz: halb unten/rechts",
                "Memory kurz: voll unten/rechts",
                "Memory lang: voll oben/links",
                "Memory lang: halb oben/links",
                "Memory lang: halb unten/rechts",
                "Memory lang: voll unten/rechts",
                "voll oben/links",
                "halb oben/links",
                "mitte",
                "halb unten/rechts",
                "voll unten/rechts",
            };
            // The 7-node variant without the half positions. customFull is derived from the length
            // of the array in use, so only the 13-name array gives a five-row table.
            String[] customNodesFull = {
                "Memory kurz: voll oben/links",
                "Memory kurz: voll unten/rechts",
                "Memory lang: voll oben/links",
                "Memory lang: voll unten/rechts",
                "voll oben/links",
                "mitte",
                "voll unten/rechts",
            };
            // Each channel-mode case resets this before its custom-channel entries follow: 13-node
            // cases use customNodesFullHalf, and 7-node cases use customNodesFull.
            String[] customNodes = customNodesFullHalf;
            
            gridBagConstraintsLabel = new GridBagConstraints();
            // Labels start at column -2 and editors at -1 so the loop's first +2 step lands on
            // columns 0 and 1. Example: the first shown entry goes to columns (0,1) of row 0 and
            // the second to (2,3). The third would reach label column 4, so it wraps to (0,1) of
            // row 1.
            gridBagConstraintsLabel.gridx = -2;
            gridBagConstraintsLabel.gridy = 0;
            gridBagConstraintsLabel.anchor = GridBagConstraints.WEST;
            // Labels get a 25-pixel left inset and 10 pixels above and below, while editors use 2
            // pixels all round.
            insets = new Insets(10,25,10,2);
            gridBagConstraintsLabel.insets = insets;
            // Both constraint objects are changed and reused for every add. This works because
            // GridBagLayout copies the constraints when a component is added.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = -1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            insets = new Insets(2,2,2,2);
            gridBagConstraints.insets = insets;
       
            // clear panel
            this.removeAll(); 

            // Only requests a load. The loop reads the size again, so entries appear only if the
            // list is filled by the time the loop starts; otherwise only the filler label is
            // added.
            if(device.globalSettingsList.size() == 0) {
                // not initialized
                ac.loadDevice(device.backRefAddress, ActionController.BuildGuiType.CLOSE_CONNECT_BOX);
            }

            int nrOfDisplayedOptions = 0;
            int lines = 0;
            // valueTemp carries over between iterations. It is null after a fully handled entry
            // and non-null when the previous iteration left through continue. In that case the
            // skipped entry is stored at the top of the next iteration or after the loop.
            for(int settingCntr = 0; settingCntr < device.globalSettingsList.size(); settingCntr++) {           
                // an entry skipped in the previous run is stored as well
                if(valueTemp != null) {
                    sessionSettingsList.add(valueTemp);
                } 

                valueTemp = device.globalSettingsList.get(settingCntr);

                // Hidden entries are skipped before any grid position is consumed, so they leave
                // no gap in the layout.
                if(hideDNS && ((valueTemp.getName().contains("do not show")) || (valueTemp.getName().contains("DNS")))) {
                    continue;
                }
                
                nrOfDisplayedOptions++;
                labelText = valueTemp.getName();
                
                addLabel = true;

                gridBagConstraintsLabel.gridx+=2;
                gridBagConstraints.gridx+=2;
                // wrap after two entries or if a special flag is set
                if(gridBagConstraintsLabel.gridx == 4 || valueTemp.globalSettingsForceNewline) {
                    gridBagConstraintsLabel.gridx = 0;
                    gridBagConstraints.gridx = 1;
                    gridBagConstraintsLabel.gridy++;
                    gridBagConstraints.gridy = gridBagConstraintsLabel.gridy;
                }
                lines++;

                // differentiate the value types
                tempList = new ArrayList();
                // The editor is chosen by data type, and only BYTE entries also look at
                // valueNumber. Types 8 and 9 carry their choices inside the string value.
                switch(valueTemp.type) {
                    case Misc.CONFIG_DATA_TYPE_STRING:
                    case Misc.CONFIG_DATA_TYPE_STRING_12HEX:
                        // text field
                        textTemp = new e_textField(valueTemp, false, 1);
                        add(textTemp, gridBagConstraints);
                        break;
                    case Misc.CONFIG_DATA_TYPE_BOOL:
                        checkTemp = new e_checkBox(valueTemp, false);
                        add(checkTemp, gridBagConstraints);
                        break;
                    case Misc.CONFIG_DATA_TYPE_CHAR:
                        spinnTemp = new e_spinner(valueTemp, false, true);
                        add(spinnTemp,gridBagConstraints);
                        break;
                    case Misc.CONFIG_DATA_TYPE_BYTE:
                        // Each ComboBoxEntity pairs the shown text with the stored int. List order
                        // is display order and need not follow the stored values; for example,
                        // case 78 lists 6 third and 4 last. The German texts go through
                        // KDictionary.getTranslation, while the frequency and bus names are used
                        // as they are.
                        switch(valueTemp.valueNumber) {
                            case 40:
                                tempList.add(new ComboBoxEntity("2kHz",0));
                                tempList.add(new ComboBoxEntity("4kHz",1));
                                tempList.add(new ComboBoxEntity("8kHz",2));
                                tempList.add(new ComboBoxEntity("16kHz",3));
                                tempList.add(new ComboBoxEntity("32kHz",4));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 78: // channel 6
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Einfach"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Bremse getrennt"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Standard Tempomat"),6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut Tempomat"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut Tempomat Leerlauf"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut G22 Tempomat"),7));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut K40"),4));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 107: // ch31shadowtype
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("---"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("+ Warnblinker"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("+ Abbiegelicht"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("+ Warnblinker & Abbiegelicht"),3));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 121: // CH_12_Mode
                            {
                                // supported light mode ids
                                int[] supportedMethods79 = {14, 0, 1, 3, 12, 9, 13};
                                
                                // Same light-mode combo as the channel cases but with its own id
                                // list. It does not touch customRootNode, mapping or customNodes.
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethods79);                               
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 130: // CH_17_Main
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Immer aktiv"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Immer aktiv bei Licht"),1));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 134: // CH_21_Mode
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Aus"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 1 & 2"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 3 & 4"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 5 & 6"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 7 & 8"),4));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 9 & 10"),5));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Ausgang 11 & 12"),6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Warnblinker"),7));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 138: // ch_25_Mode
                            case 145: // ch_32_Mode
                            case 146: // ch_33_Mode
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Aufliegerstützen"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Mulde"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rampe"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Zusatzpad Tasterpaar 1"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Zusatzpad Tasterpaar 2"),4));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Zusatzpad Tasterpaar 3"),5));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Zusatzpad Tasterpaar 4"),6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Zusatzpad Tasterpaar 5"),7));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 147: // CH_34_Mode: Endlagenschalter Modus
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Endlagenschalter für Motor"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stützen manuell Auf/Ab"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Mulde manuell Auf/Ab"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rampe manuell Auf/Ab"),4));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 148: // CH_35_Mode: Endlagenschalter Modus
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Endlagenschalter für M1"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Endlagenschalter für M2"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stützen manuell Auf/Ab"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Mulde manuell Auf/Ab"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rampe manuell Auf/Ab"),4));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 150: // ch_60_Mode
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Lang Funktionen"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Kurz Funktionen"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Lang/Kurz Funktionen"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Lichtfunktionen"),4));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Lang/Lichtfunktionen"),5));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Kurz/Lichtfunktionen"),6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Lang/Kurz/Lichtfunktionen"),7));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rundumlicht/Warnblinker"),8));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Langfunktionen"),9));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Kurzfunktionen"),10));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Lang/Kurzfunktionen"),11));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Lichtfunktionen"),12));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Lang/Lichtfunktionen"),13));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Kurz/Lichtfunktionen"),14));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Alle Rundumlicht/Warnblinker/Lang/Kurz/Lichtfunktionen"),15));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 152: // ch_63_Mode
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Immer ein"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("AUS falls abgekoppelt"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("AUS bei Funkabriss"),2));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 153: // ch_64_Mode
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Normal"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Automatischer Blinker"),1));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 154: // CH_1_Function  // all modes
                            {
                                // customRootNode points at the entry right after this mode entry,
                                // where this channel's node entries start. mapping and customNodes
                                // switch to the 13-node layout, because a previous 7-node channel
                                // may have changed them.
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsK1Mode = {14, 0, 1, 3, 12, 9, 13, 16, 15};
                                mapping = fullMapping;
                                customNodes = customNodesFullHalf;
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsK1Mode);                                
                                // Reads the string form of the selected item. A mode whose text
                                // contains "Ebene" or "Servonaut" turns k2Enabled off for the rest
                                // of the build.
                                selectedItem = comboTemp.getSelectedItem().toString();
                                if(selectedItem.contains("Ebene")||selectedItem.contains("Servonaut"))k2Enabled=false;
                                // else do not change current k2Enabled state
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 155:
                            case 199: // CH_Klein_Motor
                            {
                                // Same 13-node setup as the K1 mode, but the combo stays enabled
                                // only while k2Enabled is still true. That depends on which 154 or
                                // 198 entries came before it in the list.
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsK2Mode = {14, 9, 13, 16, 15};
                                mapping = fullMapping;
                                customNodes = customNodesFullHalf;
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsK2Mode);                                
                                comboTemp.setEnabled(k2Enabled);   
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 156:
                            case 157:
                            case 158:
                            case 159:
                            case 160:
                            case 161:
                            case 162:
                            case 163:
                            case 164:
                            case 165:
                            case 166:
                            case 167: // CH_1_Function3 to CH_1_Function14
                            {
                                // For the 7-node channels, mapping swaps the last two offsets.
                                // Node 5 ("mitte") reads customRootNode+6, and node 6 ("voll
                                // unten/rechts") reads customRootNode+5.
                                mapping = new int[] {0,1,2,3,4,6,5};
                                customNodes = customNodesFull;
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsK3To14Mode = {14, 9, 13, 16, 15};
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsK3To14Mode);                                 
                                
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 168:
                            case 169:
                            case 170:
                            case 171:
                            case 172:
                            case 173:
                            case 174:
                            case 175:
                            case 176:
                            case 177:
                            case 178:
                            case 179:
                            case 180:
                            case 181: //CH_1_Function15 to CH_1_Function28 (custom mode channels)
                            case 63488:
                            case 63504:
                            case 63520:
                            case 63536:
                            case 63552:
                            case 63568:
                            case 63584:
                            case 63600:
                            case 63616:
                            case 63632:
                            case 63648:
                            case 63664:
                            case 63680:
                            case 63696:
                            case 63712:
                            case 63728:
                            case 63744:
                            case 63760:
                            case 63776:
                            case 63792:
                            case 63808:
                            case 63824:
                            case 63840:
                            case 63856:
                            case 63872:
                            case 63888:
                            case 63904:
                            case 63920:
                            case 63936:
                            case 63952:
                            case 63968:
                            case 63984: // custom channels
                            {
                                // A slot still at -1 means no mode entry put this channel into
                                // mode 15, so the entry gets no editor. The column step and row
                                // wrap above have already happened, and valueTemp is stored on the
                                // next pass.
                                if(customIndex[helperCalcCustomIndex(valueTemp)]==-1) {

                                    continue; // channel not in custom mode, do not present
                                }

                                // The combo edits the node entry, not the custom-channel entry:
                                // the entry at customRootNode plus the mapped offset for the
                                // slot's current node. Example: a slot at 0 with fullMapping reads
                                // customRootNode, and at 1 it reads customRootNode+6. This node
                                // entry is what gets added to sessionSettingsList at the end of
                                // the iteration.
                                valueTemp = device.globalSettingsList.get(customRootNode+mapping[customIndex[helperCalcCustomIndex(valueTemp)]]);
                                
                                // Index 0 is an empty choice. The stored values run from 0 to 28
                                // but are listed in display order, not by value.
                                tempList.add(new ComboBoxEntity("", 0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Licht Aus"), 1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Standlicht"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Abblendlicht"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Fernlicht"),4));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stand -> Abblendlicht"), 26));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stand -> Abblend -> Fernlicht"), 27));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Lichthupe"),5));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Nebelscheinwerfer"), 6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Nebelschlussleuchte"), 7));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Nebelscheinwerfer -> Nebelschlussleuchte"), 28));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Warnblinker"),8));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Blinker rechts"),9));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Blinker links"),10));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Sattelkupplung"),11));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rundumlicht"), 12));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Horn"),13));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Hupe"),21));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stützen auf"),14));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Stützen ab"),15));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Mulde auf"), 16));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Mulde ab"),17));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rampe auf"), 18));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Rampe ab"),19));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Motor starten"),20));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Hoch schalten"), 22));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Runter schalten"), 23));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servo1"), 24));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servo2"), 25));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                // chType comes from valueTemp after the reassignment above, that
                                // is, from the node entry's value number through
                                // helperCalcCustomIndex. It selects the slot whose counter names
                                // the node and is advanced at the end.
                                chType = helperCalcCustomIndex(valueTemp);


                                // A slot at 0 marks the channel's first node, so the header block
                                // is drawn once per channel before its first cell.
                                if(customIndex[chType] == 0) {
                                    // The table starts two rows below the current editor row,
                                    // leaving baseEntry-1 for the column headers. Example: editor
                                    // row 4 puts the headers in row 5 and the position rows from
                                    // row 6.
                                    baseEntry = gridBagConstraints.gridy + 2;
                                    // More than 7 node names means the 13-node layout with half
                                    // positions.
                                    if(customNodes.length>7) customFull = true;
                                    else customFull = false;
                                    
                                    // first node of a channel - add column and row headers
                                    GridBagConstraints gridBagConstraintsTmp = new GridBagConstraints();
                                    // A separate constraints object keeps the header and row
                                    // labels from disturbing the running label and editor
                                    // positions.
                                    gridBagConstraintsTmp.gridy = baseEntry-1;
                                    // Headers fill columns 1 to 3, matching the cell columns
                                    // chosen below: 1 for plain positions, 2 for "kurz" nodes and
                                    // 3 for "lang" nodes.
                                    gridBagConstraintsTmp.gridx = 1;
                                    gridBagConstraintsTmp.anchor = GridBagConstraints.CENTER;
                                    insets = new Insets(2,2,2,2);
                                    gridBagConstraintsTmp.insets = insets;
                                    label = new JLabel();
                                    label.setText(KDictionary.getTranslation("Dauer"));
                                    add(label,gridBagConstraintsTmp);                                    
                                    gridBagConstraintsTmp.gridx = 2;
                                    label = new JLabel();
                                    label.setText(KDictionary.getTranslation("Memory kurz"));
                                    add(label,gridBagConstraintsTmp); 
                                    gridBagConstraintsTmp.gridx = 3;
                                    label = new JLabel();
                                    label.setText(KDictionary.getTranslation("Memory lang"));
                                    add(label,gridBagConstraintsTmp); 
                                    
                                    // Row labels go in column 0 from baseEntry downward, one per
                                    // position. That is five rows (baseEntry to baseEntry+4) with
                                    // customFull, otherwise three.
                                    gridBagConstraintsTmp.anchor = GridBagConstraints.WEST;
                                    insets = new Insets(2,25,2,2);
                                    gridBagConstraintsTmp.insets = insets;
                                    gridBagConstraintsTmp.gridx = 0;
                                    gridBagConstraintsTmp.gridy = baseEntry;
                                    label = new JLabel();
                                    label.setText("   --> "+KDictionary.getTranslation("voll oben/links"));
                                    add(label,gridBagConstraintsTmp);  
                                    


                                    // The half-position rows exist only in the 13-node layout,
                                    // which matches the +1 and +3 cell offsets used below.
                                    if(customFull) {
                                        gridBagConstraintsTmp.gridy++;
                                        label = new JLabel();
                                        label.setText("   --> "+KDictionary.getTranslation("halb oben/links"));
                                        add(label,gridBagConstraintsTmp);                                        
                                    }

                                    gridBagConstraintsTmp.gridy++;
                                    label = new JLabel();
                                    label.setText("   --> "+KDictionary.getTranslation("mitte"));
                                    add(label,gridBagConstraintsTmp);                                    

                                    if(customFull) {
                                        gridBagConstraintsTmp.gridy++;
                                        label = new JLabel();
                                        label.setText("   --> "+KDictionary.getTranslation("halb unten/rechts"));
                                        add(label,gridBagConstraintsTmp);                                        
                                    }

                                    gridBagConstraintsTmp.gridy++;
                                    label = new JLabel();
                                    label.setText("   --> "+KDictionary.getTranslation("voll unten/rechts"));
                                    add(label,gridBagConstraintsTmp);                                     

                                }
                               
                                // The node name decides the cell: "kurz" or "lang" picks a memory
                                // column, otherwise the plain column is used, and the position
                                // words pick the row.
                                tmpCustomNode = customNodes[customIndex[chType]];
                                
                                if(tmpCustomNode.contains("kurz")) {
                                    gridBagConstraints.gridx = 2;
                                } else if(tmpCustomNode.contains("lang")) {
                                    gridBagConstraints.gridx = 3;
                                } else {
                                    gridBagConstraints.gridx = 1;
                                }
                                // Row offsets must match the label rows drawn above. With five
                                // rows: voll oben 0, halb oben 1, mitte 2, halb unten 3, voll
                                // unten 4. Example: node 10 of customNodesFullHalf ("mitte") goes
                                // to column 1, row baseEntry+2.
                                if(customFull) {
                                    if(tmpCustomNode.contains("voll oben")) {
                                        gridBagConstraints.gridy = baseEntry;
                                    } else if(tmpCustomNode.contains("halb oben")) {
                                        gridBagConstraints.gridy = baseEntry+1;
                                    } else if(tmpCustomNode.contains("halb unten")) {
                                        gridBagConstraints.gridy = baseEntry+3;
                                    } else if(tmpCustomNode.contains("voll unten")) {
                                        gridBagConstraints.gridy = baseEntry+4;
                                    } else {
                                        gridBagConstraints.gridy = baseEntry+2;
                                    } 
                                } else {
                                    // customNodesFull holds only full and middle positions: voll
                                    // oben is row 0, voll unten row 2, and anything else the
                                    // middle row 1.
                                    if(tmpCustomNode.contains("voll oben")) {
                                        gridBagConstraints.gridy = baseEntry;
                                    } else if(tmpCustomNode.contains("voll unten")) {
                                        gridBagConstraints.gridy = baseEntry+2;
                                    } else {
                                        gridBagConstraints.gridy = baseEntry+1;
                                    }                                    
                                }
                                add(comboTemp, gridBagConstraints);
                                
                                addLabel=false; // add no label for the combo boxes, no space left
                                // Moves the label row down to the table's current row and the label
                                // column to its end, so the next regular entry wraps below the
                                // custom table instead of overlapping it.
                                gridBagConstraintsLabel.gridy = gridBagConstraints.gridy;
                                gridBagConstraintsLabel.gridx = 2;
                                // Advances the counter so the channel's next custom-channel entry
                                // reads the next mapping offset and gets the next cell.
                                customIndex[chType]++;
                            }
                            break;
                            case 186: // CH_52_Mode: Endlagenschalter Modus
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Endlagenschalter"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Manuell Auf/Ab"),1));

                                //0:  Endlagenschalter 
                                //1:  Manuell Auf/Ab
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 191: // ch_62_Mode
                                tempList.add(new ComboBoxEntity("Standard 4xPWM",0));
                                tempList.add(new ComboBoxEntity("CPPM",1));
                                tempList.add(new ComboBoxEntity("I-BUS",2));
                                tempList.add(new ComboBoxEntity("S-BUS",3));
                                tempList.add(new ComboBoxEntity("SUMD",5));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 193: // CH 6
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Einfach"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Bremse getrennt"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Standard Tempomat"),6));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut Tempomat"),2));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut Tempomat Leerlauf"),3));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Servonaut G22 Tempomat"),7));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Analog Brems-/Rücklicht"),5));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 194: // ch_2_StartModus
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Normal"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Automatischer Blinker"),1));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Analog Blinker"),2));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 198: // CH_K1
                            {
                                // Same setup as 154 with its own id list. createChannelMode maps
                                // 198 to slot 0, the slot that 154 also uses.
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsK1Mode416 = {14, 0, 1, 9, 13, 16, 15};
                                mapping = fullMapping;
                                customNodes = customNodesFullHalf;
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsK1Mode416);                                 

                                selectedItem = comboTemp.getSelectedItem().toString();
                                if(selectedItem.contains("Ebene")||selectedItem.contains("Servonaut")) k2Enabled=false;
                                // else do not change current k2Enabled state
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 220: // ch_6_Ausgew
                                // Offers only one choice, so the combo holds one entry regardless
                                // of the stored value.
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Bremse getrennt"),1));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 221: // ch_4_StartModus
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Normal"),0));
                                tempList.add(new ComboBoxEntity(KDictionary.getTranslation("Automatischer Blinker"),1));
                                comboTemp = new e_comboBox(valueTemp.getIntValue(), tempList, valueTemp, false, 1);
                                add(comboTemp, gridBagConstraints);
                                break;
                            case 61441: // Remote Base out1 Function
                            case 61442: // subRemote1 Function 1
                            {
                                // Remote mode entries use slot valueNumber minus 61441. So 61441
                                // and 61442 use slots 0 and 1, matching the table positions of
                                // 63488 and 63504 in helperCalcCustomIndex.
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsRS1Mode = {14, 13, 15, 18, 19, 20, 21};
                                mapping = fullMapping;
                                customNodes = customNodesFullHalf;
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsRS1Mode);                                
                                comboTemp.getSelectedItem().toString();
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            case 61443: // subRemote1: Function2
                            case 61444: // subRemote1: Function3
                            case 61445:
                            case 61446:
                            case 61447:
                            case 61448:
                            case 61449:
                            case 61450:
                            case 61451:
                            case 61452:
                            case 61453:
                            case 61454:
                            case 61455:
                            case 61456:
                            case 61457:
                            case 61458:
                            case 61459:
                            case 61460:
                            case 61461:
                            case 61462:
                            case 61463:
                            case 61464:
                            case 61465:
                            case 61466:
                            case 61467:
                            case 61468:
                            case 61469:
                            case 61470:
                            case 61471:
                            case 61472:
                            {
                                // Set up like the 156 to 167 group: 7-node mapping and names, with
                                // customRootNode just after this entry.
                                mapping = new int[] {0,1,2,3,4,6,5};
                                customNodes = customNodesFull;
                                customRootNode = settingCntr + 1;
                                int[] supportedMethodsRS1K3To32Mode = {14, 13, 15, 18, 19, 20, 21};
                                comboTemp = this.createChannelMode (valueTemp, customIndex, supportedMethodsRS1K3To32Mode);                         
                                add(comboTemp, gridBagConstraints);
                            }
                            break;
                            default:
                                // BYTE numbers without their own choice list get a plain spinner.
                                spinnTemp = new e_spinner(valueTemp, false, true);
                                add(spinnTemp,gridBagConstraints);
                        }
                        break;
                    case 8:
                    case 9:
                        // Reset per entry so that a value with no matching text selects the first
                        // choice.
                        selectedEntry = 0;
                        svalue = valueTemp.getStringValue();
                        // Example: "B;[A,B,C,]" splits into "B" and "[A,B,C,]". After the brackets
                        // are removed, "A,B,C," splits into A, B and C, since String.split drops
                        // trailing empty strings. A value without ';' makes tempArray[1] throw
                        // ArrayIndexOutOfBoundsException.
                        tempArray = svalue.split(";"); // [0] = selected entry, [1] = "[Entry1,Entry2,Entry3,]"
                        svalue = tempArray[1];
                        svalue = svalue.replace("[","");
                        svalue = svalue.replace("]","");
                        svalue = svalue.trim();
                        svalues = svalue.split(",");
                        for(int x=0; x<svalues.length;x++) {
                            // When a text repeats, the last match wins. In the example above, B
                            // matches at index 1, so selectedEntry is 1 and the choices get values
                            // 0, 1 and 2.
                            if(svalues[x].compareTo(tempArray[0]) == 0) {
                                selectedEntry = x;
                            }
                            tempList.add(new ComboBoxEntity(svalues[x], x));
                        }
                        
                        // Overwrites the int value with the index found, so the entry's int form
                        // becomes the position in this list.
                        valueTemp.setIntValue(selectedEntry);
                        comboTemp = new e_comboBox(selectedEntry, tempList, valueTemp, false, 1);
                        add(comboTemp, gridBagConstraints);
                        break;
                    // Types not listed get no editor, but they still get their label and are
                    // stored in the session list.
                    default:
                        break;
                }
                
                // In the custom-channel case, valueTemp is by now the node entry, so that entry is
                // stored here in place of the channel entry.
                sessionSettingsList.add(valueTemp);
                
                
                // Skipped for custom nodes, whose row and column headers replace the name label.
                if(addLabel) {
                    label = new JLabel();
                    label.setText(labelText);
                    add(label,gridBagConstraintsLabel);
                }
                valueTemp = null; // we have added value temp now
                
            } // end of loop run throughs
            // an entry skipped in the last run is stored as well
            if(valueTemp != null) {
                sessionSettingsList.add(valueTemp);
            }
            
            // fill empty
            label = new JLabel();
            label.setText("");
            // Puts an empty label at column 5 of row 0, right of the four label/editor columns,
            // using the label constraints and their insets.
            gridBagConstraintsLabel.gridx = 5;
            gridBagConstraintsLabel.gridy = 0;           
            add(label,gridBagConstraintsLabel);
        } // end of createGlobalSettingsTable
        
    }
