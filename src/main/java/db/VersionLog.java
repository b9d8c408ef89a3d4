/*
 * Keeps the program's release history as string constants and turns it into HTML-like release
 * notes written through a shared logger. getCurrentVersion reads the leading label of
 * versionLogGerman. getVersionInfo runs only in the development environment: it splits
 * newVersionLog into entries and prints a title, a bullet list for the newest version and a
 * download heading, then calls checkLastSwVersions. That method looks up each firmware name in
 * lastSwVersions through SoftwareVersions and appends a list of the names whose database version
 * is higher. Every member is static, and nothing in the class writes to its fields.
 */
package db;

import Control.ActionController;
import Control.Logger;

import desktopapplication1.DesktopApplication1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;

import types.Software;

/**
 * Contains the version log of the program.
 *
 */
public class VersionLog {

	/**
	 * Shared by both output methods: every line of release notes goes out through its direct
	 * method, so the order of the calls below is the order of the text.
	 */
	static public Logger logger = Logger.getLogger(ActionController.class.getName());

	/**
	 * Only getCurrentVersion reads this string, and it reads only up to the first colon. The label
	 * of the first entry is therefore the reported current version, and the separators and texts
	 * after it never matter.
	 */
	static String versionLogGerman = "2023.1.4: " +
			"2023.1.3: " +
			"2023.1.2: " +
			"2023.1.1: " +
			"2023.1: " +
			"2022.4: " +
			"2022.1: " +
			"2021.4: " +
			"2021.3: " +
			"2021.1: " +
			"2020.4: " +
			"2020.3.1: " +
			"2020.3: " +
			"2020.2: " +
			"2020.1.1: " +
			"2020.1: " +
			"2019.4: " +
			"2019.3.1: " +
			"2019.3: " +
			"2019.1.2: " +
			"2019.1.1: " +
			"2019.1: " +
			"2018.4: " +
			";2018.3.1: " +
			";2018.3.2: " +
			";2018.3: " +
			";2018.2: " +
			";2018.1.3: " +
			";2018.1.2: " +
			";2018.1.1: " +
			";2018.1: " +
			";2017.4: " +
			";2017.3.1: " +
			";2017.3: " +
			";3.06beta: " +
			";V3.05beta: " +
			";V3.04beta: " +
			";V3.03beta: " +
			";V3.02beta: " +
			"; V3.01: " +
			"; V3.00: " +
			"; V2.41.0: Neue Firmware für Lichtmodule, Fehler behoben mit neuen Funktionen;" +
			" V2.40.2: Interims version;" +
			" V2.40.1: Interims version;" +
			" V2.40.0: Kanäle einlernen und LiveDaten verbessert;" +
			" V2.39.0: Grundlegende Weiterentwicklungen;" +
			" V2.38.0: Grundlegende Weiterentwicklungen;" +
			" V2.37.0: LiveDataLog eingebaut, Problem mit USB Interface behoben, MFU Modus reaktiviert;" +
			" V2.36.0: Neue, verbesserte Firmware für KLM;" +
			" V2.35.0: Copy/Paste Verhalten verbessert;" +
			" V2.34.0: Farbgebung und Bedienung verbessert, Neue KLM 4/12 Firmware;" +
			" V2.33.0: Actros Werkseinstellungen korrigiert;" +
			" V2.32.2: KLB 8/20 hinzugefügt, RestoreFactorySettings kann nun auch globale Einstellungen setzen.;" +
			" V2.32.1: MAN Werkseinstellungen korrigiert, 'Aus' Anzeige korrigiert;" +
			" V2.32.0: Symbolleiste eingebaut;" +
			" V2.31.0: Einlernvorgang verbessert;" +
			" V2.30.2: Bugfix Geräteinformationsassistent;" +
			" V2.30.1: Neue Software Versionen für Lichtassistent und Infrarot;" +
			" V2.30.0: Zusatzfunktionen erweitert (der halbe Knüppelweg steuert ebenfalls Funktionen);" +
			" V2.29.0: Analysiere System Assistent verbessert;" +
			" V2.28.0: Threading verbessert;" +
			" V2.27.0: Logging erweitert;" +
			" V2.26.0: Grundlegende Verbesserungen;" +
			" V2.25.0: Zweite Belegung gefixt, LiveDaten und Systemeinstellungen umgebaut und optimiert;" +
			" V2.24.0: Generelle Überarbeitung;" +
			" V2.23.0: Generelle Überarbeitung;" +
			" V2.22.0: Generelle Überarbeitung;" +
			" V2.21.0: Verbesserungen der Anzeige des Startbildschirms;" +
			" V2.20.0: Kleinere Verbesserungen;" +
			" V2.19.0: Verbesserungen im Updateprozess;" +
			" V2.18.0: ControlPanel kann nun beschädigte Module finden und reparieren;" +
			" V2.17.0: System Analyse Assistent implementiert;" +
			" V2.16.0: Probleme auf 64Bit Rechnern gelöst;" +
			" V2.15.0: Weiterentwicklung: Neuer StartScreen, weitere LiveData Funktionalitäten" +
			" V2.14.0: Diverse Bugfixes" +
			" V2.13.0: Live Data eingeführt, Diverse Verbesserungen" +
			" V2.12.0: Fehlerbehebung im Updateprozess" +
			" V2.11.0: Neuer Startschirm" +
			" V2.10.0: Grundlegene Weiterntwicklungen" +
			" V2.08.0 beta: Menüpunkt \"Globale Einstellungen eingeführt\"\n" +
			"V2.07.0 beta: Menü \"Ralmetra\" eingeführt und Menüpunkt Geräteinformationen erstellt.\n" +
			"V2.06.0: COM Port Selektion korrigiert, wurde früher ignoriert";

