// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
	}

	// Each handler whose parameter the event is an instance of gets it; what one throws is
	// reported and the others still run.
	public void callEvent(Event event) {
		for(Entry<Listener, Method> handler : handlers) {
			if(!handler.getValue().getParameterTypes()[0].isInstance(event))
				continue;
			try {
				handler.getValue().invoke(handler.getKey(), event);
			} catch(InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch(IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
