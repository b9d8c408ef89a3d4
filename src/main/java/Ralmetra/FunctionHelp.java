/*
 * Shows a window with the name and description of the function whose number was passed to the
 * constructor, looked up in the ActionController's function list. The components are built, and
 * the function looked up, only on the first init call, so later calls to init show the same text
 * again. Each init call then centres the window on the focused frame and makes it visible. If no
 * function matches, the title uses a translated word plus the number. A missing or blank
 * description is replaced by a translated notice.
 */
package Ralmetra;

import Control.ActionController;

import db.KDictionary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import types.Assistant;
import types.Function;

/**
 * Help for one light function (script): its name and description from the function catalogue.
 */
public class FunctionHelp extends Assistant {

    /**
     * The number that findFunction compares with each Function.number.
     */
    private final int scriptNr;

    /**
     * Only sets the fields here; no components exist until the first init call, and the translated
     * label becomes the window title prefix.
     */
    public FunctionHelp(int scriptNr) {
        this.scriptNr = scriptNr;
        assistantTarget = "HELP";
        assistantKey = "Hilfe zur Funktion";
        assistantName = KDictionary.getTranslation(assistantKey);
        menuListed = false;
    }

    @Override
    public void init() {
        // Builds the components once per instance; calling initComponents a second time would add
        // a second set of components to the content pane.
        if (!classInitialized) {
            initComponents();
            classInitialized = true;
        }
        setLocationRelativeTo(ActionController.getInstance().getFocusedFrame());
        setVisible(true);
    }

    /**
     * Scans the list in order and returns the first match, so with duplicate numbers the earlier
     * entry wins. Non-Function entries are skipped, and a null list or no match gives null.
     */
    private Function findFunction() {
        Iterable list = ActionController.getInstance().getFunctionList();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof Function && ((Function) o).number == scriptNr) {
                    return (Function) o;
                }
            }
        }
        return null;
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("functionHelp"); // NOI18N

        Function function = findFunction();
        String name;
        String description = null;
        if (function != null) {
            name = function.getName();
            description = function.getDescription();
        } else {
            // Example: for scriptNr 12 the name becomes the translation of "Funktion" followed by
            // " 12".
            name = String.format("%s %d", KDictionary.getTranslation("Funktion"), scriptNr);
        }
        // A description made only of whitespace counts as missing, just like null.
        if (description == null || description.trim().isEmpty()) {
            description = KDictionary.getTranslation("Zu dieser Funktion ist keine Hilfe vorhanden.");
        }
        setTitle(assistantName + " " + name);

        JLabel nameLabel = new JLabel(name);
        nameLabel.setName("nameLabel"); // NOI18N
        // Bold, and two points larger than the label's default font.
        nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD, nameLabel.getFont().getSize() + 2));
        nameLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        JTextArea descriptionTextArea = new JTextArea(description);
        descriptionTextArea.setName("descriptionTextArea"); // NOI18N
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setMargin(new Insets(6, 6, 6, 6));
        // Puts the caret at the first character so the view shows the start of a long text.
        descriptionTextArea.setCaretPosition(0);
        JScrollPane scrollPane = new JScrollPane(descriptionTextArea);
        scrollPane.setName("scrollPane"); // NOI18N
        scrollPane.setPreferredSize(new Dimension(450, 250));

        JButton closeButton = new JButton(KDictionary.getTranslation("Schlie\u00dfen"));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Disposes the window, as the window's own close button does through
                // DISPOSE_ON_CLOSE.
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(nameLabel, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }
}
