/*
 * Builds a window whose upper area stacks a DrawPane, loaded from a fixed WAV path, above a panel
 * holding a coordinates label; below it sit three rows of toggle, radio and action buttons and
 * then a status text area. init builds these components once, yet every call clears the log, shows
 * the window and starts a new full-check AnalyseSystemWorker. When the worker is done, its
 * statusText fills the log and the controller shows its error info buttons. The grouped radio
 * buttons only repaint, and a slider from createSlider sends each dragged value through sendcmd as
 * parameter 1.
 */
package Ralmetra;

import Algorithms.AnalyseSystemWorker;

import Control.ActionController;
import Control.Logger;

import db.Commands;
import db.KDictionary;

import gui.DrawPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.logging.Level;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import types.Assistant;

/**
 * Prototype assistant with an audio waveform view, mode toggles and a log area. Several buttons
 * have empty handlers. Opening it runs the full system analysis; its report fills the log area.
 */
public class TestAssistant extends Assistant {

    /**
     * Fetched in init; the analysis listener and the slider handler both use it.
     */
    ActionController actionController;
    Font tableFont = new Font("Verdana", Font.PLAIN, 12);
    Font tableFontBold = new Font("Verdana", Font.BOLD, 12);
    /**
     * getName() is read during field initialisation, before initComponents sets the name to
     * "Form", so the logger is requested under the name the window has at construction.
     */
    Logger logger = Logger.getLogger(getName());
    /**
     * Created in the first init and kept for later calls.
     */
    DrawPane drawPane;

    public TestAssistant() {
        assistantTarget = "SYSTEM";
        assistantKey = "Test Assistent";
        assistantName = KDictionary.getTranslation(assistantKey);
    }

    /**
     * Reacts to audio line events: START shows playingDialog, STOP hides it and closes the clip,
     * and CLOSE ends the whole program through System.exit(0).
     */
    public class CoreJavaSound implements LineListener {

        File soundFile;
        /**
         * playingDialog and clip must be set before START or STOP events arrive, since update uses
         * them without a null check.
         */
        JDialog playingDialog;
        Clip clip;

        public CoreJavaSound() throws Exception {
        }

        public void update(LineEvent le) {
            LineEvent.Type type = le.getType();
            // Each event type is also printed to standard output.
            if (type == LineEvent.Type.OPEN) {
                System.out.println("OPEN");
            } else if (type == LineEvent.Type.CLOSE) {
                System.out.println("CLOSE");
                // Closing the clip on STOP leads to a CLOSE event, and with it to this exit.
                System.exit(0);
            } else if (type == LineEvent.Type.START) {
                System.out.println("START");
                playingDialog.setVisible(true);
            } else if (type == LineEvent.Type.STOP) {
                System.out.println("STOP");
                playingDialog.setVisible(false);
                clip.close();
            }
        }
    }

