/*
 * Builds the main Swing window of the application. The same window serves as the start screen
 * (when startScreen is true and shownDevice is null) and as a module window for one Device. The
 * constructor creates the generated component tree and ties the window to the shared
 * ActionController singleton. It also registers focus, close and keyboard handlers, and records a
 * WindowStructureInfo that lists its lighting and live-output buttons. Lighting handlers send a
 * list through Commands.setFctDirect, then copy the new button states into every window the
 * controller knows. Open and save go through LoadSaveFileChooser with project (.kwp) or module
 * (.kws) files, and currentlyOpenedFile feeds the frame title.
 */
package desktopapplication1;

import Ralmetra.DeviceInfoAssistant;
import Ralmetra.GlobalSettingsAssistant;
import Ralmetra.LiveDataAssistant;
import Ralmetra.ShowErrorLog;

import Control.ActionController;
import Control.EncryptStream;
import Control.Logger;

import db.Commands;
import db.DeviceMap;
import db.KDictionary;
import db.VersionLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;

import types.Device;
import types.WindowStructureInfo;

/**
 * The application's main frame.
 */
public class DesktopApplication1View extends FrameView
{
	/**
	 * Three screen kinds for the public screenType field, which starts as NONE; nothing in this
	 * class changes it after that.
	 */
	public enum ScreenType
	{
		NONE,
		OUTPUTS,
		STARTSCREEN
	}

	/**
	 * A single controller instance shared by every view, so state such as initialized, the focused
	 * window and the list of window infos is common to the start screen and all module windows.
	 */
	ActionController actionController = ActionController.getInstance();

	/**
	 * Last title built by setCustomTitle; it is rebuilt in full each time, never appended to.
	 */
	String currentTitle;
	/**
	 * Taken during field initialisation, which runs after super(app) and before the constructor
	 * body, so it holds the frame that FrameView supplies and that setCustomTitle later retitles.
	 */
	JFrame currentFrame = this.getFrame();

	/**
	 * File last opened or saved in this window, or null. A plain Save writes straight to it
	 * without asking, and setCustomTitle appends its name to the title.
	 */
	public File currentlyOpenedFile = null;

	/**
	 * Chooses between start-screen and module-window behaviour: a one-time controller init on
	 * focus, exit on close, and the module name in the title.
	 */
	boolean startScreen = true;
	/**
	 * Device this window edits, or null for the start screen; open and save use the null case to
	 * pick project files over module files.
	 */
	public Device shownDevice;
	/**
	 * Button lists of this window built once in the constructor, and also stored on the device so
	 * other code can reach this window's buttons.
	 */
	public WindowStructureInfo wsi;

	/**
	 * Kept because inside the anonymous listeners below `this` refers to the listener object, not
	 * to the view.
	 */
	private DesktopApplication1View me = this;
	/**
	 * Per-window guard, so the module, example and assistant menus are filled on the first focus
	 * gain only and not again on later ones.
	 */
	boolean menusFilled = false;

	/**
	 * Named after this view's default toString, so each window instance gets its own logger name.
	 */
	public Logger logger = Logger.getLogger(this.toString());
	/**
	 * Public screen kind; it only starts at NONE here.
	 */
	public ScreenType screenType = ScreenType.NONE;
	
	/**
	 * Written by openFileDialog even when the dialog is cancelled, so it may hold a file that was
	 * never opened.
	 */
	File selectedFile;
	/**
	 * Snapshot of the dialog's PWM-mapping option from the last openFileDialog call.
	 */
	boolean loadSavePwmMappingTable;
        
