package db;
import java.util.TreeMap;
import types.InfoPerDeviceClass;

public class FactorySettings{
	/**
	 * TreeMap keeps entries sorted by deviceClass, so iteration follows ascending key, not the
	 * order of the blocks below. A later put with an equal key replaces the earlier entry without
	 * any warning.
	 */
	TreeMap<Integer,InfoPerDeviceClass> factorySettingsMap = new TreeMap<Integer,InfoPerDeviceClass>();
	/**
	 * Lists the plain and the 32k identifier, so presets built with this array cover both;
	 * DEVICE_ID_LIGHT_32k holds only the second one.
	 */
	public final String[] DEVICE_ID_LIGHT = { "BCS - LIGHT", "BCS - LIGHT 32k" };
	public final String[] DEVICE_ID_LIGHT_32k = { "BCS - LIGHT 32k" }; 
	public final String[] DEVICE_ID_LIGHT_MULT_32k = { "BCS - LIGHT MULT 32k" }; 
	/**
	 * The identifier has two spaces before "32k"; a copy typed with one space is a different
	 * string.
	 */
	public final String[] DEVICE_ID_WARNBALKEN_VOLVO_32k = { "WARNBALK VOLVO  32k" };
	public final String[] DEVICE_ID_SERCO = { "BCS - SERCO 32k" };
	
