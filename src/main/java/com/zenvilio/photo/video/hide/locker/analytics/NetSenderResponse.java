/*
 * Records one network send: the target URL and data go in at construction, and the server's reply
 * text, status code, success flag and any exception are filled in afterwards. Every field has a
 * setter, so the URL and data can also be changed. It is the type that
 * ResponseCallback.onSendResponse receives.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

public class NetSenderResponse {

	private String url;
	private String data;
	private String serverResponse;
	/**
	 * Reads 0 until setResponseCode is called.
	 */
	private int responseCode;
	private Exception exception = null;
	private Boolean sendSuccessfully;

	public NetSenderResponse(String url, String data) {
		this.url = url;
		this.data = data;
		// Starts as false rather than null, so a send whose outcome was never recorded reads as
		// unsuccessful.
		sendSuccessfully = Boolean.valueOf(false);
	}

	public String getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public Boolean getSendSuccessfully() {
		return sendSuccessfully;
	}

	public String getServerResponse() {
		return serverResponse;
	}

	public String getUrl() {
		return url;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setSendSuccessfully(Boolean sendSuccessfully) {
		this.sendSuccessfully = sendSuccessfully;
	}

	public void setServerResponse(String serverResponse) {
		this.serverResponse = serverResponse;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "NetSenderResponse [exception=" + exception
				+ ", sendSuccessfully=" + sendSuccessfully
				+ ", serverResponse=" + serverResponse + ", data=" + data
				+ ", url=" + url + ", responseCode=" + responseCode + "]";
	}

}
