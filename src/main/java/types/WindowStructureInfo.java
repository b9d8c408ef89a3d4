package types;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Simple Container Class holding references to the parts of a window
 */
public class WindowStructureInfo
{

    public JPanel panel;
    public LinkedList<AbstractButton> lichtButtons;
    public LinkedList<AbstractButton> optionButtons;
    public JScrollPane scrollPane;
    public JFrame frame;
    public JMenuBar menubar;
    public Device device;
    public ArrayList<JPanel> subPanels = new ArrayList<>();

    /**
     * Basic Constructor
     *
     * @param panel
     * @param lichtButtons
     * @param optionButtons
     * @param scrollPane
     * @param frame
     * @param menubar
     * @param device
     */
    public WindowStructureInfo(JPanel panel, LinkedList<AbstractButton> lichtButtons,
                               LinkedList<AbstractButton> optionButtons, JScrollPane scrollPane,
                               JFrame frame, JMenuBar menubar, Device device)
    {

        this.panel = panel;
        this.lichtButtons = lichtButtons;
        this.optionButtons = optionButtons;
        this.scrollPane = scrollPane;
        this.frame = frame;
        this.menubar = menubar;
        this.device = device;
    }

    public void addSubPanel(int nr, JPanel panel)
    {
        subPanels.add(nr, panel);
    }

}
