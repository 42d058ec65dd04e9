package ir.daldara.taghvimm;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's getIdentifier takes a name written as a reference ("@drawable/x"), as AzanPage
 * writes it; Robolectric's asset manager does not strip the "@". This shadow does, as Android does.
 */
@Implements(Resources.class)
public class ShadowResourcesAtName extends ShadowResources {
    @RealObject Resources real;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Only one leading "@" is removed: "@drawable/x" becomes "drawable/x", read as type and
        // name. Other names pass unchanged.
        return reflector(ResourcesReflector.class, real)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
