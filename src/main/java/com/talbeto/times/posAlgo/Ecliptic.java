/*
 * Holds an ecliptic position as public fields λ, β and Δ; the constructors that omit Δ leave it at
 * 0.0.
 */
package com.talbeto.times.posAlgo;

public class Ecliptic {
	// ecliptic latitude
	public double β;
	// ecliptic longitude
	public double λ;
	// distance
	public double Δ;
	
	Ecliptic(){}
	
	Ecliptic(double i, double j){
		λ = i;
		β = j;
	}
	
	Ecliptic(double i, double j, double k){
		λ = i;
		β = j;
		Δ = k;
	}
	
}
