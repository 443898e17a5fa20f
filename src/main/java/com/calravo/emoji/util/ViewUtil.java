package com.calravo.emoji.util;

/**
 * Same helpers as {@link com.calravo.emoji.utils.ViewUtils}, under the name the group chat imports.
 */
public class ViewUtil extends com.calravo.emoji.utils.ViewUtils {
}
