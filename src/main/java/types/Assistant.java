/*
 * Serves as a base dialog whose constructor fills placeholder fields, then calls the overridable
 * setAssistantInfo to set the name and target, and registers a close logger. expose() runs init(),
 * which marks the instance initialized, and then logs the opening. The setInputData overloads and
 * actionPerformed are empty hooks.
 */
package types;

import Control.Logger;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;

import javax.swing.JDialog;

//=====================================================================================

public class Assistant extends JDialog implements ActionListener
{

	public String assistantKey;
	public String assistantName;
	public String assistantTarget;
	public boolean classInitialized;
	protected boolean actionListenersActive;
	public boolean checkBoxMenuItem;
	public Logger logger;
	public boolean ftxUsbUsedBlocked; // most of assistants will be unable to use FTX-USB, therefor false.
	public boolean menuListed;
	public boolean gui;

	//----------------------------------------------------------------
	public Assistant()
	{
		assistantKey = "not initialized";
		assistantName = "not initialized";
		assistantTarget = "not initialized";
		logger = Logger.getLogger(this.getName());
		actionListenersActive = false;
		checkBoxMenuItem = false;
		ftxUsbUsedBlocked = false; // most of assistants will be unable to use FTX-USB, therefor false.
		menuListed = true;
		gui = true;

		// Replaces the name and target placeholders but leaves assistantKey as "not initialized".
		// Because this runs in the constructor, an overriding version runs before the subclass's
		// field initializers.
		this.setAssistantInfo();  // sets the assistant name and target

		this.setBackground(new Color(231, 237, 249));
		// This second call replaces the light blue set just above, so the dark gray is the
		// background in effect.
		this.setBackground(new Color(0x45, 0x40, 0x42));

		// Handling window closed event
		this.addWindowListener(new WindowAdapter() {
			// Swing calls windowClosed only after the dialog is disposed, not when it is merely
			// hidden.
			public void windowClosed(WindowEvent e)
			{	logger.debug(String.format("%s closed", assistantName));
			}
		});
	}


	//----------------------------------------------------------------
	public void expose()
	{
		// Runs before the log line, so classInitialized is already true when "opened" is logged.
		init();

		// write debug info to log
		logger.debug(String.format("%s opened", assistantName));
	}

	//----------------------------------------------------------------
	public void setAssistantInfo()
	{
		this.assistantTarget = "LIGHT";
		this.assistantName = this.getClass().getSimpleName();  // get class name without package info
	}

	
	//----------------------------------------------------------------
	public void setInputData(LinkedList valBoardList)
	{ }
	public void setInputData(int data)
	{ }
	public void setInputData(Object data)
	{ } 


	//----------------------------------------------------------------

	public void init()
	{

		this.classInitialized = true;
	}

	//----------------------------------------------------------------

	public void actionPerformed(ActionEvent e)
	{
	}

}