	/**
	 * Nothing reads this string. Its first entry mirrors the German one.
	 */
	static String versionLogEnglish = "2023.1.4: " +
			"2023.1.3: " +
			"2023.1.1: " +
			"2023.1: " +
			"2022.4: " +
			"2022.1: " +
			"2021.4: " +
			"2021.3: " +
			"2021.1: " +
			"2020.4: " +
			"2020.3.1: " +
			"2020.3: " +
			"2020.2: " +
			"2020.1.1: " +
			"2020.1: " +
			"2019.4: " +
			"2019.3: " +
			"2019.1.2: " +
			"2019.1.1: " +
			"2019.1: " +
			"2018.4: " +
			";2018.3.2: " +
			";2018.3.1: " +
			";2018.3: " +
			";2018.2: " +
			";2018.1.3: " +
			";2018.1.2: " +
			";2018.1.1: " +
			";2018.1: " +
			";2017.4: " +
			";2017.3.1: " +
			";2017.3: " +
			";V3.06beta: " +
			";V3.05beta: " +
			";V3.04beta: " +
			";V3.03beta: " +
			";V3.02beta: " +
			"; V3.01: " +
			"; V3.00: " +
			"; V2.41.0: New Firmware for light modules, fixed bug with new functions;" +
			" V2.40.2: Interim checkin;" +
			" V2.40.1: Interim checkin;" +
			" V2.40.0: Channel calibration and live data assistant improved;" +
			" V2.39.0: Overall improvements;" +
			" V2.38.0: Overall improvements;" +
			" V2.37.0: LiveDataLog built, USB Interface problem solved, MFU mode reactivated;" +
			" V2.36.0: New, improved firmware for KLM;" +
			" V2.35.0: Copy/Paste handling improved;" +
			" V2.34.0: Color and usability improved, new KLM 4/12 Firmware;" +
			" V2.33.0: Actros Factory settings fixed;" +
			" V2.32.2: KLB 8/20 added, RestoreFactorySettings is now able to set also global settings;" +
			" V2.32.1: MAN factory settings fixed, 'Off' status fixed;" +
			" V2.32.0: Button bar introduced;" +
			" V2.31.0: Channel calibration improved;" +
			" V2.30.2: Bugfix with DeviceInfo assistant;" +
			" V2.30.1: Neue software versions for lichtassistant and infrared;" +
			" V2.30.0: Additional functions extended (half way control);" +
			" V2.29.0: Analyse System Assistant improved;" +
			" V2.28.0: Threading improved;" +
			" V2.27.0: Logging reenabled;" +
			" V2.26.0: General improvements;" +
			" V2.25.0: Second function fixed, LiveData and SytemSetting improved;" +
			" V2.24.0: General improvements;" +
			" V2.23.0: General improvements;" +
			" V2.22.0: General improvements;" +
			" V2.21.0: Improvements of the start screen;" +
			" V2.20.0: Small improvements;" +
			" V2.19.0: Improvements with update process;" +
			" V2.18.0: ControlPanel is now able to find and repair damaged modules;" +
			" V2.17.0: System analysis assistant implemented;" +
			" V2.15.0: Problems on 64Bit machines solved ;" +
			"V2.15.0: Further development: new startscreen, further LiveData functionalities" +
			" V2.14.0: Several bugfixes" +
			" V2.13.0: Live Data introduced, various improvements" +
			" V2.12.0: Bugfix for the update process" +
			" V2.11.0: New startscreen" +
			" V2.10.0: Overall enhancements" +
			" V2.08.0 beta: Menu entry \"Global Settings\" introduced\n" +
			"V2.07.0 beta: Menu \"Assistents\" introduced and menu entry Device informations created.\n" +
			"Corrected COM Port selection, was previously ignored";

