/*
 * Swing button whose integer state picks one of ten direction icons and tooltips; clicks step it
 * forward and a right-click popup menu sets it directly, with bit 7 (value 128) marking an
 * inverted variant drawn with a black border. The constructor fixes type, orientation and whether
 * inversion is offered, then jbInit builds the icon table and the menu and renders the start
 * state. Every change of state ends in processState, which wraps the counter, updates border,
 * tooltip and icon and, once construction has finished, fires a "buttonPressed" property change on
 * the parent carrying state + 1.
 */
package gui;

import Control.ActionController;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class DirectionButton extends JButton implements ActionListener {
	// button that cycles through direction states, shown by icon, tooltip and border;
	// bit 7 of the state marks the inverted ("nicht") variant
	ActionController actionController = ActionController.getInstance();
	/**
	 * Assigned only for SHORT_AND_LONG in processState; for the other types it stays null and
	 * setIcon(null) shows no image.
	 */
	ImageIcon icon;
	int type;
	/**
	 * The low seven bits index buttonContents and bit 7 is the inversion flag, so 131 means entry
	 * 3 inverted.
	 */
	int state;
	/**
	 * Highest low-bit index before the counter wraps. processState overwrites it on every call (9
	 * for SHORT_AND_LONG, 2 for SHORT), so for SHORT_AND_LONG the cycle covers all ten table
	 * entries.
	 */
	int maxState;
	boolean vertical;
	boolean inverseAllowed;

	public static final int SWITCH_TYPE_SHORT_AND_LONG = 0;
	public static final int SWITCH_TYPE_SHORT = 1;
	public static final int SWITCH_TYPE_SHORT_LONG_BOTH_DIRECTIONS = 2;

	Border defaultBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
	Border borderBlack = BorderFactory.createLineBorder(Color.black, 2);
	Border borderRed = BorderFactory.createLineBorder(Color.red, 2);
	/**
	 * Combined by setBorder(): the red flag is set only from outside through enableRedBorder, the
	 * black flag follows the inversion bit.
	 */
	boolean redBorderEnabled = false;
	boolean blackBorderEnabled = false;

	/**
	 * Stays false while the constructor runs, so processState does not call getParent() before the
	 * button sits in a container.
	 */
	boolean initialized = false;
	private String toolTipStart = "";
	private ArrayList<ButtonInfo> buttonContents;

	public DirectionButton() {
		// This constructor leaves state 0, vertical and inverseAllowed false, and initialized
		// false, so this button never notifies its parent.
		type = SWITCH_TYPE_SHORT_LONG_BOTH_DIRECTIONS;
		jbInit();
	}

	public DirectionButton(int type, int state, String name, boolean vertical, boolean inverseAllowed) {
		this.setName(name);
		this.type = type;

		switch (type) {
		case SWITCH_TYPE_SHORT_AND_LONG:
			maxState = 5;
			break;
		case SWITCH_TYPE_SHORT:
			maxState = 2;
			break;
		case SWITCH_TYPE_SHORT_LONG_BOTH_DIRECTIONS:
			maxState = 11;
			break;
		default:
			break;
		}

		this.state = state;
		this.vertical = vertical;
		this.inverseAllowed = inverseAllowed;

		// Runs after type, vertical and inverseAllowed are assigned, because jbInit builds the
		// table and the menu from them.
		this.jbInit();

		initialized = true;
	}

	private void jbInit() {
		this.setText("");
		this.addActionListener(new actionAdapter(this));
		this.setActionCommand(this.getName());
		this.setOpaque(false);
		this.setMinimumSize(Properties.directionButtonsDimension);
		this.setMaximumSize(Properties.directionButtonsDimension);
		this.setPreferredSize(Properties.directionButtonsDimension);

		// Built before the menu, because the menu labels come from it and processState indexes it.
		buttonContents = initButtonContents(type, vertical);

		final JPopupMenu popupMenu = new JPopupMenu();

		// This first item is added only when inversion is allowed; the loop below reuses the
		// variable for fresh items.
		JMenuItem menuItem = new JMenuItem();

		// invert value
		if (inverseAllowed) {
			menuItem.setText("Invertieren");
			menuItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					invertState();
				}
			});
			popupMenu.add(menuItem);

			// separator
			popupMenu.addSeparator();
		}

		// generate entries
		for (int bc = 0; bc < buttonContents.size(); bc++) {
			menuItem = new JMenuItem();
			menuItem.setText(buttonContents.get(bc).toolTipText);
			// The entry's index travels as the action command and the listener parses it back, so
			// picking the third entry sets state 2, which also clears the inversion bit.
			menuItem.setActionCommand(Integer.toString(bc));
			menuItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					setState(Integer.valueOf(evt.getActionCommand()));
				}
			});
			popupMenu.add(menuItem);
		}

		this.setComponentPopupMenu(popupMenu);

		// final setup
		processState(false);
	}

	class actionAdapter implements ActionListener {
		DirectionButton adaptee;

		actionAdapter(DirectionButton adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.actionPerformed(e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		processState(true);
	}

	class ButtonInfo {
		String toolTipText;
		String fileName;

		public ButtonInfo(String toolTipText, String fileName) {
			this.toolTipText = toolTipText;
			this.fileName = fileName;
		}
	};

	/**
	 * Returns ten entries in a fixed order: short full, long full, permanent ("dauer"), short
	 * half, long half, each first for left/up and then for right/down, so even indexes are one
	 * side and odd indexes the other. The caller passes the field type, so the comparison below
	 * always matches; otherwise the list would be empty.
	 */
	ArrayList initButtonContents(int switchType, boolean vertical) {
		String linksOben;
		String linksObenToolTip;
		String rechtsUnten;
		String rechtsUntenToolTip;

		// Vertical selects the o/u file letters and "oben"/"unten" tooltips, otherwise l/r and
		// "links"/"rechts"; for example, entry 2 of a vertical button uses images/l_o.gif.
		if (vertical) {
			linksOben = "o";
			linksObenToolTip = "oben";
			rechtsUnten = "u";
			rechtsUntenToolTip = "unten";
		} else {
			linksOben = "l";
			linksObenToolTip = "links";
			rechtsUnten = "r";
			rechtsUntenToolTip = "rechts";
		}

		ArrayList list = new ArrayList();
		if (type == switchType) {
			// build button contents
			list.add(new ButtonInfo(linksObenToolTip + " kurz voll", "images/k_" + linksOben + ".gif"));
			list.add(new ButtonInfo(rechtsUntenToolTip + " kurz voll", "images/k_" + rechtsUnten + ".gif"));
			list.add(new ButtonInfo(linksObenToolTip + " lang voll", "images/l_" + linksOben + ".gif"));
			list.add(new ButtonInfo(rechtsUntenToolTip + " lang voll", "images/l_" + rechtsUnten + ".gif"));
			list.add(new ButtonInfo(linksObenToolTip + " dauer", "images/d_" + linksOben + ".gif"));
			list.add(new ButtonInfo(rechtsUntenToolTip + " dauer", "images/d_" + rechtsUnten + ".gif"));
			list.add(new ButtonInfo(linksObenToolTip + " kurz halb", "images/k_" + linksOben + "_s.gif"));
			list.add(new ButtonInfo(rechtsUntenToolTip + " kurz halb", "images/k_" + rechtsUnten + "_s.gif"));
			list.add(new ButtonInfo(linksObenToolTip + " lang halb", "images/l_" + linksOben + "_s.gif"));
			list.add(new ButtonInfo(rechtsUntenToolTip + " lang halb", "images/l_" + rechtsUnten + "_s.gif"));

		} else {
			System.out.println("ERROR: button type not implemented");
		}

		return list;
	}

	/**
	 * Toggles only bit 7, so 3 becomes 131 and 131 becomes 3; the direction index is kept.
	 */
	void invertState() {
		if ((state & 128) == 128) {
			state = state & 127;
		} else {
			state = state | (1 << 7);
		}

		processState(false);
	}

	/**
	 * No range check is made; the value is stored as given and processState masks it with 127
	 * before indexing the table.
	 */
	void setState(int state) {
		this.state = state;
		processState(false);
	}

	void processState(boolean increment) {
		this.setToolTipText("");
		// increment state
		if (increment) {
			// With maxState 9, state 9 steps to 10, which is over the limit, so it becomes 128
			// (entry 0 inverted); 137 steps to 138 and falls back to 0. Clicks therefore walk 0..9
			// and then 128..137 whether or not inverseAllowed is set.
			state++;
			if (((state & 128) == 0) && (state > maxState)) {
				state = 128;
			}
			if (((state & 128) == 128) && ((state & 127) > maxState)) {
				state = 0;
			}
		}

		// set parameters according to button type and state
		if ((state & 128) == 128) {
			enableBlackBorder();
			setBorder();
			toolTipStart = "nicht ";
		} else {
			disableBlackBorder();
			setBorder();
			toolTipStart = "";
		}

		// For SHORT_AND_LONG this prefix is replaced just below by the table text.
		this.setToolTipText(toolTipStart);

		if (type == SWITCH_TYPE_SHORT_AND_LONG) {
			maxState = 9;
			// Masking bit 7 makes the plain and inverted states of a direction share one entry and
			// one icon; only the border tells them apart.
			ButtonInfo buttonInfo = buttonContents.get(state & 127);
			this.setToolTipText(buttonInfo.toolTipText);
			// Loaded from the classpath under /desktopapplication1/resources/ plus the table's
			// relative path; a new ImageIcon is made on each call.
			icon = new ImageIcon(getClass().getResource("/desktopapplication1/resources/" + buttonInfo.fileName));
		} else if (type == SWITCH_TYPE_SHORT) {
			maxState = 2;
		} else if (type == SWITCH_TYPE_SHORT_LONG_BOTH_DIRECTIONS) {
		}

		// notify the parent once initialization is done
		if (initialized) {
			// The old value -1 never equals state + 1 (at least 1), so the event always fires;
			// listeners get 1-based numbers, for example state 0 gives 1 and state 128 gives 129.
			getParent().firePropertyChange("buttonPressed", -1L, state + 1);
		}

		this.setBorder();

		this.setIcon(icon);
	}

	/**
	 * Chosen from the two flags; with both set, a red outer line surrounds a black inner line.
	 */
	public void setBorder() {
		if ((redBorderEnabled == false) && (blackBorderEnabled == false)) {
			this.setBorder(defaultBorder);
		} else if ((redBorderEnabled == true) && (blackBorderEnabled == true)) {
			this.setBorder(BorderFactory.createCompoundBorder(borderRed, borderBlack));
		} else if (redBorderEnabled == true) {
			this.setBorder(borderRed);
		} else if (blackBorderEnabled == true) {
			this.setBorder(borderBlack);
		}

	}

	public int getState() {
		return state;
	}

	/**
	 * Only sets the flag; the border changes at the next setBorder() or processState call.
	 */
	public void enableRedBorder() {
		redBorderEnabled = true;
	}

	public void disableRedBorder() {
		redBorderEnabled = false;
	}

	private void enableBlackBorder() {
		blackBorderEnabled = true;
	}

	private void disableBlackBorder() {
		blackBorderEnabled = false;
	}

}
