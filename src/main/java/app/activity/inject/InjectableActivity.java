package app.activity.inject;

import androidx.lifecycle.a1_2;

/**
 * Base activity that lazily builds its Hilt component manager and wraps the default view-model
 * factory.
 */
public abstract class InjectableActivity extends g.d_2 implements oe.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registers the injector in the constructor so injection is hooked up before any lifecycle
        // callback.
        z(new ActivityInjector(this));
    }

    @Override
    public final Object b() {
        // Double-checked locking: the field is volatile, so the unlocked read sees a fully built
        // manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final a1_2.b_2 g() {
        // The default factory is kept and passed on so the wrapper can fall back to it.
        a1_2.b_2 defaultFactory = super.g();
        le.c_2 component = ((le.a_2) ja.a_2.n(le.a_2.class, this)).a();
        return new le.e_2(component.a, defaultFactory, component.b);
    }
}
