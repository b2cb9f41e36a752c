// Stand-in for Forge's eventbus net.minecraftforge.eventbus.EventBus: @SubscribeEvent methods and lambda listeners, in order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(String owner, Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        // Methods with the wrong argument count are skipped silently here, whereas Forge throws
        // when registering them.
        for (Method m : c.getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics && m.getParameterCount() == 1)
                listeners.add(new Listener(c.getName(), m.getParameterTypes()[0], e -> call(m, statics ? null : target, e)));
    }

    private static void call(Method m, Object target, Event e) {
        try { m.invoke(target, e); }
        catch (InvocationTargetException x) {
            if (x.getCause() instanceof Error err) throw err;
            throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause());
        }
        catch (IllegalAccessException x) { throw new IllegalStateException(x); }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(listener.getClass().getName().split("\\$\\$")[0], null, (Consumer<Event>) listener));
    }

    public boolean post(Event event) {
        for (Listener l : listeners) {
            // A canceled event stops all later listeners here, and listeners run in registration
            // order; Forge still calls listeners that receive canceled events, and it orders
            // listeners by priority.
            if (event.isCanceled()) break;
            if (l.type != null && !l.type.isInstance(event)) continue;
            // a lambda listener's event type is found by calling it: its own cast fails first, in this frame (the lambda's frame is hidden)
            try { l.call.accept(event); } catch (ClassCastException x) {
                String at = x.getStackTrace()[0].getClassName();
                if (l.type != null || !(at.equals(EventBus.class.getName()) || at.contains("$$Lambda"))) throw x;
            }
        }
        return event.isCanceled();
    }

    @Override public String toString() { return listeners.stream().map(Listener::owner).distinct().toList().toString(); }
}
