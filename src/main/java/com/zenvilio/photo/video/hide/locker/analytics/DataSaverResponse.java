/*
 * Holds the outcome of saving one piece of data to a file path. The data and path are fixed at
 * construction, and the success flag and any exception are filled in later through setters. It is
 * the type that ResponseCallback.onSaveResponse receives.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

public class DataSaverResponse {

	private String data;
	private String filepath;
	private Exception exception = null;
	/**
	 * Stays null until setSavedSuccessfully is called, so a reader must handle null as well as
	 * true and false.
	 */
	private Boolean savedSuccessfully;

	public DataSaverResponse(String data, String filepath) {
		this.data = data;
		this.filepath = filepath;
	}

	public String getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}

	public String getFilepath() {
		return filepath;
	}

	public Boolean getSavedSuccessfully() {
		return savedSuccessfully;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setSavedSuccessfully(Boolean savedSuccessfully) {
		this.savedSuccessfully = savedSuccessfully;
	}

	@Override
	public String toString() {
		return "DataSaverResponse [data=" + data + ", filepath=" + filepath
				+ ", exception=" + exception + ", savedSuccessfully="
				+ savedSuccessfully + "]";
	}

}
