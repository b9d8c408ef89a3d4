/*
 * Keeps two process-wide lookup tables: one maps integer keys to SingleValue descriptors, and one
 * maps light-mode ids to translated display names. Constructing an instance fills both static
 * tables, and the static methods then read and write those same tables. Any lookup made before the
 * first construction finds empty tables. getSingleValue stamps the requested key onto the stored
 * entry and returns its clone, inserting a placeholder for any key it does not find.
 * updateSingleValue swaps an entry for all later callers, and translateLightMode turns an id into
 * its name or "Not found".
 */
package db;

import java.util.HashMap;

import types.SingleValue;

/**
 * All state is static, so every instance shares the same two tables. An instance is needed only to
 * run the constructor that fills them.
 */
public class ValueInfoMap {

	/**
	 * Keys are sparse and not in order of use. There are gaps at 8, 68–70, 128, 131 and 203–204,
	 * and a jump from 231 to 61441. A missing key never fails a lookup, because getSingleValue
	 * turns it into a placeholder entry. Several labels, such as "Helligkeit", "Xenoneffekt" and
	 * "Lenkungstyp", appear under more than one key, so an entry is identified only by its key and
	 * never by its label.
	 */
	static HashMap<Integer, SingleValue> map = new HashMap<Integer, SingleValue>();
	/**
	 * Declared as a raw HashMap, so the compiler checks neither the keys nor the values put into
	 * it. translateLightMode casts each value back to String when it reads it.
	 */
	static HashMap lightModes = new HashMap<Integer, String>();
	/**
	 * This field is not read anywhere.
	 */
	static String BLINKER = "Blinker";

