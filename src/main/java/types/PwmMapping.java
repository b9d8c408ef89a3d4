/*
 * Describes one PWM channel mapping, a channel number with an inversion flag plus three word
 * values (plus, minus, middle), read from or written back to a hex configuration string with a
 * fixed layout per output. isValid checks the word values, getConfigString writes the same layout
 * the parsing constructor reads, and orig can hold another mapping kept alongside for comparison.
 */
package types;

import Control.Misc;

public class PwmMapping implements Comparable, Cloneable 
{
   public int channel;
   public int plus;
   public int minus;
   public int middle;
   public boolean inverted;
   public PwmMapping orig;
   
   public PwmMapping( String data, int output )
   {
      String hex_data = Misc.a2b_hex( data );
      //                                      1          2,3            3,4            5,6
      //                                    channel #1    plus #1        minus #1       middle #1
      // man koennte tab define machen  der len ist 7
      int offset = output * 14; 
        
      // lese bytevalue aus que
      int mapping = Misc.getByteValueOutOfString( hex_data, offset );
      // extrahiere daraus
      // a) low: ob onoff,bus,mightySwitch/Dimmer
      channel = mapping & 0x3F;
      // b) bit 6 ob invers
      inverted = ( mapping & (1<<6) ) != 0;
      // Each output takes 14 positions and the flag byte takes 2, so the words follow at +2, +6
      // and +10, e.g. output 1 reads plus at 16, minus at 20 and middle at 24.
      offset += 2;
      
      plus = Misc.getWordValueOutOfString( hex_data, offset );
      offset += 4;
      minus = Misc.getWordValueOutOfString( hex_data, offset );
      offset += 4;
      middle = Misc.getWordValueOutOfString( hex_data, offset );
      offset += 4;
   }
   
   public PwmMapping( int channel, int plus, int minus, int middle, boolean inverted )
   {
      this.channel = channel;
      this.plus = plus;
      this.minus = minus;
      this.middle = middle;
      this.inverted = inverted;
   }
   
   public void setOrig( PwmMapping orig )
   {
      this.orig = orig;
   }
   
   @Override
   public int compareTo( Object o ) 
   { 
      // Only tells equal from unequal: 0 when all five fields match, 1 otherwise, never negative.
      int ret = 0;
      PwmMapping other = (PwmMapping)o;
      if( channel != other.channel )
         return 1;
      if( plus != other.plus )
         return 1;
      if( minus != other.minus )
         return 1;
      if( middle != other.middle )
         return 1;
      if( inverted != other.inverted )
         return 1;
      
      return ret;
   }
   
   // creates SHALLOW COPY
   @Override
   public PwmMapping clone()    // Shallow Copy
   {
      try
      {
         // The copy shares the same orig reference as this mapping.
         return (PwmMapping)super.clone();
      }
      catch( CloneNotSupportedException ex )
      {
         ex.printStackTrace();
         return null;
      }
   }

   public boolean isValid()
   {
      // middle 0 counts as valid without checking the other values
      if( middle == 0 )
         return true;
      
      // Each value must lie between 500 and 2500 inclusive, e.g. middle 1500 with plus 2600 fails.
      if( middle > 2500 || middle < 500 )
         return false;
      if( plus > 2500 || plus < 500 )
         return false;
      if( minus > 2500 || minus < 500 )
         return false;
      return true;
   }
   
   public String getConfigString()
   {
      // First byte holds the channel in the low six bits and bit 6 when inverted, e.g. channel 5
      // inverted gives "45".
      String temp = String.format( "%02x", ((inverted ? 1<<6 : 0) | channel ));
      temp += Misc.toLittleEndianWord( plus );
      temp += Misc.toLittleEndianWord( minus );
      temp += Misc.toLittleEndianWord( middle );
      return temp;
   }
   
   @Override
   public String toString()
   {
      return String.format( "PwmMapping %d %d/%d/%d %s", 
                            channel, plus, minus, middle, (inverted ? "inverted" : "not inverted" ));
   }
}
