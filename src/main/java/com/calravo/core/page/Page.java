package com.calravo.core.page;

/**
 * Marker interface for a page.
 */
public interface Page {

}
