/*
 * Shows one device as a 280×280 start-screen tile: a device-class picture, the device name
 * underneath, and a status marker in the top-right corner. Clicks on the tile go to the shared
 * ActionController with a device-specific command. Hovering shows a hidden row of buttons for
 * update, "WE" and reset, and each one calls into the controller for this device. The corner
 * marker is chosen once in the constructor by getButton. The name text and the update button's ROM
 * label are set again from the device on every paint.
 */
package gui;

import Control.ActionController;
import Control.UpdateHandler;

import db.KDictionary;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import types.Device;

public class StartScreenButton extends JButton {
    public GridBagConstraints gridBagConstraints;

    public Device device;
    JPanel icon = new JPanel();
    JLabel iconLabel = new JLabel();
    JLabel textLabel = new JLabel();
    JPanel buttonPanel = new JPanel();

    JButton root;
    Font standardFont = new Font("Tahoma", Font.PLAIN, 16);
    Dimension standardDimension = new Dimension(220, 20);
    int width = 280, height = 280;

    ActionController actionController = ActionController.getInstance();

    JComponent componentRightTop;
    JButton update;
    JButton saveButton;

    /**
     * x and y are the tile's grid position; the caller adds the returned gridBagConstraints when
     * placing the tile, so x=0, y=0 ends up in cell (1,1).
     */
    public StartScreenButton(Device dev, final int x, final int y) {
        device = dev;
        root = this;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x + 1;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);

        // The controller acts as this button's Action, and the action command ends in
        // device.backRefAddress, so each tile sends a different command.
        setAction(ActionController.getInstance());
        setActionCommand("menuModuleButtonSelected" + device.backRefAddress);
        setName("loadButton_" + device.getName());

        setMinimumSize(new Dimension(width, height));
        setPreferredSize(new Dimension(width, height));

        setHorizontalTextPosition(CENTER);
        setLayout(new GridBagLayout());

        // The picture path comes from the lowercased deviceClassDecoded plus ".jpg" under the
        // resources folder.
        URL resource = this.getClass().getResource("/desktopapplication1/resources/" + device.deviceClassDecoded.toLowerCase() + ".jpg");
        // A missing picture is only logged; the label stays empty but keeps the size set below, so
        // tiles with and without pictures line up.
        if (resource == null) {
            ActionController.getInstance().logger.error(String.format("Resource not found: %s", device.deviceClassDecoded.toLowerCase() + ".jpg"));
        } else {
            ImageIcon ico = new ImageIcon(resource);
            // The image is scaled to 260×195, and the label is made 20 pixels taller than that.
            ico.setImage(ico.getImage().getScaledInstance(260, 195, Image.SCALE_SMOOTH));
            iconLabel.setIcon(ico);
        }
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        iconLabel.setPreferredSize(new Dimension(260, 195 + 20));

