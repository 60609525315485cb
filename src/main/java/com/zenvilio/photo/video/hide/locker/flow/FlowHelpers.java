/*
 * An empty final class that declares no fields or methods.
 */
package com.zenvilio.photo.video.hide.locker.flow;

public final class FlowHelpers {
}
