/*
 * Declares an empty class with no fields or methods.
 */
package com.calravo.chuchutui.update;

public class UpdateUtils {
}
