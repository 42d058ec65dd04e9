/*
 * Exposes the package name, read at class load, as a shared TAG constant.
 */
package ir.daldara.taghvim.weather.notification.skin;

public class Tag {

  public static final String TAG = Tag.class.getPackage().getName();

  private Tag() {
    // Utility class
  }

}