    /**
     * Builds a vertical slider of 50 by 200 pixels whose drag events go to jSliderMouseDragged.
     */
    public void createSlider() {
        JSlider jSlider1 = new JSlider();
        jSlider1.setOrientation(SwingConstants.VERTICAL);
        jSlider1.setName("jSlider1");// NOI18N
        jSlider1.setPreferredSize(new Dimension(50, 200));
        jSlider1.addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                jSliderMouseDragged(evt);
            }
        });
    }

    @Override
    public void init() {
        // classInitialized is set before the build, so even a failure further down makes later
        // calls skip the build.
        if (!classInitialized) {
            classInitialized = true;
            actionController = ActionController.getInstance();
            initComponents();

            // Grouping makes the three radio buttons exclusive; jRadioButton1 starts selected from
            // initComponents.
            buttonGroup1.add(jRadioButton1);
            buttonGroup1.add(jRadioButton2);
            buttonGroup1.add(jRadioButton3);

            // Any exception from the constructor is ignored.
            try {
                new CoreJavaSound();
            } catch (Exception e) {
            }

            // jPanel4's vertical BoxLayout stacks this 1200 by 600 DrawPane above a 1200 by 200
            // panel that holds the coordinates label.
            drawPane = new DrawPane(new File("K:\\Projekthandbücher\\Sound\\POC\\anlassgeraeusch.wav"));
            drawPane.setPreferredSize(new Dimension(1200, 600));
            jPanel4.add(drawPane);
            JPanel scrollPanel = new JPanel();
            scrollPanel.setPreferredSize(new Dimension(1200, 200));
            jPanel4.add(scrollPanel);
            coordinatesLabel = new JLabel();
            coordinatesLabel.setText("");
            scrollPanel.add(coordinatesLabel);

            // pack runs only on the first build; a reopened window keeps its earlier size.
            pack();
        }
        // The log is cleared on every call, so a reopened window does not show the previous report
        // while the new analysis runs.
        statusTextArea.setText("");
        setVisible(true);

        // The full system analysis runs behind the connect box, which it closes when done; its
        // report goes to the status log.
        final AnalyseSystemWorker analyse = new AnalyseSystemWorker(AnalyseSystemWorker.MODE_FULL_CHECK);
        // SwingWorker also sends property changes for its state and progress, so isDone filters
        // for completion; these listeners are called on the event thread, which is why the text
        // area is set directly.
        analyse.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (analyse.isDone()) {
                    statusTextArea.setText(analyse.statusText);
                    actionController.showErrorInfoButtons();
                }
            }
        });
        // execute returns at once, so connectBoxShow runs while the analysis is already under way.
        analyse.execute();
        actionController.connectBoxShow();
    }

    // Variables declaration - do not modify 
    private ButtonGroup buttonGroup1;
    private JRadioButton jRadioButton1;
    private JScrollPane jScrollPane1;
    private JTextArea statusTextArea;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JButton jButton1;
    private JButton jButtonDelete;
    private JButton jButtonSave;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JToggleButton jToggleButton1;
    private JToggleButton jToggleButton2;
    private JToggleButton jToggleButton3;
    private JSeparator jSeparator1;
    private JScrollPane LogPane;
    private JLabel coordinatesLabel;
    // End of variables declaration

    private void initComponents() {
        // The content pane's vertical BoxLayout holds a separator and jPanel2, which stacks
        // jPanel1 with the scrolled jPanel4, then the button grid jPanel3, then the log pane.
        buttonGroup1 = new ButtonGroup();
        jSeparator1 = new JSeparator();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        jToggleButton1 = new JToggleButton();
        jToggleButton2 = new JToggleButton();
        jToggleButton3 = new JToggleButton();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jButtonDelete = new JButton();
        jButtonSave = new JButton();
        jButton1 = new JButton();
        LogPane = new JScrollPane();
        statusTextArea = new JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title is fixed here and does not come from assistantName.
        setTitle("Analysiere System");
        setBackground(new Color(221, 221, 255));
        setName("Form"); // NOI18N
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        jSeparator1.setBackground(new Color(231, 237, 249));
        jSeparator1.setName("jSeparator1"); // NOI18N
        jSeparator1.setOpaque(true);
        getContentPane().add(jSeparator1);

        jPanel2.setBackground(new Color(221, 221, 255));
        jPanel2.setMinimumSize(new Dimension(100, 215));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.PAGE_AXIS));

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new Dimension(1200, 600));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));

        // With the vertical scroll bar switched off, jPanel4 scrolls only sideways.
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jPanel4.setBackground(new Color(153, 0, 102));
        jPanel4.setName("jPanel4"); // NOI18N
        jPanel4.setPreferredSize(new Dimension(1100, 600));
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.PAGE_AXIS));
        jScrollPane1.setViewportView(jPanel4);

        jPanel1.add(jScrollPane1);

        jPanel2.add(jPanel1);

        jPanel3.setName("jPanel3"); // NOI18N

        // This toggle starts selected, together with the first radio button.
        jToggleButton1.setSelected(true);
        jToggleButton1.setText("Helligkeit");
        jToggleButton1.setName("jToggleButton1"); // NOI18N
        jToggleButton1.setPreferredSize(new Dimension(110, 23));

        jToggleButton2.setText("Ausschlag");
        jToggleButton2.setName("jToggleButton2"); // NOI18N
        jToggleButton2.setPreferredSize(new Dimension(110, 23));

        jToggleButton3.setText("Geschwindigkeit");
        jToggleButton3.setName("jToggleButton3"); // NOI18N
        jToggleButton3.setPreferredSize(new Dimension(110, 23));

        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Helligkeit modifizieren");
        jRadioButton1.setName("jRadioButton1"); // NOI18N
        jRadioButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        // The second and third radio labels are red and green; the first keeps the default colour.
        jRadioButton2.setForeground(new Color(255, 0, 0));
        jRadioButton2.setText("Ausschlag modifizieren");
        jRadioButton2.setName("jRadioButton2"); // NOI18N
        jRadioButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        jRadioButton3.setForeground(new Color(0, 255, 0));
        jRadioButton3.setText("Geschwindigkeit modifizieren");
        jRadioButton3.setName("jRadioButton3"); // NOI18N
        jRadioButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });

        jButtonDelete.setText("Löschen");
        jButtonDelete.setName("jButtonDelete"); // NOI18N
        jButtonDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteActionPerformed(evt);
            }
        });

        jButtonSave.setText("Speichern");
        jButtonSave.setName("jButtonSave"); // NOI18N
        jButtonSave.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });

        jButton1.setText("Copy");
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Three rows, each a toggle button, an 18-pixel gap, a radio button, a stretchable gap and
        // an action button; the gaps prefer 316, 300 and 294 pixels but may grow up to
        // Short.MAX_VALUE, so Löschen, Speichern and Copy stay at the right edge when the panel
        // widens.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 316, Short.MAX_VALUE)
                        .addComponent(jButtonDelete))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jToggleButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 300, Short.MAX_VALUE)
                        .addComponent(jButtonSave))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jToggleButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 294, Short.MAX_VALUE)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        // The rows are aligned on their baselines and 18 pixels apart; the last container gap may
        // grow, so extra height collects below the buttons.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRadioButton1)
                    .addComponent(jButtonDelete))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRadioButton2)
                    .addComponent(jButtonSave))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jToggleButton3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRadioButton3)
                    .addComponent(jButton1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.add(jPanel3);

        // The log pane asks for 40 pixels of height and at least 20.
        LogPane.setMinimumSize(new Dimension(300, 20));
        LogPane.setName("LogPane"); // NOI18N
        LogPane.setPreferredSize(new Dimension(300, 40));

        statusTextArea.setColumns(20);
        statusTextArea.setRows(5);
        // Clearing the fixed sizes lets the text area size itself from its text, so the scroll
        // pane can scroll through a long report; 5 rows by 20 columns is only the starting size.
        statusTextArea.setMaximumSize(null);
        statusTextArea.setMinimumSize(null);
        statusTextArea.setName("statusTextArea"); // NOI18N
        statusTextArea.setPreferredSize(null);
        LogPane.setViewportView(statusTextArea);

        jPanel2.add(LogPane);

        getContentPane().add(jPanel2);

        pack();
    }

    /**
     * Only repaints the whole window; no state changes here.
     */
    private void jRadioButton1ActionPerformed(ActionEvent evt) {
        repaint();
    }

    private void jRadioButton2ActionPerformed(ActionEvent evt) {
        repaint();
    }

    private void jRadioButton3ActionPerformed(ActionEvent evt) {
        repaint();
    }

    private void jButtonDeleteActionPerformed(ActionEvent evt) {
    }

    private void jButtonSaveActionPerformed(ActionEvent evt) {
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    /**
     * The value sent lies in JSlider's default range of 0 to 100, because createSlider sets no
     * range.
     */
    private void jSliderMouseDragged(MouseEvent evt) {
        // No retry (0) is asked for here, while the module reset after a settings save asks for 1.
        // This is sent on every drag event, not only on release.
        actionController.sendcmd(Commands.SetParameter(1, ((JSlider) evt.getSource()).getValue()), 0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Nimbus is used when installed; any failure is only logged and the default look and feel
        // stays.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(TestAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TestAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TestAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TestAssistant.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Calling init here builds and shows the window and starts the full analysis.
                TestAssistant ta = new TestAssistant();
                ta.init();
            }
        });
    }
}
