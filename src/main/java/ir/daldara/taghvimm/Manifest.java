/*
 * Holds the permission name for starting an update service as a constant.
 */
package ir.daldara.taghvimm;

public final class Manifest {
	public static final class permission {
		public static final String START_UPDATE_SERVICE = "ir.daldara.taghvimm.weather.notification.START_UPDATE_SERVICE";
	}

}
