/*
 * Package-private enum naming three calendar systems: SHAMSI, ISLAMIC and GEORGIAN.
 */
package ir.daldara.taghvimm;

enum CalendarType {
	SHAMSI, ISLAMIC, GEORGIAN
}
