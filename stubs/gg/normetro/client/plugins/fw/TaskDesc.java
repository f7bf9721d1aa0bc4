/* Stand-in for the client's task framework: what a task is called and how it runs. */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first in a pass
	int priority() default 0;

	// A blocking task that returns true ends the pass
	boolean blocking() default false;

	// The task is registered on the event bus while the plug-in runs
	boolean register() default false;
}
