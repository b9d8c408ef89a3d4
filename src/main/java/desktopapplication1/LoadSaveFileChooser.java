package desktopapplication1;

import Control.ActionController;
import Control.EncryptStream;

import db.DeviceMap;
import db.KDictionary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import types.Device;

/**
 * Modal open/save dialog around a JFileChooser with the project options: the channel
 * information (PWM mapping table) check box and the project comment. After setVisible(true)
 * returns, status is JFileChooser.APPROVE_OPTION or CANCEL_OPTION (also for closing the window);
 * the same instance may be shown again. In open mode the comment of the highlighted project file
 * is previewed, in save mode it can be edited and is handed back in comments.
 */
public class LoadSaveFileChooser extends javax.swing.JDialog {

    public static final int MODE_OPEN = 0;
    public static final int MODE_SAVE = 1;

    public int status = JFileChooser.CANCEL_OPTION;
    public JFileChooser chooser;
    public String comments = "";
    private final int mode;

    public LoadSaveFileChooser(JFrame owner, boolean modal, JFileChooser chooser, int mode) {
        super(owner, modal);
        this.chooser = chooser;
        this.mode = mode;
        initComponents();
        setLocationRelativeTo(owner);
    }

    /**
     * Every showing starts as cancelled; only the approve button changes that.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            status = JFileChooser.CANCEL_OPTION;
        }
        super.setVisible(visible);
    }

    public boolean loadSavePwmMappingTable() {
        return pwmCheckBox.isSelected();
    }

    public void fillProjectComments(DeviceMap map) {
        comments = "";
        if (map != null && map.getProjectComments() != null) {
            // the View appends a newline on every save; it is not part of the text
            comments = map.getProjectComments().replaceAll("\\n+$", "");
        }
        commentsTextArea.setText(comments);
        commentsTextArea.setCaretPosition(0);
    }

    /**
     * Module files carry no comment.
     */
    public void fillProjectComments(Device device) {
        comments = "";
        commentsTextArea.setText("");
    }

    /**
     * The options (channel information, comment) apply to projects only.
     */
    public void optionsButtonSetEnabled(boolean enabled) {
        pwmCheckBox.setEnabled(enabled);
        commentsTextArea.setEnabled(enabled);
        commentsTextArea.setEditable(enabled && mode == MODE_SAVE);
    }

    public DeviceMap getDeviceMap() {
        return ActionController.getInstance().deviceMap;
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setName("loadSaveFileChooser"); // NOI18N
        if (mode == MODE_SAVE) {
            setTitle(KDictionary.getTranslation("Speichern"));
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
            setTitle(KDictionary.getTranslation("\u00d6ffnen"));
            chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }
        chooser.setControlButtonsAreShown(true);

        chooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())) {
                    if (mode == MODE_SAVE) {
                        comments = commentsTextArea.getText();
                    }
                    status = JFileChooser.APPROVE_OPTION;
                } else {
                    status = JFileChooser.CANCEL_OPTION;
                }
                setVisible(false);
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                status = JFileChooser.CANCEL_OPTION;
            }
        });

        pwmCheckBox = new JCheckBox();
        pwmCheckBox.setName("pwmCheckBox"); // NOI18N
        pwmCheckBox.setSelected(true);
        if (mode == MODE_SAVE) {
            pwmCheckBox.setText(KDictionary.getTranslation("Kanalinformationen speichern"));
        } else {
            pwmCheckBox.setText(KDictionary.getTranslation("Kanalinformationen laden"));
        }

        commentsTextArea = new JTextArea(6, 30);
        commentsTextArea.setName("commentsTextArea"); // NOI18N
        commentsTextArea.setLineWrap(true);
        commentsTextArea.setWrapStyleWord(true);
        commentsTextArea.setEditable(mode == MODE_SAVE);
        JScrollPane commentsScrollPane = new JScrollPane(commentsTextArea);
        commentsScrollPane.setName("commentsScrollPane"); // NOI18N
        commentsScrollPane.setBorder(BorderFactory.createTitledBorder(KDictionary.getTranslation("Projektkommentar")));
        commentsScrollPane.setPreferredSize(new Dimension(250, 150));

        JPanel optionsPanel = new JPanel();
        optionsPanel.setName("optionsPanel"); // NOI18N
        optionsPanel.setBorder(BorderFactory.createTitledBorder(KDictionary.getTranslation("Optionen")));
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        pwmCheckBox.setAlignmentX(0.0f);
        commentsScrollPane.setAlignmentX(0.0f);
        optionsPanel.add(pwmCheckBox);
        optionsPanel.add(commentsScrollPane);

        if (mode == MODE_OPEN) {
            chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    previewComments((File) evt.getNewValue());
                }
            });
        }

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(chooser, BorderLayout.CENTER);
        getContentPane().add(optionsPanel, BorderLayout.EAST);
        pack();
    }

    /**
     * Shows the comment of the highlighted file when it is a project.
     */
    private void previewComments(File file) {
        comments = "";
        if (file != null && file.isFile()) {
            Object content = EncryptStream.read(file.getAbsolutePath());
            if (content instanceof DeviceMap && ((DeviceMap) content).getProjectComments() != null) {
                comments = ((DeviceMap) content).getProjectComments().replaceAll("\\n+$", "");
            }
        }
        commentsTextArea.setText(comments);
        commentsTextArea.setCaretPosition(0);
    }

    // Variables declaration - do not modify
    private JCheckBox pwmCheckBox;
    private JTextArea commentsTextArea;
    // End of variables declaration
}
