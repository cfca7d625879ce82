/*
 * Builds a GlideModule from a class name by reflection. The class is looked up, created through
 * its no-argument constructor and checked to implement GlideModule. Each failure becomes an
 * unchecked exception that keeps the class or the cause.
 */
package app.module;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    public static GlideModule loadModule(String className) {
        Class klass;
        try {
            klass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // An abstract class, a missing or inaccessible no-argument constructor, or a
            // constructor that throws each ends in a RuntimeException from
            // reportInstantiationFailure.
            module = klass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            reportInstantiationFailure(klass, e);
            throw new RuntimeException(); // Throw necessary to satisfy compiler definite assignment
        } catch (IllegalAccessException e) {
            reportInstantiationFailure(klass, e);
            throw new RuntimeException(); // Throw necessary to satisfy compiler definite assignment
        } catch (NoSuchMethodException e) {
            reportInstantiationFailure(klass, e);
            throw new RuntimeException(); // Throw necessary to satisfy compiler definite assignment
        } catch (InvocationTargetException e) {
            reportInstantiationFailure(klass, e);
            throw new RuntimeException(); // Throw necessary to satisfy compiler definite assignment
        }

        // A class that loads but does not implement GlideModule is rejected, and the created
        // object's string form is included in the message.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void reportInstantiationFailure(Class<?> klass, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + klass, e);
    }
}
