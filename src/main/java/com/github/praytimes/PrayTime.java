/*
 * Names nine daily prayer and solar times; ordinal() follows the listed order.
 */
package com.github.praytimes;

public enum PrayTime { Imsak, Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Midnight; };