	/**
	 * The order matters: the generated components must exist before any of them are hidden,
	 * registered with the controller or placed into the WindowStructureInfo.
	 */
	public DesktopApplication1View(Application app, boolean isStartScreen, Device device)
	{
		super(app);
		this.startScreen = isStartScreen;
		this.shownDevice = device;

		// Creates every field from the variables block; all lines below rely on these fields being
		// non-null.
		initComponents();
		// The lower split pane with the parameter panels starts hidden; other code can show it
		// through the public bottomSplitPane field.
		bottomSplitPane.setVisible(false);
		// The controller keeps direct references to this window's two live toggles; when several
		// windows are built, each constructor overwrites them with its own buttons.
		actionController.liveShowOutputButton = liveShowOutput;
		actionController.liveUpdateButton = liveUpdate;
		
		// determine base font size
		JLabel test = new JLabel();
		// The ascent of a default JLabel's font is the base size that Properties is initialised
		// with, so sizes derived from it follow the platform look and feel.
		Properties.initialize(test.getFontMetrics(test.getFont()).getAscent());

		// setup scroll pane units (speed)
		this.topScrollPane.getVerticalScrollBar().setUnitIncrement(100);
		this.topScrollPane.getHorizontalScrollBar().setUnitIncrement(100);
		// The lower scroll pane moves 50 pixels per arrow step, half of the 100 used for the top
		// pane.
		this.subSplitScrollPane.getVerticalScrollBar().setUnitIncrement(50);
		this.subSplitScrollPane.getHorizontalScrollBar().setUnitIncrement(50);

		// Get application title
		Properties.applicationTitle = "Vendor - ControlPanel";
		// Get application version
		Properties.applicationVersion = VersionLog.getCurrentVersion();
		// Must run after applicationTitle and applicationVersion are set, because getBaseTitle
		// reads both.
		setCustomTitle();

		// Replaces the light background that initComponents gave containerPanel; this runs later,
		// so this colour is the one shown.
		this.containerPanel.setBackground(new Color(69, 64, 66));
		
		// rebuild the value table when an output gets extended
		containerPanel.addPropertyChangeListener("outputExtended", new PropertyChangeListener() {

			// Fires only for the property named "outputExtended" on containerPanel, and rebuilds
			// this window's value table in place for shownDevice.
			public void propertyChange(PropertyChangeEvent evt) {
				actionController.buildTableGui(shownDevice, ActionController.BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
			}
		});


		// Empties menus that initComponents filled; this also removes jTempMenuItem from
		// assistantMenu, leaving them for the controller to fill on first focus.
		this.systemMenu.removeAll();
		this.helperMenu.removeAll();
		this.assistantMenu.removeAll();
		// Hidden at start; the controller gets the button in the next line and can show it.
		this.errorInfoButton.setVisible(false);
		actionController.setErrorInfoButton(errorInfoButton);

		// Registers the expert-options item with the controller; the second slot is passed as
		// null.
		actionController.setMenuOptions(this.expertOptionsMenuItem, null);

		// Gives the controller this window's lighting button panel.
		actionController.registerLightingPanel(this.lightingPanel);

		// Built after initComponents so all the buttons it lists are non-null; the start screen
		// has no device and only keeps it in wsi.
		this.wsi = this.getWindowStructureInfo();
		if(device!=null)
		{
			// Links the device back to this window's buttons, so code that holds only the Device
			// can reach them.
			device.moduleWindowInfo = wsi;
		}

		// listen all focus changes to see which window (Main or submodule) is currently active!
		this.getFrame().addWindowFocusListener(new WindowAdapter()
		{
			// Runs each time this frame gains focus; the controller is told first, so
			// getFocusedFrame and the dialogs that use it refer to this window.
			public void windowGainedFocus(WindowEvent e)
			{
				actionController.setFocusedWindow(me);
				// Only a start-screen window can run the one-time controller setup, and the shared
				// initialized flag stops it from running twice. It is set before systemConnect, so
				// a repeated focus event during connect will not init again.
				if(startScreen && !actionController.initialized)
				{
					actionController.init();
					actionController.initialized = true;
					actionController.systemConnect();
				}

				// Setting the flag before starting the worker keeps a second focus event from
				// queueing another fill.
				if(!menusFilled)
				{
					menusFilled = true;
					//lazy loading of menu points
					SwingWorker worker = new SwingWorker()
					{
						// Has no background work; the worker is used only so that done runs on the
						// event dispatch thread after the current event has finished.
						protected Object doInBackground() throws Exception
						{
							return null;
						}

						@Override
						protected void done()
						{
							// Fills the menu bar on the event dispatch thread in a fixed order:
							// assistants, then modules, then examples, with this view passed for
							// the examples menu.
							actionController.fillAssistantMenus(menuBar);
							actionController.fillModuleMenus(menuBar);
							actionController.fillExamplesMenus(menuBar, me);
						}


					};
					// Starts the worker; the menus appear a moment after the first focus, not
					// while the focus event is being handled.
					worker.execute();
				}
			}

		});

		// exit the application when the start screen is closed
		this.getFrame().addWindowListener(new WindowAdapter()
		{
			// Called when the user closes the frame; module windows take no action here, so
			// closing one leaves the application running.
			public void windowClosing(WindowEvent e)
			{
				if(startScreen)
				{
					// The logger is flushed first, because System.exit stops the process straight
					// away.
					logger.flush();
					System.exit(0);
				}
			}

		});
		// Bindings go into the root component's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they
		// work whichever child has focus. Each key name must match an entry put into the action
		// map below.
		this.getComponent().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK), "jump_to_startscreen");
		this.getComponent().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK), "downloadtomodule");
		this.getComponent().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK), "fileopen");
		this.getComponent().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK), "filesave");
		// Ctrl+Shift+S is a different KeyStroke from Ctrl+S because modifiers must match exactly,
		// so Save and Save As each get their own binding.
		this.getComponent().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK), "filesaveas");

		// Brings the controller's start-screen frame to the front from any window.
		this.getComponent().getActionMap().put("jump_to_startscreen", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				actionController.getStartScreenFrame().toFront(); 

			}
		});
		this.getComponent().getActionMap().put("downloadtomodule", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Passes null as the event, which is allowed because downloadButton never reads
				// it.
				downloadButton(null);

			}
		});

		this.getComponent().getActionMap().put("fileopen", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Same path as the open menu item and toolbar button.
				openFileDialog();

			}
		});

		this.getComponent().getActionMap().put("filesave", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Plain save: reuses currentlyOpenedFile when set and shows the dialog only when
				// it is null.
				saveFileDialog(false);

			}
		});

		this.getComponent().getActionMap().put("filesaveas", new AbstractAction()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Save As always shows the dialog, even when a file is already open.
				saveFileDialog(true);

			}
		});

	}


        /**
         * Title is base title, then a name, then the open file's name when one is set. For
         * example, with base "App 2.1 - ", device name "M1" and file "a.kws" the result is "App
         * 2.1 - M1 - a.kws".
         */
        public void setCustomTitle()
        {

                String moduleName = "www.vendor.example";
                // In a module window shownDevice must be non-null here, or getName fails; the
                // start screen keeps the fixed default name.
                if (!startScreen)
                {
                        moduleName = shownDevice.getName();
                }
                currentTitle = getBaseTitle() + moduleName;
                // With no file open, the title ends at the module name.
                if (currentlyOpenedFile != null)
                {
                        currentTitle = currentTitle + " - " + currentlyOpenedFile.getName();
                }
                currentFrame.setTitle(currentTitle);
        }

        /**
         * Turns the toolbar strip red; resetTopPanelBackGround restores the colour.
         */
        public void setTopPanelBackGroundRed()
        {
                topPanel.setBackground(Color.red);
        }
        
        /**
         * Restores the light grey used as the strip's normal colour.
         */
        public void resetTopPanelBackGround()
        {
                topPanel.setBackground(new Color(240, 240, 240));
        }
        
        /**
         * Always ends in " - " so setCustomTitle can append the name directly.
         */
        public String getBaseTitle()
        {
                return Properties.applicationTitle + " " + Properties.applicationVersion + " - ";
        }

	/**
	 * The dialog is made on the first call only, with the frame that has focus at that moment as
	 * its owner and anchor. Later calls show the same dialog even if another window has focus by
	 * then.
	 */
	public void showAboutBox()
	{
		if(aboutBox == null)
		{
			JFrame mainFrame = actionController.getFocusedFrame();
			aboutBox = new DesktopApplication1AboutBox(mainFrame);
			aboutBox.setLocationRelativeTo(mainFrame);
		}
		// The application framework shows the stored dialog.
		DesktopApplication1.getApplication().show(aboutBox);
	}

	/**
	 * Same lazy pattern as showAboutBox: one settings dialog per view, owned by the frame that had
	 * focus when it was first made.
	 */
	public void showSettingsWindows()
	{
		if(settingsWindow == null)
		{
			JFrame mainFrame = actionController.getFocusedFrame();
			settingsWindow = new DesktopApplication1Settings(mainFrame);
			settingsWindow.setLocationRelativeTo(mainFrame);
		}
		DesktopApplication1.getApplication().show(settingsWindow);
	}
	
	/**
	 * true gives a project chooser filtered to .kwp, false a module chooser filtered to .kws. Both
	 * start in the "saved" folder under the document path.
	 */
	private JFileChooser createChooser(boolean project)
	{
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter;
		if(project)
		{
			filter = new FileNameExtensionFilter(KDictionary.getTranslation("Kraftwerk Projekt Dateien"), "kwp");
		}
		else
		{
			filter = new FileNameExtensionFilter(KDictionary.getTranslation("Kraftwerk Modul Dateien"), "kws");
		}
		
		// The path is built by plain concatenation with "./saved", so the result depends on how
		// getDocPath ends.
		chooser.setCurrentDirectory(new File(DesktopApplication1.getDocPath() + "./saved"));
		chooser.setFileFilter(filter);
		return chooser;
	}
	
	/**
	 * Marked with the application framework's Action annotation; the menu item, toolbar button and
	 * Ctrl+O all reach this method.
	 */
	@Action
	public void openFileDialog()
	{
		// The start screen (no device) opens project files, a module window opens module files.
		JFileChooser chooser = createChooser( shownDevice == null );
		LoadSaveFileChooser dialog = new LoadSaveFileChooser(actionController.getFocusedFrame(), true, chooser, LoadSaveFileChooser.MODE_OPEN);
		// The status is read as soon as setVisible returns, so this relies on the dialog blocking
		// until it closes; the true passed to the constructor is that mode.
		dialog.setVisible(true);
		int returnVal = dialog.status;
		
		// Stored before the status check, so these two fields change on cancel as well.
		selectedFile = dialog.chooser.getSelectedFile();
		loadSavePwmMappingTable = dialog.loadSavePwmMappingTable();

		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			// Only an approved choice is handed on; the controller gets the file, the PWM-mapping
			// option and this view to load into.
			actionController.openFile(dialog.chooser.getSelectedFile(), dialog.loadSavePwmMappingTable(), this);
		}
	}


	/**
	 * Generated layout. The menu bar holds file, module, examples, system, helper, assistant,
	 * options and help menus. The main panel stacks a 50-pixel toolbar over a vertical split: a
	 * scrollable containerPanel on top and, below, a split of setParametersPanel and a scrollable
	 * sub panel.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		// Menus and items declared as locals here (fileMenu, exitMenuItem, aboutMenuItem) cannot
		// be reached after this method returns.
		menuBar = new javax.swing.JMenuBar();
		javax.swing.JMenu fileMenu = new javax.swing.JMenu();
		connectMenuItem = new javax.swing.JMenuItem();
		loadMenuItem = new javax.swing.JMenuItem();
		openMenuItem = new javax.swing.JMenuItem();
		saveMenuItem = new javax.swing.JMenuItem();
		saveAsMenuItem = new javax.swing.JMenuItem();
		javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
		moduleMenu = new javax.swing.JMenu();
		examplesMenu = new javax.swing.JMenu();
		systemMenu = new javax.swing.JMenu();
		helperMenu = new javax.swing.JMenu();
		assistantMenu = new javax.swing.JMenu();
		jTempMenuItem = new javax.swing.JMenuItem();
		optionsMenu = new javax.swing.JMenu();
		settingsMenuItem = new javax.swing.JMenuItem();
		expertOptionsMenuItem = new javax.swing.JRadioButtonMenuItem();
		helpMenu = new javax.swing.JMenu();
		javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();
		mainPanel = new javax.swing.JPanel();
		topPanel = new javax.swing.JPanel();
		paddingPanel1 = new javax.swing.JPanel();
		systemButtons = new javax.swing.JPanel();
		errorInfoButton = new javax.swing.JButton();
		showPanelizedGuiButton = new javax.swing.JButton();
		reconnectButton = new javax.swing.JButton();
		reloadGuiButton = new javax.swing.JButton();
		openButton = new javax.swing.JButton();
		saveButton = new javax.swing.JButton();
		saveAsButton = new javax.swing.JButton();
		downloadButton = new javax.swing.JButton();
		paddingPanel2 = new javax.swing.JPanel();
		lightingPanel = new javax.swing.JPanel();
		lichtAusButton = new javax.swing.JButton();
		standlichtButton = new javax.swing.JToggleButton();
		abblendlichtButton = new javax.swing.JToggleButton();
		fernlichtButton = new javax.swing.JToggleButton();
		nebelscheinwerferButton = new javax.swing.JToggleButton();
		nebelschlussleuchteButton = new javax.swing.JToggleButton();
		blinkerWarnButton = new javax.swing.JToggleButton();
		blinkerLinksButton = new javax.swing.JToggleButton();
		blinkerRechtsButton = new javax.swing.JToggleButton();
		paddingPanel4 = new javax.swing.JPanel();
		assistantPanel = new javax.swing.JPanel();
		startLiveDataAssistant = new javax.swing.JButton();
		startDeviceInfoAssistant = new javax.swing.JButton();
		startSystemSettings = new javax.swing.JButton();
		liveShowOutput = new javax.swing.JToggleButton();
		liveUpdate = new javax.swing.JToggleButton();
		endPaddingPanel = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		topBottomSplitPane = new javax.swing.JSplitPane();
		topScrollPane = new javax.swing.JScrollPane();
		containerPanel = new javax.swing.JPanel();
		bottomSplitPane = new javax.swing.JSplitPane();
		setParametersPanel = new javax.swing.JPanel();
		subSplitScrollPane = new javax.swing.JScrollPane();
		subSplitContainerPanel = new javax.swing.JPanel();

		menuBar.setMaximumSize(new java.awt.Dimension(32768, 32768));
		menuBar.setMinimumSize(null);
		menuBar.setName("menuBar"); // NOI18N
		// The 1800-pixel widths used here and below set the window's preferred width; the 32768
		// maximum lets the bar grow.
		menuBar.setPreferredSize(new java.awt.Dimension(1800, 26));

		fileMenu.setText(KDictionary.getTranslation("Datei"));
		fileMenu.setName("fileMenu"); // NOI18N
		// Routes fileMenu action events to openFileDialog, the same target as the open item.
		fileMenu.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				fileMenuActionPerformed(evt);
			}
		});

		// Every visible label goes through KDictionary.getTranslation, with the German text as the
		// lookup key.
		connectMenuItem.setText(KDictionary.getTranslation("Verbinden"));
		connectMenuItem.setName("connectMenuItem"); // NOI18N
		connectMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				connectMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(connectMenuItem);

		loadMenuItem.setText(KDictionary.getTranslation("Neu Laden"));
		loadMenuItem.setName("loadMenuItem"); // NOI18N
		loadMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				loadMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(loadMenuItem);

		openMenuItem.setText(KDictionary.getTranslation("\u00d6ffnen"));
		openMenuItem.setName("openMenuItem"); // NOI18N
		openMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				openMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(openMenuItem);

		saveMenuItem.setText(KDictionary.getTranslation("Speichern"));
		saveMenuItem.setName("saveMenuItem"); // NOI18N
		saveMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(saveMenuItem);

		saveAsMenuItem.setText(KDictionary.getTranslation("Speichern unter"));
		saveAsMenuItem.setName("saveAsMenuItem"); // NOI18N
		saveAsMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveAsMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(saveAsMenuItem);

		exitMenuItem.setText(KDictionary.getTranslation("Beenden"));
		exitMenuItem.setName("exitMenuItem"); // NOI18N
		exitMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				exitMenuItemActionPerformed(evt);
			}
		});
		fileMenu.add(exitMenuItem);

		menuBar.add(fileMenu);

		moduleMenu.setText(KDictionary.getTranslation("Module"));
		moduleMenu.setName("moduleMenu"); // NOI18N
		menuBar.add(moduleMenu);

		examplesMenu.setText(KDictionary.getTranslation("Beispiele"));
		examplesMenu.setName("examplesMenu"); // NOI18N
		menuBar.add(examplesMenu);

		systemMenu.setText(KDictionary.getTranslation("System"));
		systemMenu.setName("systemMenu"); // NOI18N
		menuBar.add(systemMenu);

		helperMenu.setText(KDictionary.getTranslation("Programmierhilfen"));
		helperMenu.setName("helperMenu"); // NOI18N
		menuBar.add(helperMenu);

		assistantMenu.setText(KDictionary.getTranslation("Ralmetra"));
		assistantMenu.setName("assistantMenu"); // NOI18N

		jTempMenuItem.setText(KDictionary.getTranslation("Ger\u00e4teinformationen")); // NOI18N
		jTempMenuItem.setName("jTempMenuItem"); // NOI18N
		jTempMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jTempMenuItemActionPerformed(evt);
			}
		});
		assistantMenu.add(jTempMenuItem);

		menuBar.add(assistantMenu);

		optionsMenu.setText(KDictionary.getTranslation("Optionen"));
		optionsMenu.setName("optionsMenu"); // NOI18N

		settingsMenuItem.setText(KDictionary.getTranslation("Einstellungen"));
		settingsMenuItem.setName("settingsMenuItem"); // NOI18N
		settingsMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				settingsMenuItemActionPerformed(evt);
			}
		});
		optionsMenu.add(settingsMenuItem);

		// Expert options start selected, and setExpertOptions writes the item's state only when
		// the user toggles it.
		expertOptionsMenuItem.setSelected(true);
		expertOptionsMenuItem.setText(KDictionary.getTranslation("Expertenoptionen"));
		expertOptionsMenuItem.setName("expertOptionsMenuItem"); // NOI18N
		expertOptionsMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				expertOptionsMenuItemActionPerformed(evt);
			}
		});
		optionsMenu.add(expertOptionsMenuItem);

		menuBar.add(optionsMenu);

		helpMenu.setText(KDictionary.getTranslation("Hilfe"));
		helpMenu.setName("helpMenu"); // NOI18N

		aboutMenuItem.setText(KDictionary.getTranslation("\u00dcber..."));
		aboutMenuItem.setName("aboutMenuItem"); // NOI18N
		aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				aboutMenuItemActionPerformed(evt);
			}
		});
		helpMenu.add(aboutMenuItem);

		menuBar.add(helpMenu);

		// This colour only shows where child panels leave gaps, since the toolbar and split pane
		// fill the panel.
		mainPanel.setBackground(new java.awt.Color(102, 102, 255));
		mainPanel.setName("mainPanel"); // NOI18N
		mainPanel.setPreferredSize(new java.awt.Dimension(1800, 800));
		mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));

		// The toolbar is fixed at 50 pixels high: minimum, preferred and maximum heights are
		// equal, so the vertical BoxLayout never stretches it.
		topPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
		topPanel.setMinimumSize(new java.awt.Dimension(1800, 50));
		topPanel.setName("topPanel"); // NOI18N
		topPanel.setPreferredSize(new java.awt.Dimension(1800, 50));
		// LINE_AXIS lays out padding, system buttons, padding, lighting buttons, padding,
		// assistant buttons and end padding from left to right.
		topPanel.setLayout(new javax.swing.BoxLayout(topPanel, javax.swing.BoxLayout.LINE_AXIS));

		paddingPanel1.setMaximumSize(new java.awt.Dimension(10, 50));
		paddingPanel1.setMinimumSize(new java.awt.Dimension(10, 50));
		paddingPanel1.setName("paddingPanel1"); // NOI18N
		paddingPanel1.setOpaque(false);
		paddingPanel1.setPreferredSize(new java.awt.Dimension(10, 50));

		// The padding panels have no content; their GroupLayout gaps alone set their size.
		javax.swing.GroupLayout paddingPanel1Layout = new javax.swing.GroupLayout(paddingPanel1);
		paddingPanel1.setLayout(paddingPanel1Layout);
		paddingPanel1Layout.setHorizontalGroup(
			paddingPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 10, Short.MAX_VALUE)
		);
		paddingPanel1Layout.setVerticalGroup(
			paddingPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 50, Short.MAX_VALUE)
		);

		topPanel.add(paddingPanel1);

		systemButtons.setName("systemButtons"); // NOI18N
		systemButtons.setOpaque(false);
		systemButtons.setLayout(new javax.swing.BoxLayout(systemButtons, javax.swing.BoxLayout.LINE_AXIS));

		// The red bold font has no visible effect on icon-only buttons, which set no text.
		errorInfoButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		errorInfoButton.setForeground(new java.awt.Color(255, 0, 0));
		errorInfoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_achtung.png"))); // NOI18N
		errorInfoButton.setToolTipText("Fehler und Warnungen");
		errorInfoButton.setMaximumSize(new java.awt.Dimension(56, 44));
		errorInfoButton.setMinimumSize(new java.awt.Dimension(56, 44));
		errorInfoButton.setName("errorInfoButton"); // NOI18N
		errorInfoButton.setPreferredSize(new java.awt.Dimension(56, 44));
		// The warning button opens a new error log window on each click.
		errorInfoButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showErrorLog(evt);
			}
		});
		systemButtons.add(errorInfoButton);

		showPanelizedGuiButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		showPanelizedGuiButton.setForeground(new java.awt.Color(255, 0, 0));
		showPanelizedGuiButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_panelizedGui.png"))); // NOI18N
		showPanelizedGuiButton.setToolTipText("Zeige \u00dcbersicht");
		showPanelizedGuiButton.setMaximumSize(new java.awt.Dimension(56, 44));
		showPanelizedGuiButton.setMinimumSize(new java.awt.Dimension(56, 44));
		showPanelizedGuiButton.setName("showPanelizedGuiButton"); // NOI18N
		showPanelizedGuiButton.setPreferredSize(new java.awt.Dimension(56, 44));
		showPanelizedGuiButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showPanelizedGuiButton(evt);
			}
		});
		systemButtons.add(showPanelizedGuiButton);

		reconnectButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		reconnectButton.setForeground(new java.awt.Color(255, 0, 0));
		reconnectButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_reconnect.png"))); // NOI18N
		reconnectButton.setToolTipText("Neu verbinden");
		reconnectButton.setMaximumSize(new java.awt.Dimension(56, 44));
		reconnectButton.setMinimumSize(new java.awt.Dimension(56, 44));
		reconnectButton.setName("reconnectButton"); // NOI18N
		// Preferred size 50x50 lies outside the fixed 56x44 minimum and maximum, so BoxLayout
		// keeps these buttons at 56x44.
		reconnectButton.setPreferredSize(new java.awt.Dimension(50, 50));
		reconnectButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				reconnectButton(evt);
			}
		});
		systemButtons.add(reconnectButton);

		reloadGuiButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		reloadGuiButton.setForeground(new java.awt.Color(255, 0, 0));
		reloadGuiButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_refresh.png"))); // NOI18N
		reloadGuiButton.setToolTipText("Lade Modul neu");
		reloadGuiButton.setMaximumSize(new java.awt.Dimension(56, 44));
		reloadGuiButton.setMinimumSize(new java.awt.Dimension(56, 44));
		reloadGuiButton.setName("reloadGuiButton"); // NOI18N
		reloadGuiButton.setPreferredSize(new java.awt.Dimension(50, 50));
		reloadGuiButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				reloadGuiButton(evt);
			}
		});
		systemButtons.add(reloadGuiButton);

		openButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		openButton.setForeground(new java.awt.Color(255, 0, 0));
		openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_open.png"))); // NOI18N
		openButton.setToolTipText("\u00d6ffnen");
		openButton.setMaximumSize(new java.awt.Dimension(56, 44));
		openButton.setMinimumSize(new java.awt.Dimension(56, 44));
		openButton.setName("openButton"); // NOI18N
		openButton.setPreferredSize(new java.awt.Dimension(50, 50));
		openButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				openButton(evt);
			}
		});
		systemButtons.add(openButton);

		saveButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		saveButton.setForeground(new java.awt.Color(255, 0, 0));
		saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_save.png"))); // NOI18N
		saveButton.setToolTipText("Speichern");
		saveButton.setMaximumSize(new java.awt.Dimension(56, 44));
		saveButton.setMinimumSize(new java.awt.Dimension(56, 44));
		saveButton.setName("saveButton"); // NOI18N
		saveButton.setPreferredSize(new java.awt.Dimension(50, 50));
		saveButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveButton(evt);
			}
		});
		systemButtons.add(saveButton);

		saveAsButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		saveAsButton.setForeground(new java.awt.Color(255, 0, 0));
		saveAsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_saveas.png"))); // NOI18N
		saveAsButton.setToolTipText("Speichern unter");
		saveAsButton.setMaximumSize(new java.awt.Dimension(56, 44));
		saveAsButton.setMinimumSize(new java.awt.Dimension(56, 44));
		saveAsButton.setName("saveAsButton"); // NOI18N
		saveAsButton.setPreferredSize(new java.awt.Dimension(50, 50));
		saveAsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				saveAsButton(evt);
			}
		});
		systemButtons.add(saveAsButton);

		downloadButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		downloadButton.setForeground(new java.awt.Color(255, 0, 0));
		downloadButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_download.png"))); // NOI18N
		downloadButton.setToolTipText("Download");
		downloadButton.setMaximumSize(new java.awt.Dimension(56, 44));
		downloadButton.setMinimumSize(new java.awt.Dimension(56, 44));
		downloadButton.setName("downloadButton"); // NOI18N
		downloadButton.setPreferredSize(new java.awt.Dimension(50, 50));
		downloadButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				downloadButton(evt);
			}
		});
		systemButtons.add(downloadButton);

		topPanel.add(systemButtons);

		paddingPanel2.setMaximumSize(new java.awt.Dimension(10, 50));
		paddingPanel2.setMinimumSize(new java.awt.Dimension(10, 50));
		paddingPanel2.setName("paddingPanel2"); // NOI18N
		paddingPanel2.setOpaque(false);
		paddingPanel2.setPreferredSize(new java.awt.Dimension(20, 50));

		javax.swing.GroupLayout paddingPanel2Layout = new javax.swing.GroupLayout(paddingPanel2);
		paddingPanel2.setLayout(paddingPanel2Layout);
		paddingPanel2Layout.setHorizontalGroup(
			paddingPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 18, Short.MAX_VALUE)
		);
		paddingPanel2Layout.setVerticalGroup(
			paddingPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 50, Short.MAX_VALUE)
		);

		topPanel.add(paddingPanel2);

		lightingPanel.setName("lightingPanel"); // NOI18N
		lightingPanel.setOpaque(false);
		lightingPanel.setLayout(new javax.swing.BoxLayout(lightingPanel, javax.swing.BoxLayout.LINE_AXIS));

		// Only this lighting button is a plain JButton, so it has no selected state and is the one
		// entry at index 0 that the handlers never toggle.
		lichtAusButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_licht_aus.png"))); // NOI18N
		lichtAusButton.setMaximumSize(new java.awt.Dimension(56, 44));
		lichtAusButton.setMinimumSize(new java.awt.Dimension(56, 44));
		lichtAusButton.setName("lichtAusButton"); // NOI18N
		lichtAusButton.setPreferredSize(new java.awt.Dimension(56, 44));
		lichtAusButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				lichtAusButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(lichtAusButton);

		// A toggle button with a separate selected icon, so setSelected on it from other windows
		// changes its picture.
		standlichtButton.setBackground(new java.awt.Color(0, 0, 0));
		standlichtButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_standlicht.png"))); // NOI18N
		standlichtButton.setMaximumSize(new java.awt.Dimension(56, 44));
		standlichtButton.setMinimumSize(new java.awt.Dimension(56, 44));
		standlichtButton.setName("standlichtButton"); // NOI18N
		standlichtButton.setPreferredSize(new java.awt.Dimension(56, 44));
		standlichtButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_standlicht_ein.png"))); // NOI18N
		standlichtButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				standlichtButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(standlichtButton);

		abblendlichtButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_abblendlicht.png"))); // NOI18N
		abblendlichtButton.setMaximumSize(new java.awt.Dimension(56, 44));
		abblendlichtButton.setMinimumSize(new java.awt.Dimension(56, 44));
		abblendlichtButton.setName("abblendlichtButton"); // NOI18N
		abblendlichtButton.setPreferredSize(new java.awt.Dimension(56, 44));
		abblendlichtButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_abblendlicht_ein.png"))); // NOI18N
		abblendlichtButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				abblendlichtButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(abblendlichtButton);

		fernlichtButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_fernlicht.png"))); // NOI18N
		fernlichtButton.setMaximumSize(new java.awt.Dimension(56, 44));
		fernlichtButton.setMinimumSize(new java.awt.Dimension(56, 44));
		fernlichtButton.setName("fernlichtButton"); // NOI18N
		fernlichtButton.setPreferredSize(new java.awt.Dimension(56, 44));
		fernlichtButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_fernlicht_ein.png"))); // NOI18N
		fernlichtButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				fernlichtButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(fernlichtButton);

		nebelscheinwerferButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_nebelscheinwerfer.png"))); // NOI18N
		nebelscheinwerferButton.setMaximumSize(new java.awt.Dimension(56, 44));
		nebelscheinwerferButton.setMinimumSize(new java.awt.Dimension(56, 44));
		nebelscheinwerferButton.setName("nebelscheinwerferButton"); // NOI18N
		nebelscheinwerferButton.setPreferredSize(new java.awt.Dimension(56, 44));
		nebelscheinwerferButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_nebelscheinwerfer_ein.png"))); // NOI18N
		nebelscheinwerferButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				nebelscheinwerferButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(nebelscheinwerferButton);

		nebelschlussleuchteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_nebelschlussleuchte.png"))); // NOI18N
		nebelschlussleuchteButton.setMaximumSize(new java.awt.Dimension(56, 44));
		nebelschlussleuchteButton.setMinimumSize(new java.awt.Dimension(56, 44));
		nebelschlussleuchteButton.setName("nebelschlussleuchteButton"); // NOI18N
		nebelschlussleuchteButton.setPreferredSize(new java.awt.Dimension(56, 44));
		nebelschlussleuchteButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_nebelschlussleuchte_ein.png"))); // NOI18N
		nebelschlussleuchteButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				nebelschlussleuchteButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(nebelschlussleuchteButton);

		blinkerWarnButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_warnblinker.png"))); // NOI18N
		blinkerWarnButton.setMaximumSize(new java.awt.Dimension(56, 44));
		blinkerWarnButton.setMinimumSize(new java.awt.Dimension(56, 44));
		blinkerWarnButton.setName("blinkerWarnButton"); // NOI18N
		blinkerWarnButton.setPreferredSize(new java.awt.Dimension(56, 44));
		blinkerWarnButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_warnblinker_ein.png"))); // NOI18N
		blinkerWarnButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				blinkerWarnButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(blinkerWarnButton);

		// The two direction buttons are half-width (28 pixels), so the two together take the space
		// of one normal button.
		blinkerLinksButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/26x40_blinker_links.png"))); // NOI18N
		blinkerLinksButton.setMaximumSize(new java.awt.Dimension(28, 44));
		blinkerLinksButton.setMinimumSize(new java.awt.Dimension(28, 44));
		blinkerLinksButton.setName("blinkerLinksButton"); // NOI18N
		blinkerLinksButton.setPreferredSize(new java.awt.Dimension(28, 44));
		blinkerLinksButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/26x40_blinker_links_ein.png"))); // NOI18N
		blinkerLinksButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				blinkerLinksButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(blinkerLinksButton);

		blinkerRechtsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/26x40_blinker_rechts.png"))); // NOI18N
		blinkerRechtsButton.setMaximumSize(new java.awt.Dimension(28, 44));
		blinkerRechtsButton.setMinimumSize(new java.awt.Dimension(28, 44));
		blinkerRechtsButton.setName("blinkerRechtsButton"); // NOI18N
		blinkerRechtsButton.setPreferredSize(new java.awt.Dimension(28, 44));
		blinkerRechtsButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/26x40_blinker_rechts_ein.png"))); // NOI18N
		blinkerRechtsButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				blinkerRechtsButtonActionPerformed(evt);
			}
		});
		lightingPanel.add(blinkerRechtsButton);

		topPanel.add(lightingPanel);

		paddingPanel4.setMaximumSize(new java.awt.Dimension(10, 50));
		paddingPanel4.setMinimumSize(new java.awt.Dimension(10, 50));
		paddingPanel4.setName("paddingPanel4"); // NOI18N
		paddingPanel4.setOpaque(false);
		paddingPanel4.setPreferredSize(new java.awt.Dimension(20, 50));

		javax.swing.GroupLayout paddingPanel4Layout = new javax.swing.GroupLayout(paddingPanel4);
		paddingPanel4.setLayout(paddingPanel4Layout);
		paddingPanel4Layout.setHorizontalGroup(
			paddingPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 18, Short.MAX_VALUE)
		);
		paddingPanel4Layout.setVerticalGroup(
			paddingPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 50, Short.MAX_VALUE)
		);

		topPanel.add(paddingPanel4);

		assistantPanel.setName("assistantPanel"); // NOI18N
		assistantPanel.setOpaque(false);
		assistantPanel.setLayout(new javax.swing.BoxLayout(assistantPanel, javax.swing.BoxLayout.LINE_AXIS));

		startLiveDataAssistant.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_LiveData.png"))); // NOI18N
		startLiveDataAssistant.setToolTipText("Live Daten");
		startLiveDataAssistant.setMaximumSize(new java.awt.Dimension(56, 44));
		startLiveDataAssistant.setMinimumSize(new java.awt.Dimension(56, 44));
		startLiveDataAssistant.setName("startLiveDataAssistant"); // NOI18N
		startLiveDataAssistant.setPreferredSize(new java.awt.Dimension(56, 44));
		startLiveDataAssistant.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				startLiveDataAssistantActionPerformed(evt);
			}
		});
		assistantPanel.add(startLiveDataAssistant);

		startDeviceInfoAssistant.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_info.png"))); // NOI18N
		startDeviceInfoAssistant.setToolTipText("Ger\u00e4teinformation");
		startDeviceInfoAssistant.setMaximumSize(new java.awt.Dimension(56, 44));
		startDeviceInfoAssistant.setMinimumSize(new java.awt.Dimension(56, 44));
		startDeviceInfoAssistant.setName("startDeviceInfoAssistant"); // NOI18N
		startDeviceInfoAssistant.setPreferredSize(new java.awt.Dimension(56, 44));
		startDeviceInfoAssistant.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				startDeviceInfoAssistantActionPerformed(evt);
			}
		});
		assistantPanel.add(startDeviceInfoAssistant);

		startSystemSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_settings.png"))); // NOI18N
		startSystemSettings.setToolTipText("Systemeinstellungen");
		startSystemSettings.setMaximumSize(new java.awt.Dimension(56, 44));
		startSystemSettings.setMinimumSize(new java.awt.Dimension(56, 44));
		startSystemSettings.setName("startSystemSettings"); // NOI18N
		startSystemSettings.setPreferredSize(new java.awt.Dimension(56, 44));
		startSystemSettings.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				startSystemSettingsActionPerformed(evt);
			}
		});
		assistantPanel.add(startSystemSettings);

		// Both live toggles are JToggleButtons, so their selected state is what their handlers
		// copy to the other windows.
		liveShowOutput.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_showoutput.png"))); // NOI18N
		liveShowOutput.setToolTipText("Live Ausgang 100%");
		liveShowOutput.setMaximumSize(new java.awt.Dimension(56, 44));
		liveShowOutput.setMinimumSize(new java.awt.Dimension(56, 44));
		liveShowOutput.setName("liveShowOutput"); // NOI18N
		liveShowOutput.setPreferredSize(new java.awt.Dimension(56, 44));
		liveShowOutput.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				liveShowOutputActionPerformed(evt);
			}
		});
		assistantPanel.add(liveShowOutput);

		liveUpdate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/desktopapplication1/resources/52x40_LiveUpdate.png"))); // NOI18N
		liveUpdate.setToolTipText("Live Update");
		liveUpdate.setMaximumSize(new java.awt.Dimension(56, 44));
		liveUpdate.setMinimumSize(new java.awt.Dimension(56, 44));
		liveUpdate.setName("liveUpdate"); // NOI18N
		liveUpdate.setPreferredSize(new java.awt.Dimension(56, 44));
		liveUpdate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				liveUpdateActionPerformed(evt);
			}
		});
		assistantPanel.add(liveUpdate);

		topPanel.add(assistantPanel);

		endPaddingPanel.setName("endPaddingPanel"); // NOI18N
		endPaddingPanel.setOpaque(false);
		endPaddingPanel.setPreferredSize(new java.awt.Dimension(750, 50));

		javax.swing.GroupLayout endPaddingPanelLayout = new javax.swing.GroupLayout(endPaddingPanel);
		endPaddingPanel.setLayout(endPaddingPanelLayout);
		endPaddingPanelLayout.setHorizontalGroup(
			endPaddingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 606, Short.MAX_VALUE)
		);
		endPaddingPanelLayout.setVerticalGroup(
			endPaddingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 50, Short.MAX_VALUE)
		);

		topPanel.add(endPaddingPanel);

		mainPanel.add(topPanel);

		jPanel1.setName("jPanel1"); // NOI18N
		jPanel1.setPreferredSize(new java.awt.Dimension(1800, 257));
		jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

		// The divider starts 800 pixels down, so the top pane takes most of the default height.
		topBottomSplitPane.setDividerLocation(800);
		topBottomSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
		topBottomSplitPane.setName("topBottomSplitPane"); // NOI18N
		topBottomSplitPane.setPreferredSize(new java.awt.Dimension(1793, 257));

		topScrollPane.setBorder(null);
		topScrollPane.setMaximumSize(new java.awt.Dimension(32768, 32768));
		topScrollPane.setName("topScrollPane"); // NOI18N
		topScrollPane.setRequestFocusEnabled(false);

		// Overwritten by the constructor's darker colour right after this method returns.
		containerPanel.setBackground(new java.awt.Color(204, 204, 255));
		containerPanel.setMaximumSize(new java.awt.Dimension(32768, 32768));
		containerPanel.setName("containerPanel"); // NOI18N
		containerPanel.setRequestFocusEnabled(false);
		// X_AXIS means the panels placed here later sit side by side and scroll horizontally
		// inside topScrollPane.
		containerPanel.setLayout(new javax.swing.BoxLayout(containerPanel, javax.swing.BoxLayout.X_AXIS));
		topScrollPane.setViewportView(containerPanel);

		topBottomSplitPane.setLeftComponent(topScrollPane);

		// Divider at 0 gives the whole lower area to the right-hand scroll pane at first.
		bottomSplitPane.setDividerLocation(0);
		bottomSplitPane.setMinimumSize(new java.awt.Dimension(787, 250));
		bottomSplitPane.setName("bottomSplitPane"); // NOI18N
		bottomSplitPane.setPreferredSize(new java.awt.Dimension(1787, 250));

		setParametersPanel.setBackground(new java.awt.Color(102, 255, 102));
		setParametersPanel.setMaximumSize(new java.awt.Dimension(65536, 65536));
		setParametersPanel.setName("setParametersPanel"); // NOI18N
		setParametersPanel.setPreferredSize(new java.awt.Dimension(100, 50));
		setParametersPanel.setRequestFocusEnabled(false);
		setParametersPanel.setLayout(new javax.swing.BoxLayout(setParametersPanel, javax.swing.BoxLayout.LINE_AXIS));
		bottomSplitPane.setLeftComponent(setParametersPanel);

		subSplitScrollPane.setBackground(new java.awt.Color(255, 0, 0));
		subSplitScrollPane.setMaximumSize(null);
		subSplitScrollPane.setMinimumSize(new java.awt.Dimension(780, 100));
		subSplitScrollPane.setName("subSplitScrollPane"); // NOI18N
		subSplitScrollPane.setPreferredSize(new java.awt.Dimension(1780, 100));

		subSplitContainerPanel.setName("subSplitContainerPanel"); // NOI18N
		subSplitContainerPanel.setPreferredSize(new java.awt.Dimension(1780, 799));

		javax.swing.GroupLayout subSplitContainerPanelLayout = new javax.swing.GroupLayout(subSplitContainerPanel);
		subSplitContainerPanel.setLayout(subSplitContainerPanelLayout);
		subSplitContainerPanelLayout.setHorizontalGroup(
			subSplitContainerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 1780, Short.MAX_VALUE)
		);
		subSplitContainerPanelLayout.setVerticalGroup(
			subSplitContainerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 799, Short.MAX_VALUE)
		);

		// The sub panel's 1780x799 GroupLayout gap gives it a fixed content size, so the scroll
		// pane scrolls over that area.
		subSplitScrollPane.setViewportView(subSplitContainerPanel);

		bottomSplitPane.setRightComponent(subSplitScrollPane);

		topBottomSplitPane.setRightComponent(bottomSplitPane);

		jPanel1.add(topBottomSplitPane);

		mainPanel.add(jPanel1);

		// Hands the panel and menu bar to FrameView, which places them in the frame.
		setComponent(mainPanel);
		setMenuBar(menuBar);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Left empty, and the item is removed in the constructor by assistantMenu.removeAll, so it
	 * never appears.
	 */
	private void jTempMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTempMenuItemActionPerformed
	{
	}//GEN-LAST:event_jTempMenuItemActionPerformed
        
	/**
	 * Copies the toggle's state into every known window, then tells the controller once.
	 */
	private void liveUpdateActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_liveUpdateActionPerformed
	{//GEN-HEADEREND:event_liveUpdateActionPerformed
		JToggleButton toggleButton = (JToggleButton)evt.getSource();
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				// Index 1 is liveUpdate in the order getWindowStructureInfo adds the buttons.
				// setSelected does not fire an ActionEvent, so the other windows' handlers do not
				// run again.
				mwi.optionButtons.get(1).setSelected(toggleButton.isSelected());
			}
		}
		// The controller flag is set after the buttons, with the same boolean.
		ActionController.getInstance().setLiveUpdateEnable(toggleButton.isSelected());
	}//GEN-LAST:event_liveUpdateActionPerformed

	/**
	 * Same as liveUpdateActionPerformed but for index 0, the liveShowOutput toggle.
	 */
	private void liveShowOutputActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_liveShowOutputActionPerformed
	{//GEN-HEADEREND:event_liveShowOutputActionPerformed
		JToggleButton toggleButton = (JToggleButton)evt.getSource();
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				mwi.optionButtons.get(0).setSelected(toggleButton.isSelected());
			}
		}
		ActionController.getInstance().setLiveShowOutput(toggleButton.isSelected());
	}//GEN-LAST:event_liveShowOutputActionPerformed

	/**
	 * Opens a new settings assistant on each click with this window's device, which is null on the
	 * start screen.
	 */
	private void startSystemSettingsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_startSystemSettingsActionPerformed
	{//GEN-HEADEREND:event_startSystemSettingsActionPerformed
		GlobalSettingsAssistant assistant = new GlobalSettingsAssistant();
		assistant.setInputData(shownDevice);
		assistant.expose();
	}//GEN-LAST:event_startSystemSettingsActionPerformed

	/**
	 * Opens a device-info assistant for shownDevice; like the settings one, a new instance is made
	 * on each click.
	 */
	private void startDeviceInfoAssistantActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_startDeviceInfoAssistantActionPerformed
	{//GEN-HEADEREND:event_startDeviceInfoAssistantActionPerformed
		DeviceInfoAssistant assistant = new DeviceInfoAssistant();
		assistant.setInputData(shownDevice);
		assistant.expose();
	}//GEN-LAST:event_startDeviceInfoAssistantActionPerformed

	/**
	 * Sends the command first, then mirrors the state into all windows. Entries in lichtButtons
	 * follow the order of getWindowStructureInfo, so index 8 is blinkerRechtsButton and index 7 is
	 * blinkerLinksButton.
	 */
	private void blinkerRechtsButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_blinkerRechtsButtonActionPerformed
	{//GEN-HEADEREND:event_blinkerRechtsButtonActionPerformed
		boolean currentToggledBlinkerState = blinkerRechtsButton.isSelected();
		// The button has already toggled by the time the listener runs, so this is the new state.
		if(currentToggledBlinkerState)
		{
			// Turning on sends nine values in one call: a 1 in the third slot and 0 in the sixth
			// and ninth. The second slot of each group of three follows this button; the others
			// are fixed.
			int[] fctDirectList = {1, 6, 1,1, 7, 0,1, 8, 0};
			actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
		}
		else
		{
			// Turning off sends only the first three values, ending in 0, and leaves the others
			// alone.
			int[] fctDirectList = {1, 6, 0};
			actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
		}

		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			// Windows with no structure info are skipped; the list may contain nulls.
			if(mwi != null)
			{
				if(currentToggledBlinkerState)
				{
					// Right on forces left off in each window, matching the 0 sent for the second
					// group of the command; the warn button at index 6 is not touched.
					mwi.lichtButtons.get(8).setSelected(true);
					mwi.lichtButtons.get(7).setSelected(false);
				}
				else
				{
					mwi.lichtButtons.get(8).setSelected(false);
				}
			}
		}


	}//GEN-LAST:event_blinkerRechtsButtonActionPerformed

	/**
	 * Mirror of the right-hand handler: its own entry comes first in the list and index 7 is set,
	 * while index 8 is cleared on selection.
	 */
	private void blinkerLinksButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_blinkerLinksButtonActionPerformed
	{//GEN-HEADEREND:event_blinkerLinksButtonActionPerformed
		boolean currentToggledBlinkerState = blinkerLinksButton.isSelected();
		if(currentToggledBlinkerState)
		{
			// Same layout as the right-hand list, with the first and second groups swapped.
			int[] fctDirectList = {1, 7, 1,1, 6, 0,1, 8, 0};
			actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
		}
		else
		{
			int[] fctDirectList = {1, 7, 0};
			actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
		}
		
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				if(currentToggledBlinkerState)
				{
					// Left on forces right off in each window; turning left off clears only index
					// 7.
					mwi.lichtButtons.get(7).setSelected(true);
					mwi.lichtButtons.get(8).setSelected(false);
				}
				else
				{
					mwi.lichtButtons.get(7).setSelected(false);
				}
			}
		}
		
	}//GEN-LAST:event_blinkerLinksButtonActionPerformed

	/**
	 * Sends one fixed nine-value list whose third value follows this button and whose two later
	 * groups are always 0.
	 */
	private void blinkerWarnButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_blinkerWarnButtonActionPerformed
	{//GEN-HEADEREND:event_blinkerWarnButtonActionPerformed
		// Read once and reused for the windows, so the command and the mirrored state agree.
		boolean currentToggledBlinkerState = blinkerWarnButton.isSelected();

		// The same array layout is sent whether the button was turned on or off; only its third
		// value changes.
		int[] fctDirectList = {1, 8, blinkerWarnButton.isSelected() ? 1 : 0, 1, 7, 0, 1, 6, 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				// Only index 6 is mirrored; the two direction buttons at 7 and 8 keep their state
				// in the other windows.
				mwi.lichtButtons.get(6).setSelected(currentToggledBlinkerState);
			}
		}
	}//GEN-LAST:event_blinkerWarnButtonActionPerformed

	/**
	 * The windows are updated before the command is built. If this window's own info is among
	 * those returned, the isSelected reads below then see the states forced by the loop.
	 */
	private void nebelschlussleuchteButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_nebelschlussleuchteButtonActionPerformed
	{//GEN-HEADEREND:event_nebelschlussleuchteButtonActionPerformed
		boolean isSelected = nebelschlussleuchteButton.isSelected();
		
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				// Turning this on also turns on indices 1 and 2 (standlicht and abblendlicht) in
				// every window; turning it off clears only index 5.
				if(isSelected)
				{
					mwi.lichtButtons.get(1).setSelected(true);
					mwi.lichtButtons.get(2).setSelected(true);
					mwi.lichtButtons.get(5).setSelected(true);
				}
				else
				{
					mwi.lichtButtons.get(5).setSelected(false);
				}
			}
		}
		
		// Three groups, each taking the current state of one button as 1 or 0. For example, if
		// only this button was just turned on and the loop reached this window, all three values
		// become 1.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 11, nebelschlussleuchteButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_nebelschlussleuchteButtonActionPerformed

	/**
	 * Same pattern as the handler above, for index 4: turning it on also turns on 1 and 2, turning
	 * it off clears only 4.
	 */
	private void nebelscheinwerferButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_nebelscheinwerferButtonActionPerformed
	{//GEN-HEADEREND:event_nebelscheinwerferButtonActionPerformed
		boolean isSelected = nebelscheinwerferButton.isSelected();
				
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				if(isSelected)
				{
					mwi.lichtButtons.get(1).setSelected(true);
					mwi.lichtButtons.get(2).setSelected(true);
					mwi.lichtButtons.get(4).setSelected(true);
				}
				else
				{
					mwi.lichtButtons.get(4).setSelected(false);
				}
			}			
		}

		// The third group carries nebelscheinwerferButton's state in place of
		// nebelschlussleuchteButton's.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 4, nebelscheinwerferButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_nebelscheinwerferButtonActionPerformed

	/**
	 * Turning this on turns on 1, 2 and 3. Turning it off clears 3, 4 and 5 in every window, so
	 * the command built after the loop reports those as off.
	 */
	private void fernlichtButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fernlichtButtonActionPerformed
	{//GEN-HEADEREND:event_fernlichtButtonActionPerformed
		boolean isSelected = fernlichtButton.isSelected();
				
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				if(isSelected)
				{
					mwi.lichtButtons.get(1).setSelected(true);
					mwi.lichtButtons.get(2).setSelected(true);
					mwi.lichtButtons.get(3).setSelected(true);
				}
				else
				{
					// Index 3 and the two buttons after it are cleared together; indices 1 and 2
					// stay on.
					mwi.lichtButtons.get(3).setSelected(false);
					mwi.lichtButtons.get(4).setSelected(false);
					mwi.lichtButtons.get(5).setSelected(false);
				}

			}			
		}

		// Five groups covering standlicht, abblendlicht, fernlicht, nebelscheinwerfer and
		// nebelschlussleuchte, each 1 or 0. The same list is built by the abblendlicht, standlicht
		// and lichtAus handlers.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 3, fernlichtButton.isSelected() ? 1 : 0, 1, 4, nebelscheinwerferButton.isSelected() ? 1 : 0, 1, 11, nebelschlussleuchteButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_fernlichtButtonActionPerformed

	/**
	 * Turning this on turns on 1 and 2 and clears 3; turning it off clears 2 through 5 and leaves
	 * 1 as it was.
	 */
	private void abblendlichtButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_abblendlichtButtonActionPerformed
	{//GEN-HEADEREND:event_abblendlichtButtonActionPerformed
		boolean isSelected = abblendlichtButton.isSelected();
				
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				if(isSelected)
				{
					mwi.lichtButtons.get(1).setSelected(true);
					mwi.lichtButtons.get(2).setSelected(true);
					// Index 3 is cleared even when turning on, so fernlicht never stays on after
					// abblendlicht is pressed.
					mwi.lichtButtons.get(3).setSelected(false);
				}
				else
				{
					// Turning off clears every button from this one upward; standlicht at index 1
					// stays on.
					mwi.lichtButtons.get(2).setSelected(false);
					mwi.lichtButtons.get(3).setSelected(false);
					mwi.lichtButtons.get(4).setSelected(false);
					mwi.lichtButtons.get(5).setSelected(false);
				}

			}			
		}

		// Sent after the loop so it reports the states the loop just set.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 3, fernlichtButton.isSelected() ? 1 : 0, 1, 4, nebelscheinwerferButton.isSelected() ? 1 : 0, 1, 11, nebelschlussleuchteButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_abblendlichtButtonActionPerformed

	/**
	 * Turning this on selects only index 1 and clears 2 and 3; turning it off clears indices 1
	 * through 5.
	 */
	private void standlichtButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_standlichtButtonActionPerformed
	{//GEN-HEADEREND:event_standlichtButtonActionPerformed
		boolean isSelected = standlichtButton.isSelected();
				
		// update other ModuleWindows
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				if(isSelected)
				{
					mwi.lichtButtons.get(1).setSelected(true);
					// On, only index 1 stays selected among 1 to 3; indices 4 and 5 are left as
					// they were.
					mwi.lichtButtons.get(2).setSelected(false);
					mwi.lichtButtons.get(3).setSelected(false);
				}
				else
				{
					mwi.lichtButtons.get(1).setSelected(false);
					mwi.lichtButtons.get(2).setSelected(false);
					mwi.lichtButtons.get(3).setSelected(false);
					mwi.lichtButtons.get(4).setSelected(false);
					mwi.lichtButtons.get(5).setSelected(false);
				}
			}			
		}

		// Same five-group list as the fernlicht handler.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 3, fernlichtButton.isSelected() ? 1 : 0, 1, 4, nebelscheinwerferButton.isSelected() ? 1 : 0, 1, 11, nebelschlussleuchteButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_standlichtButtonActionPerformed

	/**
	 * A plain button, so it has no state of its own: it clears indices 1 to 5 in every window and
	 * then sends the five-group list.
	 */
	private void lichtAusButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_lichtAusButtonActionPerformed
	{//GEN-HEADEREND:event_lichtAusButtonActionPerformed
		// Indices 6 to 8 (warn and direction buttons) are not touched.
		for(WindowStructureInfo mwi : actionController.getAllWindowStructureInfos())
		{
			if(mwi != null)
			{
				mwi.lichtButtons.get(1).setSelected(false);
				mwi.lichtButtons.get(2).setSelected(false);
				mwi.lichtButtons.get(3).setSelected(false);
				mwi.lichtButtons.get(4).setSelected(false);
				mwi.lichtButtons.get(5).setSelected(false);
			}
		}

		// If this window's own info was in the list, all five values here are 0.
		int[] fctDirectList = {1, 1, standlichtButton.isSelected() ? 1 : 0, 1, 2, abblendlichtButton.isSelected() ? 1 : 0, 1, 3, fernlichtButton.isSelected() ? 1 : 0, 1, 4, nebelscheinwerferButton.isSelected() ? 1 : 0, 1, 11, nebelschlussleuchteButton.isSelected() ? 1 : 0};
		actionController.sendcmd(Commands.setFctDirect(fctDirectList), 0);
	}//GEN-LAST:event_lichtAusButtonActionPerformed

	/**
	 * The start screen reconnects the whole system; a module window reloads its own device into
	 * the existing window.
	 */
	private void reloadGuiButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_reloadGuiButton
	{//GEN-HEADEREND:event_reloadGuiButton
		if(shownDevice == null)
		{
			actionController.systemConnect();
		}
		else
		{
			// The device is looked up by its backRefAddress; the GUI type keeps the current window
			// and does not open a new one.
			actionController.loadDevice(shownDevice.backRefAddress, ActionController.BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
		}
	}//GEN-LAST:event_reloadGuiButton

	/**
	 * Always reconnects the whole system, unlike reload, which depends on the window type.
	 */
	private void reconnectButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_reconnectButton
	{//GEN-HEADEREND:event_reconnectButton
		actionController.systemConnect();
	}//GEN-LAST:event_reconnectButton

	/**
	 * The false is passed straight to the controller's showStartScreen.
	 */
	private void showPanelizedGuiButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_panalizedGui
	{//GEN-HEADEREND:event_panalizedGui
		actionController.showStartScreen(false);
	}//GEN-LAST:event_panalizedGui

	/**
	 * A new error-log window is made and shown on each click.
	 */
	private void showErrorLog(java.awt.event.ActionEvent evt)//GEN-FIRST:event_showErrorLog
	{//GEN-HEADEREND:event_showErrorLog
		ShowErrorLog showErrorLogAssistant = new ShowErrorLog();
		showErrorLogAssistant.expose();
	}//GEN-LAST:event_showErrorLog

	/**
	 * Left empty; choosing this item does nothing.
	 */
	private void loadMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_loadMenuItemActionPerformed
	{//GEN-HEADEREND:event_loadMenuItemActionPerformed
	}//GEN-LAST:event_loadMenuItemActionPerformed

	/**
	 * Same call as the toolbar reconnect button.
	 */
	private void connectMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_connectMenuItemActionPerformed
	{//GEN-HEADEREND:event_connectMenuItemActionPerformed
		reconnect();
	}//GEN-LAST:event_connectMenuItemActionPerformed

	private void openMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openMenuItemActionPerformed
	{//GEN-HEADEREND:event_openMenuItemActionPerformed
		openFileDialog();
	}//GEN-LAST:event_openMenuItemActionPerformed

	private void saveMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveMenuItemActionPerformed
	{//GEN-HEADEREND:event_saveMenuItemActionPerformed
		saveFileDialog(false);
	}//GEN-LAST:event_saveMenuItemActionPerformed

	private void saveAsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveAsMenuItemActionPerformed
	{//GEN-HEADEREND:event_saveAsMenuItemActionPerformed
		saveFileDialog(true);
	}//GEN-LAST:event_saveAsMenuItemActionPerformed

	/**
	 * Ends the process at once from any window, start screen or module window.
	 */
	private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
	{//GEN-HEADEREND:event_exitMenuItemActionPerformed
		System.exit(0);
	}//GEN-LAST:event_exitMenuItemActionPerformed

	private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_aboutMenuItemActionPerformed
	{//GEN-HEADEREND:event_aboutMenuItemActionPerformed
		showAboutBox();
	}//GEN-LAST:event_aboutMenuItemActionPerformed

	private void settingsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_settingsMenuItemActionPerformed
	{//GEN-HEADEREND:event_settingsMenuItemActionPerformed
		showSettingsWindows();
	}//GEN-LAST:event_settingsMenuItemActionPerformed

	/**
	 * Sends file-menu action events to the open dialog.
	 */
	private void fileMenuActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fileMenuActionPerformed
	{//GEN-HEADEREND:event_fileMenuActionPerformed
		openFileDialog();
	}//GEN-LAST:event_fileMenuActionPerformed

	/**
	 * Persists the expert flag and rebuilds the table so the change shows right away.
	 */
	private void expertOptionsMenuItemActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_expertOptionsMenuItemActionPerformed
	{//GEN-HEADEREND:event_expertOptionsMenuItemActionPerformed
		setExpertOptions();
	}//GEN-LAST:event_expertOptionsMenuItemActionPerformed

	/**
	 * Opens a live-data assistant with no input data set.
	 */
	private void startLiveDataAssistantActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_startLiveDataAssistantActionPerformed
	{//GEN-HEADEREND:event_startLiveDataAssistantActionPerformed
		LiveDataAssistant assistant = new LiveDataAssistant();
		assistant.expose();
	}//GEN-LAST:event_startLiveDataAssistantActionPerformed

	private void openButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_openButton
	{//GEN-HEADEREND:event_openButton
		openFileDialog();
	}//GEN-LAST:event_openButton

	private void saveButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveButton
	{//GEN-HEADEREND:event_saveButton
		saveFileDialog(false);
	}//GEN-LAST:event_saveButton

	private void saveAsButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_saveAsButton
	{//GEN-HEADEREND:event_saveAsButton
		saveFileDialog(true);
	}//GEN-LAST:event_saveAsButton

	/**
	 * The event is never read, so keyboard and save paths call this with null. The assistant
	 * always gets null input, whichever window calls it.
	 */
	private void downloadButton(java.awt.event.ActionEvent evt)//GEN-FIRST:event_downloadButton
	{//GEN-HEADEREND:event_downloadButton
		// shownDevice may be null!
		actionController.downloadAssistant.setInputData(null);
		// The download assistant belongs to the controller, so every window opens the same
		// instance.
		actionController.downloadAssistant.expose();
	}//GEN-LAST:event_downloadButton
	
	/**
	 * Chooses the file, then writes either this window's device or the whole project and updates
	 * the title. With saveAs false and a file already open, no dialog is shown.
	 */
	public void saveFileDialog(boolean saveAs)
	{
		// select right file extension
		String extension;
		JFileChooser chooser;
		// The file type follows the window: project (.kwp) on the start screen, module (.kws) in a
		// module window.
		if(shownDevice == null)
		{
			extension = ".kwp";
			chooser = createChooser(true);
		}
		else
		{
			extension = ".kws";
			chooser = createChooser(false);
		}
		// Built with MODE_SAVE; like the open path, it relies on setVisible blocking.
		LoadSaveFileChooser dialog = new LoadSaveFileChooser(actionController.getFocusedFrame(), true, chooser, LoadSaveFileChooser.MODE_SAVE);
		if(shownDevice == null)
		{
			// The start screen fills comments from the controller's whole device map and enables
			// the options button; a module window uses only its own device and disables it.
			dialog.fillProjectComments(actionController.deviceMap);
			dialog.optionsButtonSetEnabled(true);
		}
		else
		{
			dialog.fillProjectComments(shownDevice);
			dialog.optionsButtonSetEnabled(false);
		}
		
		boolean fileFound = false;
		File file = null;
		//Maybe a file was loaded before
		if(currentlyOpenedFile!=null)
		{
			// A file already open is reused as is: its extension is not checked and the overwrite
			// prompt is skipped.
			fileFound=true;
			file=currentlyOpenedFile;
		}
		// Save As drops any open file, so the loop below always shows the dialog.
		if(saveAs)
		{
			fileFound = false;
			file = null;
		}
		// Repeats until there is a final answer: a file to write, or null for cancel. Only
		// answering No to the overwrite prompt sends the user back to the dialog.
		while(!fileFound)
		{

			// The same dialog object is shown again on each pass, keeping the user's last choices.
			dialog.setVisible(true);
			int returnVal = dialog.status;

			// Any status other than approve counts as cancel.
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// check if target file exists and overwrite (ok/cancel)
				file = dialog.chooser.getSelectedFile();

				// fix extension
				if(!file.getName().endsWith(extension))
				{
					// The check is case-sensitive and appends the suffix, so "plan" becomes
					// "plan.kwp" and "plan.KWP" becomes "plan.KWP.kwp".
					file = new File(file.getAbsolutePath() + extension);
				}

				// Runs on the name after the extension is added, so an existing file that only
				// matches once the suffix is added is caught too.
				if(file.exists())
				{
					// The prompt has no parent component; the file name is put in front of the
					// translated question.
					returnVal = JOptionPane.showConfirmDialog(null, file.getName() + " " + KDictionary.getTranslation("besteht bereits. M\u00f6chten Sie die Datei \u00fcberschreiben?"), "Fehler", JOptionPane.YES_NO_CANCEL_OPTION);
					// Yes keeps the file. No leaves fileFound false, so the dialog opens again.
					// Cancel ends the loop with no file.
					if(returnVal == JOptionPane.YES_OPTION)
					{
						fileFound = true;
					}
					else if(returnVal == JOptionPane.CANCEL_OPTION)
					{
						// Cancel here aborts the whole save, not just the overwrite.
						fileFound = true;
						file=null;
					}
				}
				else
				{
					// A new file needs no confirmation.
					fileFound = true;
				}

			}
			else
			{
				// cancel
				fileFound = true;
				// Null skips every write below and leaves the title and currentlyOpenedFile as
				// they were.
				file = null;
			}

		}

		if(file!=null)
		{
			// A module window writes only its own device.
			if(shownDevice != null)
			{
				// save device
				downloadButton(null);
				// The download assistant is opened first, and the device is then written to the
				// path by EncryptStream.
				EncryptStream.write(file.getAbsolutePath(), shownDevice);
			}
			else
			{
				// save devicemap
				DeviceMap toSave = dialog.getDeviceMap();

				// Before a project is written, any device whose outputs are not yet loaded is
				// loaded, so the written map holds complete devices.
				for(Device device : toSave.getAllDevices(false,false,false))
				{
					if(!device.outputsLoaded)
					{
						// CLOSE_CONNECT_BOX is the GUI type used for these background loads, not
						// the value-table rebuild used elsewhere.
						actionController.loadDevice(device.backRefAddress, ActionController.BuildGuiType.CLOSE_CONNECT_BOX);
					}
				}

				// Comments and the PWM option are handled only when device 1 is present; otherwise
				// the map is written as returned.
				if(toSave.getDevice(1) != null)
				{
					// A newline is always appended to the comments from the dialog.
					toSave.setProjectComments(dialog.comments + "\n");
					// we need to enable/disable the pwm mapping table
					String pwmMappingBak = toSave.getDevice(1).getPwmMappingTable().getStringValue();
					// The table is cleared only for the write when the user left the option off;
					// the backup taken above lets it be restored.
					if(!dialog.loadSavePwmMappingTable())
					{
						toSave.getDevice(1).getPwmMappingTable().setStringValue("");
					}
					// The write happens between clearing and restoring, so only the saved file
					// lacks the table.
					EncryptStream.write(file.getAbsolutePath(), dialog.getDeviceMap());
					// Restored even when nothing was cleared, so the in-memory table always ends
					// as it started.
					toSave.getDevice(1).getPwmMappingTable().setStringValue(pwmMappingBak);
				}
				else
				{
					EncryptStream.write(file.getAbsolutePath(), dialog.getDeviceMap());
				}
			}
			//file saved: set current title
			currentlyOpenedFile = file;
			// Only reached after a write, so a cancelled save leaves the title unchanged.
			setCustomTitle();
		}

	}

	/**
	 * The list order is a contract: the lighting handlers use fixed indices 0 to 8 and the live
	 * handlers 0 and 1, so any reordering here breaks those lookups. Each call builds new lists.
	 */
	public WindowStructureInfo getWindowStructureInfo()
	{
		LinkedList<AbstractButton> lightButtons = new LinkedList<AbstractButton>();
		lightButtons.add(this.lichtAusButton);
		lightButtons.add(this.standlichtButton);
		lightButtons.add(this.abblendlichtButton);
		lightButtons.add(this.fernlichtButton);
		lightButtons.add(this.nebelscheinwerferButton);
		lightButtons.add(this.nebelschlussleuchteButton);
		lightButtons.add(this.blinkerWarnButton);
		lightButtons.add(this.blinkerLinksButton);
		lightButtons.add(this.blinkerRechtsButton);

		// Index 0 is the show-output toggle and index 1 the live-update toggle, matching
		// optionButtons.get(0) and get(1) above.
		LinkedList<AbstractButton> outputButtons = new LinkedList<AbstractButton>();
		outputButtons.add(this.liveShowOutput);
		outputButtons.add(this.liveUpdate);
	
		// Bundles this window's content panel, button lists, scroll pane, frame, menu bar and
		// device into one object; the device may be null.
		return new WindowStructureInfo(containerPanel, lightButtons, outputButtons, topScrollPane, this.getFrame(), menuBar, shownDevice);
	}

	/**
	 * Public way for other code to run the system reconnect.
	 */
	public void reconnect()
	{
		actionController.systemConnect();
	}

	/**
	 * Unlike reloadGuiButton there is no null check, so on the start screen
	 * shownDevice.backRefAddress fails.
	 */
	public void reload()
	{
		actionController.loadDevice(shownDevice.backRefAddress, ActionController.BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
	}
	public void setExpertOptions()
	{
		// The selection is stored as the text "true" or "false" under the EXPERT_OPTIONS_ENABLED
		// key.
		GetSetInit.setInit("EXPERT_OPTIONS_ENABLED", expertOptionsMenuItem.isSelected() ? "true" : "false");
		// Rebuilds this window's table in place; on the start screen shownDevice is null and is
		// passed as is.
		actionController.buildTableGui(shownDevice, ActionController.BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
	}

	/**
	 * Has no body and changes nothing.
	 */
	public void setLiveDataLog()
	{

	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JToggleButton abblendlichtButton;
	private javax.swing.JMenu assistantMenu;
	private javax.swing.JPanel assistantPanel;
	private javax.swing.JToggleButton blinkerLinksButton;
	private javax.swing.JToggleButton blinkerRechtsButton;
	private javax.swing.JToggleButton blinkerWarnButton;
	/**
	 * Public, so other classes can show this hidden split pane and set its divider.
	 */
	public  javax.swing.JSplitPane bottomSplitPane;
	private javax.swing.JMenuItem connectMenuItem;
	private javax.swing.JPanel containerPanel;
	private javax.swing.JButton downloadButton;
	private javax.swing.JPanel endPaddingPanel;
	private javax.swing.JButton errorInfoButton;
	private javax.swing.JMenu examplesMenu;
	private javax.swing.JRadioButtonMenuItem expertOptionsMenuItem;
	private javax.swing.JToggleButton fernlichtButton;
	private javax.swing.JMenu helpMenu;
	private javax.swing.JMenu helperMenu;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JMenuItem jTempMenuItem;
	private javax.swing.JButton lichtAusButton;
	private javax.swing.JPanel lightingPanel;
	private javax.swing.JToggleButton liveShowOutput;
	private javax.swing.JToggleButton liveUpdate;
	private javax.swing.JMenuItem loadMenuItem;
	private javax.swing.JPanel mainPanel;
	private javax.swing.JMenuBar menuBar;
	private javax.swing.JMenu moduleMenu;
	private javax.swing.JToggleButton nebelscheinwerferButton;
	private javax.swing.JToggleButton nebelschlussleuchteButton;
	private javax.swing.JButton openButton;
	private javax.swing.JMenuItem openMenuItem;
	private javax.swing.JMenu optionsMenu;
	private javax.swing.JPanel paddingPanel1;
	private javax.swing.JPanel paddingPanel2;
	private javax.swing.JPanel paddingPanel4;
	private javax.swing.JButton reconnectButton;
	private javax.swing.JButton reloadGuiButton;
	private javax.swing.JButton saveAsButton;
	private javax.swing.JMenuItem saveAsMenuItem;
	private javax.swing.JButton saveButton;
	private javax.swing.JMenuItem saveMenuItem;
	/**
	 * Public, so other code can add parameter components into the lower left pane.
	 */
	public javax.swing.JPanel setParametersPanel;
	private javax.swing.JMenuItem settingsMenuItem;
	private javax.swing.JButton showPanelizedGuiButton;
	private javax.swing.JToggleButton standlichtButton;
	private javax.swing.JButton startDeviceInfoAssistant;
	private javax.swing.JButton startLiveDataAssistant;
	private javax.swing.JButton startSystemSettings;
	private javax.swing.JPanel subSplitContainerPanel;
	/**
	 * Public, and its scroll unit is set to 50 in the constructor.
	 */
	public javax.swing.JScrollPane subSplitScrollPane;
	private javax.swing.JPanel systemButtons;
	private javax.swing.JMenu systemMenu;
	private javax.swing.JSplitPane topBottomSplitPane;
	private javax.swing.JPanel topPanel;
	private javax.swing.JScrollPane topScrollPane;
	// End of variables declaration//GEN-END:variables

	private javax.swing.JDialog aboutBox;
	/**
	 * Created lazily by showSettingsWindows and then reused, as aboutBox is by showAboutBox.
	 */
	private javax.swing.JDialog settingsWindow;
}
