/*
 * Modal settings dialog for the COM port, the background ping interval, the live-data interval and
 * the language. The constructor builds the widgets, preselects each saved value from GetSetInit,
 * and fills the language list from KDictionary, keeping maps in both directions between language
 * keys and display names. OK writes all four choices back through GetSetInit, storing the language
 * as its key; Cancel or closing the window discards them.
 */
package desktopapplication1;

import Control.ActionController;

import db.KDictionary;

import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;

public class DesktopApplication1Settings extends javax.swing.JDialog {

    /**
     * Supplies the shared port model and the current language, which are used to preselect the
     * combo boxes.
     */
    ActionController actionController = ActionController.getInstance();
    /**
     * Maps a language key to its display name, used to preselect the current language.
     */
    HashMap<String, String> languageMap = new HashMap<String, String>();
    /**
     * Maps a display name back to its key so that OK can store the key of whatever name is
     * selected; if a display name repeats, the last key added wins.
     */
    HashMap<String, String> reverseLanguageMap = new HashMap<String, String>();

    public DesktopApplication1Settings(java.awt.Frame parent) {
        super(parent);
        // This must run first, because the lines below use the combo boxes it creates.
        initComponents();
        // The box uses the controller's port model itself, so selecting a port here also changes
        // that shared model's selected item.
        jComportCombobox.setModel(actionController.CBPortModel);
        // JComboBox.setSelectedItem ignores a saved value that is not in a non-editable box's
        // list, so the box then keeps its default selection.
        jComportCombobox.setSelectedItem(GetSetInit.getInit("LAST_COM_PORT"));
        jPingFrequencyCombobox.setSelectedItem(GetSetInit.getInit("PING_FRQ"));
        jLiveDataFrequencyCombobox.setSelectedItem(GetSetInit.getInit("LIVE_DATA_FRQ"));

        DefaultComboBoxModel cbm = new DefaultComboBoxModel();
        for (Object o : KDictionary.getAllLanguages()) {
            // Each entry is split at ";" into a key and a display name, so "en;English" shows
            // English and maps en and English to each other. An entry without a ";" throws
            // ArrayIndexOutOfBoundsException.
            String[] s = o.toString().split(";");
            cbm.addElement(s[1]);
            languageMap.put(s[0], s[1]);
            reverseLanguageMap.put(s[1], s[0]);
        }
        // The selection is set on the model before it is attached; if the current language is
        // missing from the map, null is selected and the box shows no selection.
        cbm.setSelectedItem(languageMap.get(actionController.getLanguage()));
        jLanguageCombobox.setModel(cbm);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jComportLabel = new javax.swing.JLabel();
        jComportCombobox = new javax.swing.JComboBox();
        jOkButton = new javax.swing.JButton();
        jCancelButton = new javax.swing.JButton();
        jPingFrequencyLabel = new javax.swing.JLabel();
        jPingFrequencyCombobox = new javax.swing.JComboBox();
        jLliveDataFrequencyLabel = new javax.swing.JLabel();
        jLiveDataFrequencyCombobox = new javax.swing.JComboBox();
        jLanguageLabel = new javax.swing.JLabel();
        jLanguageCombobox = new javax.swing.JComboBox();

        // Because the dialog is modal, setVisible(true) blocks the caller until OK, Cancel or the
        // close button disposes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        jPanel1.setName("jPanel1"); // NOI18N
        // Grid rows from the top are 0 language, 1 COM port, 2 ping interval, 3 live-data interval
        // and 4 the buttons; column 0 holds the labels anchored west and column 1 the boxes
        // anchored east.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jComportLabel.setText(KDictionary.getTranslation("COM Port"));
        jComportLabel.setName("jComportLabel"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jComportLabel, gridBagConstraints);

        jComportCombobox.setName("jComportCombobox"); // NOI18N
        // All four boxes share a preferred size of 140 by 20, which keeps the right column at a
        // fixed width.
        jComportCombobox.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jComportCombobox, gridBagConstraints);

