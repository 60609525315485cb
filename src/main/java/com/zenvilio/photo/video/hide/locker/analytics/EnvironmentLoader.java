package com.zenvilio.photo.video.hide.locker.analytics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EnvironmentLoader {

	public static final String ENVIRONMENT_CLASS_NAME = "com.splunk.mint.instrumentation.Environment";
	public static final String GET_INSTANCE_METHOD_NAME = "getInstance";

	/***
	 * Function retrieves global singleton environment object from the library.
	 * 
	 * if Function is unable to locate or get instance, it returns null, which
	 * prevents any kind of instrumentation-specific functionality
	 * 
	 * @return A Newly created or reused instance of environment object, or null
	 *         if unable to perform the request
	 */
	public static InstrumentationEnvironment getInstrumentationEnvironment() {
		InstrumentationEnvironment env = null;
		// 1. get instance of Environment class
		Class<?> emr = null;
		try {
			// A missing class is logged at info level only, unlike the later failures, which log
			// warnings.
			emr = Class.forName(ENVIRONMENT_CLASS_NAME);
		} catch (ClassNotFoundException e1) {
			Logger.logInfo(
					"Instrumentation Environment object can not be located in this runtime");
			return null;
		}

		// 2. determine "getInstance()" method
		Method gi = null;
		Object emrObj = null;
		try {
			// getMethod finds only public methods, so getInstance must be public and take no
			// arguments.
			gi = emr.getMethod(GET_INSTANCE_METHOD_NAME);
		} catch (NoSuchMethodException e1) {
			Logger.logWarning(
					"Instrumentation Environment object is not implementing method:getInstance e: "
							+ e1);
			e1.printStackTrace();
			return null;
		}

		// 3. invoke "getInstance()"
		try {
			// The null receiver means getInstance must be static. An exception thrown inside it
			// arrives as InvocationTargetException.
			emrObj = gi.invoke(null);
		} catch (InvocationTargetException e1) {
			Logger.logWarning(
					"Instrumentation Environment:getInstance invocation failed e: "
							+ e1);
			e1.printStackTrace();
			return null;
		} catch (IllegalAccessException e1) {
			Logger.logWarning(
					"Instrumentation Environment object:getInstance invocation failed e: "
							+ e1);
			e1.printStackTrace();
			return null;
		}

		// 4. Check that retrieved instance of class implements expected
		// interface
		if (emrObj instanceof InstrumentationEnvironment) {
			env = (InstrumentationEnvironment) emrObj;
		} else {
			Logger.logWarning(
					"Instrumentation Environment object is not implementing interface:"
							+ InstrumentationEnvironment.class.toString());
			return null;
		}
		return env;
	}
}
