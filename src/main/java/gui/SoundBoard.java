/*
 * Builds one row of a sound editor. The user picks an audio file, which an external ffmpeg
 * converts into a mono 44100 Hz WAV in a temp folder. The row then draws that WAV's waveform and
 * can play it back on a background thread. The sound-type combo box chooses which option panels
 * are visible. Two fields are shared state: `file` is set by the open handler and read by
 * `playSound`, and `play` is set by the play button on the event thread and polled by the playback
 * loop on the worker thread. Playback therefore depends on a file having been opened first.
 */
package gui;

import Control.ActionController;

import db.KDictionary;

import desktopapplication1.DesktopApplication1;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

import types.Device;

/**
 * TODO
 * - auf Dimension Fenster und/oder soundwelle aufpassen
 * - beim öffenen einer Datei darf diese nicht mehr vom Benutzer gelöscht werden können
 * - Play-Button sobald eine Datei geladen ist aktivieren und beim löschen -> deaktivieren
 *
 */
public class SoundBoard extends javax.swing.JPanel {

    /**
     * Playback switch. The play button sets it to true before starting the worker and back to
     * false on the next press. The read loop in `playSound` checks it after every chunk and leaves
     * as soon as it is false.
     */
    boolean play = false;
    /**
     * Path of the converted WAV under the temp folder, not the file the user picked. It is
     * assigned in the open handler and read by `playSound` each time playback starts.
     */
    File file;

    /**
     * Builds the components and then hides the Loop/Zero/Full panel. That panel stays hidden until
     * the combo box selects "Benutzerdefiniert".
     */
    public SoundBoard() {
        initComponents();
        jpSoundType.setVisible(false);
    }

    /**
     * Builds the same components as the no-argument constructor but leaves jpSoundType visible.
     */
    public SoundBoard(Device device, int outputNr, int color, int boardNr) {
        initComponents();
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // All components are created first and placed afterwards. In the outer GridBagLayout,
        // column 0 holds the file panel across both rows and column 3 holds the waveform. Column 4
        // holds jpFlanken and jpEngineSoundType in the same row-0 cell, with jpSoundType in row 1.
        // Column 5 holds jpSpecial across both rows.
        jpWave = new javax.swing.JPanel();
        jpFilePanel = new javax.swing.JPanel();
        jcbSoundType = new javax.swing.JComboBox();
        jbOpen = new javax.swing.JButton();
        jbDelete = new javax.swing.JButton();
        jbPlay = new javax.swing.JButton();
        jtfName = new javax.swing.JTextField();
        jsVolume = new javax.swing.JSpinner();
        jpFlanken = new javax.swing.JPanel();
        jbSteigend = new javax.swing.JButton();
        jbFallend = new javax.swing.JButton();
        jbBeides = new javax.swing.JButton();
        jpEngineSoundType = new javax.swing.JPanel();
        jtfMin = new javax.swing.JTextField();
        jtfRef = new javax.swing.JTextField();
        jtfMax = new javax.swing.JTextField();
        jpSoundType = new javax.swing.JPanel();
        jbLoop = new javax.swing.JButton();
        jbZero = new javax.swing.JButton();
        jbFull = new javax.swing.JButton();
        jpFileHandling = new javax.swing.JPanel();
        jpSpecial = new javax.swing.JPanel();
        jbBreaks = new javax.swing.JButton();
        jbRandom = new javax.swing.JButton();

        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(1110, 100));
        setLayout(new java.awt.GridBagLayout());

        // Colors and button texts come from the Swing Application Framework resource map for this
        // class, looked up by keys of the form "componentName.property". The DesktopApplication1
        // application instance must therefore exist before this panel is built.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(desktopapplication1.DesktopApplication1.class).getContext().getResourceMap(SoundBoard.class);
        jpWave.setBackground(resourceMap.getColor("jpWave.background")); // NOI18N
        jpWave.setForeground(resourceMap.getColor("jpWave.foreground")); // NOI18N
        jpWave.setName("jpWave"); // NOI18N
        jpWave.setLayout(new javax.swing.BoxLayout(jpWave, javax.swing.BoxLayout.LINE_AXIS));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        // Internal padding adds 602 pixels of width and 90 of height to the waveform cell's
        // minimum size, making it the widest part of the 1110-pixel preferred row.
        gridBagConstraints.ipadx = 602;
        gridBagConstraints.ipady = 90;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        add(jpWave, gridBagConstraints);

