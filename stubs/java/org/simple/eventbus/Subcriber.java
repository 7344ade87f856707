/*
 * Stand-in for AndroidEventBus's subscriber annotation (org.simple.eventbus), which no registry serves.
 * The spelling "Subcriber" is the library's own.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that receives the events posted with its tag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcriber {
	/**
	 * No thread mode element here, unlike the library's annotation.
	 */
	String tag() default "default_tag";
}
