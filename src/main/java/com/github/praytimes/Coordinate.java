/*
 * Immutable place of latitude, longitude and elevation read by PrayTimesCalculator, where a
 * negative elevation counts as zero.
 */
package com.github.praytimes;

public class Coordinate {
	private final double latitude, longitude, elevation;

	public Coordinate(double latitude, double longitude, double elevation) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.elevation = elevation;
	}

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public double getElevation() { return elevation; }
}
