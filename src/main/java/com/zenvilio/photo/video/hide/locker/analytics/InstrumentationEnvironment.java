/*
 * Contract that EnvironmentLoader requires a loaded environment object to implement.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

public interface InstrumentationEnvironment {

	public boolean isEnabled();

	public boolean isRunning();

	public void initialize();

}
