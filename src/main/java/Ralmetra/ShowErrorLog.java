/*
 * Shows the ActionController's errors text as a list, one translated entry per non-blank line. The
 * components are built only on the first init call, but fillErrorList runs on every call, so each
 * showing reflects the current text. initComponents must run before fillErrorList, because the
 * list model is created there; init keeps that order. When there are no entries, a translated
 * placeholder is listed instead.
 */
package Ralmetra;

import Control.ActionController;

import db.KDictionary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import types.Assistant;

/**
 * Lists the errors and warnings the modules reported (ActionController.errors, one per line).
 * The list is read again every time the dialog is exposed.
 */
public class ShowErrorLog extends Assistant {

    /**
     * Created in initComponents; it stays null until the first init call.
     */
    private DefaultListModel errorListModel;

    public ShowErrorLog() {
        assistantTarget = "HELP";
        assistantKey = "Fehler und Warnungen";
        assistantName = KDictionary.getTranslation(assistantKey);
        menuListed = false;
    }

    @Override
    public void init() {
        if (!classInitialized) {
            initComponents();
            classInitialized = true;
        }
        // Runs on every init call, even when the components already exist, so the list is never
        // stale.
        fillErrorList();
        setLocationRelativeTo(ActionController.getInstance().getFocusedFrame());
        setVisible(true);
    }

    private void fillErrorList() {
        // Clears the model first so entries from an earlier showing do not pile up.
        errorListModel.clear();
        String errors = ActionController.getInstance().errors;
        if (errors != null) {
            // Example: "A\n\n  B " gives two entries, the translations of "A" and "B"; the trimmed
            // line is the lookup key, so surrounding spaces and a trailing \r do not affect the
            // match.
            for (String line : errors.split("\n")) {
                if (!line.trim().isEmpty()) {
                    errorListModel.addElement(KDictionary.getTranslation(line.trim()));
                }
            }
        }
        // Covers a null errors field as well as one made only of blank lines.
        if (errorListModel.isEmpty()) {
            errorListModel.addElement(KDictionary.getTranslation("Keine Fehler oder Warnungen vorhanden"));
        }
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(assistantName);
        setName("showErrorLog"); // NOI18N

        errorListModel = new DefaultListModel();
        JList errorList = new JList(errorListModel);
        errorList.setName("errorList"); // NOI18N
        // The list is display-only and never takes keyboard focus.
        errorList.setFocusable(false);
        JScrollPane scrollPane = new JScrollPane(errorList);
        scrollPane.setName("scrollPane"); // NOI18N
        scrollPane.setPreferredSize(new Dimension(450, 200));

        JButton closeButton = new JButton(KDictionary.getTranslation("Schlie\u00dfen"));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }
}
