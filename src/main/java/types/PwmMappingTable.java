package types;

import Control.Misc;

import java.util.ArrayList;

/**
 * Ordered by its 16-entry table string, so comparing needs at least 16 mappings in both tables.
 */
public class PwmMappingTable implements Comparable<PwmMappingTable>, Cloneable
{
   private ArrayList<PwmMapping> pmArray = new ArrayList<PwmMapping>();
   int numberOfChannels;

   public PwmMappingTable( String pwmMappingTable )
   {
      // 14 hex characters per channel. Any leftover characters are ignored.
      numberOfChannels = pwmMappingTable.length( ) / 14;
      for( int i = 0; i < numberOfChannels; i++ )
      {
         pmArray.add( new PwmMapping( pwmMappingTable, i ));
      }
   }

   public boolean isValid()
   {
      for( int i = 0; i < numberOfChannels; i++ )
      {
         if( !pmArray.get( i ).isValid())
         {
            return false;
         }
      }
      return true;
   }
   public void setPwmMapping( int outputNumber, PwmMapping pm )
   {
      pmArray.set( outputNumber, pm );
   }

   public PwmMapping getPwmMapping( int outputNumber )
   {
      return pmArray.get( outputNumber );
   }

   /**
    * Writes this table's values into the argument's PwmMapping objects, changing pmt itself, then
    * encodes pmt. Only a match where both plus values are nonzero is copied, and only the first
    * match per channel.
    */
   public String getTableString( PwmMappingTable pmt )
   {
      String returnString = "";
      // Wenn Table nicht ganz gleich soll er die richtigen Werte ins
      // eingebaute PMT schreiben
      // iteriere PMT
      for( int i = 0; i < pmt.numberOfChannels; i++ )
      {
         PwmMapping pmParameter = pmt.pmArray.get( i );
         // suche diesen channel im eingebauten PWM Mapping Table
         for( int pwmIndex = 0; pwmIndex < numberOfChannels; pwmIndex++ )
         {
            PwmMapping pwmClass = pmArray.get( pwmIndex );
            if( pmParameter.channel == pwmClass.channel )
            {
               if( pmParameter.plus != 0 && pwmClass.plus != 0 ) // Einbau-PMT-Eintrag mit Wert
               {
                  // ersetze Daten
                  pmParameter.inverted = pwmClass.inverted;
                  pmParameter.plus = pwmClass.plus;
                  pmParameter.minus = pwmClass.minus;
                  pmParameter.middle = pwmClass.middle;
                  break;
               }
            }
         }
      }

      for( int i = 0; i < pmt.numberOfChannels; i++ )
      {
         PwmMapping pm = pmt.pmArray.get( i );
         returnString += String.format( "%02x", ( pm.channel | ( pm.inverted ? ( 1 << 6 ) : 0 ) ));
         // ziffer kommt an das low byte, dann kommt das high byte
         returnString += String.format( "%02x%02x", ( pm.plus & 0xFF ), ( pm.plus >> 8 ));
         returnString += String.format( "%02x%02x", ( pm.minus & 0xFF ), ( pm.minus >> 8 ));
         returnString += String.format( "%02x%02x", ( pm.middle & 0xFF ), ( pm.middle >> 8 ));
      }
      
      return returnString;
   }
   
   public String getTableString()
   {
      String returnString = "";
      // Always encodes exactly 16 entries. A table parsed from fewer than 224 characters throws
      // here.
      for( int i = 0; i < 16; i++ )
      {
         PwmMapping pm = pmArray.get( i );
         returnString += String.format( "%02x", ( pm.channel | ( pm.inverted ? ( 1 << 6 ) : 0 ) ));
         // ziffer kommt an das low byte, dann kommt das high byte
         returnString += String.format( "%02x%02x", ( pm.plus & 0xFF ), ( pm.plus >> 8 ));
         returnString += String.format( "%02x%02x", ( pm.minus & 0xFF ), ( pm.minus >> 8 ));
         returnString += String.format( "%02x%02x", ( pm.middle & 0xFF ), ( pm.middle >> 8 ));
      }
      return returnString;
   }
   
   // wandelt String nach Struktur um, die fuer die Ausgabe in Textpane Sinn ergibt
   public String getPrettyPrint( String pwmMappingString )
   {
      String statusText = "   Kanal Mapping:\n";
      int offset = 0;

      // pmt uebermittelte Form ist erst hexdcd einzelne Zeichen
      pwmMappingString = Misc.a2b_hex( pwmMappingString );
      
      // Decodes to raw bytes first, so one channel is 7 characters here instead of 14 hex
      // characters.
      int numberOfChannels = pwmMappingString.length( ) / 7;
      for( int i = 0; i < numberOfChannels; i++ )
      {
         int status;
         statusText += String.format( "      Kanal %d: ", i + 1 );
         // creo ausgabe
         status = pwmMappingString.charAt( offset++ );
         statusText += String.format( " (%d", ( status & 0x3F ));
         if( ( status & 0x40 ) > 0 )
         {
            statusText += " - invers";
         }
         statusText += "): ";
         // creo ausgabe

         for( int j = 0; j < 3; j++ )
         {
            // ziffer kommt an das low byte, dann kommt das high byte
            statusText += String.format( "%4d ", pwmMappingString.charAt( 1 + offset ) *256 +
                                                pwmMappingString.charAt( offset ));
            offset += 2;
         }
         statusText += "\n";
      }
      return statusText;
   }
   
   @Override
   public int compareTo( PwmMappingTable o )
   {
      return getTableString().compareTo( o.getTableString() );
   }

   /**
    * The shallow copy shares pmArray, so changes made through setPwmMapping show in both copies.
    */
   @Override
   public PwmMappingTable clone()    // Shallow Copy
   {
      try
      {
         return (PwmMappingTable)super.clone();
      }
      catch( CloneNotSupportedException ex )
      {
         ex.printStackTrace();
         return null;
      }
   }
}
