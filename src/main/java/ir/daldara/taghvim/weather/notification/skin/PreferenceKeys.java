/*
 * Holds String.format key patterns whose %s placeholder is filled in to build preference keys.
 */
package ir.daldara.taghvim.weather.notification.skin;

class PreferenceKeys {

  static final String SKIN_CONFIG_PATTERN = "skin_config_%s";
  static final String SKIN_ENABLED_PATTERN = "skin_enabled_%s";

  private PreferenceKeys() {
    // Utility class
  }

}
