/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.priletor.imgroupchat.fileedit.support;

public class EmptyStub {
}