	// Entries are separated by "++", each entry has the form "<version>::<text>"
	static String newVersionLog =
			"++2023.1.3::$Log: VersionLog.java,v $" +
			"++2023.1.3::Problem mit RCMultiBus Interface behoben" +
			"++2023.1.3::\"Softwaredatenbank ist leer\" Problem behoben" +
			"++2023.1::Updates für Lichtplatinen: Funktion Rundumlicht schaltet sofort auf 100%" +
			"++2023.1::Updates für Lichtplatinen: Tagfahrlicht kann nun auch abgeschaltet werden" +
			"++2023.1::RS1 Unterstützung verbessert" +
			"++2022.4::RS1 Unterstützung implementiert" +
			"++2022.4::Revision 1.16  2022/11/29 17:34:56  devuser" +
			"++2022.4::RGB Unterstützung implementiert" +
			"++2022.4::RS1 Unterstützung implementiert" +
			"++2021.3::Revision 1.15  2022/03/06 13:28:16  devuser" +
			"++2021.3::DEVKLM21: Ansteuerung Vibrationsmotor implementiert" +
			"++2021.3::DEVKLM13: Startverzögerung Minimum 0.5s (wird zum gespeicherten Wert addiert), löst das Problem dass bei Carson Empfängern die Kanäle springen"
			+ "++2021.3::DEVKLM14: Rüttelmotor" +
			"++2021.3::DEVKLM16: Blinker lässt sich nicht aktivieren nach Kurvenfahrt mit Pad" +
			"++2021.3::DEVKLM17: Stützenfunktion erweitert: Ansteuerung Hydraulikpumpe und -motor als Modus am Ausgang hinzugefügt"
			+ "++2021.3::DEVKLM19: Rückfahrlicht wird im Stillstand nach 2 Sekunden ausgeschaltet (außer beim Tempomat)"
			+ "++2021.3::DEVKLM01: Einschaltspitzen stört MonitorPwmPins (TimeOut hilft, ist aber keine Lösung) (#ignoreStartupSpikes)"
			+ "++2021.3::DEVKLM02: Wird mit dem USB Interface nicht angezeigt" +
			"++2021.3::DEVKLM03: Stützen, Mulde kann nicht unmittelbar nacheinander gesteuert werden"
			+ "++2021.3::DEVKLM04: LiveData über PCInterf für EasyBus & SUMD" +
			"++2021.3::DEVKLM05: Zusatzfunktionen vereinheitlichen: TAG_ADDITIONAL_SWITCH_FCTS_LIGHT_AND_SOUND soll weg, die unterschiedliche Darstellung kann mit TAG_DESCR gelöst werden. Das Problem ist, dass Universalmodule sonst nicht wissen, welche Digitalfunktionen verwendet werden."
			+ "++2021.3::DEVKLM06: Servos zucken aufgrund der Hintergrundprozesse" +
			"++2021.3::DEVKLM07: Servos springen am großen DemoBoard nach dem Einschalten" +
			"++2021.3::" +
			"++2021.3::Revision 1.14  2021/07/20 09:35:35  devuser" +
			"++2021.3::Stabilität bei Kommunikationsproblem drastisch verbessert" +
			"++2021.3::Projekt und Modul speichern/öffnen verbessert" +
			"++2021.3::Eingelernte Werte können nun ebenfalls im Projekt gespeichert werden" +
			"++2021.3::Wird kein Modul gefunden, kann das Verbinden Fenster geschlossen und ein Projekt von der Festplatte geöffnet werden"
			+ "++2021.3::" +
			"++2021.1::Revision 1.13  2021/04/02 17:01:19  devuser" +
			"++2021.1::Neue KLM 4/16 Firmware" +
			"++2021.1::Nur kleine Verbesserungen im ControlPanel" +
			"++2021.1::" +
			"++2020.4::Revision 1.12  2020/11/14 17:15:16  devuser" +
			"++2020.4::Darstellungsproblem behoben" +
			"++2020.4::ControlPanel stürzt nicht mehr ab, wenn ein Modul nicht mehr verfügbar ist"
			+ "++2020.4::Lichthupenproblem beim KLM 4/16 behoben" +
			"++2020.3.2::" +
			"++2020.3.2::Laden, anzeigen und updaten von älteren Modulen (V3.xx) ermöglicht." +
			"++2020.3.1::Revision 1.11  2020/08/25 14:16:40  devuser" +
			"++2020.3.1::Bugfix: Firmware check" +
			"++2020.3.1::KLM 4/16 V4.19 Firmware inkludiert" +
			"++2020.3.1::" +
			"++2020.3::Revision 1.10  2020/08/25 11:57:53  devuser" +
			"++2020.3::Verfügbarkeitscheck implementiert (grüner Punkt schaltet auf rot, wenn das Modul abgesteckt wird)"
			+ "++2020.3::Mehrsprachigkeit implementiert" +
			"++2020.3::Datei \"Öffnen\", \"Speichern\", \"Speichern unter\" Buttons hinzugefügt & Bugs gelöst"
			+ "++2020.3::Firmware Updates sind nun losgelöst von der ControlPanel Version" +
			"++2020.3::Bugfix KLM 4/16: hat nicht immer alle Steuerinformationen an den Bus geschickt"
			+ "++2020.3::Bugfix Beleuchtungsplatinen und KLB: Ausgänge hatten teilweise ein \"Übersprechen\", weswegen manche Effekte nicht sauber liefen."
			+ "++2020.3::Zahlreiche Verbesserungen für den KLM 4/16, Beleuchtungsplatinen und Infrarotempfänger"
			+ "++2020.2::" +
			"++2020.2::Revision 1.9  2020/05/29 18:11:46  devuser" +
			"++2020.2::Mehrsprachigkeit implementiert" +
			"++2020.2::Datei \"Öffnen\", \"Speichern\", \"Speichern unter\" Buttons hinzugefügt & Bugs gelöst"
			+ "++2020.2::Online Verzeichnis hinzugefügt" +
			"++2020.2::" +
			"++2020.1::Revision 1.8  2020/01/11 16:30:10  devuser" +
			"++2020.1::Anzeigeproblem behoben (Felder wurden immer größer)" +
			"++2020.1::USB Interface kann nun Beleuchtungsplatinen ohne KLM konfigurieren" +
			"++2020.1::" +
			"++2019.3.1::Revision 1.7  2019/09/18 13:41:41  devuser" +
			"++2019.3.1::Neue Fotos für Volvo FH16" +
			"++2019.3.1::Bugfix: Werkseinstellungen setzen für Systemeinstellungen" +
			"++2019.3.1::" +
			"++2019.3::Revision 1.6  2019/08/17 15:28:28  devuser" +
			"++2019.3::Verbesserungen in der Kommunikation" +
			"++2019.3::Neue Firmwareversionen fuer KLM" +
			"++2019.3::" +
			"++2019.1.2::Revision 1.4  2019/04/20 12:20:07  devuser" +
			"++2019.1.2::Kanal einlernen in den LiveDaten implementiert" +
			"++2019.1.2::Neue Firmware Versionen für KLM 4/16, KLM 4/12-500 und KLM 4/0" +
			"++2019.1.2::" +
			"++2019.1.2::Revision 1.3  2019/03/29 12:29:39  devuser" +
			"++2019.1.2::Beschädigte Module Problem behoben" +
			"++2019.1.2::" +
			"++2019.1::Revision 1.2  2019/03/13 16:19:59  devuser" +
			"++2019.1::KLM 4/16 und KLM 4/16 Schaltausgänge bzw" +
			"++2019.1::KIEB 6/2/2 und KIEB 6/2/2 Schaltausgänge werden nur mehr als ein Modul angezeigt"
			+ "++2019.1::Zahlreiche Firmware Versionen für Beleuchtungsplatinen, KIEB, KLM, etc" +
			"++2019.1::Lichthupe Fehler behoben" +
			"++2019.1::Alles Ein/Aus Fehler behoben" +
			"++2019.1::Padunterstützung verbessert" +
			"++2019.1::Padebene stellt sich nach 3Sekunden selbst zurück" +
			"++2019.1::Lang/Kurz Schwelle einstellbar" +
			"++2019.1::" +
			"++2018.3.1::Revision 1.27  2018/10/15 16:10:40  devuser" +
			"++2018.3.1::Neue KLM FirmwareVersion" +
			"++2018.3.1::" +
			"++2018.1.3::Revision 1.25  2018/04/29 22:03:11  devuser" +
			"++2018.1.3::Einlernmoduskommentare für Pads verbessert" +
			"++2018.1.3::USB Schnittstelle verbessert: Stromunterbrechungen sollten kein Problem mehr sein"
			+ "++2018.1.3::Module werden automatisch gefunden und entfernt" +
			"++2018.1.3::" +
			"++2018.1.2::Revision 1.24  2018/04/10 18:55:01  devuser" +
			"++2018.1.2::Mehrere kleine Fehler behoben" +
			"++2018.1.1::" +
			"++2018.1.1::Revision 1.23  2018/04/09 09:40:54  devuser" +
			"++2018.1.1::2018.1.1" +
			"++2018.1.1::Mehrere kleine Fehler behoben" +
			"++2018.1.1::" +
			"++2017.4::Revision 1.22  2018/03/23 16:49:54  devuser" +
			"++2017.4::Kanäle einlernen verbessert" +
			"++2017.4::Neue Firmwareversionen (V4) für alle Busgeräte" +
			"++2017.4::V4.00" +
			"++2017.4::" +
			"++2017.4::Revision 1.21  2018/01/07 22:08:02  devuser" +
			"++2017.4::2017.4" +
			"++2017.4::" +
			"++2017.4::Revision 1.20  2017/12/29 14:37:07  devuser" +
			"++2017.4::KLM 4/16 Unterstützung verbessert" +
			"++2017.4::LiveDaten Ansicht um Eingangswerte erweitert" +
			"++2017.4::Einlernvorgang verbessert" +
			"++2017.4::" +
			"++2017.3.1::Revision 1.18  2017/10/10 20:37:50  devuser" +
			"++2017.3.1::LiveData Knueppelansicht verbessert" +
			"++2017.3.1::Update und Laden verbessert" +
			"++2017.3.1::Modul speichern verbessern" +
			"++2017.3.1::Datei Speichern und Laden verbessert" +
			"++2017.3.1::" +
			"++V3.06beta::Revision 1.16  2017/04/23 09:45:45  devuser" +
			"++V3.06beta::Stabilität verbessert" +
			"++V3.06beta::Revision 1.17  2017/06/05 20:42:47  devuser" +
			"++V3.06beta::KIEB622 added, cascadia fixed" +
			"++V3.06beta::" +
			"++V3.06beta::Revision 1.16  2017/04/23 09:45:45  devuser" +
			"++V3.06beta::Stabilität verbessert" +
			"++V3.03beta::" +
			"++V3.03beta::Revision 1.15  2017/02/26 20:06:08  devuser" +
			"++V3.03beta::Bugfix beim Update während des Starts" +
			"++V3.02beta::" +
			"++V3.02beta::Revision 1.14  2017/02/26 19:09:13  devuser" +
			"++V3.02beta::Systemeinstellungen des KLM werden nach einem Update wiederhergestellt"
			+ "++V3.02beta::LiveDaten Anzeige verbessert" +
			"++V3.02beta::" +
			"++V3.01::Revision 1.13  2017/02/19 21:05:20  devuser" +
			"++V3.01::Bugfix: Verbesserungen im Bereich 'Kanäle einlernen'" +
			"++V3.01::" +
			"++V3.01::Revision 1.12  2017/02/11 18:39:56  devuser" +
			"++V3.01::Bugfix: Wurden Module angeschlossen, das System aber nicht neu verbunden, kam es teilweise zu abstürzen."
			+ "++V3.01::" +
			"++V3.01::Revision 1.8  2017/02/10 18:47:59  devuser" +
			"++V3.01::Bugfix: Fehler beim Addressieren der Module wird dem Anwender angezeigt." +
			"++V3.01::" +
			"++V3.01::Revision 1.6  2017/02/10 18:44:10  devuser" +
			"++V3.01::Wird die Verbindung unterbrochen, wird dies nun mit einer rot hinterlegten Toolbar im Hauptfenster signalisiert."
			+ "++V3.01::";

