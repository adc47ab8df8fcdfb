// Stand-in for the server API: marks a listener method that handles its parameter's event.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	/**
	 * No ignoreCancelled here, unlike Bukkit's annotation.
	 */
	EventPriority priority() default EventPriority.NORMAL;
}
