package dordalix.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.commons.beanutils.ConvertUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 反射工具类。
 */
public class ReflectUtils {

	private static Logger log = LoggerFactory.getLogger(ReflectUtils.class);

	/**
	 * The private constructor keeps the class from being instantiated; all members are static.
	 */
	private ReflectUtils() {
	}

	/**
	 * Calls target.set&lt;prop&gt;(value); prop is already capitalised ("CreateTime"). When there
	 * is no setter for type, a one-argument setter of that name gets the value converted to its
	 * parameter type; when there is none at all, nothing is set.
	 */
	public static void setter(Object target, String prop, Object value, Class<?> type) {
		String name = "set" + prop;
		try {
			Method method;
			try {
				// getMethod finds only public methods and needs the exact parameter type, so a
				// Boolean value for a boolean setter is not found here.
				method = target.getClass().getMethod(name, type);
			} catch (NoSuchMethodException e) {
				// The fallback takes the first public one-argument method of that name; with
				// overloads, which one wins follows getMethods order, which is unspecified.
				method = findMethod(target.getClass(), name, 1);
				if (method == null) {
					log.debug("{} has no method {}", target.getClass().getName(), name);
					return;
				}
				value = ConvertUtils.convert(value, method.getParameterTypes()[0]);
			}
			method.invoke(target, value);
		} catch (Exception e) {
			throw new IllegalArgumentException("call " + name + " failed: " + e, e);
		}
	}

	/** Returns target.get&lt;Prop&gt;() for the plain property name ("linkTable"). */
	public static Object getter(Object target, String prop) {
		// An empty prop throws StringIndexOutOfBoundsException here, outside the try, so it is not
		// wrapped.
		String name = "get" + prop.substring(0, 1).toUpperCase() + prop.substring(1);
		try {
			return target.getClass().getMethod(name).invoke(target);
		} catch (Exception e) {
			throw new IllegalArgumentException("call " + name + " failed: " + e, e);
		}
	}

	/** Value of the public static field prop of the class (the column name of a property). */
	public static Object getFeild(String className, String prop) {
		try {
			return Class.forName(className).getField(prop).get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("read " + className + "." + prop + " failed: " + e, e);
		}
	}

	/**
	 * Calls the method of that name taking args.length String arguments, on a new instance
	 * unless it is static.
	 */
	public static Object execMethod(String className, String methodName, String[] args) {
		try {
			Class<?> cls = Class.forName(className);
			Method method = findMethod(cls, methodName, args.length);
			if (method == null) {
				throw new NoSuchMethodException(className + "." + methodName);
			}
			Object target = Modifier.isStatic(method.getModifiers()) ? null : cls.newInstance();
			// The cast passes each String in args as its own argument instead of the array as one
			// argument.
			return method.invoke(target, (Object[]) args);
		} catch (Exception e) {
			throw new IllegalArgumentException("call " + className + "." + methodName + " failed: " + e, e);
		}
	}

	private static Method findMethod(Class<?> cls, String name, int paramCount) {
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == paramCount) {
				return m;
			}
		}
		return null;
	}
}
