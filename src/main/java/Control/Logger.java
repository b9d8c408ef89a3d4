/*
 * Writes timestamped log lines from one shared Logger to the console, to log.txt in the
 * application's document folder, and optionally to two Swing text areas. Building the instance
 * trims the existing file: if it is over 15,000,000 bytes it is deleted, otherwise whole sessions
 * are cut from its front until it is at most 1,048,576 characters, and then a static append writer
 * is opened. Each level method either strips a trailing "<<" to start a multi-line entry or adds a
 * newline, and then writes. flush closes the file, so it must be the last call.
 */
package Control;

import desktopapplication1.DesktopApplication1;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JTextArea;

/**
 * Callers reach it through getLogger; each run of the public constructor reopens log.txt and
 * replaces the static writer.
 */
public class Logger {
    //  single
    private static  Logger INSTANCE =  new Logger();
    /**
     * Static, so shared by every instance; while it is null the matching text-area output is
     * skipped.
     */
    private static JTextArea targetInfoTextArea=null;
    private static JTextArea targetDebugTextArea=null;    
    SimpleDateFormat sm = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss ");
    ActionController actionController = ActionController.getInstance();

    
    /**
     * Created without autoflush, so file output stays buffered until a single-line trace or flush.
     */
    private static PrintWriter writer;      // logfájl file

    /**
     * Compared with the character count of the decoded log, not with its byte count: 1024*1024 =
     * 1,048,576.
     */
    private int maxLogFileSize = 1024*1024 ;        // logfájl maximális méret

    public Logger() {
        //  create new or append file    
        String docPath = DesktopApplication1.getDocPath();
        File file = new File(docPath+"log.txt");
        if ( file.length() > 15000000 ){
            // After the delete, opening the FileInputStream fails and the catch prints the
            // message. The append writer below then creates a new empty file.
            file.delete();
            file = new File(docPath+"log.txt");
        }
        try {
            FileInputStream fis = new FileInputStream( file );
            byte [] data = new byte[ (int) file.length() ];
            fis.read( data );
            fis.close();
            //  test size
            // Read in the default charset the log is written in, so a rewrite keeps its text.
            String buffer = new String( data );
            boolean logTruncated = false;
            //  drop the oldest sessions (each starts at "initDBs") until the log fits
            while( buffer.length() > maxLogFileSize ){
                // Searching from index 1 skips the marker at position 0, so each pass drops
                // exactly one session. If no later marker exists, indexOf gives -1, substring
                // throws, and the catch leaves the file unchanged.
                buffer = buffer.substring(buffer.indexOf("initDBs",1) );
                logTruncated = true;
            }
            if( logTruncated ){
                BufferedWriter writer = null;
                // FileWriter without append overwrites the file with the trimmed text.
                writer = new BufferedWriter(new FileWriter(file));
                writer.write(buffer);
                writer.close();
            }
            

        }
        catch(Exception ex){
            // A read or trim failure is only printed; appending still goes ahead below.
            System.out.println( ex.getMessage() );
        }
        try {
            // This opens after the rewrite has closed its writer, so new entries follow the
            // trimmed text.
            Logger.writer  = new PrintWriter( new FileOutputStream( file,true ) );      // true:hozzáfűz
        } catch (FileNotFoundException ex) {
            if( targetInfoTextArea!=null ){
                targetInfoTextArea.append( ex.getMessage() );
            }
            System.out.println(ex.getMessage() );
        }
    }
    
    
    public static  Logger getLogger(String loggerName) { // loggerName is ignored, one shared instance
        return INSTANCE;
    };
    
    public void trace(String message) {
        Date d = new Date();               
        message="TRACE:       "+message;
        // A "<<" start goes to the console only, with no timestamp. A line ending in "\n" goes to
        // both outputs without a flush, and any other message is ended and flushed.
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            System.out.print(message);
            } else if ( message.endsWith("\n")) {
            // end of a multiline output
            message = sm.format(d)+message;
            System.out.print(message);
            writer.print(message);              
            } else {
            message = sm.format(d)+message;
            System.out.println(message);
            writer.println(message);
            writer.flush();
            }
        
       
    };
    public void debug(String message){
        Date d = new Date();               
        message="DEBUG:    "+message;
        // For example, debug("step<<") writes the timestamp and "DEBUG:    step" with no line
        // ending, so the next call continues that line. The text area gets the message without the
        // timestamp.
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            
            } 
        System.out.print(sm.format(d)+message);
        writer.print(sm.format(d)+message);
        if( targetDebugTextArea != null )
            targetDebugTextArea.append(message);
    };

    public void exception(String message){
        Date d = new Date();               
        message="EXCEPTION:    "+message;
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            } 
        System.out.print(sm.format(d)+message);
        writer.print(sm.format(d)+message);
        if( targetDebugTextArea != null )
            targetDebugTextArea.append(message);
    };

    
    public void info(String message){
        Date d = new Date();               
        // trim removes any trailing newline, so every message that does not end in "<<" gets
        // exactly one added: "  done\n" becomes "done\n".
        message = message.trim();
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            System.out.print( sm.format(d)+message);
            writer.print(sm.format(d)+message);
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            System.out.print( sm.format(d)+message);
            writer.print(sm.format(d)+message);
            } 
        // The info area gets the bare text, and only the debug area sees the "INFO:  " prefix.
        if( targetInfoTextArea != null )
            targetInfoTextArea.append(message);
        message="INFO:  "+message;
            
        if( targetDebugTextArea != null )
            targetDebugTextArea.append(message);
        
    };
    
    public void warning(String message){
        Date d = new Date();               
        // The "<<" case uses println, so this entry still ends its line. A message already ending
        // in "\n" matches neither branch and reaches only the text areas.
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            System.out.println( sm.format(d)+message );
            writer.println(sm.format(d)+message);
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            System.out.print( sm.format(d)+message);
            writer.print(sm.format(d)+message);
            } 
        if( targetInfoTextArea != null )
            targetInfoTextArea.append(message);
        message="WARNING:  "+message;
        if( targetDebugTextArea != null )
            targetDebugTextArea.append(message);
    };

    public void flush(){
        // After close, PrintWriter throws no exception on later writes, but their text never
        // reaches the file.
        writer.flush();
        writer.close();
    };
    
    public void error(String message){
        Date d = new Date();               
        // This branches like warning, with the "ERROR:  " prefix added only for the debug area.
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            System.out.println( sm.format(d)+message );
            writer.println( sm.format(d)+message );
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            System.out.print( sm.format(d)+message );
            writer.print(sm.format(d)+message);
            } 
        if( targetInfoTextArea != null )
            targetInfoTextArea.append(  message );
        message="ERROR:  "+message;
        if( targetDebugTextArea != null )
            targetDebugTextArea.append( message );
    };
        
    /**
     * Writes with no timestamp or prefix, and never to the text areas.
     */
    public void direct(String message){           
        if ( message.endsWith("<<")) {
            // start of a multiline output
            message = message.substring(0,message.length()-2);
            
            } else if (!message.endsWith("\n")) {
            // single line: terminate it
            message+="\n";
            
            } 
       System.out.print(message);
       writer.print(message);  
    };
        
    /**
     * The arguments are not read; this writes just an empty line to both outputs.
     */
    public void log(Level lvl,Object first, Object second){
        System.out.println();
        writer.println();
    } ;
    
    public void setInfoTextArea(JTextArea textArea ){
        targetInfoTextArea=textArea;
    }
    
    public void setDebugTextArea(JTextArea textArea ){
        targetDebugTextArea=textArea;
    }
    
}
