/*
 * A modal dialog that shows the application title and version from the static fields of
 * Properties, a fixed web site text and a close button. The close button and the Enter key both
 * end up in closeAboutBox, which disposes the dialog; closing the window disposes it as well. A
 * GroupLayout places the labels in two columns, captions on the left and values on the right, with
 * the close button at the bottom right. The dialog is packed once and cannot be resized.
 */
package desktopapplication1;

import db.KDictionary;

import java.awt.Font;

import javax.swing.GroupLayout;

/**
 * Modal "about" dialog: application title, version and web site, and a close button.
 * The View creates it once and shows it again on later calls.
 */
public class DesktopApplication1AboutBox extends javax.swing.JDialog {

    /**
     * Passing true to super makes the dialog modal. The default button can only be set after
     * initComponents, because closeButton is null until then.
     */
    public DesktopApplication1AboutBox(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The single close path for the button and the Enter key.
     */
    public void closeAboutBox() {
        dispose();
    }

    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        versionLabel = new javax.swing.JLabel();
        versionValueLabel = new javax.swing.JLabel();
        homepageLabel = new javax.swing.JLabel();
        homepageValueLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(KDictionary.getTranslation("\u00dcber"));
        setModal(true);
        setName("aboutBoxDialog"); // NOI18N
        setResizable(false);

        // A missing title or version leaves its label empty.
        String title = Properties.applicationTitle != null ? Properties.applicationTitle : "";
        String version = Properties.applicationVersion != null ? Properties.applicationVersion : "";

        // Bold, and four points larger than the default label font.
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize() + 4));
        titleLabel.setText(title);
        titleLabel.setName("titleLabel"); // NOI18N

        versionLabel.setFont(versionLabel.getFont().deriveFont(Font.BOLD));
        // The colon is added after translation, so the dictionary key carries no punctuation.
        versionLabel.setText(KDictionary.getTranslation("Version") + ":");
        versionLabel.setName("versionLabel"); // NOI18N

        versionValueLabel.setText(version);
        versionValueLabel.setName("versionValueLabel"); // NOI18N

        homepageLabel.setFont(homepageLabel.getFont().deriveFont(Font.BOLD));
        homepageLabel.setText(KDictionary.getTranslation("Internet") + ":");
        homepageLabel.setName("homepageLabel"); // NOI18N

        homepageValueLabel.setText("www.vendor.example");
        homepageValueLabel.setName("homepageValueLabel"); // NOI18N

        closeButton.setText(KDictionary.getTranslation("Schlie\u00dfen"));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeAboutBox();
            }
        });

        // Horizontally the title spans the width; below it a sequential pair of columns aligns
        // every caption under the others and every value under the others; the close button is
        // right-aligned.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(titleLabel)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(versionLabel)
                    .addComponent(homepageLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(versionValueLabel)
                    .addComponent(homepageValueLabel)))
            .addComponent(closeButton, GroupLayout.Alignment.TRAILING)
        );
        // Vertically, 18-pixel gaps separate the title, the two info rows and the button; BASELINE
        // alignment keeps each caption level with its value.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(titleLabel)
            .addGap(18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(versionLabel)
                .addComponent(versionValueLabel))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(homepageLabel)
                .addComponent(homepageValueLabel))
            .addGap(18)
            .addComponent(closeButton)
        );

        // Packs to the preferred sizes; since the dialog is not resizable, this size stays fixed.
        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton closeButton;
    /**
     * All these fields are assigned in initComponents before any of them is used.
     */
    private javax.swing.JLabel homepageLabel;
    private javax.swing.JLabel homepageValueLabel;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel versionLabel;
    private javax.swing.JLabel versionValueLabel;
    // End of variables declaration
}