        jpFilePanel.setName("jpFilePanel"); // NOI18N
        jpFilePanel.setLayout(new GridBagLayout());

        // The selection handler matches these entries by substring. The four "Motorsound" entries
        // show the engine fields, "Benutzerdefiniert" shows the custom panels, and every other
        // entry hides them all. Renaming an entry therefore changes which panels appear.
        jcbSoundType.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Motorsound Standard", "Motorsound Last", "Motorsound Verzögerung", "Motorsound Motorbremse", "Motor Start", "Motor Stop", "Turbo", "Schaltgeräusch", "Luftbremse", "Rückfahrwarner", "Hupe", "Horn", "Benutzerdefiniert"}));
        jcbSoundType.setMaximumSize(new java.awt.Dimension(180, 30));
        jcbSoundType.setMinimumSize(new java.awt.Dimension(180, 30));
        jcbSoundType.setName("jcbSoundType"); // NOI18N
        jcbSoundType.setPreferredSize(new java.awt.Dimension(180, 30));
        jcbSoundType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcbSoundTypeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jcbSoundType, gridBagConstraints);

        jbOpen.setText(resourceMap.getString("jbOpen.text")); // NOI18N
        jbOpen.setName("jbOpen"); // NOI18N
        jbOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbOpenActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jbOpen, gridBagConstraints);

        jbDelete.setText(resourceMap.getString("jbDelete.text")); // NOI18N
        jbDelete.setName("jbDelete"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jbDelete, gridBagConstraints);

        jbPlay.setText(resourceMap.getString("jbPlay.text")); // NOI18N
        jbPlay.setName("jbPlay"); // NOI18N
        jbPlay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbPlayActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jbPlay, gridBagConstraints);

        jtfName.setText(resourceMap.getString("jtfName.text")); // NOI18N
        jtfName.setMaximumSize(new java.awt.Dimension(69, 30));
        jtfName.setMinimumSize(new java.awt.Dimension(69, 30));
        jtfName.setName("jtfName"); // NOI18N
        jtfName.setPreferredSize(new java.awt.Dimension(69, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jtfName, gridBagConstraints);

        // Volume factor from 0.05 to 2.0 in steps of 0.01, starting at 1.0. The model holds Float
        // values, so the spinner's value is a Float.
        jsVolume.setModel(new javax.swing.SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(0.05f), Float.valueOf(2.0f), Float.valueOf(0.01f)));
        jsVolume.setName("jsVolume"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jpFilePanel.add(jsVolume, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jpFilePanel, gridBagConstraints);

        jpFlanken.setName("jpFlanken"); // NOI18N

        jbSteigend.setText(resourceMap.getString("jbSteigend.text")); // NOI18N
        jbSteigend.setMaximumSize(new java.awt.Dimension(57, 25));
        jbSteigend.setMinimumSize(new java.awt.Dimension(57, 25));
        jbSteigend.setName("jbSteigend"); // NOI18N
        jbSteigend.setPreferredSize(new java.awt.Dimension(57, 25));
        jpFlanken.add(jbSteigend);

        jbFallend.setText(resourceMap.getString("jbFallend.text")); // NOI18N
        jbFallend.setMaximumSize(new java.awt.Dimension(57, 25));
        jbFallend.setMinimumSize(new java.awt.Dimension(57, 25));
        jbFallend.setName("jbFallend"); // NOI18N
        jbFallend.setPreferredSize(new java.awt.Dimension(57, 25));
        jpFlanken.add(jbFallend);

        jbBeides.setText(resourceMap.getString("jbBeides.text")); // NOI18N
        jbBeides.setMaximumSize(new java.awt.Dimension(57, 25));
        jbBeides.setMinimumSize(new java.awt.Dimension(57, 25));
        jbBeides.setName("jbBeides"); // NOI18N
        jbBeides.setPreferredSize(new java.awt.Dimension(57, 25));
        jpFlanken.add(jbBeides);

        // This cell (column 4, row 0) is also given to jpEngineSoundType below. After any
        // selection in the combo box, at most one of the two is visible.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        add(jpFlanken, gridBagConstraints);

        jpEngineSoundType.setName("jpEngineSoundType"); // NOI18N

        jtfMin.setText(resourceMap.getString("jtfMin.text")); // NOI18N
        jtfMin.setMaximumSize(new java.awt.Dimension(57, 25));
        jtfMin.setMinimumSize(new java.awt.Dimension(57, 25));
        jtfMin.setName("jtfMin"); // NOI18N
        jtfMin.setPreferredSize(new java.awt.Dimension(57, 25));
        jpEngineSoundType.add(jtfMin);

        jtfRef.setText(resourceMap.getString("jtfRef.text")); // NOI18N
        jtfRef.setMaximumSize(new java.awt.Dimension(57, 25));
        jtfRef.setMinimumSize(new java.awt.Dimension(57, 25));
        jtfRef.setName("jtfRef"); // NOI18N
        jtfRef.setPreferredSize(new java.awt.Dimension(57, 25));
        jpEngineSoundType.add(jtfRef);

        jtfMax.setText(resourceMap.getString("jtfMax.text")); // NOI18N
        jtfMax.setMaximumSize(new java.awt.Dimension(57, 25));
        jtfMax.setMinimumSize(new java.awt.Dimension(57, 25));
        jtfMax.setName("jtfMax"); // NOI18N
        jtfMax.setPreferredSize(new java.awt.Dimension(57, 25));
        jpEngineSoundType.add(jtfMax);

        // Shares column 4, row 0 with jpFlanken. The combo box handler decides which of the two is
        // shown.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 60;
        add(jpEngineSoundType, gridBagConstraints);

        jpSoundType.setName("jpSoundType"); // NOI18N

        jbLoop.setText(resourceMap.getString("jbLoop.text")); // NOI18N
        jbLoop.setName("jbLoop"); // NOI18N
        jpSoundType.add(jbLoop);

        jbZero.setText(resourceMap.getString("jbZero.text")); // NOI18N
        jbZero.setName("jbZero"); // NOI18N
        jpSoundType.add(jbZero);

        jbFull.setText(resourceMap.getString("jbFull.text")); // NOI18N
        jbFull.setMaximumSize(new java.awt.Dimension(57, 25));
        jbFull.setMinimumSize(new java.awt.Dimension(57, 25));
        jbFull.setName("jbFull"); // NOI18N
        jbFull.setPreferredSize(new java.awt.Dimension(57, 25));
        jpSoundType.add(jbFull);

        // Sits under the column-4 cell in row 1. The no-argument constructor hides it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 60;
        add(jpSoundType, gridBagConstraints);

        jpFileHandling.setName("jpFileHandling"); // NOI18N
        jpFileHandling.setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jpFileHandling, gridBagConstraints);

        jpSpecial.setName("jpSpecial"); // NOI18N
        jpSpecial.setLayout(new java.awt.GridBagLayout());

        jbBreaks.setText(resourceMap.getString("jbBreaks.text")); // NOI18N
        jbBreaks.setMaximumSize(new java.awt.Dimension(80, 25));
        jbBreaks.setMinimumSize(new java.awt.Dimension(80, 25));
        jbBreaks.setName("jbBreaks"); // NOI18N
        jbBreaks.setPreferredSize(new java.awt.Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jpSpecial.add(jbBreaks, gridBagConstraints);

        jbRandom.setText(resourceMap.getString("jbRandom.text")); // NOI18N
        jbRandom.setMaximumSize(new java.awt.Dimension(80, 25));
        jbRandom.setMinimumSize(new java.awt.Dimension(80, 25));
        jbRandom.setName("jbRandom"); // NOI18N
        jbRandom.setPreferredSize(new java.awt.Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        // Row 0 puts jbRandom above jbBreaks, which was added in row 1.
        jpSpecial.add(jbRandom, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        add(jpSpecial, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Lets the user pick an audio file, converts it with ffmpeg, and adds its waveform to the row.
     * The conversion runs inside this handler, so the handler returns only after ffmpeg has
     * finished.
     */
    private void jbOpenActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser opens at the last path stored in ActionController. That path is a file, and
        // JFileChooser then starts in that file's folder.
        JFileChooser chooser = new JFileChooser(ActionController.getInstance().soundFilesPath);
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                KDictionary.getTranslation("Audio Dateien"), "wav", "ogg", "mp3");
        chooser.setFileFilter(filter);
        // Cancelling, or confirming with nothing selected, returns at once and leaves `file` and
        // the stored path unchanged.
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return;
        }
        String filename = chooser.getSelectedFile().getName();
        // Stores the chosen file's full path, so the next chooser opens in the same folder.
        ActionController.getInstance().soundFilesPath = chooser.getSelectedFile().getAbsolutePath();
        // Drops the last three characters of the name and appends "wav", so "engine.ogg" becomes
        // "engine.wav". A picked "engine.wav" becomes "engine.wav" in the temp folder and is
        // re-encoded. The folder is built with backslash separators under the document path.
        String destFileName = DesktopApplication1.getDocPath() + "\\temp\\" + filename.substring(0, filename.length() - 3) + "wav";
        //test.mp3 -> test.wav
        String ffmpeg_call = String.format(".\\ffmpeg\\bin\\ffmpeg -y -i \"%s\" -ac 1 -ar 44100 \"%s\"",
                chooser.getSelectedFile().getAbsolutePath(),
                destFileName);
        // `file` is reassigned before ffmpeg runs, so it names the target path even when the
        // conversion throws.
        file = new File(destFileName);
        try {
            // The command is a single string split on spaces. The quotes inside the format string
            // are passed through to ffmpeg rather than grouping arguments. The options
            // "-ac 1 -ar 44100" force mono output at 44100 Hz, and "-y" overwrites an earlier
            // conversion with the same name. ffmpeg's progress on its error stream is read with
            // its output, so a full pipe cannot stop it.
            Process process = new ProcessBuilder(ffmpeg_call.split(" ")).redirectErrorStream(true).start();
            //write output
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Reading ffmpeg's merged output until end of stream waits for the process to close
            // it. Only then is the WAV complete for DrawPane to read. Each line is echoed to
            // standard output.
            String line = null;
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            reader.close();
            // jpWave uses a horizontal BoxLayout. Each opened file adds another DrawPane to the
            // right of any earlier ones.
            DrawPane dp = new DrawPane(file);
            jpWave.add(dp);
            jpWave.repaint();
            // Packs the frame that ActionController reports as focused, so the layout is
            // recomputed for the new waveform pane.
            JFrame jf = ActionController.getInstance().getFocusedFrame();
            jf.pack(); // TODO: Nötig?-> Zusätzlich müßte evt. das Fenster verlängert werden
            jf.validate();
            jf.repaint();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Streams `file` to an audio output line in 128-byte chunks until the end of the stream or
     * until `play` turns false. It is called from the SwingWorker, so it blocks that worker
     * thread, not the event thread. Unsupported files and I/O errors while opening the stream end
     * it silently.
     */
    public void playSound() {
        try {
            AudioInputStream ais = AudioSystem.getAudioInputStream(file);
            AudioFormat af = ais.getFormat();

            int nFrameSize = af.getFrameSize();
            if (nFrameSize == AudioSystem.NOT_SPECIFIED) {
                nFrameSize = 1;
            }

            // Obtain the line
            SourceDataLine line = null;
            // Requests an output line for exactly the file's own format, for example mono 16-bit
            // 44100 Hz for a typical ffmpeg conversion, so no format conversion is asked of the
            // mixer.
            DataLine.Info info = new DataLine.Info(SourceDataLine.class, af);

            // If no output line can be obtained or opened, playback is abandoned.
            try {
                line = (SourceDataLine) AudioSystem.getLine(info);
                line.open(af);
            } catch (LineUnavailableException ex) {
                ex.printStackTrace();
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            // Start the sound data line
            line.start();

            // Set initial read count
            int nBytesRead = 0;
            // Create buffer
            byte[] abData = new byte[128];

            
            // main read/write loop for the sound player
            while (nBytesRead != -1) {
                // Each chunk is read before `play` is checked. After Stop, the chunk just read is
                // discarded and the loop ends. The drain that follows still plays whatever the
                // line has already buffered.
                try {
                    nBytesRead = ais.read(abData, 0, abData.length);
                    if (!play) {
                        break;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // At end of stream `read` returns -1, which must not reach `write`. A read of 0
                // bytes writes nothing and the loop continues.
                if (nBytesRead >= 0) {
                    line.write(abData, 0, nBytesRead);
                }
            }

            // Drain line to ensure that all sound is played
            line.drain();
            // Clean-up after playing the wave
            line.close();

        } catch (UnsupportedAudioFileException ex) {
        } catch (IOException ex) {
        }
    }

    /**
     * Toggles playback. The first press sets `play` before starting the worker, so the loop's
     * first check sees true. A second press clears it, and the worker stops after its current
     * chunk.
     */
    private void jbPlayActionPerformed(java.awt.event.ActionEvent evt) {
        if (!play) {
            play = true;
            jbPlay.setText("Stop");
            // SwingWorker moves the blocking `playSound` call off the event thread so the UI stays
            // responsive during playback. The worker returns no result.
            javax.swing.SwingWorker worker = new javax.swing.SwingWorker() {

                @Override
                protected Object doInBackground() throws Exception {
                    playSound();
                    return null;
                }
            };
            // `execute` schedules the worker and returns immediately. Every press after a stop
            // starts a new worker that plays the file from the beginning.
            worker.execute();
        } else {
            // Only the flag and the label change here. The worker sees the flag after its next
            // read.
            play = false;
            jbPlay.setText("Play");
        }
    }

    /**
     * Chooses the option panels from the selected sound type. The combo box model always holds
     * entries, so a selection exists when this fires.
     */
    private void jcbSoundTypeActionPerformed(java.awt.event.ActionEvent evt) {
        // Checked first: none of the other entries contains "Motorsound". Engine sound types show
        // only the Min/Ref/Max fields.
        if (jcbSoundType.getSelectedItem().toString().contains("Motorsound")) {
            jpEngineSoundType.setVisible(true);
            jpSoundType.setVisible(false);
            jpSpecial.setVisible(false);
            jpFlanken.setVisible(false);
        } else if (jcbSoundType.getSelectedItem().toString().contains("Benutzerdefiniert")) {
            jpEngineSoundType.setVisible(false);
            jpSoundType.setVisible(true);
            jpSoundType.setVisible(true);
            jpSpecial.setVisible(true);
            jpFlanken.setVisible(true);
        } else {
            // Any other preset type hides all four option panels, leaving only the file panel and
            // the waveform.
            jpEngineSoundType.setVisible(false);
            jpSoundType.setVisible(false);
            jpSoundType.setVisible(false);
            jpSpecial.setVisible(false);
            jpFlanken.setVisible(false);
        }
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton jbBeides;
    private javax.swing.JButton jbBreaks;
    private javax.swing.JButton jbDelete;
    private javax.swing.JButton jbFallend;
    private javax.swing.JButton jbFull;
    private javax.swing.JButton jbLoop;
    private javax.swing.JButton jbOpen;
    private javax.swing.JButton jbPlay;
    private javax.swing.JButton jbRandom;
    private javax.swing.JButton jbSteigend;
    private javax.swing.JButton jbZero;
    private javax.swing.JComboBox jcbSoundType;
    /**
     * Holds the Min, Ref and Max text fields. It is visible for "Motorsound" entries.
     */
    private javax.swing.JPanel jpEngineSoundType;
    private javax.swing.JPanel jpFileHandling;
    private javax.swing.JPanel jpFilePanel;
    private javax.swing.JPanel jpFlanken;
    /**
     * Holds the Loop, Zero and Full buttons. It is shown only for "Benutzerdefiniert", and the
     * no-argument constructor hides it at start.
     */
    private javax.swing.JPanel jpSoundType;
    private javax.swing.JPanel jpSpecial;
    /**
     * Receives one DrawPane per opened file, laid out left to right.
     */
    private javax.swing.JPanel jpWave;
    /**
     * Volume factor spinner, with values from 0.05 to 2.0.
     */
    private javax.swing.JSpinner jsVolume;
    private javax.swing.JTextField jtfMax;
    private javax.swing.JTextField jtfMin;
    private javax.swing.JTextField jtfName;
    private javax.swing.JTextField jtfRef;
    // End of variables declaration                   
}