	// Known firmware versions as "<name>,<version>;" entries
	static String lastSwVersions =
			   "BCS - LIGHT,V4.29;"
			+ "BCS - LIGHT 32k,V4.23;"
			+ "BCS - LIGHT 32k <UPDATE>,V4.30;"
			+ "BCS - LIGHT 416 32k,V4.23;"
			+ "BCS - LIGHT 416 32k <UPDATE>,V4.30;"
			+ "BCS - LIGHT <UPDATE>,V4.29;"
			+ "BCS - LIGHT MULT 32k,V4.29;"
			+ "BCS - LIGHT MULT 32k <UPDATE>,V4.30;"
			+ "BCS - LIGHT RS1 32k,V4.30;"
			+ "BCS - LIGHT_RS1 32k,V4.30;"
			+ "BCS - SC,V1.13;"
			+ "BCS - SC 32k,V4.15;"
			+ "BCS - SC 32k <UPDATE>,V3.00;"
			+ "BCS - SC RS1 32k,V4.31;"
			+ "BCS - SC_RS1 32k,V4.30;"
			+ "BCS - SERCO,V1.07;"
			+ "BCS - SERCO 32k,V4.15;"
			+ "BCS - SERCO 32k <UPDATE>,V3.13;"
			+ "BCS - V8 32k,V3.11;"
			+ "BCS - V8 32k <UPDATE>,V3.11;"
			+ "IR - Receiver,V4.05;"
			+ "IR - Receiver    <UPDATE>,V3.09;"
			+ "IR - Receiver 622,V4.05;"
			+ "IR - Receiver 622 <UPDATE>,V4.07;"
			+ "IR - Receiver <UPDATE>,V4.06;"
			+ "IR - Sender,V4.01;"
			+ "IR - Sender <UPDATE>,V3.00;"
			+ "KIEB,V4.08;"
			+ "LightAssistant,V4.16;"
			+ "LightAssistant <UPDATE>,V4.18;"
			+ "LightAssistant416,V4.16;"
			+ "LightAssistant416 <UPDATE>,V4.26;"
			+ "M168_OW_16,V4.03;"
			+ "M168_OW_16,V4.00;"
			+ "M168_OW_8,V4.03;"
			+ "M168_OW_8,V4.00;"
			+ "M168_UART_16,V4.03;"
			+ "M168_UART_16,V4.00;"
			+ "M328_OW_16,V4.03;"
			+ "M328_OW_16,V4.00;"
			+ "M328_OW_8,V4.03;"
			+ "M328_OW_8,V4.00;"
			+ "M328_UART_16,V4.03;"
			+ "M328_UART_16,V4.00;"
			+ "M328_UART_8,V4.03;"
			+ "M328_UART_8,V4.00;"
			+ "RS1,V4.26;"
			+ "USB-Interface       ,V4.07;"
			+ "USB-Interface Multib,V4.05;"
			+ "USBInterfaceMultibus,V4.07;"
			;

	
	/**
	 * Shown only as a sub-list of getVersionInfo, which calls it last. It logs nothing when no
	 * firmware entry is older than the database.
	 */
	public static void checkLastSwVersions () {
		// Collects one <li> line per outdated firmware. It stays empty when nothing is newer, and
		// that is what the length check further down tests.
		String newVersionText = "";
		// Declared outside the loop and reassigned for each name that the lookup finds.
		Software softwareFromDb;
		// Splitting on ";" drops the trailing empty element that the final ";" would create, so
		// every element holds one "<name>,<version>" pair. A duplicate name, such as "M168_OW_16"
		// with V4.03 and V4.00, is checked only against its first (newest) entry.
		String[] swVersionsOld = lastSwVersions.split(";");
		// Remembers names already handled, so that a later line with the same name is ignored.
		HashSet<String> checkedNames = new HashSet<String>();

		for (String sw: swVersionsOld) {
			// HashSet.add returns false for a name it already holds. For example,
			// "M168_OW_16,V4.00" is skipped because "M168_OW_16,V4.03" came first.
			if (!checkedNames.add(sw.split(",")[0])) {
				continue;
			}
			
			// The name part is passed exactly as written, including padding spaces such as those
			// in "USB-Interface       ". The lookup therefore has to match that exact text. A null
			// result means nothing is known for the name, and the entry is skipped.
			LinkedList<Software> versions = SoftwareVersions.getLatestSoftwareVersion (sw.split(",")[0]);

			if (versions != null) {
				// The first list element is taken as the database's newest version for this name.
				softwareFromDb = versions.get(0);
				int versionFromDb    = softwareFromDb.getVersion();
				// Strips the "V" and the dot and parses the digits. For example, "V4.29" becomes
				// "429" and then 429, and "V4.03" becomes 403. It is compared with the int that
				// getVersion returns.
				int newVersion       = Integer.parseInt(sw.split(",")[1].replace("V", "").replace(".", ""));
				// Strictly greater, so a database version equal to or lower than the listed one
				// adds no line.
				if (versionFromDb > newVersion) {
					// Each line shows the name as listed and the database's own version string,
					// with nothing after the colon.
					newVersionText += String.format("<li>%s (%s): </li>\n", sw.split(",")[0], softwareFromDb.getVersionString());
				}
			}
		}
		
		// The heading and <ul> wrapper are added only when at least one outdated entry was found.
		if (newVersionText.length() > 0) {
			newVersionText = "<h2>Neue Firmware-Versionen</h2>\n<ul>\n" + newVersionText + "</ul>\n";
			// The whole list goes out in one direct call, after the download heading that
			// getVersionInfo has already written.
			logger.direct(newVersionText); 
		}		
	}
	
	
	
