package stubs.host;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's system class loader where a drawable names its class (a framework
 * drawable such as progress_medium_material): on a device it finds the framework's classes, in
 * Robolectric it is the JVM's, whose Android classes are not the sandbox's. Resources made with
 * the public constructor, as the language packs' are, hand that loader to their DrawableInflater;
 * the sandbox's loader takes its place.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
	@RealObject
	private DrawableInflater realInflater;

	@Implementation
	protected void __constructor__(Resources res, ClassLoader classLoader) {
		ClassLoader loader = classLoader == ClassLoader.getSystemClassLoader()
				? DrawableInflater.class.getClassLoader() : classLoader;
		Shadow.invokeConstructor(DrawableInflater.class, realInflater, ClassParameter.from(Resources.class, res),
				ClassParameter.from(ClassLoader.class, loader));
	}
}
