package com.github.praytimes;

/**
 * Twilight angles of each method: Fajr and Isha below the horizon, Maghrib as an angle when
 * maghribAngle is above zero (else at sunset), Isha as minutes after Maghrib when ishaMinutes is
 * above zero; jafariMidnight takes midnight halfway from sunset to Fajr, else to sunrise.
 */
public enum CalculationMethod {
	/**
	 * These two set Maghrib by an angle below the horizon rather than at sunset. They also use the
	 * Jafari midnight.
	 */
	Tehran(17.7, 14, 4.5, 0, true),
	Jafari(16, 14, 4, 0, true),
	MWL(18, 17, 0, 0, false),
	ISNA(15, 15, 0, 0, false),
	Egypt(19.5, 17.5, 0, 0, false),
	/**
	 * Isha falls 90 minutes after Maghrib; the Isha angle of 0 is never read.
	 */
	Makkah(18.5, 0, 0, 90, false),
	Karachi(18, 18, 0, 0, false);

	final double fajrAngle, ishaAngle, maghribAngle;
	final int ishaMinutes;
	final boolean jafariMidnight;

	CalculationMethod(double fajrAngle, double ishaAngle, double maghribAngle, int ishaMinutes, boolean jafariMidnight) {
		this.fajrAngle = fajrAngle;
		this.ishaAngle = ishaAngle;
		this.maghribAngle = maghribAngle;
		this.ishaMinutes = ishaMinutes;
		this.jafariMidnight = jafariMidnight;
	}
}