        jOkButton.setText("OK");
        jOkButton.setName("jOkButton"); // NOI18N
        jOkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOkButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 30;
        // A 50-pixel top inset separates the button row from the settings, and ipadx widens each
        // button by 30 pixels.
        gridBagConstraints.insets = new java.awt.Insets(50, 0, 0, 0);
        jPanel1.add(jOkButton, gridBagConstraints);

        jCancelButton.setText("Abbrechen");
        jCancelButton.setName("jCancelButton"); // NOI18N
        jCancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCancelButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.insets = new java.awt.Insets(50, 0, 0, 0);
        jPanel1.add(jCancelButton, gridBagConstraints);

        jPingFrequencyLabel.setText(KDictionary.getTranslation("Hintergrundprozess alle"));
        jPingFrequencyLabel.setName("jPingFrequencyLabel"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jPingFrequencyLabel, gridBagConstraints);

        // Ping choices are stored exactly as shown, so the saved PING_FRQ is one of these strings,
        // including the literal Aus.
        jPingFrequencyCombobox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"0.1s", "0.5s", "1s", "5s", "Aus"}));
        jPingFrequencyCombobox.setName("jPingFrequencyCombobox"); // NOI18N
        jPingFrequencyCombobox.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jPingFrequencyCombobox, gridBagConstraints);

        jLliveDataFrequencyLabel.setText(KDictionary.getTranslation("LiveDaten alle"));
        jLliveDataFrequencyLabel.setName("jLliveDataFrequencyLabel"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jLliveDataFrequencyLabel, gridBagConstraints);

        // Live-data choices likewise end up in LIVE_DATA_FRQ as text with their unit, such as
        // "250ms".
        jLiveDataFrequencyCombobox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"25ms", "50ms", "100ms", "250ms", "1s"}));
        jLiveDataFrequencyCombobox.setName("jLiveDataFrequencyCombobox"); // NOI18N
        jLiveDataFrequencyCombobox.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jLiveDataFrequencyCombobox, gridBagConstraints);

        jLanguageLabel.setText(KDictionary.getTranslation("Sprache"));
        jLanguageLabel.setName("jLanguageLabel"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jLanguageLabel, gridBagConstraints);

        jLanguageCombobox.setName("jLanguageCombobox"); // NOI18N
        jLanguageCombobox.setPreferredSize(new java.awt.Dimension(140, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel1.add(jLanguageCombobox, gridBagConstraints);

        // The GroupLayout only lets the panel fill the content pane, with a preferred size of 482
        // by 420 and no upper limit; pack then sizes the dialog from that.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    private void jCancelButtonActionPerformed(java.awt.event.ActionEvent evt) {                                              
        // Closes without writing anything, so the previously saved settings stay unchanged.
        dispose();
    }                                             

    private void jOkButtonActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // Each selection is saved as its toString text; a box with no selection makes
        // getSelectedItem return null, and the call then throws before dispose is reached.
        GetSetInit.setInit("LAST_COM_PORT", jComportCombobox.getSelectedItem().toString());
        GetSetInit.setInit("PING_FRQ", jPingFrequencyCombobox.getSelectedItem().toString());
        GetSetInit.setInit("LIVE_DATA_FRQ", jLiveDataFrequencyCombobox.getSelectedItem().toString());
        // reverseLanguageMap turns the display name back into its key, so LANGUAGE holds the same
        // kind of key that getLanguage is looked up with in languageMap.
        GetSetInit.setInit("LANGUAGE", reverseLanguageMap.get(jLanguageCombobox.getSelectedItem().toString()));
        // The dialog closes only after all four values have been written.
        dispose();
    }                                         

    // Variables declaration - do not modify                     
    private javax.swing.JButton jCancelButton;
    private javax.swing.JComboBox jComportCombobox;
    private javax.swing.JLabel jComportLabel;
    private javax.swing.JComboBox jLanguageCombobox;
    private javax.swing.JLabel jLanguageLabel;
    private javax.swing.JComboBox jLiveDataFrequencyCombobox;
    private javax.swing.JLabel jLliveDataFrequencyLabel;
    private javax.swing.JButton jOkButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox jPingFrequencyCombobox;
    private javax.swing.JLabel jPingFrequencyLabel;
    // End of variables declaration                   
}