	/**
	 * Registers further presets. Each block creates a new dev, fills its outputs, then puts it
	 * into factorySettingsMap. Because dev is reassigned for every block, a setter moved below the
	 * next "new InfoPerDeviceClass" lands on the wrong preset. The map holds the object reference,
	 * so a setter placed after put but before the next new still changes the stored entry.
	 */
	private void factorySettingsContinue(){
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Holland Rücklichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		InfoPerDeviceClass dev = new InfoPerDeviceClass( "holland_left",    DEVICE_ID_LIGHT, "Holland hinten links",    52, 53, 12, "hl");
		// In this pair the upper and lower tail-light outputs share one parameter set, {6, 30, 0,
		// 100}; the second Holland pair further down gives them different sets.
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		// Blinker outputs on left-side presets start their parameters with 70, on right-side
		// presets with 71. This holds throughout the file, including the multi-output modules, so
		// keep the two in step when copying a side.
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 9, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		// If another block yields the same deviceClass, whichever put runs last is the one kept.
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right-side presets swap the two numbers of their left partner, e.g. 52, 53 becomes 53,
		// 52; the same holds for every left/right pair below.
		dev = new InfoPerDeviceClass( "holland_right",   DEVICE_ID_LIGHT, "Holland hinten rechts",   53, 52, 12, "hr");
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		// Output 9 is Rückfahrlicht on the right side but Nebelschlussleuchte on the left, so the
		// pair is not a pure mirror of each other.
		dev.setOutputInfo( 9, "Rückfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Holland Rücklichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "holland_left",    DEVICE_ID_LIGHT, "Holland hinten links",    18, 19, 12, "hl");
		// Second pair with the same names and labels, under 18/19. Here upper tail-light outputs
		// use {55, 0, 0, 100} and lower ones {45, 20, 0, 0}, instead of one shared set.
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 9, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "holland_right",   DEVICE_ID_LIGHT, "Holland hinten rechts",   19, 18, 12, "hr");
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 9, "Rückfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW Vorne
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   62, 63, 12, "vl");
		// First of three front pairs with these names (62/63, 28/29, 56/57). The 28/29 pair turns
		// output 4 into "Z1 frei" with {0}; the 56/57 pair drops Standlicht and Tagfahrlicht and
		// stops at output 6.
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		// Left and right front presets differ in the second value of Abbiegelicht and Tagfahrlicht
		// and in the third value of the side blinker: 1 on the left, 0 on the right.
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 Begrenzungsleucht", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   1, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  63, 62, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 Begrenzungsleucht", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   0, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// Same names and texts as the 62/63 pair; only the numbers and output 4 differ. Whether
		// both pairs stay in the map depends on their deviceClass values, since equal keys
		// overwrite.
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   28, 29, 12, "vl");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 frei             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   1, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  29, 28, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 frei             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   0, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// This pair sets only outputs 0 to 6, so its second-output entries also stop at 6.
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   56, 57, 12, "vl");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  57, 56, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW hinten
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_rear_left",    DEVICE_ID_LIGHT, "ACTROS hinten links",  58, 59, 12, "hl");
		// Rear presets pass 0 as the last setGlobalData value; the modules registered under 164,
		// 143, 248, 189 and 190 pass 1. The first two values, 0 and 129, are the same in every
		// call of this kind.
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "actrosTam_rear_right",   DEVICE_ID_LIGHT, "ACTROS hinten rechts",  59, 58, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW Dachbeleuchtung - Erweiterungsmodule
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_dachbeleuchtung",   DEVICE_ID_LIGHT, "ACTROS Dachbeleuchtung",  164,  0, 12, "ext");
		// Presets with the "ext" suffix pass 0 where left/right pairs pass their partner's number,
		// and have no counterpart on the other side.
		dev.setGlobalData( 0, 129, 1);
		// Outputs here use the longer setOutputInfo form: a shared text plus two numbers that
		// change from output to output.
		dev.setOutputInfo( 0, "AUSGANG 1           ",  "Erweiterungsmodul", 273, 252, new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 10,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3           ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4           ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5           ",  "Erweiterungsmodul", 272, 166, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6           ",  "Erweiterungsmodul", 272, 144, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 10,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 }, new int[]{  0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  arocsTam   LKW Vorne
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "arocsTam_front_left",   DEVICE_ID_LIGHT, "AROCS vorne links",  160, 161, 12, "vl");
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 1, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0,   0, 2 } );
		dev.setOutputInfo( 2, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0,   0, 3 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,  0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "arocsTam_front_right",  DEVICE_ID_LIGHT, "AROCS vorne rechts",  161, 160, 12, "vr");
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 1, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0,   0, 2 } );
		dev.setOutputInfo( 2, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0,   0, 3 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// Matches the 58/59 rear pair output by output; only the two numbers differ.
		dev = new InfoPerDeviceClass( "arocsTam_rear_left",     DEVICE_ID_LIGHT, "AROCS hinten links",   162, 163, 12, "hl"); 
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{  70,  100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{   6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{   3,  100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0,  80,  80 },  new int[]{  53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "arocsTam_rear_right",    DEVICE_ID_LIGHT, "AROCS hinten rechts",  163, 162, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{  71,  100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{   6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{   3,  100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0,  80,  80 },  new int[]{  53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );


		// These two use DEVICE_ID_LIGHT_32k, so unlike the other light presets they list only the
		// 32k identifier. Each output uses the longer setOutputInfo form with the preset's own
		// name as text.
		dev = new InfoPerDeviceClass( "manVeroma_rear_left",     DEVICE_ID_LIGHT_32k, "VEROMA MAN hinten links",  60, 61, 12, "hl");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Nebelschlussleuchte ", "manVeroma_rear_left", 243, 208, new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 1, "Rücklicht 1         ", "manVeroma_rear_left", 196, 173, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 2, "Rücklicht 2         ", "manVeroma_rear_left", 197, 203, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 3, "Rückfahrlicht       ", "manVeroma_rear_left", 142, 204, new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Bremslicht          ", "manVeroma_rear_left", 140, 173, new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 5, "Blinker             ", "manVeroma_rear_left", 91, 189,  new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 6, "Begrenzungsleuchte  ", "manVeroma_rear_left", 73, 190,  new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "manVeroma_rear_right",    DEVICE_ID_LIGHT_32k, "VEROMA MAN hinten rechts", 61, 60, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Nebelschlussleuchte ", "manVeroma_rear_right", 172, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 1, "Rücklicht 1         ", "manVeroma_rear_right", 218, 205, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 2, "Rücklicht 2         ", "manVeroma_rear_right", 218, 172, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 3, "Rückfahrlicht       ", "manVeroma_rear_right", 274, 205, new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Bremslicht          ", "manVeroma_rear_right", 274, 172, new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 5, "Blinker             ", "manVeroma_rear_right", 323, 191, new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 6, "Begrenzungsleuchte  ", "manVeroma_rear_right", 342, 194, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		
		// Both servo presets use DEVICE_ID_SERCO and an 8-value first array, and make no
		// setGlobalData or setSecondOutputInfo calls.
		dev = new InfoPerDeviceClass( "KSB4",     DEVICE_ID_SERCO, "KSB4",  112, 0, 4, "ext");
		// The last parameter equals output index + 1, matching the servo number in the label
		// (output 3 gives 4). The cast to int has no effect on an int literal.
		dev.setOutputInfo( 0, "Servo 1", "KSB4", 172, 207, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)1 } );
		dev.setOutputInfo( 1, "Servo 2", "KSB4", 218, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)2 } );
		dev.setOutputInfo( 2, "Servo 3", "KSB4", 218, 172, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)3 } );
		dev.setOutputInfo( 3, "Servo 4", "KSB4", 274, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)4 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "KSB2",     DEVICE_ID_SERCO, "KSB2",  113, 0, 2, "ext");
		dev.setOutputInfo( 0, "Servo 1", "KSB2", 172, 207, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)1 } );
		dev.setOutputInfo( 1, "Servo 2", "KSB2", 218, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, (int)2 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// All eight outputs share one parameter set; only the labels mark outputs 6 and 7
		// ("AUSGANG 7", "AUSGANG 8") as 500mA instead of 20mA.
		dev = new InfoPerDeviceClass( "klb820",        DEVICE_ID_LIGHT, "KLB 8", 143, 0, 12, "ext");
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "AUSGANG 1 (20mA)    ",  "Erweiterungsmodul", 273, 252, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2 (20mA)    ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3 (20mA)    ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4 (20mA)    ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5 (20mA)    ",  "Erweiterungsmodul", 272, 166, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6 (20mA)    ",  "Erweiterungsmodul", 272, 144, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7 (500mA)   ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8 (500mA)   ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		dev = new InfoPerDeviceClass( "volvoTamFH16_dachbeleuchtung",        DEVICE_ID_LIGHT, "Volvo Dachbeleuchtung", 248, 0, 12, "ext");
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "AUSGANG 1           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3           ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4           ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },   new int[]{ 45, 20,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },   new int[]{ 45, 20,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{  0 });
		dev.setOutputInfo( 7, "AUSGANG 8           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{  0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//    Warnbalken Volvo
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "warnbalkenVolvo",        DEVICE_ID_WARNBALKEN_VOLVO_32k, "Warnbalken", 186, 0, 28, "ext");
		// This overload takes only a label, and no second-output info is set for this preset.
		dev.setOutputInfo( 0, "LED 1               ");
		dev.setOutputInfo( 1, "LED 2               ");
		dev.setOutputInfo( 2, "LED 3               ");
		dev.setOutputInfo( 3, "LED 4               ");
		dev.setOutputInfo( 4, "LED 5               ");
		dev.setOutputInfo( 5, "LED 6               ");
		dev.setOutputInfo( 6, "LED 7               ");
		dev.setOutputInfo( 7, "LED 8               ");
		dev.setOutputInfo( 8, "LED 9               ");
		dev.setOutputInfo( 9, "LED 10              ");
		dev.setOutputInfo( 10, "LED 11              ");
		dev.setOutputInfo( 11, "LED 12              ");
		dev.setOutputInfo( 12, "LED 13              ");
		dev.setOutputInfo( 13, "LED 14              ");
		dev.setOutputInfo( 14, "LED 15              ");
		dev.setOutputInfo( 15, "LED 16              ");
		dev.setOutputInfo( 16, "LED 17              "); 
		dev.setOutputInfo( 17, "LED 18              ");
		dev.setOutputInfo( 18, "LED 19              ");
		dev.setOutputInfo( 19, "LED 20              ");
		dev.setOutputInfo( 20, "LED 21              ");
		dev.setOutputInfo( 21, "LED 22              "); 
		dev.setOutputInfo( 22, "LED 23              ");
		dev.setOutputInfo( 23, "LED 24              ");
		dev.setOutputInfo( 24, "LED 25              ");
		dev.setOutputInfo( 25, "LED 26              ");
		dev.setOutputInfo( 26, "LED 27              "); 
		dev.setOutputInfo( 27, "LED 28              ");
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//   Signallichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "signalLichterVolvo",    DEVICE_ID_LIGHT_MULT_32k, "Signallichter", 187, 0, 8, "ext");
		// Outer and inner blinker on each side share one parameter set (70 left, 71 right).
		// Outputs run from outer left to outer right.
		dev.setOutputInfo( 0, "Blinker links au\u00dfen  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } ); // links
		dev.setOutputInfo( 1, "Blinker links innen  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Arbeitsschw. li.  50%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Arbeitsschw. li. 100%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Arbeitsschw. re.  50%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 5, "Arbeitsschw. re. 100%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 6, "Blinker rechts innen ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } ); // rechts
		dev.setOutputInfo( 7, "Blinker rechts au\u00dfen ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		dev = new InfoPerDeviceClass( "traxxasLandRover",    DEVICE_ID_LIGHT_MULT_32k, "Land Rover", 188, 0, 20, "ext");
		dev.setOutputInfo( 0, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 50, 0, 0, 0, 0, 0 } ); 
		dev.setOutputInfo( 1, "Abblend-Fernlicht   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 50,  0, 50, 100, 0, 100, 2 } );
		dev.setOutputInfo( 2, "Blinker links       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } ); // links
		dev.setOutputInfo( 3, "Blinker rechts      ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } ); // rechts
		dev.setOutputInfo( 4, "Brems-R\u00fccklicht     ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 35, 0, 100 } );
		dev.setOutputInfo( 5, "R\u00fcckfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 6, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 7, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Minimodule
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "minimodule",       DEVICE_ID_LIGHT_MULT_32k, "MiniModul", 189, 0, 4, "ext");
		// Each output sets both parameter arrays, with a first array of {5, 1, 100, 100} instead
		// of {0, 0, 80, 80}. The text is empty and the two numbers after it are 0. Outputs 1 and 2
		// differ from 0 and 3 only in the fifth value (50 instead of 0).
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "Schaltausgang 1   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100,  0, 5, 5, 5, 50  });
		dev.setOutputInfo( 1, "Schaltausgang 2   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100, 50, 5, 5, 5, 50  });
		dev.setOutputInfo( 2, "Schaltausgang 3   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100, 50, 5, 5, 5, 50  });
		dev.setOutputInfo( 3, "Schaltausgang 4   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100,  0, 5, 5, 5, 50  });
		// Unlike most presets, the second-output arrays here carry a full nine-value set, the same
		// for all four outputs.
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  KLB Dachbeleuchtung mit 12 Ausgaengen
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "",       DEVICE_ID_LIGHT_MULT_32k, "KLB Dach", 190, 0, 22, "ext");
		// Fills global slots 0, 1 and 2; slot 0 gets the same 129 and 1 as the other modules with
		// the "ext" suffix.
		dev.setGlobalData( 0, 129, 1);
		dev.setGlobalData( 1, 210, 13);
		dev.setGlobalData( 2, 211, 10);
		// All outputs share one parameter set; the labels split them into twelve AUSGANG outputs
		// (the last two 500mA) and twelve RGB outputs.
		dev.setOutputInfo( 0, "AUSGANG 1  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 8, "AUSGANG 9  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 9, "AUSGANG 10 (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 10, "AUSGANG 11 (500mA)  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 11, "AUSGANG 12 (500mA)  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 12, "RGB 1               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 13, "RGB 2               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 14, "RGB 3               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 15, "RGB 4               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 16, "RGB 5               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 17, "RGB 6               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 18, "RGB 7               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 19, "RGB 8               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 20, "RGB 9               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 21, "RGB 10              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 22, "RGB 11              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 23, "RGB 12              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		
		// Registered with constructor data only: no outputs, global data or second-output info are
		// set.
		dev = new InfoPerDeviceClass( "soundmodule",       DEVICE_ID_LIGHT_MULT_32k, "Soundmodul", 192, 0, 4, "m");
		
		factorySettingsMap.put( dev.deviceClass, dev );
	}
	
	
}
