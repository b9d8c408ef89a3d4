/*
 * Holds the description of one device class: a display name cut to 32 characters, a picture file
 * name built from the raw name, partner classes, and per-output records kept in a map keyed by
 * output number as text. Callers build it through one of the two constructors, then fill outputs
 * with the setOutputInfo overloads and setSecondOutputInfo, and global tag/value pairs with
 * setGlobalData; the getters read the same map back. A second record for an output lives under the
 * output number plus the suffix "second", so getNrOfOutputs has to skip those keys. toString and
 * compareTo both use the label built once in the constructor, so sorted lists of classes follow
 * that label.
 */
package types;

import Control.ActionController;
import Control.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class InfoPerDeviceClass implements Comparable<InfoPerDeviceClass>
{
   /**
    * Tag/value pair stored in globalSettingsMap under the counter passed to setGlobalData.
    */
   public class GlobalSetting
   {
      public int tag;
      public int value;
      public GlobalSetting( int tag, int value )
      {
         this.tag = tag;
         this.value = value;
      }
   }

   /**
    * Data for one output; the three constructors differ only in which optional fields they set,
    * either spanParent or the image file name with an x/y position, and fields left unset keep
    * their defaults, so x and y stay -1 and imageFileName stays null.
    */
   public class OutputInfo
   {
      public String outputName = "";
      public String imageFileName;
      public int outputNr;
      public int [] globalData;
      public int [] fctData;
      public int x = -1, y = -1;
      public int spanParent = 1;	// default: not combined
      public int status = 0x80;
      //
      public OutputInfo( int outputNr, String outputName, int [] globalData, int [] fctData) 
      {
         this.outputNr = outputNr;
         // padd it with blanks
         outputName = outputName + "                                        ";
         // cut off to 32 characters
         outputName = outputName.substring( 0, 32 );
         // The name is padded with 40 blanks and cut to exactly 32 characters, so short names end
         // in blanks, longer ones lose their tail, and an empty name becomes 32 blanks.
         this.outputName = outputName;
         this.globalData = globalData;
         this.fctData = fctData;
      }
      public OutputInfo( int outputNr, int spanParent, String outputName, int [] globalData, int [] fctData) 
      {
         this.outputNr = outputNr;
         this.spanParent = spanParent;
         // padd it with blanks
         outputName = outputName + "                                        ";
         // cut off to 32 characters
         outputName = outputName.substring( 0, 32 );
         this.outputName = outputName;
         this.globalData = globalData;
         this.fctData = fctData;
      }
      public OutputInfo( int outputNr, String outputName, String imageFileName, int x, int y,
                         int [] globalData, int [] fctData) 
      {
         this.outputNr = outputNr;
         // padd it with blanks
         outputName = outputName + "                                        ";
         // cut off to 32 characters
         outputName = outputName.substring( 0, 32 );
         this.outputName = outputName;
         this.globalData = globalData;
         this.fctData = fctData;
         this.x = x;
         this.y = y;
         this.imageFileName = imageFileName;
      }
   }
   
   static Logger logger = Logger.getLogger( ActionController.class.getName() );
      
   public String name = "";
   public String pictureFileName = "";
   public String [] deviceId = {};
   public String key = "";
   public int deviceClass;
   public String deviceClassDecoded = "";
   private HashMap outputMap = new HashMap();
   public HashMap globalSettingsMap = new HashMap();
   private String stringRepresentation = "";
   public String type = "";
   public LinkedList<Integer> partnerDeviceClass = new LinkedList<Integer>();  
   public int maxNrOfOutputs;
   
   public InfoPerDeviceClass( String key, String [] deviceId, String name, int deviceClass,
                              LinkedList<Integer> partnerDeviceClass, int maxNrOfOutputs, String type)
   {
      // The picture file name is built from the raw name before any colon handling: trimmed,
      // blanks turned into underscores and colons dropped, e.g. " 00 - DL 32 By: x " gives
      // "00_-_DL_32_By_x".
      this.pictureFileName = name;
      this.pictureFileName = this.pictureFileName.trim();
      this.pictureFileName = this.pictureFileName.replace( ' ', '_' );
      this.pictureFileName = this.pictureFileName.replace( ":", "" );   // elim. ':' eg. 00 - DL 32 By: booo -> 00 - DL 32 Bybooo
      // The label uses the class number as uppercase hex and the untouched name, e.g. class 26
      // with name "A" gives "1A: A"; it is compared as text, so "1A: ..." sorts before "2: ...".
      stringRepresentation = Integer.toHexString( deviceClass ).toUpperCase() + ": " + name;
      // A single device id starting with "BCS - LIGHT" adds " 32k" when it ends in "32k" and "
      // 16k" otherwise; a null or multi-entry id array leaves the label as it is.
      if( deviceId != null && deviceId.length == 1 && deviceId[ 0 ].startsWith( "BCS - LIGHT" ))
      {
         if( deviceId[ 0 ].endsWith( "32k" ) )
            stringRepresentation += " 32k";
         else
            stringRepresentation += " 16k";
      }
      // in name Doppelpunkte sind nur erlaubt, wenn sie im String-Anfang stehen!!
      if( name.indexOf( ":" ) != -1)
      {
         // Only the text after the first colon is kept, so "a:b:c" becomes "b:c".
         name = name.substring( name.indexOf( ":" ) + 1 );   // erzeuge 01 - Bla fuer 00 001:01 - Bla
         name = name.trim();
      }
      // padd it with blanks
      name = name + "                                                            ";
      // cut off to 32 characters
      name = name.substring( 0, 32 );
      // The stored name is always exactly 32 characters, since it is padded with 60 blanks and
      // then cut.
      this.name = name;
      this.deviceId = deviceId;
      this.key = key;
      // deviceClassDecoded receives the same key text, not a form derived from deviceClass.
      this.deviceClassDecoded = key;
      this.deviceClass = deviceClass;
      this.type = type;
      // The caller's list is stored as given, not copied, so later changes to it show up here.
      this.partnerDeviceClass = partnerDeviceClass;           // diese Dev. Class ist moeglicher Partner
      this.maxNrOfOutputs = maxNrOfOutputs;
   }

   /**
    * Same steps as the constructor above, except that one partner class is added to the field's
    * own new list instead of adopting a list from the caller.
    */
   public InfoPerDeviceClass( String key, String [] deviceId, String name, int deviceClass,
                              int partnerDeviceClass, int maxNrOfOutputs, String type)
   {
      this.pictureFileName = name;
      this.pictureFileName = this.pictureFileName.trim();
      this.pictureFileName = this.pictureFileName.replace( ' ', '_' );
      this.pictureFileName = this.pictureFileName.replace( ":", "" );   // elim. ':' eg. 00 - DL 32 By: booo -> 00 - DL 32 Bybooo
      stringRepresentation = Integer.toHexString( deviceClass ).toUpperCase() + ": " + name;
      if( deviceId != null && deviceId.length == 1 && deviceId[ 0 ].startsWith( "BCS - LIGHT" ))
      {
         if( deviceId[ 0 ].endsWith( "32k" ) )
            stringRepresentation += " 32k";
         else
            stringRepresentation += " 16k";
      }
      // in name Doppelpunkte sind nur erlaubt, wenn sie im String-Anfang stehen!!
      if( name.indexOf( ":" ) != -1)
      {
         name = name.substring( name.indexOf( ":" ) + 1 );   // erzeuge 01 - Bla fuer 00 001:01 - Bla
         name = name.trim();
      }
      // padd it with blanks
      name = name + "                                                            ";
      // cut off to 32 characters
      name = name.substring( 0, 32 );
      this.name = name;
      this.deviceId = deviceId;
      this.key = key;
      this.deviceClassDecoded = key;
      this.deviceClass = deviceClass;
      this.type = type;
      this.partnerDeviceClass.add( partnerDeviceClass );	// diese Dev. Class ist moeglicher Partner
      this.maxNrOfOutputs = maxNrOfOutputs;
   }

   public void setOutputInfo( int outputNr, String outputName )
   {
      // Replaces any earlier record for this output number; both data arrays of the new record are
      // null.
      outputMap.put( String.valueOf( outputNr ), new OutputInfo( outputNr, outputName, null, null ));
   }
   
   public void setOutputInfo( int outputNr, String outputName, int [] globalData, int [] fctData)
   {
      outputMap.put( String.valueOf( outputNr ), new OutputInfo( outputNr, outputName, globalData, fctData ));
   }

   public void setOutputInfo( int outputNr, int spanParent, String outputName, 
                              int [] globalData, int [] fctData)
   {
      outputMap.put( String.valueOf( outputNr ), new OutputInfo( outputNr, spanParent, outputName, globalData, fctData ));
   }
   
   public void setOutputInfo( int outputNr, String outputName, String pictureFileName, int x, int y,
                              int [] globalData, int [] fctData)
   {
      outputMap.put( String.valueOf( outputNr ), new OutputInfo( outputNr, outputName, pictureFileName, x, y,
                                                                 globalData, fctData ));
   }
   
   public void setGlobalData( int cntr, int tag, int value)
   {
      // The counter is the key, so calling again with the same counter overwrites the earlier
      // pair, and HashMap keeps no insertion order.
      globalSettingsMap.put( cntr, new GlobalSetting( tag, value ));
   }
      
   /* Setzt weitere Infos pro Geraete-Output zB (eine Shutteroutput hat 2 DPs, evtl. 2x #20 enthalten
    * noetig fuer MC, einige Gateway)
    */
   public void setSecondOutputInfo( int outputNr, int [] globalData, int [] fctData )
   {
      // globalData must not be null; an array longer than two is cut to its first two values after
      // a message on standard output, e.g. {4,7,9} becomes {4,7}.
      if( globalData.length > 2)
      {
         System.out.println( "Error: globalDataArray too long!" );
         int [] temp = new int[ 2 ];
         temp[ 0 ] = globalData[ 0 ];
         temp[ 1 ] = globalData[ 1 ];
         globalData = temp;
      }
      // The suffixed key, e.g. "3second" for output 3, keeps this record apart from the main one
      // under "3"; its name is 32 blanks.
      outputMap.put( String.valueOf( outputNr ) + "second", new OutputInfo( outputNr, "", globalData, fctData ));
   }
   
   public OutputInfo getOutputInfo( int outputNr )
   {
      OutputInfo oi = (OutputInfo)outputMap.get( String.valueOf( outputNr ));
      // A missing output yields a new default record with a blank 32-character name; it is not put
      // into the map, so changes made to it are lost.
      if( oi == null )
      {
         oi = new OutputInfo( outputNr, "                    ", new int [] { 0,0,80,80}, new int [] { 0 } );
      }
      return oi;
   }

   public OutputInfo getSecondOutputInfo( int outputNr )
   {
      // Returns null when no second record was set for this output.
      return (OutputInfo)outputMap.get( String.valueOf( outputNr ) + "second" );
   }
   
   public int getNrOfOutputs()
   {
      Set keys = outputMap.keySet();
      int cnt = 0;
      for( Iterator iter = keys.iterator(); iter.hasNext(); )
      {
         String temp = (String)iter.next();
         // Keys with the "second" suffix are extra records of outputs, so they are skipped and the
         // count is the number of distinct outputs set through setOutputInfo.
         if( !temp.contains( "second" ))
            cnt++;
      }
      return cnt;
   }
   
   public String toString()
   {
      return stringRepresentation;
   }

   @Override
   public int compareTo(InfoPerDeviceClass t) 
   { 
      // Ordering is plain text order of the labels, matching what toString shows.
      return stringRepresentation.compareTo( t.stringRepresentation );
   }
}
