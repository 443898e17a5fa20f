package com.calravo.emoji.util;

/**
 * The customer-service chat's name for {@link KeyboardUtil}; attach is inherited.
 */
public class KeyboardUtils extends KeyboardUtil {
}
