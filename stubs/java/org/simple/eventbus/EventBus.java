/*
 * Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), which no registry serves: tagged events
 * delivered to @Subcriber methods (private ones too) on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private static final EventBus DEFAULT = new EventBus();

	private final List<Subscription> subscriptions = new ArrayList<Subscription>();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	/** Registers every @Subcriber method with one parameter declared on the target's class and its superclasses. */
	public synchronized void register(Object target) {
		if (isRegistered(target)) {
			return;
		}
		for (Class<?> c = target.getClass(); c != null && !isPlatform(c.getName()); c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				Subcriber s = m.getAnnotation(Subcriber.class);
				if (s != null && m.getParameterTypes().length == 1) {
					m.setAccessible(true);
					subscriptions.add(new Subscription(target, m, s.tag()));
				}
			}
		}
	}

	public synchronized void unregister(Object target) {
		for (int i = subscriptions.size() - 1; i >= 0; i--) {
			if (subscriptions.get(i).target == target) {
				subscriptions.remove(i);
			}
		}
	}

	/**
	 * Delivers the event to every method registered with this tag whose parameter accepts it: at once when
	 * called on the main thread, otherwise through the main looper.
	 */
	public void post(final Object event, String tag) {
		final List<Subscription> matches = new ArrayList<Subscription>();
		synchronized (this) {
			for (Subscription s : subscriptions) {
				if (s.tag.equals(tag) && (event == null || s.method.getParameterTypes()[0].isInstance(event))) {
					matches.add(s);
				}
			}
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(matches, event);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					deliver(matches, event);
				}
			});
		}
	}

	private void deliver(List<Subscription> matches, Object event) {
		for (Subscription s : matches) {
			synchronized (this) {
				if (!subscriptions.contains(s)) {
					continue; // unregistered meanwhile
				}
			}
			try {
				s.method.invoke(s.target, event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Platform classes declare no subscribers; they are not scanned. */
	private static boolean isPlatform(String name) {
		return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
	}

	private boolean isRegistered(Object target) {
		for (Subscription s : subscriptions) {
			if (s.target == target) {
				return true;
			}
		}
		return false;
	}

	private static final class Subscription {
		final Object target;
		final Method method;
		final String tag;

		Subscription(Object target, Method method, String tag) {
			this.target = target;
			this.method = method;
			this.tag = tag;
		}
	}
}
