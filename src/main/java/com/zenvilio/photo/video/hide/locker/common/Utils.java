/*
 * Empty holder class whose private constructor blocks instantiation from other classes.
 */
package com.zenvilio.photo.video.hide.locker.common;

public final class Utils {

    private Utils() {}
}