        // The action row stays hidden until the mouse listener at the end of the constructor shows
        // it.
        buttonPanel.setVisible(false);
        buttonPanel.setOpaque(false);
        buttonPanel.setPreferredSize(new Dimension(220, 30));
        update = new JButton();
        update.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Starts an UpdateHandler for this device with the flag true, then opens the
                // connect box through the controller.
                UpdateHandler uh = new UpdateHandler(device, true);
                uh.execute();
                actionController.connectBoxShow();
            }
        });
        buttonPanel.add(update);

        JButton factorySettings = new JButton();
        factorySettings.setText("WE");
        factorySettings.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The dialog offers OK and Cancel; Swing's YES_OPTION has the same value as
                // OK_OPTION, so OK restores factory settings and closes the connect box.
                int n = JOptionPane.showConfirmDialog(
                        null,
                        KDictionary.getTranslation("Vorsicht: Alle Einstellungen werden gelöscht!"),
                        KDictionary.getTranslation("Hinweis"),
                        JOptionPane.OK_CANCEL_OPTION);

                if (n == JOptionPane.YES_OPTION) {
                    actionController.restoreFactorySettings(device);
                    actionController.connectBoxDispose();
                }
            }
        });
        buttonPanel.add(factorySettings);

        JButton reset = new JButton();
        reset.setText("Reset");
        reset.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                actionController.resetDevice(device);
            }
        });
        buttonPanel.add(reset);

        GridBagConstraints gbc = new GridBagConstraints();

        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.anchor = GridBagConstraints.NORTHEAST;
        gbc2.insets = new Insets(12, 0, 0, 10);

        // The corner component is either a save button or a colored availability dot; see
        // getButton.
        componentRightTop = getButton(device);

        // the save button needs less inset than the availability indicator
        if (componentRightTop.getClass() == new JButton().getClass()) {
            gbc2.insets = new Insets(10, 0, 0, 0);
        }

        add(componentRightTop, gbc2);
        icon.setOpaque(false);
        icon.setLayout(new GridBagLayout());
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        icon.add(buttonPanel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        icon.add(iconLabel, gbc);
        // gbc2 still holds cell (0,0), so the picture shares the first row with the corner
        // component but is anchored north with its own insets.
        gbc2.anchor = GridBagConstraints.NORTH;
        gbc2.insets = new Insets(5, 0, 25, 0);
        add(icon, gbc2);

        gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.insets = new Insets(0, 0, 20, 0);
        add(textLabel, gbc2);

        // The action row appears on mouse-enter and is hidden again only once the pointer really
        // leaves the tile.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                buttonPanel.setVisible(true);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                // Moving onto a child button also fires mouseExited with a point still inside the
                // tile; the bounds check keeps the row visible in that case. The y coordinate is
                // compared with width, which equals height.
                if (evt.getPoint().x < 0 || evt.getPoint().x > width || evt.getPoint().y < 0 || evt.getPoint().y > width) {
                    buttonPanel.setVisible(false);
                }
            }
        });

    }

    /**
     * Picks the corner component: an available device with changes gets a 30×30 save button, and
     * one without changes gets a green 20×20 dot. An unavailable device gets a red dot. The save
     * button is also stored in saveButton so that its listener can change its icon.
     */
    public JComponent getButton(Device dev) {
        JComponent availabilityButton;
        if (dev.available) {
            if (dev.hasChanged()) {
                saveButton = new JButton();
                saveButton.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        // The icon switches to the wait animation before the download assistant
                        // takes the device and is shown, and then the start screen is shown again.
                        saveButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/wait.gif")));

                        actionController.downloadAssistant.setInputData(device);
                        actionController.downloadAssistant.expose();
                        actionController.showStartScreen(true);
                    }
                });
                saveButton.setText("");
                saveButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/save.gif")));
                saveButton.setPreferredSize(new Dimension(30, 30));
                saveButton.setMinimumSize(new Dimension(30, 30));
                return saveButton;
            }
            // The dot panel paints only a filled circle and is made non-opaque below, so the tile
            // shows through around it.
            availabilityButton = new JPanel() {

                @Override
                public void paintComponent(Graphics g) {
                    g.setColor(Color.green);
                    g.fillArc(0, 0, 20, 20, 0, 360);
                }
            };
        } else {
            availabilityButton = new JPanel() {

                @Override
                public void paintComponent(Graphics g) {
                    g.setColor(Color.red);
                    g.fillArc(0, 0, 20, 20, 0, 360);
                }
            };
        }
        availabilityButton.setOpaque(false);
        availabilityButton.setPreferredSize(new Dimension(20, 20));
        availabilityButton.setMinimumSize(new Dimension(20, 20));
        return availabilityButton;
    }

    public void showButtons() {
    }

    public void hideButtons() {
    }

    /**
     * Label and update-button texts are refreshed from the device before the button itself paints,
     * so name, device-class and ROM changes show up on the next repaint. A device without a valid
     * class gets a centered two-line HTML label.
     */
    @Override
    public void paintComponent(Graphics g) {

        if (device.hasValidDeviceClass()) {
            textLabel.setText(device.getName());
        } else {
            textLabel.setText(String.format(KDictionary.getTranslation("<html><center>%s<br><b>Gerätetyp nicht gesetzt</b></center></html>"), device.getName()));
        }
        textLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textLabel.setVerticalAlignment(SwingConstants.BOTTOM);

        textLabel.setFont(standardFont);
        textLabel.setPreferredSize(standardDimension);
        textLabel.setMinimumSize(standardDimension);

        // A non-empty list from checkForUpdate makes the ROM version bold as a hint that an update
        // exists.
        if (device.checkForUpdate().size() > 0) {
            update.setText(String.format("<html><b>%s</b></html>", device.romVersion));
        } else {
            update.setText(device.romVersion);
        }

        super.paintComponent(g);
    }
}