	/**
	 * Every call re-puts every entry below. Any object that updateSingleValue stored under one of
	 * these keys is replaced, and so is any placeholder getSingleValue created for them. Keys the
	 * constructor never fills keep what they held. The light-mode names are translated again on
	 * each run.
	 */
	public ValueInfoMap() {

		// The 13 light-mode ids are 0, 1, 3, 9, 12, 13, 14, 15, 16, 18, 19, 20 and 21. The entry
		// meaning none sits under 14, not 0. Each name is translated once, when this runs. A
		// change of translation shows only after another instance is built.
		lightModes.put(14, KDictionary.getTranslation("Keine"));
		lightModes.put(0, KDictionary.getTranslation("Ebenen: Licht - Fahren - Zusatz"));
		lightModes.put(1, KDictionary.getTranslation("Ebenen: Fahren - Licht - Zusatz"));
		lightModes.put(3, KDictionary.getTranslation("Servonaut Kompatibilität"));
		lightModes.put(9, KDictionary.getTranslation("Pad Grund- oder Zusatzfunktionen"));
		lightModes.put(12, KDictionary.getTranslation("Servonaut K40"));
		lightModes.put(13, KDictionary.getTranslation("Pad Licht And Sound"));
		lightModes.put(16, KDictionary.getTranslation("Multiswitch Robbe/Graupner"));
		lightModes.put(15, KDictionary.getTranslation("Benutzerdefiniert"));
		lightModes.put(18, KDictionary.getTranslation("RS1 K1 Default"));
		lightModes.put(19, KDictionary.getTranslation("RS1 K2 Default"));
		lightModes.put(20, KDictionary.getTranslation("RS1 K3 Default"));
		lightModes.put(21, KDictionary.getTranslation("Soundwechsel"));

		// Key 0 is the only row built with the three-argument constructor (label, int, boolean),
		// and the only label wrapped in html tags.
		map.put(0, new SingleValue("<html>Disabled</html>", 0, false));

		// Unit strings are passed through exactly as written and differ between rows of the same
		// range: "%%" here, "%" on key 6 below. When adding a row, copy the unit from a row of the
		// same kind.
		map.put(1, new SingleValue("Standlicht", 0, 100, 20, 2, "%%")); //Helligkeit (0-100)
		map.put(2, new SingleValue("Abblendlicht", 0, 100, 40, 2, "%%")); //Helligkeit (0-100)
		map.put(3, new SingleValue("Fernlicht", 0, 100, 100, 2, "%%")); //Helligkeit (0-100)
		map.put(4, new SingleValue("Nebelschein- werfer", 0, 100, 100, 2, "%%")); //Helligkeit (0-100)
		map.put(5, new SingleValue("Lichthupe", 0, 100, 100, 2, "%%")); //Helligkeit (0-100)

		map.put(6, new SingleValue("Blinker", 0, 100, 100, 2, "%")); //Helligkeit (0-100)

		map.put(7, new SingleValue("Blinkrichtung [links]", 0, 1, 1, 5, "")); //Richtung (0-1)
		map.put(9, new SingleValue("Bremslicht", 0, 100, 100, 2, "%%")); //Helligkeit (0-100)
		map.put(10, new SingleValue("Rückfahrlicht", 0, 100, 100, 2, "%")); //Helligkeit (0-100)
		map.put(11, new SingleValue("Nebelschluss- leuchte", 0, 100, 100, 2, "%%")); //Helligkeit (0-100)
		map.put(12, new SingleValue("Kupplung [ein]", 0, 1, 1, 69, "")); //Ein / Aus (0-1)
		map.put(13, new SingleValue("Gesamtanzahl", 2, 100, 4, 2, "")); //Anzahl der Phasen (2-100)
		map.put(14, new SingleValue("Aktueller Ausgang", 1, 100, 4, 2, "")); //Nummer des aktuellen Ausgangs (Blinker) (relativ)
		map.put(15, new SingleValue("Start- verzögerung", 0, 250, 0, 2, "per")); //Startverzögerung in 0,1 Sekunden
		map.put(16, new SingleValue("Schneller Modus", 1, 3, 2, 2, "")); //Modus zu Schnell / Normal / Langsam wechseln
		map.put(17, new SingleValue("Intervalpause", 0, 100, 50, 2, "%")); //Pausenwert in % von 100
		map.put(18, new SingleValue("Schalter invertieren", 0, 1, 0, 5, "")); //Ist der Schalter invertiert
		map.put(19, new SingleValue("Motor Stop Lichtreduktion", 0, 100, 0, 2, "%")); //Helligkeit in %
		// This row has six integer arguments instead of four and so calls a different
		// constructor. Keep the argument count when editing it.
		map.put(20, new SingleValue("Endausschlag A", 10, 10, 150, 250, 255, 2, "%")); //Bereich A
		map.put(21, new SingleValue("Endausschlag B", 10, 10, 150, 250, 255, 2, "%")); //Bereich B
		// This is the only row with two integers after the unit string. It binds to yet another
		// SingleValue overload, so keep the argument count and order when editing it.
		map.put(22, new SingleValue("Abschaltspannung [V]", 55, 100, 60, 2, "V", 1, 10)); //Spannung in 0,1V
		map.put(23, new SingleValue("Motor Start Dauer", 5, 200, 70, 2, "per")); //Anlaufbeschleunigung
		map.put(24, new SingleValue("Mittelstellung", -100, 100, 0, 1, "%")); //Mittelstellung in%
		map.put(25, new SingleValue("Umkehren", 0, 1, 0, 5, "")); //Lenkung umkehren?
		map.put(26, new SingleValue("Servostellung Gang 1", -100, 100, -100, 1, "%")); //Servoposition in % für Gang 1
		map.put(27, new SingleValue("Servostellung Gang 1 - 2", -100, 100, -50, 1, "%")); //Servoposition in % für Gang 1 - 2
		map.put(28, new SingleValue("Servostellung Gang 2 ", -100, 100, 0, 1, "%")); //Servoposition in % für Gang 2
		map.put(29, new SingleValue("Servostellung Gang 2 - 3", -100, 100, 50, 1, "%")); //Servoposition in % für Gang 2 - 3
		map.put(30, new SingleValue("Servostellung Gang 3", -100, 100, 100, 1, "%")); //Servoposition in % für Gang 3
		// A trailing true selects the overload that takes a boolean after the unit. Rows without
		// it use the six-argument form, so adding or removing it changes which constructor runs.
		map.put(31, new SingleValue("Blinker Ein", 2, 200, 20, 2, "per", true)); //Ein?
		map.put(32, new SingleValue("Blinker Aus", 2, 200, 20, 2, "per")); //Aus?
		map.put(33, new SingleValue("Helligkeit", 0, 100, 100, 2, "%%")); //Helligkeit
		map.put(34, new SingleValue("Einschalt- geschwindigkeit", 1, 100, 255, 2, "%")); //Einschaltgeschwindigkeit in %
		map.put(35, new SingleValue("Funktion", 0, 0, 255, 16, "")); //FunktionsSlot
		map.put(36, new SingleValue("ServoPosition", -100, 100, 0, 1, "%")); //Position aus -100 bis 100%
		map.put(37, new SingleValue("Abhängigkeit", 0, 1, 0, 5, "")); //Ist die Funktion von ihrem Vorgänger abhängig (Für Einschaltreihenfolge)
		map.put(38, new SingleValue("Name", 0, 0, 0, 6, "")); //Name des Symbols
		map.put(39, new SingleValue("Logische Verknüpfung", 0, 0, 0, 23, ""));
		map.put(40, new SingleValue("Taktfrequenz", 0, 4, 3, 2, "kHz"));
		map.put(41, new SingleValue("Options", 0, 0, 0, 2, ""));
		map.put(42, new SingleValue("Ein", 0, 100, 100, 2, "%"));
		map.put(43, new SingleValue("Aus", 0, 100, 50, 2, "%"));
		map.put(44, new SingleValue("rückläufig", 0, 0, 0, 5, ""));
		map.put(45, new SingleValue("Name", 0, 0, 0, 6, "")); //Name des Symbols
		map.put(46, new SingleValue("Empfindlichkeit FailSafe", 1, 10, 5, 2, "")); //Empfindlichkeit loss of Signal
		map.put(47, new SingleValue("Infrarot [ein]", 0, 1, 1, 5, ""));

		map.put(48, new SingleValue("Aufblend- geschwindigkeit", 1, 100, 10, 2, "%")); //Geschwindigkeit, mit der der Ausgang aufgedimmt wird
		map.put(49, new SingleValue("Lichthupe Puls Ein", 1, 250, 10, 2, "per"));
		map.put(50, new SingleValue("Lichthupe Puls Aus", 1, 250, 10, 2, "per"));
		map.put(51, new SingleValue("Start- verzögerung", 0, 250, 0, 2, "per")); //Startverzögerung in 0,1 Sekunden
		map.put(52, new SingleValue("Einzelblitz", 1, 100, 100, 2, "%"));
		map.put(53, new SingleValue("Ausschalt- geschwindigkeit", 1, 100, 255, 2, "%")); //Geschwindigkeit, mit der der Ausgang gedimmt wird
		map.put(54, new SingleValue("Anzahl der Pulse", 1, 100, 5, 2, "")); //Anzahl der Pulse
		map.put(55, new SingleValue("Puls Pause", 0, 250, 50, 2, "per"));

		map.put(56, new SingleValue("Geschwindigkeit A -> B", 1, 100, 255, 2, "%")); //Geschwindigkeit Bereich A
		map.put(57, new SingleValue("Geschwindigkeit B -> A", 1, 100, 255, 2, "%")); //Geschwindigkeit Bereich B
		map.put(58, new SingleValue("Motor läuft sofort [aktiv]", 0, 1, 1, 5, "", true)); //Motor läuft sofort?
		map.put(59, new SingleValue("Zweite Funktion", 0, 0, 255, 21, "")); //FunktionsslotSlot für die zweite Funktion
		map.put(60, new SingleValue("Zweite Funktionsgruppe", 0, 0, 255, 22, "")); //GruppenSlot für die zweite Funktion
		// "Xenoneffekt" is also used by keys 140, 141 and 142, each with its own numbers. Code
		// must ask for the exact key it wants.
		map.put(61, new SingleValue("Xenoneffekt", 0, 4, 0, 24, "")); //Effektmodus
		map.put(62, new SingleValue("Starteffekt", 0, 1, 0, 5, "", true)); //Startverlangsamung?
		map.put(63, new SingleValue("Startverzögerung Multiplikator", 1, 100, 1, 2, "")); //Start verzögerung Multiplikator
		map.put(64, new SingleValue("Funktionsgruppe", 0, 0, 255, 17, "")); //FunktionsgruppenSlot für ein Signal

		map.put(65, new SingleValue("Funktionsgruppe Proportional", 0, 0, 255, 18, "")); //FunktionsgruppenSlot für ein Signal bei Proportio nalfunktionen
		map.put(66, new SingleValue("Schaltfunktion", 0, 0, 1, 19, "")); //SchaltfunktionsSlot für ein Signal
		map.put(67, new SingleValue("Proportionalfunktion", 0, 0, 1, 20, ""));

		map.put(71, new SingleValue("Blinker Schwellwert", 10, 100, 75, 2, "%")); //Min bis 100%
		map.put(72, new SingleValue("Modellnummer", 1, 3, 2, 2, ""));
		map.put(73, new SingleValue("Bremskraft- verstärker", 0, 100, 0, 2, "%")); //Stärke des Bremskraftverstärkers in %
		map.put(74, new SingleValue("Übersetzung Gang 1", 0, 100, 0, 66, "")); //Übersetzung 1
		map.put(75, new SingleValue("Übersetzung Gang 2", 0, 100, 0, 66, "")); //Übersetzung 2
		map.put(76, new SingleValue("Übersetzung Gang 3", 0, 100, 0, 66, "")); //Übersetzung 3
		map.put(77, new SingleValue("Übersetzung Gang 4", 0, 100, 0, 66, "")); //Übersetzung 4

		map.put(78, new SingleValue("Fahrtenreglertyp", 0, 3, 0, 2, "", true)); //Fahrtenreglertyp
		map.put(79, new SingleValue("Geschwindigkeit 1", 1, 10, 3, 2, "")); //Geschwindigkeitsstufe 1
		map.put(80, new SingleValue("Geschwindigkeit 2", 1, 10, 6, 2, "")); //Geschwindigkeitsstufe 2
		map.put(81, new SingleValue("Geschwindigkeit 3", 1, 10, 10, 2, "")); //Geschwindigkeitsstufe 3
		map.put(82, new SingleValue("Grenze 1", -100, 100, -60, 2, "%")); //Motorgrenze in % für Fahrstufe 1-2
		map.put(83, new SingleValue("Grenze 2", -100, 100, 60, 2, "%")); //Motorgrenze in % für Fahrstufe 2-3
		map.put(84, new SingleValue("Anfahrhilfe [ein]", 0, 1, 1, 5, "")); //Startverlangsamung?

		map.put(85, new SingleValue("Funktionalität Zusatzkanal1", 0, 1, 1, 24, ""));
		map.put(86, new SingleValue("Funktionalität Zusatzkanal2", 0, 1, 1, 24, ""));

		map.put(87, new SingleValue("Funktionalität Schalter 0", 0, 1, 1, 25, ""));
		map.put(88, new SingleValue("Funktionalität Schalter 6", 0, 1, 1, 25, ""));

		map.put(89, new SingleValue("Geschwindigkeitsstufe", 1, 6, 1, 2, "")); //Geschwindigkeitsstufe
		map.put(90, new SingleValue("Ticket", 1, 6, 1, 2, ""));
		map.put(91, new SingleValue("StopMarker", 0, 0, 0, 0, "")); //Spacer
		map.put(92, new SingleValue("Gaskanal", 1, 4, 1, 2, ""));
		map.put(93, new SingleValue("Kupplungskanal", 1, 4, 1, 2, ""));
		map.put(94, new SingleValue("Schaltkanal", 1, 4, 1, 2, ""));
		map.put(95, new SingleValue("Kette [links]", 0, 1, 1, 5, ""));

		map.put(96, new SingleValue("Tagfahrlicht", 0, 100, 100, 2, "%"));
		map.put(97, new SingleValue("Dimmung Blinker", 0, 100, 10, 2, "%%"));
		map.put(98, new SingleValue("Fahrzeugseite [links]", 0, 1, 1, 5, ""));
		map.put(99, new SingleValue("Memory Variante", 0, 1, 1, 5, ""));
		map.put(100, new SingleValue("Nachleuchtzeit", 2, 200, 20, 2, "per"));
		map.put(101, new SingleValue("Abbiegelicht", 0, 100, 100, 2, "%"));
		map.put(102, new SingleValue("Fahrzeugseite [links]", 0, 1, 1, 5, ""));
		map.put(103, new SingleValue("Puls Ein", 1, 250, 5, 2, "per"));
		map.put(104, new SingleValue("Puls Aus", 1, 250, 5, 2, "per"));
		map.put(105, new SingleValue("Erste Stufe", 0, 100, 100, 2, "%%"));
		map.put(106, new SingleValue("Zweite Stufe", 0, 100, 100, 2, "%%"));
		map.put(107, new SingleValue("Rückwärtsfahren", 0, 1, 0, 2, ""));
		map.put(108, new SingleValue("Automatischer Blinker", 0, 1, 0, 5, ""));
		map.put(109, new SingleValue("Ruderrichtung [vor-zurück]", 0, 1, 0, 5, ""));
		map.put(110, new SingleValue("Ruderseite [links]", 0, 1, 0, 5, ""));
		map.put(111, new SingleValue("Takt vor-zurück", 0, 250, 10, 2, "per"));
		map.put(112, new SingleValue("Takt auf-ab", 0, 250, 10, 2, "per"));

		map.put(113, new SingleValue("Helligkeit Blitz", 0, 100, 100, 2, "%%"));
		map.put(114, new SingleValue("Helligkeit Ende", 0, 100, 10, 2, "%"));
		map.put(115, new SingleValue("Überlappung", 1, 100, 1, 2, ""));
		map.put(116, new SingleValue("Einschalt- verzögerung", 0, 250, 0, 2, "per"));
		map.put(117, new SingleValue("Abschalt- verzögerung", 0, 250, 0, 2, "per"));
		map.put(118, new SingleValue("Helligkeit", 1, 100, 100, 2, "%")); //Helligkeit
		map.put(119, new SingleValue("Helligkeit", 1, 100, 100, 2, "%")); //Helligkeit
		map.put(120, new SingleValue("Helligkeit", 1, 100, 100, 2, "%")); //Helligkeit

		map.put(121, new SingleValue("Betriebsmodus Licht", 0, 5, 1, 2, ""));
		map.put(122, new SingleValue("Helligkeit", 1, 100, 100, 2, "%")); //Helligkeit
		map.put(123, new SingleValue("Kurvenlicht", 0, 100, 100, 2, "%"));
		map.put(124, new SingleValue("Einschalt- geschwindigkeit", 1, 100, 255, 2, "%")); //Einschaltgeschwindigkeit in %
		map.put(125, new SingleValue("Ausschalt- geschwindigkeit", 1, 100, 255, 2, "%"));
		map.put(126, new SingleValue("Infrarot Sendeleistung", 1, 5, 3, 2, "")); //Angeforderte Sendeleistung
		map.put(127, new SingleValue("Einlernmodus aktiv", 0, 1, 1, 5, ""));
		map.put(129, new SingleValue("Invertiere Ausgänge", 0, 1, 0, 5, ""));

		map.put(130, new SingleValue("Kurvenlichttyp", 0, 4, 0, 2, ""));

		map.put(132, new SingleValue("Dimmung Standlicht", 0, 100, 10, 2, "%%")); //Helligkeit (0-100)
		map.put(133, new SingleValue("Bremslicht Sensitivität", 1, 100, 50, 2, "%"));
		map.put(134, new SingleValue("Status LED Erweiterung", 0, 6, 3, 2, ""));
		map.put(135, new SingleValue("Rundumlicht Master", 0, 1, 1, 5, ""));
		map.put(136, new SingleValue("Bremslicht Nachleuchten", 1, 100, 50, 2, "%"));

		map.put(137, new SingleValue("Eingangsstufe PullUp", 0, 1, 1, 5, ""));
		map.put(138, new SingleValue("Funktion Motorausgang", 0, 1, 0, 2, ""));
		map.put(139, new SingleValue("Startverzögerung [s]", 0, 10, 1, 2, ""));
		// Keys 140 to 142 share the label of key 61 but carry different numbers.
		map.put(140, new SingleValue("Xenoneffekt", 0, 2, 0, 5, ""));
		map.put(141, new SingleValue("Xenoneffekt", 0, 3, 0, 5, ""));
		map.put(142, new SingleValue("Xenoneffekt", 2, 3, 0, 24, ""));
		map.put(143, new SingleValue("Rücklicht", 0, 100, 20, 2, "%%")); //Helligkeit (0-100)
		map.put(144, new SingleValue("Blinker auf Null", 0, 1, 1, 5, ""));
		map.put(145, new SingleValue("Funktion Motorausgang 1", 0, 1, 0, 2, ""));
		map.put(146, new SingleValue("Funktion Motorausgang 2", 0, 1, 0, 2, ""));

		map.put(147, new SingleValue("Funktion S1/S2", 0, 1, 1, 2, ""));
		map.put(148, new SingleValue("Funktion S1/S2", 0, 2, 1, 2, ""));

		map.put(149, new SingleValue("Infrarot [ein] do not show", 0, 1, 1, 5, ""));
		map.put(150, new SingleValue("Partymodus", 0, 15, 15, 2, ""));
		map.put(151, new SingleValue("Dummy do not show", 0, 1, 1, 5, ""));
		map.put(152, new SingleValue("Lichtfunktionen", 0, 2,0,2,""));
		map.put(153, new SingleValue("Lenkungstyp",0,2,0,2,"",true));

		// K1–K14 at keys 154–167 share one argument pattern. The same labels reappear at 198–199
		// and, for K1–K32, at 61441–61472. Each row is its own object, so editing one row leaves
		// the others unchanged.
		map.put(154, new SingleValue("Belegung K1", 0, 5, 1, 2, "", true)); //Belegung Kanal1
		map.put(155, new SingleValue("Belegung K2", 0, 5, 1, 2, "", true)); //Belegung Kanal2
		map.put(156, new SingleValue("Belegung K3", 0, 5, 1, 2, "", true)); //Belegung Kanal3
		map.put(157, new SingleValue("Belegung K4", 0, 5, 1, 2, "", true)); //Belegung Kanal4
		map.put(158, new SingleValue("Belegung K5", 0, 5, 1, 2, "", true)); //Belegung Kanal5
		map.put(159, new SingleValue("Belegung K6", 0, 5, 1, 2, "", true)); //Belegung Kanal6

		map.put(160, new SingleValue("Belegung K7", 0, 5, 1, 2, "", true)); //Belegung Kanal7
		map.put(161, new SingleValue("Belegung K8", 0, 5, 1, 2, "", true)); //Belegung Kanal8
		map.put(162, new SingleValue("Belegung K9", 0, 5, 1, 2, "", true)); //Belegung Kanal9
		map.put(163, new SingleValue("Belegung K10", 0, 5, 1, 2, "", true)); //Belegung Kanal10
		map.put(164, new SingleValue("Belegung K11", 0, 5, 1, 2, "", true)); //Belegung Kanal11
		map.put(165, new SingleValue("Belegung K12", 0, 5, 1, 2, "", true)); //Belegung Kanal12
		map.put(166, new SingleValue("Belegung K13", 0, 5, 1, 2, "", true)); //Belegung Kanal13
		map.put(167, new SingleValue("Belegung K14", 0, 5, 1, 2, "", true)); //Belegung Kanal14
		// Keys 168–181 are 14 identical rows, the same count as the K1–K14 block at 154–167. Each
		// put creates a separate object even though the arguments match.
		map.put(168, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(169, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(170, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(171, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(172, new SingleValue("->  %%%", 0, 1, 1, 2, ""));

		map.put(173, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(174, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(175, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(176, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(177, new SingleValue("->  %%%", 0, 1, 1, 2, ""));

		map.put(178, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(179, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(180, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(181, new SingleValue("->  %%%", 0, 1, 1, 2, ""));

		map.put(182, new SingleValue("Anlauf- geschwindigkeit", 1, 100, 255, 2, "%")); //Geschwkeit in %
		map.put(183, new SingleValue("Nachlauf- geschwindigkeit", 1, 100, 255, 2, "%")); //Geschwkeit in %
		map.put(184, new SingleValue("Umkehren", 0, 1, 0, 5, "")); //Kanal umkehren?
		map.put(185, new SingleValue("Steuergeber", 0, 20, 0, 25, ""));
		map.put(186, new SingleValue("Funktion S1/S2", 0, 2, 1, 2, ""));

		map.put(187, new SingleValue("Anlaufschwelle", 0, 35, 0, 2, "%"));

		map.put(188, new SingleValue("", 0, 0, 0, 0, ""));

		map.put(189, new SingleValue("Max Geschw. A", 10, 100, 255, 2, "%"));
		map.put(190, new SingleValue("Max Geschw. B", 10, 100, 255, 2, "%"));

		map.put(191, new SingleValue("Empfängertyp", 0, 3, 0, 2,""));
		map.put(192, new SingleValue("Kanäle eingelernt do not show", 0, 1, 0, 5,""));

		map.put(193, new SingleValue("Fahrtenreglertyp", 0, 3, 0, 2,"",true));
		map.put(194, new SingleValue("Lenkungstyp", 0, 2, 0, 2,""));

		map.put(195, new SingleValue("Memory Funktion", 0, 1, 0, 5,""));

		map.put(196, new SingleValue("Pad Licht&Sound Fernlicht", 5, 50, 28, 1,"%",true));
		map.put(197, new SingleValue("Pad Licht&Sound Nebelscheinwerfer", -50, -5, -28, 1,"%"));

		// K1 and K2 here duplicate keys 154 and 155 argument for argument, but are distinct
		// entries.
		map.put(198, new SingleValue("Belegung K1", 0, 5, 1, 2, "", true)); //Belegung Kanal1
		map.put(199, new SingleValue("Belegung K2", 0, 5, 1, 2, "", true)); //Belegung Kanal2

		map.put(200, new SingleValue("Kurz/Lang Grenzwert", 0, 250, 0, 2, "per"));

		map.put(201, new SingleValue("Infrarot Sendeleistung", 1, 3, 2, 2, "")); //Angeforderte Sendeleistung

		map.put(202, new SingleValue("Begrenzungsleuchte", 0, 100, 20, 2, "%%")); //Helligkeit (0-100)
	
		
		//Pad mode
		
		map.put(205,new SingleValue("Voll Grenzwert",0,100,80,2,"%"));
		map.put(206,new SingleValue("Halb Grenzwert",0,100,10,2,"%",true));
		
		//PAD Editor
		map.put(207,new SingleValue("Padwerte",0,0,0,7,""));
		//End pad editor
		
		
		//Start RGB LED Editor
		map.put(208,new SingleValue("Typ",0,3,0,27,""));
		map.put(209,new SingleValue("Seite [links]",0,1,1,5,""));
		map.put(210,new SingleValue("RGB LEDs ab",0,32,0,2,""));
		map.put(211,new SingleValue("Anzahl der RGB LEDs",0,32,1,2,""));
		map.put(212,new SingleValue("Farbe",0,0,0,26,""));
		map.put(213,new SingleValue("Farbe nicht aktiv",0,0,0,28,""));
		//End RGB LED Editor

		map.put(214,new SingleValue("Vibrationsmotor Start",5,100,60,2,"%%"));
		map.put(215,new SingleValue("Vibrationsmotor Leerlauf",5,100,20,2,"%%"));
		map.put(216,new SingleValue("Modus",0,2,0,29,"%%"));
		map.put(217,new SingleValue("Start- blitz",0,250,0,2,"per"));

		map.put(218,new SingleValue("Ausschalter Gruppe",0,0,255,17,""));
		map.put(219,new SingleValue("Ausschalter Funktion",0,0,1,19,""));

		map.put(220, new SingleValue("Fahrtenreglertyp", 0, 3, 0, 2, "",true)); //Fahrtenreglertyp
		map.put(221, new SingleValue("Lenkungstyp", 0, 2, 0, 2, ""));
		map.put(222, new SingleValue("DNS: BEMF Frequenz [20ms]", 0, 255, 0, 2, ""));
		map.put(223, new SingleValue("DNS: BEMF Cool Down [32us]", 0, 255, 0, 2, ""));
		map.put(224, new SingleValue("DNS: BEMF Filter", 0, 255, 0, 2, ""));
		
		map.put(225, new SingleValue("DNS: Power Start Höhe", 0, 255, 0, 2, ""));
		map.put(226, new SingleValue("DNS: Power Start Dauer", 0, 255, 0, 2, ""));
		
		map.put(227, new SingleValue("DNS: ESP internal", 0, 0, 0, 7,""));
		map.put(228, new SingleValue("Motorprofil", 0,0,0, 8,""));
		map.put(229, new SingleValue("Infrarot Sendeleistung", 0,0,0, 9,""));
		map.put(230, new SingleValue("Rückfahrlicht Nachleuchten", 1, 250, 50, 2, "per"));
		map.put(231, new SingleValue("Rauchgenerator Leistung", 10, 100, 75, 2, "%"));

		// Keys 61441 to 61472 are 32 consecutive keys, one per label K1 to K32, so the key is
		// 61440 plus the channel number in the label. For example, K5 is 61440 + 5 = 61445.
		map.put(61441, new SingleValue("Belegung K1", 0, 5, 1, 2, "", true)); //Belegung Kanal1
		map.put(61442, new SingleValue("Belegung K2", 0, 5, 1, 2, "", true)); //Belegung Kanal2
		map.put(61443, new SingleValue("Belegung K3", 0, 5, 1, 2, "", true)); //Belegung Kanal3
		map.put(61444, new SingleValue("Belegung K4", 0, 5, 1, 2, "", true)); //Belegung Kanal4
		map.put(61445, new SingleValue("Belegung K5", 0, 5, 1, 2, "", true)); //Belegung Kanal5
		map.put(61446, new SingleValue("Belegung K6", 0, 5, 1, 2, "", true)); //Belegung Kanal6
		map.put(61447, new SingleValue("Belegung K7", 0, 5, 1, 2, "", true)); //Belegung Kanal7
		map.put(61448, new SingleValue("Belegung K8", 0, 5, 1, 2, "", true)); //Belegung Kanal8
		map.put(61449, new SingleValue("Belegung K9", 0, 5, 1, 2, "", true)); //Belegung Kanal9
		map.put(61450, new SingleValue("Belegung K10", 0, 5, 1, 2, "", true)); //Belegung Kanal10
		map.put(61451, new SingleValue("Belegung K11", 0, 5, 1, 2, "", true)); //Belegung Kanal11
		map.put(61452, new SingleValue("Belegung K12", 0, 5, 1, 2, "", true)); //Belegung Kanal12
		map.put(61453, new SingleValue("Belegung K13", 0, 5, 1, 2, "", true)); //Belegung Kanal13
		map.put(61454, new SingleValue("Belegung K14", 0, 5, 1, 2, "", true)); //Belegung Kanal14
		map.put(61455, new SingleValue("Belegung K15", 0, 5, 1, 2, "", true)); //Belegung Kanal15
		map.put(61456, new SingleValue("Belegung K16", 0, 5, 1, 2, "", true)); //Belegung Kanal16
		map.put(61457, new SingleValue("Belegung K17", 0, 5, 1, 2, "", true)); //Belegung Kanal17
		map.put(61458, new SingleValue("Belegung K18", 0, 5, 1, 2, "", true)); //Belegung Kanal18
		map.put(61459, new SingleValue("Belegung K19", 0, 5, 1, 2, "", true)); //Belegung Kanal19
		map.put(61460, new SingleValue("Belegung K20", 0, 5, 1, 2, "", true)); //Belegung Kanal20
		map.put(61461, new SingleValue("Belegung K21", 0, 5, 1, 2, "", true)); //Belegung Kanal21
		map.put(61462, new SingleValue("Belegung K22", 0, 5, 1, 2, "", true)); //Belegung Kanal22
		map.put(61463, new SingleValue("Belegung K23", 0, 5, 1, 2, "", true)); //Belegung Kanal23
		map.put(61464, new SingleValue("Belegung K24", 0, 5, 1, 2, "", true)); //Belegung Kanal24
		map.put(61465, new SingleValue("Belegung K25", 0, 5, 1, 2, "", true)); //Belegung Kanal25
		map.put(61466, new SingleValue("Belegung K26", 0, 5, 1, 2, "", true)); //Belegung Kanal26
		map.put(61467, new SingleValue("Belegung K27", 0, 5, 1, 2, "", true)); //Belegung Kanal27
		map.put(61468, new SingleValue("Belegung K28", 0, 5, 1, 2, "", true)); //Belegung Kanal28
		map.put(61469, new SingleValue("Belegung K29", 0, 5, 1, 2, "", true)); //Belegung Kanal29
		map.put(61470, new SingleValue("Belegung K30", 0, 5, 1, 2, "", true)); //Belegung Kanal30
		map.put(61471, new SingleValue("Belegung K31", 0, 5, 1, 2, "", true)); //Belegung Kanal31
		map.put(61472, new SingleValue("Belegung K32", 0, 5, 1, 2, "", true)); //Belegung Kanal32

		// These 32 keys start at 63488 and step by 16, so the n-th key is 63488 + 16·(n−1). The
		// last, n = 32, gives 63488 + 496 = 63984. The count matches the 61441–61472 block.
		map.put(63488, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63504, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63520, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63536, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63552, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63568, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63584, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63600, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63616, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63632, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63648, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63664, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63680, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63696, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63712, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63728, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63744, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63760, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63776, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63792, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63808, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63824, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63840, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63856, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63872, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63888, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63904, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63920, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63936, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63952, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63968, new SingleValue("->  %%%", 0, 1, 1, 2, ""));
		map.put(63984, new SingleValue("->  %%%", 0, 1, 1, 2, ""));

	}

	/**
	 * Works in three steps: look the key up, create and store a placeholder if that fails, then
	 * set the key on the stored entry and return its clone. A caller therefore gets the clone, not
	 * the table's own object; to store changes, it must pass an object to updateSingleValue. The
	 * result is null only when clone throws.
	 */
	public static SingleValue getSingleValue(int key) {
		// Starts as null so that the catch path can assign the placeholder it stores.
		SingleValue val = null;
		try {
			// HashMap.get returns null for an absent key; the int is autoboxed to Integer so it
			// matches the stored keys.
			val = map.get(key);
			// Calling toString on a null result throws NullPointerException, which sends control
			// to the catch. Because the catch takes any Exception, other cases take the same path.
			// A key mapped to null through updateSingleValue does. So does a present entry whose
			// own toString throws. Each of these is overwritten with a placeholder.
			val.toString();
		} catch (Exception e) {
			// Unknown keys get a placeholder entry
			map.put(key, new SingleValue(String.format("%s nicht gefunden", key), 0, 255, 0, 2, ""));

			// The placeholder stays in the table. For example, the first getSingleValue(500)
			// stores a placeholder labelled "500 nicht gefunden". A second call then finds that
			// same entry through the normal path and returns a clone of it rather than creating a
			// new one. Running the constructor again does not remove it, because 500 is not among
			// the keys it fills.
			val = map.get(key);

		}

		// setKey runs on the stored object before cloning, so the table's entry keeps the key as
		// well as the copy. If updateSingleValue put one object under two keys, each lookup
		// rewrites the key on that shared object, and the last lookup wins.
		val.setKey(key);
		try {
			// Any exception from clone is swallowed here, and control falls through to return
			// null.
			return val.clone();
		} catch (Exception e) {
		}
		// Reached only when clone throws. Callers must allow a null result even for keys that
		// exist.
		return null;
	}

	/**
	 * Stores the caller's reference as given, replacing whatever the key held. Every later
	 * getSingleValue for that key sees it, until the constructor runs again and overwrites keys it
	 * fills. Passing null makes the next getSingleValue for that key hit its catch path and store
	 * a placeholder instead.
	 */
	public static void updateSingleValue(int key, SingleValue val) {
		map.put(key, val);
	}

	/**
	 * The int id is autoboxed to Integer for the lookup. An unknown id returns the literal "Not
	 * found", which is not translated. For example, id 2 gives "Not found", while id 14 gives the
	 * translated "Keine" text stored by the constructor.
	 */
	public static String translateLightMode(int id) {
		// A present key always holds a String from the constructor, so null here means the id was
		// never put, and never an entry stored as null.
		if (lightModes.get(id) == null)
			return "Not found";
		// Repeats the lookup and casts, because the raw map returns Object.
		return (String) lightModes.get(id);
	}
}