	/**
	 * Builds the release notes for the newest entry in newVersionLog and then appends the firmware
	 * comparison. It returns nothing and produces output only through the logger.
	 */
	public static void getVersionInfo() {

		// The date of this run, in day.month.year form. It appears in the title and again in the
		// download heading, so the notes carry the date they were generated, not a date taken from
		// the log.
		Date d = new Date();
		SimpleDateFormat sm = new SimpleDateFormat("dd.MM.yyyy");

		// Outside the development environment the method returns without any output, and the
		// firmware check is skipped as well.
		if (DesktopApplication1.isDevEnv() == true) {
			// The plus signs are escaped because split takes a regular expression. The log starts
			// with "++", so element 0 is an empty string and the first real entry is element 1.
			String[] versionLogArray = newVersionLog.split("\\+\\+");
			// Element 1 holds the newest entry, so its version part becomes the one whose notes
			// are listed. With the current text this is "2023.1.3".
			String version = versionLogArray[1].split("::")[0];
			logger.direct("<h1><<");
			logger.direct(sm.format(d) + ": <<");
			logger.direct("ControlPanel <<");
			logger.direct(version + " <<");
			logger.direct("</h1>");
			logger.direct("<h2>Verbesserungen und Entwicklungen</h2>");
			logger.direct("<ul>");
			// Checks every element but prints only the entries of the chosen version, in their
			// order in the log.
			for (int i = 0; i < versionLogArray.length; i++) {
				// The length test skips the empty element 0. The version must match exactly, so
				// "2023.1" does not match "2023.1.3". Entries like "2021.3::" split into a single
				// part, because split drops trailing empty strings, and the last test skips them.
				if ((versionLogArray[i].length() != 0) && (versionLogArray[i].split("::")[0].compareTo(version) == 0)
						&& (versionLogArray[i].split("::").length > 1)) {
					logger.direct("<li><<");
					// Only the text between the first and second "::" is printed, so text after
					// any later "::" in an entry would be lost.
					logger.direct(versionLogArray[i].split("::")[1] + "<<");
					logger.direct("</li>");
				}
			}
			logger.direct("</ul>");
			logger.direct("<h2><a href=\"https://downloads.example/_downloads/ControlPanel_jre_<<");
			// Removes the dots from the version to form part of the installer file name. For
			// example, "2023.1.3" becomes "202313".
			logger.direct(version.replace(".", "") + "<<");
			logger.direct(".exe\">ControlPanel (<<");
			logger.direct(sm.format(d) + "<<");
			// The size shown here is fixed text and is not measured from any file.
			logger.direct(") [47.9MB] ... download</a></h2>");
			
			// Called last, so its "Neue Firmware-Versionen" block comes after the download
			// heading.
			checkLastSwVersions ();
		}
	}

	/**
	 * Returns the text of versionLogGerman before its first colon, "2023.1.4" with the current
	 * string. This is independent of the version getVersionInfo takes from newVersionLog.
	 */
	public static String getCurrentVersion() {
		// Relies on the string containing a colon. If it had none, indexOf would return -1 and
		// substring would throw StringIndexOutOfBoundsException.
		return versionLogGerman.substring(0, versionLogGerman.indexOf(':') );
	}

}
