/*
 * Callback that receives a send result, a save result, or an error.
 */
package com.zenvilio.photo.video.hide.locker.analytics;

public interface ResponseCallback {

	public void onSendResponse(NetSenderResponse response);

	public void onSaveResponse(DataSaverResponse response);

	public void onError(Exception exception);

}
